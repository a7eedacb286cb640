/*
 * Flips the sign-in sheet between two states on each click. It fades the spinner button in over
 * 200 ms, then either resets the button and clears inProgress and rememberMeState, or resets the
 * form and sets both flags true.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.animation.ObjectAnimator;
import android.view.View;

public final class RememberMeClickListener implements View.OnClickListener {
    public final SignInBottomSheetFragment fragment;

    public RememberMeClickListener(SignInBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.spinnerButton.setAlpha(0);
        ObjectAnimator anim = ObjectAnimator.ofFloat(fragment.spinnerButton, "alpha", 0f, 1f);
        anim.setDuration(200);
        anim.start();
        // A null inProgress takes the second branch, so both flags end up true.
        if (Boolean.TRUE.equals(fragment.signInViewModel.inProgress.getValue())) {
            fragment.resetSignInButton();
            fragment.signInViewModel.inProgress.setValue(false);
            fragment.signInViewModel.rememberMeState.setValue(false);
        } else {
            fragment.resetForm();
            fragment.signInViewModel.inProgress.setValue(true);
            fragment.signInViewModel.rememberMeState.setValue(true);
        }
    }
}
