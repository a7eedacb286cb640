/*
 * Implements MiscService.MiscMarker by holding an AccountFilter and a
 * PvqSetupQuestionsInitializer, which the constructor stores as the filter's SelectionListener.
 */
package app.transfer.templates;

import com.obtelio.mobile.bud.signin.PvqSetupQuestionsInitializer;

import app.network.callbacks.MiscService;

public final class SignInAdapter implements MiscService.MiscMarker {
    public final AccountFilter filter;
    public final AccountFilter.SelectionListener listener;

    public SignInAdapter(AccountFilter accountFilter, PvqSetupQuestionsInitializer pvqSetupQuestionsInitializer) {
        this.filter = accountFilter;
        this.listener = pvqSetupQuestionsInitializer;
    }
}
