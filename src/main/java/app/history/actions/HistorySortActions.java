/*
 * Finishes applying a history sort. dismiss clears the applying flag and goes back, while
 * handleResult clears it and shows the error.
 */
package app.history.actions;

import app.errors2.ServiceError;
import app.transfers.model.TransferCallback;

import com.obtelio.mobile.bud.history_and_upcoming.ui.HistorySortFragment;

public final class HistorySortActions implements TransferCallback
{
    public final HistorySortFragment fragment;

    public HistorySortActions(HistorySortFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void dismiss()
    {
        // The applying flag is cleared on both paths, so the fragment never stays stuck in the
        // applying state.
        fragment.applying = false;
        fragment.goBack();
    }

    @Override
    public void handleResult(ServiceError e)
    {
        fragment.applying = false;
        fragment.progressHelper.showError(e);
    }
}
