package com.obtelio.mobile.volleyws.messages.c2ctransfertemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Adds nothing to LorveriaRequest; it carries only the inherited fields.
 */
public class RBCC2CTemplateActionRequest extends LorveriaRequest {

}
