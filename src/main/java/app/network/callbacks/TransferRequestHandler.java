package app.network.callbacks;

import android.content.Context;

import account.AccountGroups;

public final class TransferRequestHandler extends BaseRequest {
	public TransferRequestHandler(final Context aContext) {
		super(aContext);
	}

	@Override
	public final String getTag() {
		// Returns a fixed tag rather than a name derived from the class.
		return "t";
	}


	/**
	 * Receives the grouped accounts, or learns that the list could not be loaded.
	 */
	public interface AccountsListCallback {
		void onAccounts(AccountGroups accounts);

		void onAuthenticationError();

		void onRequestFailed();
	}
}
