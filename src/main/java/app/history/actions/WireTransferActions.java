/*
 * Continues from wire transfer details once the wire data load completes. On success it opens
 * WireTransferFragment with the transfer, recurringStatus and the fragment's transferLoader bank
 * codes and source accounts. On error it stops the spinner on the given button and shows the
 * error.
 */
package app.history.actions;

import android.os.Bundle;

import app.errors2.ServiceError;
import app.transfer.model.WireTransferTemplate;
import app.payments.pending.WireTransfer;
import app.transfer.templates.WireCaltaRo;

import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.history_and_upcoming.ui.DetailsOfWireTransferFragment;
import com.obtelio.mobile.bud.transfers.ui.WireTransferFragment;

import java.io.Serializable;
import java.util.List;

public final class WireTransferActions implements WireCaltaRo.WireLoadCallback
{
    public final DetailsOfWireTransferFragment fragment;
    public final WireTransfer transfer;
    public final String recurringStatus;
    public final SpinnerButton button;

    public WireTransferActions(DetailsOfWireTransferFragment fragment, WireTransfer transfer, String recurringStatus, SpinnerButton button)
    {
        this.fragment = fragment;
        this.transfer = transfer;
        this.recurringStatus = recurringStatus;
        this.button = button;
    }

    /**
     * The templates list is not read. Bank codes and source accounts come from
     * fragment.transferLoader, not from a caltaRo as in the ACH and C2C actions.
     */
    @Override
    public void onSuccess(List<WireTransferTemplate> templates)
    {
        WireTransferFragment nextFragment = new WireTransferFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("transfer", transfer);
        bdl.putSerializable("BankCode", (Serializable) fragment.transferLoader.bankCodes);
        bdl.putSerializable("Account", (Serializable) fragment.transferLoader.sourceAccounts);
        bdl.putString("recurringStatus", recurringStatus);
        nextFragment.setArguments(bdl);
        fragment.navigateTo(nextFragment, true);
    }

    @Override
    public void onError(ServiceError error)
    {
        // The spinner on this button is reset only here; the success path navigates away instead.
        fragment.setLoading(false, button);
        fragment.progressHelper.showError(error);
    }
}
