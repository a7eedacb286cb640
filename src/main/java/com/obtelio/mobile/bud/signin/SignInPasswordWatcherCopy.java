/*
 * Watches the sign-in password field and keeps the form in step with it. Each edit clears the
 * error text and passes the current account ID, password, alias and remember-me state to
 * updateSignInButton. It also restyles the field by emptiness: regular font and body_text_1 for
 * text, applied in onTextChanged, and light font and body_text_3 for an empty field, applied in
 * afterTextChanged, which Android calls afterwards.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.android.R;

public final class SignInPasswordWatcherCopy implements TextWatcher {
    public final SignInSectionFragment fragment;

    public SignInPasswordWatcherCopy(SignInSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // set hint font
        if (s.length() == 0) {
            // Runs only for an empty result; a field that still holds text keeps the style set in
            // onTextChanged.
            SignInSectionFragment fragment = this.fragment;
            fragment.txtPassword.setTypeface(
                    Typeface.create(fragment.getString(R.string.font_family_light), Typeface.NORMAL));

            int retrievedColor = fragment.getResources().getColor(R.color.body_text_3, null);
            fragment.txtPassword.setTextColor(retrievedColor);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // reset error field
        SignInSectionFragment fragment = this.fragment;
        fragment.setTextOrHide(fragment.txtError, null);

        // The text comes from the views, not from s, so it already reflects the edit. A disabled
        // switch counts as false even when it is checked.
        SignInSectionFragment.updateSignInButton(
                fragment,
                fragment.txtAccountId.getText().toString(),
                fragment.txtPassword.getText().toString(),
                fragment.txtSetAlias.getText().toString(),
                fragment.switchRememberMe.isEnabled() && fragment.switchRememberMe.isChecked()
        );

        // Any non-empty text gets regular styling; e.g. typing one character into an empty field
        // switches it from the light hint look.
        if (s.length() > 0) {
            fragment.txtPassword.setTypeface(
                    Typeface.create(fragment.getString(R.string.font_family_regular), Typeface.NORMAL)
            );

            int retrievedColor = fragment.getResources().getColor(R.color.body_text_1, null);
            fragment.txtPassword.setTextColor(retrievedColor);
        }
    }
}
