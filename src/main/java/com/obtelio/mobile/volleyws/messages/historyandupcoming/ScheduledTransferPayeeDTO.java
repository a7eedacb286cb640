/*
 * Identifies a payee by id, account and a display value, with equality and hash over all three
 * fields.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

/**
 * Payee to WS to be used for view, schedule & update
 */
public class ScheduledTransferPayeeDTO {

    private String id;
    private String account;
    /**
     * This field is what getName returns and setName writes; no accessor uses the name value.
     */
    private String value;

    public ScheduledTransferPayeeDTO() {

    }

    public ScheduledTransferPayeeDTO(String id, String account, String value) {
        this.id = id;
        this.account = account;
        this.value = value;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so subclass instances never compare equal; each field
        // check below treats two nulls as matching.
        if (o == null || getClass() != o.getClass()) return false;

        ScheduledTransferPayeeDTO that = (ScheduledTransferPayeeDTO) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (account != null ? !account.equals(that.account) : that.account != null) return false;
        return !(value != null ? !value.equals(that.value) : that.value != null);

    }

    public String getAccount() {
        return this.account;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Combines id, account, value with factor 31, matching equals; with id and account null
        // and value hashing to v, the result is 31*(31*0+0)+v = v.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (account != null ? account.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }


    public void setAccount(String account) {
        this.account = account;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setName(String value) {
        this.value = value;
    }


}
