package app.dialogs;

import android.content.DialogInterface;

import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;

/**
 * Runs the given action on click. A null action leaves the click doing nothing.
 */
public final class SummaryActionClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback action;

    public SummaryActionClickListener(ActionCallback action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.run();
        }
    }
}
