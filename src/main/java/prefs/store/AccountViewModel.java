package prefs.store;

import androidx.lifecycle.ViewModel;

import store.AccountProvider;

/**
 * Process-wide view model of the user's accounts, registered by the application as the
 * {@link AccountProvider}.
 */
public class AccountViewModel extends ViewModel implements AccountProvider {

    public AccountViewModel() {
        super();
    }
}
