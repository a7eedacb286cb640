/*
 * Reacts to edits of the sign-in password field. Each change clears the error text, recomputes the
 * sign-in button from the account ID, password, alias and remember-me switch, and restyles the
 * field. Android calls onTextChanged before afterTextChanged. Non-empty text gets the regular font
 * and body_text_1 in the first, and an emptied field gets the light font and body_text_3 in the
 * second.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.android.R;

public final class SignInPasswordWatcher implements TextWatcher {
    public final SignInSectionFragment fragment;

    public SignInPasswordWatcher(SignInSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // set hint font
        if (s.length() == 0) {
            // Reached only when the edit left the field empty, e.g. after deleting its last
            // character.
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

        // All values come from the views, which already contain this edit. Remember-me is passed
        // as true only when the switch is enabled and checked.
        SignInSectionFragment.updateSignInButton(
                fragment,
                fragment.txtAccountId.getText().toString(),
                fragment.txtPassword.getText().toString(),
                fragment.txtSetAlias.getText().toString(),
                fragment.switchRememberMe.isEnabled() && fragment.switchRememberMe.isChecked()
        );

        // Typing the first character replaces the light hint styling with regular text; the empty
        // case is left to afterTextChanged.
        if (s.length() > 0) {
            fragment.txtPassword.setTypeface(
                    Typeface.create(fragment.getString(R.string.font_family_regular), Typeface.NORMAL)
            );

            int retrievedColor = fragment.getResources().getColor(R.color.body_text_1, null);
            fragment.txtPassword.setTextColor(retrievedColor);
        }
    }
}
