/*
 * Carries the parameters of a bank-identifier lookup on top of whatever LorveriaRequest holds:
 * bank city, country and name, plus a search parameter and a search type. All five are free
 * strings that the class neither checks nor fills in.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class BankIdLookupRequestDTO extends LorveriaRequest {
    private String bankCity;
    private String bankCountry;
    private String bankName;
    /**
     * Paired with searchType. Nothing here restricts either value, so an unset field stays null.
     */
    private String searchParam;
    private String searchType;

    public String getBankCity() {
        return bankCity;
    }

    public String getBankCountry() {
        return bankCountry;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSearchParam() {
        return searchParam;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankCountry(String bankCountry) {
        this.bankCountry = bankCountry;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
