/*
 * Records one action on a transfer: who did it, whether the logged-in user did, when, and any
 * rejection reason, and formats the actor's name for display and for sorting.
 */
package com.obtelio.mobile.volleyws.messages.historyandupcoming;

/**
 * Client side object, which is used in all transfers
 */
public class TransferModificationActionDTO {
    private String firstName;
    private String lastName;
    private boolean byLoggedInUser;
    private String date;
    private String rejectedReason;

    public TransferModificationActionDTO() {
    }

    /**
     * The date is set only here; the class has no setter for it.
     */
    public TransferModificationActionDTO(String firstName, String lastName, boolean byLoggedInUser, String date, String rejectedReason) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.byLoggedInUser = byLoggedInUser;
        this.date = date;
        this.rejectedReason = rejectedReason;
    }

    public String getBy() {
        // Joins first and last name with a space, so First and Last give "First Last"; a null part
        // appears as the text null.
        return String.format("%s %s", firstName, lastName);
    }

    /**
     * We would be sorting transfer based on name list, this would be the created by name
     *
     * @return name sort name
     */
    public String getCreatedBySortName() {
        // Puts last name first, so First and Last give "Last, First"; a null part again shows as
        // null.
        return String.format("%s, %s", lastName, firstName);
    }

    public String getDate() {
        return date;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public boolean isByLoggedInUser() {
        return byLoggedInUser;
    }

    public void setByLoggedInUser(boolean byLoggedInUser) {
        this.byLoggedInUser = byLoggedInUser;
    }


    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }
}
