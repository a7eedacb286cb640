/*
 * Switches the sign-in password field between hidden and shown text, keeping the toggle icon, the
 * view model's passwordVisible flag and the cursor selection in step. The current passwordVisible
 * value decides which way to switch, and passwordToggle stays true only while the switch is being
 * made.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;

import android.text.method.PasswordTransformationMethod;

import com.obtelio.mobile.android.R;

public final class PasswordVisibilityListener implements View.OnClickListener {

    public final SignInBottomSheetFragment fragment;

    public PasswordVisibilityListener(SignInBottomSheetFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The selection is saved first because swapping the transformation method can move the
        // cursor; it is put back after either branch.
        int start = fragment.editTextPassword.getSelectionStart();
        int end = fragment.editTextPassword.getSelectionEnd();
        fragment.signInViewModel.passwordToggle.setValue(true);
        // A null passwordVisible counts as hidden, so the first tap shows the text.
        if (Boolean.TRUE.equals(fragment.signInViewModel.passwordVisible.getValue())) {
            fragment.editTextPassword.setTransformationMethod(new PasswordTransformationMethod());
            fragment.imageViewPasswordToggle.setImageDrawable(
                    fragment.getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            fragment.signInViewModel.passwordVisible.setValue(false);
        } else {
            fragment.editTextPassword.setTransformationMethod(null);
            fragment.imageViewPasswordToggle.setImageDrawable(
                    fragment.getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            fragment.signInViewModel.passwordVisible.setValue(true);
        }
        fragment.editTextPassword.setSelection(start, end);
        fragment.signInViewModel.passwordToggle.setValue(false);
    }
}
