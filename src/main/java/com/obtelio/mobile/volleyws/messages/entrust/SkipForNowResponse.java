/*
 * Response that adds one public LoginCondition field, read and assigned directly because no
 * accessors exist.
 */
package com.obtelio.mobile.volleyws.messages.entrust;

import com.obtelio.mobile.volleyws.messages.auth.LoginCondition;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class SkipForNowResponse extends LorveriaResponse {
    public LoginCondition loginCondition;
}
