/*
 * Finishes a contact suspend request started by PreferenceToggleListener: both outcomes unblock
 * the alerts fragment, and on error the checked flag of the row at the stored position is flipped
 * back and that row rebound so its switch shows the restored state.
 */
package alerts;

import com.obtelio.mobile.bud.notifications.AlertsNotificationFragment;

import java.util.List;

import app.network.callbacks.ContactDetailsManager;

public final class SuspendAlertCallback implements ContactDetailsManager.PayeeCreateCallback
{
    public final AlertsNotificationFragment fragment;
    public final int position;

    public SuspendAlertCallback(AlertsNotificationFragment alertsNotificationFragment, int position)
    {
        fragment = alertsNotificationFragment;
        this.position = position;
    }

    @Override
    public final void onSuccess()
    {
        fragment.setUiBlocked(false);
    }

    @Override
    public final void onError()
    {
        AlertsNotificationFragment alertsNotificationFragment = fragment;
        alertsNotificationFragment.setUiBlocked(false);
        AlertsAdapter alertsAdapter = alertsNotificationFragment.alertsAdapter;
        int i = position;
        List<AlertContact> list = alertsAdapter.items;
        // Undoes the flip made on tap, e.g. on becomes off again.
        list.get(i).checked = !list.get(i).checked;
        alertsAdapter.notifyItemChanged(i);
    }
}
