package com.obtelio.mobile.volleyws.messages.estatements;

import java.io.Serializable;
import java.util.List;

/**
 * One account whose statement delivery can be changed: its details, the option it has now and the
 * options it may switch to. dirty is a client-side flag, set once the user picks a new option.
 * Serializable so the detail screen can keep it in its saved state.
 */
public class ManageEstatementData implements Serializable {
    private String accountKey;
    private String accountName;
    private String accountNumber;
    private String accountType;
    private String lastUpdated;
    private SelectedOptionData selectedOption;
    private List<OptionsData> optionsList;
    private boolean dirty;

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public SelectedOptionData getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(SelectedOptionData selectedOption) {
        this.selectedOption = selectedOption;
        this.dirty = true;
    }

    public List<OptionsData> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<OptionsData> optionsList) {
        this.optionsList = optionsList;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
