/*
 * Describes a recurring schedule by id, frequency, sequence, total and first installment date, all
 * kept as strings. equals and hashCode use the same four fields and both leave out
 * firstInstallmentDate. So two instances that differ only in that date are equal and hash alike,
 * which keeps them consistent in hash-based collections.
 */
package com.obtelio.mobile.volleyws.messages.pendingtransfers;

public class Recurring {

    private String id;
    private String firstInstallmentDate;
    private String frequency;
    private String sequence;
    private String total;

    public Recurring() {

    }

    /**
     * This constructor leaves firstInstallmentDate null, and only setFirstInstallmentDate sets it.
     */
    public Recurring(String id, String frequency, String sequence, String total) {
        this.id = id;
        this.frequency = frequency;
        this.sequence = sequence;
        this.total = total;
    }

    // firstInstallmentDate is not part of equality
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain Recurring.
        if (o == null || getClass() != o.getClass()) return false;

        Recurring recurring = (Recurring) o;

        // Each field check counts two nulls as equal and a null against a non-null value as
        // different.
        if (id != null ? !id.equals(recurring.id) : recurring.id != null) return false;
        if (frequency != null ? !frequency.equals(recurring.frequency) : recurring.frequency != null)
            return false;
        if (sequence != null ? !sequence.equals(recurring.sequence) : recurring.sequence != null)
            return false;
        // The double negation returns true only when total also matches under the same null rule.
        return !(total != null ? !total.equals(recurring.total) : recurring.total != null);

    }

    public String getFirstInstallmentDate() {
        return firstInstallmentDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getSequence() {
        return sequence;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so with all four fields null the result stays 0 through each
        // multiply-by-31 step.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (frequency != null ? frequency.hashCode() : 0);
        result = 31 * result + (sequence != null ? sequence.hashCode() : 0);
        result = 31 * result + (total != null ? total.hashCode() : 0);
        return result;
    }

    public void setFirstInstallmentDate(String firstInstallmentDate) {
        this.firstInstallmentDate = firstInstallmentDate;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
