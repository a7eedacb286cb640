package com.obtelio.mobile.volleyws.messages.wiretransferTemplates;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Declares no fields. Everything it carries comes from LorveriaRequest.
 */
public class RBCWireTemplateActionRequest extends LorveriaRequest {

}
