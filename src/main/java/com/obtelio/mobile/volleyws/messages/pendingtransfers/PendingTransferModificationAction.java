package com.obtelio.mobile.volleyws.messages.pendingtransfers;

import java.util.Objects;

/**
 * One step in the life of a pending transfer or stop payment (created, approved, released, last
 * modified): who took it, whether that was the signed-in user, and when. The flag may be null when
 * the service does not say.
 */
public class PendingTransferModificationAction {
    private String firstName;
    private String lastName;
    private Boolean byLoggedInUser;
    private String date;

    public PendingTransferModificationAction() {
    }

    public PendingTransferModificationAction(String firstName, String lastName, Boolean byLoggedInUser, String date) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.byLoggedInUser = byLoggedInUser;
        this.date = date;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean wasByLoggedInUser() {
        return byLoggedInUser;
    }

    public String getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PendingTransferModificationAction)) return false;
        PendingTransferModificationAction that = (PendingTransferModificationAction) o;
        return Objects.equals(firstName, that.firstName) && Objects.equals(lastName, that.lastName)
                && Objects.equals(byLoggedInUser, that.byLoggedInUser) && Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, lastName, byLoggedInUser, date);
    }
}
