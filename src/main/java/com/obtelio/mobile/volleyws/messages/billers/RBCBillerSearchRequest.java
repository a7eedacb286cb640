package com.obtelio.mobile.volleyws.messages.billers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Adds no fields, so everything sent comes from LorveriaRequest.
 */
public class RBCBillerSearchRequest extends LorveriaRequest{

}
