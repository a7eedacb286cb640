/*
 * A mutable bean for one dial code entry: a name, the dial code and a flag identifier, each with a
 * getter and a setter. RBCDialCodeDetailsResponseDTO returns a list of these.
 */
package com.obtelio.mobile.volleyws.messages.alertsnotifications;

public class DialCodeDetails {
    String flagIdentifier;
    String name;
    String dialCode;

    public String getDialCode() {
        return dialCode;
    }

    public String getFlagIdentifier() {
        return flagIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setDialCode(String dialCode) {

        this.dialCode = dialCode;
    }

    public void setFlagIdentifier(String flagIdentifier) {

        this.flagIdentifier = flagIdentifier;
    }

    public void setName(String name) {

        this.name = name;
    }


}
