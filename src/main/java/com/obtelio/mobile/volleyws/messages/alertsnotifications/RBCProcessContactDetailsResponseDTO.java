/*
 * A LorveriaResponse exposing only a notification contact id, which reads 0 until set; the class
 * has no setter.
 */
package com.obtelio.mobile.volleyws.messages.alertsnotifications;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RBCProcessContactDetailsResponseDTO extends LorveriaResponse {
    private int notificationContactId;

    public int getNotificationContactID() {

        return notificationContactId;
    }
}
