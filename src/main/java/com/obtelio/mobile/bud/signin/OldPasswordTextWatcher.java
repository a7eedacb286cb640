/*
 * Restyles the old-password field of a ResetPasswordFragment as its text changes, through that
 * fragment's public fields. Every edit asks the fragment to update its finish button. Non-empty
 * text shows the mask button with the regular font and body_text_1 colour; empty text hides it
 * with the light font and body_text_3.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class OldPasswordTextWatcher implements TextWatcher {

    public final ResetPasswordFragment fragment;

    public OldPasswordTextWatcher(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called for every change, even one that clears the field, so the button state always
        // follows the current text.
        fragment.updateFinishButtonState();
        if (s.length() > 0) {
            // Reapplied on each non-empty change, not only on the first character; this is
            // harmless because the values are fixed.
            fragment.oldPasswordBtnMask.setVisibility(View.VISIBLE);
            fragment.oldPassword.setTypeface(Typeface.create(
                    fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            fragment.oldPassword.setTextColor(fragment.getResources()
                    .getColor(R.color.body_text_1, null));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The empty check happens after the edit is applied; INVISIBLE leaves the mask button's
        // layout space in place.
        if (s.length() == 0) {
            fragment.oldPasswordBtnMask.setVisibility(View.INVISIBLE);
            fragment.oldPassword.setTypeface(Typeface.create(
                    fragment.getString(R.string.font_family_light), Typeface.NORMAL));
            fragment.oldPassword.setTextColor(fragment.getResources()
                    .getColor(R.color.body_text_3, null));
        }
    }
}
