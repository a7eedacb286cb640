/*
 * Starts sign-in on a SignInSectionFragment when the keyboard reports Enter or the Done action.
 */
package com.obtelio.mobile.bud.signin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SignInEditorActionListener implements TextView.OnEditorActionListener {

    public final SignInSectionFragment fragment;

    public SignInEditorActionListener(SignInSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so either a non-null Enter key event or IME_ACTION_DONE
        // qualifies.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || actionId == EditorInfo.IME_ACTION_DONE) {
            if (fragment.btnSignin.isEnabled()) {
                fragment.signin();
            }
        }
        // Returns false even after calling signin, so the action is not reported as handled.
        return false;
    }
}
