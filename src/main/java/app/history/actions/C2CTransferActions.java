/*
 * Continues from C2C transfer details once the C2C template load completes. On success it opens
 * C2CTransferFragment with the transfer, recurringStatus and the fragment's caltaRo bank codes and
 * source accounts. On error it stops the spinner on the given button and shows the error through
 * the progress helper.
 */
package app.history.actions;

import android.os.Bundle;

import app.errors2.ServiceError;
import app.transfer.templates.C2cCaltaRo;

import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.history_and_upcoming.ui.DetailsOfC2CFragment;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import java.io.Serializable;
import java.util.ArrayList;

import app.payments.pending.WireTransfer;

public final class C2CTransferActions implements C2cCaltaRo.C2cTemplatesCallback
{
    public final DetailsOfC2CFragment fragment;
    public final WireTransfer transfer;
    public final String recurringStatus;
    public final SpinnerButton button;

    public C2CTransferActions(DetailsOfC2CFragment fragment, WireTransfer transfer, String recurringStatus, SpinnerButton button)
    {
        this.fragment = fragment;
        this.transfer = transfer;
        this.recurringStatus = recurringStatus;
        this.button = button;
    }

    /**
     * The loaded templates are not used. The bundle keys "BankCode" and "Account" carry the same
     * caltaRo lists that the template list adapter passes, but here "transfer" replaces the
     * template.
     */
    @Override
    public void onTemplatesLoaded(ArrayList templates)
    {
        C2CTransferFragment nextFragment = new C2CTransferFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("transfer", transfer);
        bdl.putSerializable("BankCode", (Serializable) fragment.caltaRo.bankCodes);
        bdl.putSerializable("Account", (Serializable) fragment.caltaRo.sourceAccounts);
        bdl.putString("recurringStatus", recurringStatus);
        nextFragment.setArguments(bdl);
        fragment.navigateTo(nextFragment, true);
    }

    @Override
    public void onError(ServiceError error)
    {
        // Loading is turned off on this button before the error is shown, so the user can retry.
        fragment.setLoading(false, button);
        fragment.progressHelper.showError(error);
    }
}
