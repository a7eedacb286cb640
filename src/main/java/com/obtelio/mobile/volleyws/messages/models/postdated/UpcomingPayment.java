/*
 * Describes one scheduled payment: the amount, the from and to accounts, the payee, the start and
 * next run dates, and the integer counters times and timesExecuted. It is Serializable and nests
 * UpcomingAccount, UpcomingPayee and UpcomingDate. The accessors only read and write fields, so
 * nothing here ties timesExecuted to times or nextRunDate to startDate.
 */
package com.obtelio.mobile.volleyws.messages.models.postdated;

import java.io.Serializable;

public class UpcomingPayment implements Serializable {
    /**
     * A primitive double, so it reads 0.0 when never set, while the object fields read null.
     */
    private double amount;
    private String clientId;
    /**
     * A plain int with no range check, which reads 0 when never set.
     */
    private int frequency;
    private UpcomingAccount fromAccount;
    private String INBK;
    private String invoiceNumber;
    /**
     * Both dates use UpcomingDate, whose convertedDate reads month as 1 for January.
     */
    private UpcomingDate nextRunDate;
    private String origin;
    private UpcomingPayee payee;
    /**
     * Shares the UpcomingDate type with nextRunDate. Calling convertedDate throws
     * NumberFormatException if its year, month or day is null or is not an integer string.
     */
    private UpcomingDate startDate;
    /**
     * times and timesExecuted are primitives that default to 0, so an unset pair reads as 0 and 0
     * rather than null.
     */
    private int times;
    private int timesExecuted;
    private UpcomingAccount toAccount;
    private String transactionId;

    public double getAmount() {
        return amount;
    }

    public String getClientId() {
        return clientId;
    }

    public int getFrequency() {
        return frequency;
    }

    public UpcomingAccount getFromAccount() {
        return fromAccount;
    }

    public String getINBK() {
        return INBK;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public UpcomingDate getNextRunDate() {
        return nextRunDate;
    }

    public String getOrigin() {
        return origin;
    }

    public UpcomingPayee getPayee() {
        return payee;
    }

    public UpcomingDate getStartDate() {
        return startDate;
    }

    public int getTimes() {
        return times;
    }

    public int getTimesExecuted() {
        return timesExecuted;
    }

    public UpcomingAccount getToAccount() {
        return toAccount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setFromAccount(UpcomingAccount fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setINBK(String INBK) {
        this.INBK = INBK;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setNextRunDate(UpcomingDate nextRunDate) {
        this.nextRunDate = nextRunDate;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Stores the given reference as is. Later changes to that UpcomingPayee show through getPayee,
     * and the same holds for the account setters.
     */
    public void setPayee(UpcomingPayee upcomingPayee) {
        this.payee = upcomingPayee;
    }

    public void setStartDate(UpcomingDate startDate) {
        this.startDate = startDate;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTimesExecuted(int timesExecuted) {
        this.timesExecuted = timesExecuted;
    }

    public void setToAccount(UpcomingAccount upcomingAccount) {
        this.toAccount = upcomingAccount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
