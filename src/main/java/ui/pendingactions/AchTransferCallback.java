/*
 * Handles the result of loading ACH transfer templates for a pending transaction. On error, it
 * clears the button's loading state and shows the error through the fragment's progress helper. On
 * success, it opens an ACH transfer screen. That screen's arguments carry the pending transaction,
 * the manager's bank codes, source accounts and beneficiary banks, and the recurring status.
 */
package ui.pendingactions;

import android.os.Bundle;

import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransactionDetailsFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferFragment;

import app.errors2.ServiceError;

import java.io.Serializable;
import java.util.ArrayList;

import app.transfer.templates.AchCaltaRo;

public final class AchTransferCallback implements AchCaltaRo.TemplateListCallback {
    public final PendingTransactionDetailsFragment fragment;
    public final String recurringStatus;
    public final SpinnerButton button;

    public AchTransferCallback(final PendingTransactionDetailsFragment fragment, final String recurringStatus, final SpinnerButton button) {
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
    public void onSuccess(ArrayList templates) {
        final ACHTransferFragment frag = new ACHTransferFragment();
        final Bundle args = new Bundle();
        args.putSerializable("transfer", fragment.transaction);
        // Each manager collection is cast to Serializable, so a list type that does not implement
        // it throws ClassCastException before any navigation happens.
        args.putSerializable("BankCode", (Serializable) fragment.achTransferManager.bankCodes);
        args.putSerializable("Account", (Serializable) fragment.achTransferManager.sourceAccounts);
        args.putSerializable("BeneficiaryBankInformation", (Serializable) fragment.achTransferManager.beneficiaryBanks);
        // recurringStatus passes through unchanged and may be null, since the constructor does not
        // check it.
        args.putString("recurringStatus", recurringStatus);
        frag.setArguments(args);
        fragment.navigateTo(frag, true);
    }
}
