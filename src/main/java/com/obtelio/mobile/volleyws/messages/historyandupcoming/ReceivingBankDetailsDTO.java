/*
 * Holds a receiving bank's name, aba value and AddressData, set through the full constructor or
 * the setters; nothing is checked or converted.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.AddressData;

public class ReceivingBankDetailsDTO {

    private String name;
    private String aba;
    private AddressData address;

    /**
     * Leaves all three fields null until the setters run.
     */
    public ReceivingBankDetailsDTO() {
    }

    public ReceivingBankDetailsDTO(String name, String aba, AddressData address) {
        this.name = name;
        this.aba = aba;
        this.address = address;
    }


    public String getAba() {
        return this.aba;
    }

    public AddressData getAddress() {
        return this.address;
    }

    public String getName() {
        return this.name;
    }


    public void setAba(String aba) {
        this.aba = aba;
    }


    public void setAddress(AddressData address) {
        this.address = address;
    }


    public void setName(String name) {
        this.name = name;
    }


}
