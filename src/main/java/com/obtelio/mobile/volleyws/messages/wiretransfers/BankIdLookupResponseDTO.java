/*
 * Response to the bank-identifier lookup: a LorveriaResponse that adds one list of
 * BankIdLookupData entries, which stays null until setBankIdList is called.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class BankIdLookupResponseDTO extends LorveriaResponse {
    private List<BankIdLookupData> bankIdList;

    public List<BankIdLookupData> getBankIdList() {
        return bankIdList;
    }

    public void setBankIdList(List<BankIdLookupData> bankIdList) {
        this.bankIdList = bankIdList;
    }
}
