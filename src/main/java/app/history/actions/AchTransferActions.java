/*
 * Continues from ACH transfer details once the ACH template load reports back. On success it opens
 * an ACHTransferFragment with the transfer, recurringStatus and the fragment's caltaRo lists. On
 * error it stops the spinner on the given button and shows the error.
 */
package app.history.actions;

import android.os.Bundle;

import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.history_and_upcoming.ui.DetailsOfACHTransferFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferFragment;

import app.errors2.ServiceError;
import app.payments.pending.WireTransfer;
import app.transfer.templates.AchCaltaRo;

import java.io.Serializable;
import java.util.ArrayList;

public final class AchTransferActions implements AchCaltaRo.TemplateListCallback
{
    public final DetailsOfACHTransferFragment fragment;
    public final WireTransfer transfer;
    public final String recurringStatus;
    public final SpinnerButton button;

    public AchTransferActions(DetailsOfACHTransferFragment fragment, WireTransfer transfer, String recurringStatus, SpinnerButton button)
    {
        this.fragment = fragment;
        this.transfer = transfer;
        this.recurringStatus = recurringStatus;
        this.button = button;
    }

    /**
     * The templates argument is not read. The bundle is built from the transfer and from caltaRo's
     * bank codes, source accounts and beneficiary banks.
     */
    @Override
    public void onSuccess(ArrayList templates)
    {
        ACHTransferFragment nextFragment = new ACHTransferFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("transfer", transfer);
        bdl.putSerializable("BankCode", (Serializable) fragment.caltaRo.bankCodes);
        bdl.putSerializable("Account", (Serializable) fragment.caltaRo.sourceAccounts);
        bdl.putSerializable("BeneficiaryBankInformation", (Serializable) fragment.caltaRo.beneficiaryBanks);
        bdl.putString("recurringStatus", recurringStatus);
        nextFragment.setArguments(bdl);
        fragment.navigateTo(nextFragment, true);
    }

    @Override
    public void onError(ServiceError error)
    {
        // The loading spinner is reset only on the error path; on success the screen is replaced
        // by navigation.
        fragment.setLoading(false, button);
        fragment.progressHelper.showError(error);
    }
}
