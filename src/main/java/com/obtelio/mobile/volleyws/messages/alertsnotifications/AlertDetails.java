package com.obtelio.mobile.volleyws.messages.alertsnotifications;

/**
 * One alert type from the contact details list and whether the customer has it switched on.
 */
public class AlertDetails {
    String alertType;
    String alertStatus;

    public String getAlertType() {
        return alertType;
    }

    /** "Y" when the alert is on. */
    public String getAlertStatus() {
        return alertStatus;
    }
}
