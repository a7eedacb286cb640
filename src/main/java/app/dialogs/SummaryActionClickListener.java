package app.dialogs;

import android.content.DialogInterface;

import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;

/**
 * The assignment compiles only because SummaryAction is an ActionCallback. A null action leaves
 * the click doing nothing.
 */
public final class SummaryActionClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback action;

    public SummaryActionClickListener(AccountSummaryFragment.SummaryAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.run();
        }
    }
}
