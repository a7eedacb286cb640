package com.obtelio.mobile.volleyws.messages.estatements;

import java.io.Serializable;

/**
 * The statement option an account currently has: the label shown to the user and the value sent
 * back to the server.
 */
public class SelectedOptionData implements Serializable {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
