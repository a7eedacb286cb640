/*
 * Lets the keyboard's Enter key or Done action start sign-in on SignInSectionFragment, but only
 * while btnSignin is enabled.
 */
package com.obtelio.mobile.bud.signin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SignInEditorActionListener2 implements TextView.OnEditorActionListener {
    public final SignInSectionFragment fragment;

    public SignInEditorActionListener2(SignInSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            SignInSectionFragment fragment = this.fragment;
            if (fragment.btnSignin.isEnabled()) {
                fragment.signin();
            }
        }

        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
