/*
 * Callback that sets the alternate identity's status to SOFT_OFF_ADD_ALTERNATE_IDENTITY, then has
 * the sign-in sheet handle its biometric state again.
 */
package app.ui.listeners;

import app.dialogs.ActionCallback;
import app.entrust.IdentityStore;

import app.biometrics.AccountStatus;

import com.obtelio.mobile.bud.signin.bottomsheet.SignInBottomSheetFragment;

public final class AlternateIdentityTask implements ActionCallback {
    public final SignInBottomSheetFragment fragment;
    public final String alternateIdentity;

    public AlternateIdentityTask(SignInBottomSheetFragment fragment, String alternateIdentity) {
        this.fragment = fragment;
        this.alternateIdentity = alternateIdentity;
    }

    @Override
    public final void run() {
        fragment.biometricManager.setStatus(alternateIdentity, AccountStatus.SOFT_OFF_ADD_ALTERNATE_IDENTITY);
        // Runs after the status update and passes the value that IdentityStore holds for the view
        // model's current title.
        fragment.handleBiometricState(IdentityStore.getStoredValue(fragment.getContext(), fragment.signInViewModel.title.getValue()));
    }
}
