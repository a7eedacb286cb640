/*
 * Reacts to edits of the sign-in account ID field. Each change puts the fragment in list mode,
 * clears the error text and re-evaluates the sign-in button from the account ID, password, alias
 * and remember-me switch. It also restyles the field: onTextChanged gives non-empty text the
 * regular font and body_text_1. afterTextChanged, which Android calls next, returns an empty field
 * to the light font and body_text_3.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.android.R;

public final class SignInAccountIdWatcher implements TextWatcher {
    public final SignInSectionFragment fragment;

    public SignInAccountIdWatcher(SignInSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This branch covers only an emptied field; e.g. deleting the last character skips the
        // styling in onTextChanged and lands here.
        if (s.length() == 0) {
            SignInSectionFragment fragment = this.fragment;
            fragment.txtAccountId.setTypeface(
                    Typeface.create(fragment.getString(R.string.font_family_light), Typeface.NORMAL));

            int retrievedColor = fragment.getResources().getColor(R.color.body_text_3, null);
            fragment.txtAccountId.setTextColor(retrievedColor);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // reset error field
        SignInSectionFragment fragment = this.fragment;
        fragment.updateListMode(true);
        fragment.setTextOrHide(fragment.txtError, null);

        // The views are read directly, and they already hold the new text. Remember-me counts only
        // when the switch is both enabled and checked, so a checked but disabled switch passes
        // false.
        SignInSectionFragment.updateSignInButton(
                fragment,
                fragment.txtAccountId.getText().toString(),
                fragment.txtPassword.getText().toString(),
                fragment.txtSetAlias.getText().toString(),
                fragment.switchRememberMe.isEnabled() && fragment.switchRememberMe.isChecked()
        );

        // The first typed character switches the field from light hint styling to regular text;
        // later non-empty edits reapply the same style.
        if (s.length() > 0) {
            fragment.txtAccountId.setTypeface(
                    Typeface.create(fragment.getString(R.string.font_family_regular), Typeface.NORMAL)
            );

            int retrievedColor = fragment.getResources().getColor(R.color.body_text_1, null);
            fragment.txtAccountId.setTextColor(retrievedColor);
        }
    }
}
