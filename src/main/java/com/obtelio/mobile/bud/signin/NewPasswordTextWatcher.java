/*
 * Restyles the new-password field of a ResetPasswordFragment as its text changes, through that
 * fragment's public fields. Every edit makes the fragment recheck its finish button. Non-empty
 * text shows the mask button in the regular font and body_text_1 colour; empty text hides it and
 * uses the light font and body_text_3.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class NewPasswordTextWatcher implements TextWatcher {

    public final ResetPasswordFragment fragment;

    public NewPasswordTextWatcher(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including one that empties the field, before any styling is
        // applied.
        fragment.updateFinishButtonState();
        if (s.length() > 0) {
            fragment.newPasswordBtnMask.setVisibility(View.VISIBLE);
            // Typeface.create looks up the family by the name held in the string resource.
            fragment.newPassword.setTypeface(Typeface.create(
                    fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            fragment.newPassword.setTextColor(fragment.getResources()
                    .getColor(R.color.body_text_1, null));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The empty case is handled after the edit is applied; INVISIBLE hides the mask button but
        // keeps its layout space.
        if (s.length() == 0) {
            fragment.newPasswordBtnMask.setVisibility(View.INVISIBLE);
            fragment.newPassword.setTypeface(Typeface.create(
                    fragment.getString(R.string.font_family_light), Typeface.NORMAL));
            fragment.newPassword.setTextColor(fragment.getResources()
                    .getColor(R.color.body_text_3, null));
        }
    }
}
