package com.obtelio.mobile.volleyws.messages.alert;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Carries no fields of its own beyond LorveriaRequest.
 */
public class RBCGetAlertSummariesRequest extends LorveriaRequest {

    public RBCGetAlertSummariesRequest() {

    }

}
