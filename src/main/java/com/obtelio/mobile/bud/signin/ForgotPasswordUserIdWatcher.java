/*
 * Keeps the forgot-password user ID field styled by whether it is empty, and has the fragment
 * check the ID on every edit. Android calls onTextChanged and then afterTextChanged for each edit.
 * The first switches a non-empty field to the regular font and body_text_1, and the second returns
 * an emptied field to the light font and body_text_3.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.android.R;

public final class ForgotPasswordUserIdWatcher implements TextWatcher {
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordUserIdWatcher(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Deleting the last character, e.g. going from a to empty, skips the styling in
        // onTextChanged and is restyled here.
        if (s.length() == 0) {
            ForgotPasswordFragment fragment = this.fragment;
            fragment.txtUserId.setTypeface(
                    Typeface.create(fragment.getString(R.string.font_family_light), Typeface.NORMAL));

            int retrievedColor = fragment.getResources().getColor(R.color.body_text_3, null);
            fragment.txtUserId.setTextColor(retrievedColor);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ForgotPasswordFragment fragment = this.fragment;
        String userId = fragment.txtUserId.getText().toString();
        // The check reads the field's whole text, which already includes the edit when this
        // callback runs.
        fragment.isValidUserId(userId);

        if (s.length() > 0) {
            fragment.txtUserId.setTypeface(
                    Typeface.create(fragment.getString(R.string.font_family_regular), Typeface.NORMAL)
            );

            int retrievedColor = fragment.getResources().getColor(R.color.body_text_1, null);
            fragment.txtUserId.setTextColor(retrievedColor);
        }
    }
}
