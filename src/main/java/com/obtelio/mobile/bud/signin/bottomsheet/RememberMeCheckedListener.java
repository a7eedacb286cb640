/*
 * Reacts to the remember-me switch by copying its checked state into the view model's inProgress
 * flag. What else happens depends on whether biometric sign-in is active. Turning the switch on
 * outside biometric mode enables the button and sets the spoken "on" description. Turning it off
 * clears the warning message, disables the button and sets the "off" description, and in biometric
 * mode it also empties the title and subtitle.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.widget.CompoundButton;

import com.obtelio.mobile.android.R;

public final class RememberMeCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    // Final Fields
    public final SignInBottomSheetFragment fragment;

    // Constructors
    public RememberMeCheckedListener(final SignInBottomSheetFragment fragment)
    {
        this.fragment = fragment;
    }

    // Instance Methods
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked)
    {
        final var signInBottomSheetFragment = this.fragment;

        signInBottomSheetFragment.signInViewModel.inProgress.setValue(isChecked);

        if (isChecked)
        {
            // In biometric mode, turning the switch on changes nothing beyond inProgress.
            if (!signInBottomSheetFragment.isBiometricSignIn())
            {
                signInBottomSheetFragment.signInViewModel.setButtonEnabled(true);

                signInBottomSheetFragment.switchRememberMe.setContentDescription(signInBottomSheetFragment.getResources().getString(R.string.access_on));

                signInBottomSheetFragment.updateSignInEnabled();
            }
        }
        else
        {
            if (signInBottomSheetFragment.isBiometricSignIn())
            {
                signInBottomSheetFragment.signInViewModel.setTitle("");
                signInBottomSheetFragment.signInViewModel.setSubtitle("");
            }

            signInBottomSheetFragment.signInViewModel.warningMessage.setValue("");
            signInBottomSheetFragment.signInViewModel.setButtonEnabled(false);

            signInBottomSheetFragment.switchRememberMe.setContentDescription(signInBottomSheetFragment.getResources().getString(R.string.access_off));

            // In both branches that do work, updateSignInEnabled runs last, after the button flag
            // has been set.
            signInBottomSheetFragment.updateSignInEnabled();
        }
    }
}
