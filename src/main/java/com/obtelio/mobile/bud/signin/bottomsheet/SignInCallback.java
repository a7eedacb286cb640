/*
 * Carries the user identity and the remember-me choice into the sign-in flow, and reacts to
 * biometric account states. startSignIn first starts the fragment's login flow. It then asks the
 * auth session service for the route flag, handing it a RouteResponseCallback built from the
 * values gathered here. handleAuthResult maps four AccountStatus values to dialogs and status
 * updates; any other status falls through the switch and does nothing.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import com.obtelio.mobile.android.R;

import app.biometrics.signin.AuthResultListener;
import app.biometrics.signin.BiometricPrefs;
import app.biometrics.AccountStatus;
import app.dialogs.DialogFactory;
import app.entrust.IdentityStore;
import app.ui.listeners.AlternateIdentityTask;
import app.ui.listeners.LinkedHashSetFactory;
import app.ui.listeners.NewInstanceFactory;

public final class SignInCallback implements AuthResultListener
{
    // Final Fields
    public final SignInBottomSheetFragment fragment;
    public final String userIdentity;
    public final boolean rememberMe;

    // Constructors
    public SignInCallback(final SignInBottomSheetFragment fragment, final String userIdentity, final boolean rememberMe)
    {
        this.fragment = fragment;
        this.userIdentity = userIdentity;
        this.rememberMe = rememberMe;
    }

    // Instance Methods
    public final void handleAuthResult(final AccountStatus status)
    {
        final var signInBottomSheetFragment = this.fragment;
        // The stored value is looked up from the trimmed user id field, so leading or trailing
        // spaces in the field do not change the key.
        final var storedValue = IdentityStore.getStoredValue(signInBottomSheetFragment.getContext(), signInBottomSheetFragment.editTextUserId.getText().toString().trim());

        switch (status)
        {
            // For the temporary lockout, the locked-out dialog is shown, the status is recorded
            // against this identity and the biometric state is then refreshed.
            case HARD_OFF_ERROR_LOCKOUT:
            {
                DialogFactory.showInfoDialog(signInBottomSheetFragment.getContext(), "", signInBottomSheetFragment.getString(R.string.hard_off_no_silent_register_error_locked_out), new NewInstanceFactory(), signInBottomSheetFragment.getString(R.string.ok)).show();

                signInBottomSheetFragment.biometricManager.setStatus(storedValue, status);
                // This refresh is keyed by the view model title, while storedValue above is keyed
                // by the user id field.
                signInBottomSheetFragment.handleBiometricState(IdentityStore.getStoredValue(signInBottomSheetFragment.getContext(), signInBottomSheetFragment.signInViewModel.title.getValue()));

                break;
            }

            // For no enrolled biometrics, only the not-enrolled dialog is shown and no status is
            // recorded.
            case BIOMETRIC_ERROR_NONE_ENROLLED:
            {
                signInBottomSheetFragment.showBiometricsNotEnrolledDialog(storedValue);

                break;
            }

            // The permanent lockout first sets the device-wide locked flag in BiometricPrefs. It
            // then shows its dialog, records the status and refreshes the state, as the temporary
            // case does.
            case HARD_OFF_ERROR_LOCKOUT_PERMANENT:
            {
                BiometricPrefs.setLockedOnDevice(signInBottomSheetFragment.getContext(), true);

                DialogFactory.showInfoDialog(signInBottomSheetFragment.getContext(), "", signInBottomSheetFragment.getString(R.string.biometrics_locked_at_device_level), new LinkedHashSetFactory(), signInBottomSheetFragment.getString(R.string.ok)).show();

                signInBottomSheetFragment.biometricManager.setStatus(storedValue, status);
                signInBottomSheetFragment.handleBiometricState(IdentityStore.getStoredValue(signInBottomSheetFragment.getContext(), signInBottomSheetFragment.signInViewModel.title.getValue()));

                break;
            }

            // The dialog's action is an AlternateIdentityTask bound to the fragment and the stored
            // value; this case records no status.
            case SOFT_OFF_ADD_ALTERNATE_IDENTITY:
            {
                final var alert = DialogFactory.showInfoDialog(signInBottomSheetFragment.getContext(), null, signInBottomSheetFragment.getString(R.string.alternate_identity_pop_up_message), new AlternateIdentityTask(signInBottomSheetFragment, storedValue), signInBottomSheetFragment.getString(R.string.ok));

                alert.show();

                break;

            }
        }
    }

    public final void startSignIn()
    {
        final var signInBottomSheetFragment = this.fragment;

        // The login flow is started before the route fetch is issued.
        signInBottomSheetFragment.startLoginFlow();

        final var simpleName = this.userIdentity;

        final var storedValue = IdentityStore.getStoredValue(signInBottomSheetFragment.getContext(), signInBottomSheetFragment.editTextUserId.getText().toString().trim());

        final var bool = this.rememberMe;

        final var isBio = signInBottomSheetFragment.isBiometricSignIn();

        // The fragment fills two of the callback's parameters. The remember-me choice, the
        // identity, the stored value and the biometric flag are captured now, so later changes to
        // the form do not reach this callback.
        signInBottomSheetFragment.authSessionService.fetchRouteFlag(new RouteResponseCallback(signInBottomSheetFragment, signInBottomSheetFragment, bool, simpleName, storedValue, null, null, isBio, true));
    }
}
