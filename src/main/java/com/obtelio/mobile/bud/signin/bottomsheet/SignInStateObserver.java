/*
 * Drives the error banner, the sign-in button text, the password field and the password container
 * from view model values. One of four handlers is chosen by the kind fixed at construction, and
 * the incoming Object is cast to the type that handler expects. Kinds 0, 1 and 2 are named
 * constants. Any other kind reaches the default handler, which takes a Boolean for the container's
 * visibility.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.lifecycle.Observer;

import com.obtelio.mobile.android.R;

public final class SignInStateObserver implements Observer
{
    // Static Fields
    private static final int ERROR = 0;
    private static final int PASSWORD_TEXT_CONTENT = 2;
    private static final int SIGNIN_BUTTON_TEXT = 1;

    // Final Fields
    public final int kind;
    public final SignInBottomSheetFragment fragment;

    // Constructors
    public SignInStateObserver(final SignInBottomSheetFragment fragment, final int kind)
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
            case ERROR:
            {
                final var isVisible = (Boolean) value;

                if (Boolean.TRUE.equals(isVisible))
                    fragment.linearLayoutErrorView.setVisibility(View.VISIBLE);
                else
                    fragment.linearLayoutErrorView.setVisibility(View.GONE);

                // The text, content description and announcement run whether the banner is shown
                // or hidden, each reading errorMessage at that moment.
                fragment.txtError.setText(fragment.signInViewModel.errorMessage.getValue());
                fragment.txtError.setContentDescription(fragment.signInViewModel.errorMessage.getValue());
                // The announcement event makes screen readers speak the error.
                fragment.txtError.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

                break;
            }

            case SIGNIN_BUTTON_TEXT:
            {
                final var usesBiometrics = (Boolean) value;

                // True sets the biometric wording on the button and offers password as the
                // alternative; false or null does the reverse.
                if (Boolean.TRUE.equals(usesBiometrics))
                {
                    fragment.spinnerButton.setText(fragment.getString(R.string.signin_with_biometrics));

                    fragment.textViewSignInMethod.setText(fragment.getText(R.string.signin_option_use_password));
                }
                else
                {
                    fragment.spinnerButton.setText(fragment.getString(R.string.signin_sign_in));

                    fragment.textViewSignInMethod.setText(fragment.getText(R.string.signin_option_use_biometrics));
                }

                break;
            }

            case PASSWORD_TEXT_CONTENT:
            {
                final var password = (String) value;

                // setText would fire PasswordTextWatcher, which writes the password back. The
                // guard skips that when the text already matches exactly, so a change only in
                // case is still applied.
                if (!fragment.editTextPassword.getText().toString().equals(password))
                {
                    fragment.editTextPassword.setText(password);
                }

                break;
            }

            default:
            {
                final var isVisible = (Boolean) value;

                if (Boolean.TRUE.equals(isVisible))
                {
                    fragment.linearLayoutPasswordContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    fragment.linearLayoutPasswordContainer.setVisibility(View.GONE);
                }

                // The field is synced from subtitle whether the container is shown or hidden; the
                // exact comparison means a difference only in case is still written.
                if (!fragment.editTextPassword.getText().toString().equals(fragment.signInViewModel.subtitle.getValue()))
                {
                    fragment.editTextPassword.setText(fragment.signInViewModel.subtitle.getValue());
                }
            }
        }
    }
}
