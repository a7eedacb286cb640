/*
 * Applies toggle-like view model values to the remember-me switch, the two-factor button and the
 * biometric state. A kind fixed at construction chooses the handler, and each value is cast to
 * Boolean. Kind 0 sets the switch's visibility, and every kind other than 0, 1 and 2 drives its
 * checked state.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;

import androidx.lifecycle.Observer;

import com.obtelio.mobile.android.R;

import app.entrust.IdentityStore;
import app.ui.listeners.PinScreenClickListener;

public final class SignInToggleObserver implements Observer
{
    // Static Fields
    private static final int REMEMBER_VISIBLE = 0;
    private static final int TFA_ENABLED = 1;
    private static final int BIO_AUTH_ENABLED = 2;

    // Final Fields
    public final int kind;
    public final SignInBottomSheetFragment fragment;

    // Constructors
    public SignInToggleObserver(final SignInBottomSheetFragment fragment, final int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Instance Methods
    @Override
    public final void onChanged(final Object value)
    {
        final var kind = this.kind;
        final var fragment = this.fragment;

        switch (kind)
        {
            case REMEMBER_VISIBLE:
            {
                final var isVisible = (Boolean) value;

                if (Boolean.TRUE.equals(isVisible))
                    fragment.switchRememberMe.setVisibility(View.VISIBLE);
                else
                    fragment.switchRememberMe.setVisibility(View.GONE);

                break;
            }

            case TFA_ENABLED:
            {
                final var isEnabled = (Boolean) value;

                if (Boolean.TRUE.equals(isEnabled))
                {
                    // Each true value shows the button and attaches a new PinScreenClickListener.
                    fragment.btnTwoFactorIdentities.setVisibility(View.VISIBLE);
                    fragment.btnTwoFactorIdentities.setOnClickListener(new PinScreenClickListener());
                }
                else
                {
                    // The false branch dims the button and greys its text, but leaves its
                    // visibility and any earlier listener as they are.
                    fragment.btnTwoFactorIdentities.setTextColor(fragment.getResources().getColor(R.color.deactive_resend_link));
                    fragment.btnTwoFactorIdentities.setAlpha(0.5f);
                }

                break;
            }

            case BIO_AUTH_ENABLED:
            {
                final var isEnabled = (Boolean) value;

                // Only true does work: the biometric state is refreshed for the identity stored
                // under the current title and the cancel action is hidden. False changes nothing.
                if (Boolean.TRUE.equals(isEnabled))
                {
                    final var storedValue = IdentityStore.getStoredValue(fragment.getContext(), fragment.signInViewModel.title.getValue());

                    fragment.handleBiometricState(storedValue);

                    fragment.signInViewModel.cancelVisible.setValue(false);
                }

                break;
            }

            default:
            {
                final var isChecked = (Boolean) value;

                // The switch is set only when its state differs from the value, so a switch that
                // already matches is left untouched.
                if (fragment.switchRememberMe.isChecked() != isChecked)
                    fragment.switchRememberMe.setChecked(isChecked);

                break;
            }
        }
    }
}
