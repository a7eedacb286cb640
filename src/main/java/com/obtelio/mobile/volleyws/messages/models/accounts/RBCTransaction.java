/*
 * A serializable transaction with id, date, amount and debit flag. Its extra data is held either
 * as a key-value map or as a list of entries, and getDataForKey reads whichever is present.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RBCTransaction implements Serializable {

    // Transaction attributes
    private String id, date;
    private Boolean debit;
    private DollarAmount amount;

    // NOTE: Additional data can be either a List<AdditionalData> or Map<String, String>
    private List<AdditionalData> additionalData;
    private Map<String, String> additionalDataMap;

    public RBCTransaction() {}

    public RBCTransaction(String id, String date, DollarAmount amount, Boolean debit, Map<String, String> additionalDataMap) {
        super();
        this.id = id;
        this.date = date;
        this.amount = amount;
        this.debit = debit;
        this.additionalDataMap = additionalDataMap;
    }

    public DollarAmount getAmount() {
        return amount;
    }

    /**
     * A non-null map wins even when it lacks the key, and the list is then skipped. The list is
     * searched in order and the first matching entry is returned. key must be non-null on the list
     * path.
     */
    public String getDataForKey(String key) {
        if (additionalDataMap != null) {
            return additionalDataMap.get(key);
        }
        if (additionalData != null) {
            for (AdditionalData d : additionalData)
                if (key.equals(d.key)) {
                    return d.value;
                }
        }
        return null;
    }

    public String getDate() {
        return date;
    }

    /**
     * Unboxes debit, so a null flag throws NullPointerException.
     */
    public boolean getDebit() {
        return debit;
    }

    public String getIdentifier() {
        return id;
    }

}
