package app.network.callbacks;

import android.content.Context;

public final class TransferRequestHandler extends BaseRequest {
	public TransferRequestHandler(final Context aContext) {
		super(aContext);
	}

	@Override
	public final String getTag() {
		// Returns a fixed tag rather than a name derived from the class.
		return "t";
	}


	public interface AccountsListCallback {
	}
}
