/*
 * Describes a repeating transfer schedule, keeping counts and the "until" text as strings. Every
 * accessor switches on frequencyType but has only a default branch, so every type value behaves
 * the same. getLabel and getProgressText both build on isIndefinite, and getProgressText also uses
 * getRemaining and getUntil.
 */
package app.transfers.model;

import java.io.Serializable;
import java.util.Date;

import app.util.NullableStrings;

public final class Recurrence implements Serializable {
    public final int frequencyType;
    public String frequencyDescription;
    public Date startDate;
    public Date endDate;
    public String count;
    public String remainingCount;
    public String untilText;

    /**
     * Leaves count and untilText null until setters run, so isUnlimited throws
     * NullPointerException before setCount is called.
     */
    public Recurrence(int frequencyType) {
        this.frequencyType = frequencyType;
    }

    public Recurrence(
            String occurrences,
            String frequency,
            String until,
            Date startDate,
            Date endDate) {
        // This constructor always fixes the type at 1; remainingCount stays null until
        // setRemaining runs.
        this.frequencyType = 1;
        this.count = occurrences;
        this.frequencyDescription = frequency;
        this.untilText = until;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getLabel() {
        switch (frequencyType) {
            default:
                // Returns "Ongoing" when isIndefinite is true, otherwise "Number of Times".
                return isIndefinite() ? "Ongoing" : "Number of Times";
        }
    }

    public String getProgressText() {
        switch (frequencyType) {
            default:
                // For an indefinite schedule, or when nothing remains, it returns the until text
                // alone, which may be null. Otherwise, with remaining "3" and until "12", it
                // returns "3/12".
                return isIndefinite() || NullableStrings.isNullOrEmpty(getRemaining()) ? getUntil() : String.format("%s/%s", getRemaining(), getUntil());
        }
    }

    public String getFrequencyDescription() {
        switch (frequencyType) {
            default:
                return frequencyDescription;
        }
    }

    public String getCount() {
        switch (frequencyType) {
            default:
                return count;
        }
    }

    public String getRemaining() {
        switch (frequencyType) {
            default:
                // Maps null to "" so getProgressText can test for emptiness without a null check.
                return remainingCount != null ? remainingCount : "";
        }
    }

    public String getUntil() {
        switch (frequencyType) {
            default:
                return untilText;
        }
    }

    public boolean isUnlimited() {
        switch (frequencyType) {
            default:
                // A count of "-1", in any case, counts as unlimited. count must be non-null.
                return count.equalsIgnoreCase("-1");
        }
    }

    public boolean isIndefinite() {
        switch (frequencyType) {
            default:
                // The null test comes first and short-circuits, so equalsIgnoreCase never runs on
                // a null; "UFN" in any case also counts as indefinite.
                return untilText == null || getUntil().equalsIgnoreCase("UFN");
        }
    }

    public void setFrequencyDescription(String frequencyDescription) {
        switch (frequencyType) {
            default:
                this.frequencyDescription = frequencyDescription;
                break;
        }
    }

    public void setCount(String count) {
        switch (frequencyType) {
            default:
                this.count = count;
                break;
        }
    }

    public void setRemaining(String remainingCount) {
        switch (frequencyType) {
            default:
                this.remainingCount = remainingCount;
                break;
        }
    }

    public void setUntilText(String untilText) {
        switch (frequencyType) {
            default:
                this.untilText = untilText;
                break;
        }
    }
}
