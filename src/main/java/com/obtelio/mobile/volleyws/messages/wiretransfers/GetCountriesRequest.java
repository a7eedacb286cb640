package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Adds no fields. The whole request is LorveriaRequest.
 */
public class GetCountriesRequest extends LorveriaRequest {
}
