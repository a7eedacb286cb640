package com.obtelio.mobile.volleyws.messages.estatements;

/**
 * One statement delivery option an account offers: the text shown to the user and the value sent
 * back when that option is chosen.
 */
public class OptionsData implements java.io.Serializable {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The label, so option pickers show it as the row text.
     */
    @Override
    public String toString() {
        return label;
    }
}
