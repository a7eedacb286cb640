package com.obtelio.mobile.volleyws.messages.pvqlist;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Adds no fields; the request carries only what LorveriaRequest holds.
 */
public class RBCGetPVQListRequest extends LorveriaRequest {
}
