/*
 * Bundles the step-up values that RBCRecurringTransferActionRequest carries: a list of PVQAnswer
 * items, a token value and a grid card value.
 */
package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import com.obtelio.mobile.volleyws.messages.common.PVQAnswer;

import java.util.List;

public class StepUpAuthResponse {

    private List<PVQAnswer> pvqAnswer;
    private String tokenValue;
    private String gridCardValue;

    /**
     * The list reference is stored as passed, so later changes the caller makes to it show through
     * getAnswers.
     */
    public StepUpAuthResponse(List<PVQAnswer> pvqAnswer, String tokenValue, String gridCardValue) {
        this.pvqAnswer = pvqAnswer;
        this.tokenValue = tokenValue;
        this.gridCardValue = gridCardValue;
    }

    /**
     * getAnswers and setAnswers read and write the pvqAnswer field.
     */
    public List<PVQAnswer> getAnswers() {
        return pvqAnswer;
    }

    public String getGridCardValue() {
        return gridCardValue;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setAnswers(List<PVQAnswer> pvqAnswer) {
        this.pvqAnswer = pvqAnswer;
    }

    public void setGridCardValue(String gridCardValue) {
        this.gridCardValue = gridCardValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }
}
