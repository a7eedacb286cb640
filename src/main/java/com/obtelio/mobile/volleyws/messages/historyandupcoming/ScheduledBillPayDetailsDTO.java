/*
 * Wraps one bill-pay payee and defines equality and hash solely by that payee, exposing its
 * account and name.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

/**
 * Transfer Details to WS to be used for view, schedule & update
 */
public class ScheduledBillPayDetailsDTO {

    private ScheduledTransferPayeeDTO payee;

    public ScheduledBillPayDetailsDTO() {
    }

    public ScheduledBillPayDetailsDTO(ScheduledTransferPayeeDTO payee) {
        this.payee = payee;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScheduledBillPayDetailsDTO that = (ScheduledBillPayDetailsDTO) o;

        // Null-safe: two wrappers with null payees are equal, and hashCode returns 0 for that
        // case.
        return !(payee != null ? !payee.equals(that.payee) : that.payee != null);

    }

    /**
     * Forwards to the payee's account field; a null payee makes this and getName throw.
     */
    public String getAccountNumber() {
        return this.payee.getAccount();
    }

    public String getName() {
        return this.payee.getName();
    }

    public ScheduledTransferPayeeDTO getPayee() {
        return payee;
    }

    @Override
    public int hashCode() {
        return payee != null ? payee.hashCode() : 0;
    }

    public void setPayee(ScheduledTransferPayeeDTO payee) {
        this.payee = payee;
    }
}
