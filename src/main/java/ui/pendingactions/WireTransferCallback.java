/*
 * Handles the result of loading wire transfer templates for a pending transaction. On error, it
 * clears the button's loading state and shows the error through the fragment's progress helper. On
 * success, it opens a wire transfer screen. That screen's arguments carry the pending transaction,
 * the manager's bank codes and source accounts, and the recurring status.
 */
package ui.pendingactions;

import android.os.Bundle;

import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransactionDetailsFragment;
import com.obtelio.mobile.bud.transfers.ui.WireTransferFragment;

import app.errors2.ServiceError;

import java.io.Serializable;
import java.util.List;

import app.transfer.model.WireTransferTemplate;

import app.transfer.templates.WireCaltaRo;

public final class WireTransferCallback implements WireCaltaRo.WireLoadCallback {
    public final PendingTransactionDetailsFragment fragment;
    public final String recurringStatus;
    public final SpinnerButton button;

    public WireTransferCallback(final PendingTransactionDetailsFragment fragment, final String recurringStatus, final SpinnerButton button) {
        this.fragment = fragment;
        this.recurringStatus = recurringStatus;
        this.button = button;
    }

    @Override
    public void onError(ServiceError error) {
        fragment.setLoading(false, button);
        fragment.progressHelper.showError(error);
    }

    @Override
    public void onSuccess(List<WireTransferTemplate> templates) {
        final WireTransferFragment frag = new WireTransferFragment();
        final Bundle args = new Bundle();

        args.putSerializable("transfer", fragment.transaction);
        // Both manager collections are cast to Serializable, so a list type that does not
        // implement it throws ClassCastException before navigation.
        args.putSerializable("BankCode", (Serializable) fragment.wireTransferManager.bankCodes);
        args.putSerializable("Account", (Serializable) fragment.wireTransferManager.sourceAccounts);
        // recurringStatus passes through unchanged and may be null, since the constructor does not
        // check it.
        args.putString("recurringStatus", recurringStatus);
        frag.setArguments(args);
        fragment.navigateTo(frag, true);
    }
}
