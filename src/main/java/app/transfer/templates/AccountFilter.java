/*
 * Keeps a list of accounts and an Integer-keyed map of the chosen ones, and owns a MiscService
 * built from the given context; the constructor leaves accounts null and the map empty.
 */
package app.transfer.templates;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.callbacks.MiscService;
import app.payments.pending.KeyValue;

public final class AccountFilter {

    public final MiscService accountService;
    public final HashMap<Integer, KeyValue> selectedAccounts;
    public List<KeyValue> accounts;

    /**
     * Returns a new list of every account that equals no value in selectedAccounts, in list order.
     * A null accounts list gives an empty result, and each account is checked against every
     * selection.
     */
    public final ArrayList getUnselectedAccounts() {
        final ArrayList result = new ArrayList();

        if (AccountFilter.this.accounts != null) {
            for (final KeyValue account : AccountFilter.this.accounts) {
                if (!AccountFilter.this.selectedAccounts.containsValue(account)) {
                    result.add(account);
                }
            }
        }

        return result;
    }

    public interface SelectionListener {
    }

    public AccountFilter(Context cx) {
        this.accountService = new MiscService(cx);
        this.selectedAccounts = new HashMap<>();
    }
}
