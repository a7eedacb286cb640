/*
 * Turns an account details response into an AccountValue for the caller's callback. The response's
 * account is converted with CommonHelper, then its parameter list is scanned for two keys that
 * fill the count and flag fields. AccountDetailsService2 installs it as the request's success
 * listener.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.volleyws.messages.accounts.RBCAccountDetailsResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.Parameter;

import java.util.Iterator;

import account.Account;
import account.AccountValue;

public final class AccountDetailsResponseListener implements Response.Listener {
    public final AccountDetailsService2.AccountDetailsCallback callback;

    public AccountDetailsResponseListener(AccountDetailsService2.AccountDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object object) {
        RBCAccountDetailsResponse response = (RBCAccountDetailsResponse) object;
        Account account = CommonHelper.toAccountModel(response.getRBCAccount());
        AccountValue value = new AccountValue();

        value.account = account;
        if (response.getParameters() != null && !response.getParameters().isEmpty()) {
            Iterator iterator = response.getParameters().iterator();

            while (iterator.hasNext()) {
                Parameter parameter = (Parameter) iterator.next();
                // Keys are matched exactly, and if a key repeats, the last one wins. A value that
                // Integer.valueOf cannot parse throws out of onResponse, so onSuccess is not
                // called.
                if (parameter.key.equals("1002"))
                    value.count = Integer.valueOf(parameter.value);

                // Boolean.valueOf gives true only for "true" in any case; any other text, null
                // included, gives false.
                if (parameter.key.equals("1003"))
                    value.flag = Boolean.valueOf(parameter.value);
            }
        }

        callback.onSuccess(value);
    }
}
