/*
 * Handles the result of loading C2C transfer templates for a pending transaction. On error, it
 * clears the button's loading state and shows the error through the fragment's progress helper. On
 * success, it opens a C2C transfer screen. That screen's arguments carry the pending transaction,
 * the manager's bank codes and source accounts, and the recurring status.
 */
package ui.pendingactions;

import android.os.Bundle;

import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransactionDetailsFragment;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import app.errors2.ServiceError;

import java.io.Serializable;
import java.util.ArrayList;

import app.transfer.templates.C2cCaltaRo;

public final class C2CTransferCallback implements C2cCaltaRo.C2cTemplatesCallback {
    public final PendingTransactionDetailsFragment fragment;
    public final String recurringStatus;
    public final SpinnerButton button;

    public C2CTransferCallback(final PendingTransactionDetailsFragment fragment, final String recurringStatus, final SpinnerButton button) {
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
    public void onTemplatesLoaded(ArrayList templates) {
        final C2CTransferFragment frag = new C2CTransferFragment();
        final Bundle args = new Bundle();

        args.putSerializable("transfer", fragment.transaction);
        // Both manager collections are cast to Serializable, so a list type that does not
        // implement it throws ClassCastException before navigation.
        args.putSerializable("BankCode", (Serializable) fragment.c2cTransferManager.bankCodes);
        args.putSerializable("Account", (Serializable) fragment.c2cTransferManager.sourceAccounts);
        // recurringStatus passes through unchanged and may be null, since the constructor does not
        // check it.
        args.putString("recurringStatus", recurringStatus);

        frag.setArguments(args);
        fragment.navigateTo(frag, true);
    }
}
