/*
 * Describes one bill payment: the payee, the source account, the amount and the date, plus
 * confirmation and reference numbers, type, source and status fields. It is Serializable and nests
 * Payee, PaymentDate, DollarAmount and RBCAccount. Each of those must also be Serializable, or
 * Java serialization throws NotSerializableException.
 */
package com.obtelio.mobile.volleyws.messages.models.payment;

import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCAccount;
import com.obtelio.mobile.volleyws.messages.models.payees.Payee;

import java.io.Serializable;

public class Payment implements Serializable{

    private String confirmationNumber;
    private PaymentDate date;
    private RBCAccount fromAccount;
    /**
     * Declared as a Boolean object rather than a primitive, so it can be null. Unboxing a null
     * result from the getter into a boolean throws NullPointerException.
     */
    private Boolean manualInterventionFlag;
    private String paidIndicator;
    private Payee payee;
    private DollarAmount paymentAmount;
    private String paymentType;
    private String referenceNumber;
    private String source;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public PaymentDate getDate() {
        return date;
    }

    public RBCAccount getFromAccount() {
        return fromAccount;
    }

    public Boolean getManualInterventionFlag() {
        return manualInterventionFlag;
    }

    public String getPaidIndicator() {
        return paidIndicator;
    }

    public Payee getPayee() {
        return payee;
    }

    public DollarAmount getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getSource() {
        return source;
    }
}
