package com.obtelio.mobile.volleyws.messages.jurisdiction;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Carries no fields of its own; the request body comes only from LorveriaRequest.
 */
public class GetJurisdictionListRequest extends LorveriaRequest {
}
