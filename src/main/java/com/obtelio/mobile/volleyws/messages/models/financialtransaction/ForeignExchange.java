package com.obtelio.mobile.volleyws.messages.models.financialtransaction;

/**
 * Holds an exchange result as two strings, an already formatted foreign amount and a rate. No
 * parsing or rounding happens in this class.
 */
public class ForeignExchange {

    String formattedFxAmount;
    String rate;

    public String getFormattedFxAmount() {
        return formattedFxAmount;
    }

    public String getRate() {
        return rate;
    }

    public void setFormattedFxAmount(String formattedFxAmount) {
        this.formattedFxAmount = formattedFxAmount;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
