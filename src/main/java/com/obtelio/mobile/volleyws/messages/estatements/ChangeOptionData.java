/*
 * Plain holder pairing an account key with the option it should change to; ModifyEstatementRequest
 * sends a list of these. Getters and setters do no validation.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

public class ChangeOptionData {

    private String accountKey;
    private String changeToOption;

    public String getAccountKey() {
        return accountKey;
    }

    public String getChangeToOption() {
        return changeToOption;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public void setChangeToOption(String changeToOption) {
        this.changeToOption = changeToOption;
    }
}
