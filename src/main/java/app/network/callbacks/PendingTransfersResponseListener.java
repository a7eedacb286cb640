/*
 * Receives the pending-transfers reply, has the owning PendingTransferService build one
 * WireTransfer from its transfer list, and passes that to the details callback as the selected
 * item.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCGetPendingTransfersResponse;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferDetailsCallback;
import app.payments.pending.WireTransfer;

public final class PendingTransfersResponseListener implements Response.Listener {
	
	private final PendingTransferService owner;
	private final PendingTransferDetailsCallback callback;
	
	public PendingTransfersResponseListener(final PendingTransferService owner, final PendingTransferDetailsCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onResponse(Object response) {
		// The reply is cast without a check, so anything other than an
		// RBCGetPendingTransfersResponse throws ClassCastException here.
		RBCGetPendingTransfersResponse res = (RBCGetPendingTransfersResponse) response;
		WireTransfer transfers = owner.buildTransferDetails(res.getTransfers());
		callback.onItemSelected(transfers);
	}
}
