package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Adds no fields. Everything it carries comes from LorveriaRequest.
 */
public class DeleteWireTransferTemplateRequest extends LorveriaRequest {
}
