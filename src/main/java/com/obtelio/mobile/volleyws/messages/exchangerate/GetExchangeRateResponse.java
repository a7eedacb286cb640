/*
 * Response carrying a converted amount, a flag for a special rate, and the exchange rate as a
 * string, each with a plain getter and setter.
 */
package com.obtelio.mobile.volleyws.messages.exchangerate;

import com.obtelio.mobile.volleyws.messages.common.AmountItem;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class GetExchangeRateResponse extends LorveriaResponse {
    private AmountItem convertedAmount;
    /**
     * A primitive boolean, so it reads false unless it is set to true; isSpecialRate cannot report
     * that no value was given.
     */
    private boolean specialRate;
    private String exchangeRate;

    public GetExchangeRateResponse() {
    }

    public AmountItem getConvertedAmount() {
        return convertedAmount;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public boolean isSpecialRate() {
        return specialRate;
    }

    public void setConvertedAmount(AmountItem convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setSpecialRate(boolean specialRate) {
        this.specialRate = specialRate;
    }
}
