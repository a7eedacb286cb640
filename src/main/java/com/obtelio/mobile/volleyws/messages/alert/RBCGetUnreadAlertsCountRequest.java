package com.obtelio.mobile.volleyws.messages.alert;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Carries no fields of its own beyond LorveriaRequest.
 */
public class RBCGetUnreadAlertsCountRequest extends LorveriaRequest {

    public RBCGetUnreadAlertsCountRequest() {

    }

}
