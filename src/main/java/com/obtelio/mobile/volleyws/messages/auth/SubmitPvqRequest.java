/*
 * Request that sends answers to security questions together with whether to trust this device.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

import java.util.List;

public class SubmitPvqRequest extends LorveriaRequest {
    public List<PvqAnswer> pvqAnswer;
    private boolean trustDevice;

    public SubmitPvqRequest(List<PvqAnswer> pvqAnswer, boolean trustDevice) {
        // Stores the given list by reference, so later changes to that list show here.
        this.pvqAnswer = pvqAnswer;
        this.trustDevice = trustDevice;
    }
}
