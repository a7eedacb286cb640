/*
 * Watches the current-PIN field on the change-PIN screen. Every change re-evaluates the submit
 * state. The field and its mask button switch between a regular dark style when there is text and
 * a light faded style when it is empty.
 */
package com.obtelio.mobile.bud.entrust;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class OldPasswordWatcher implements TextWatcher {
    public final ChangePinFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public OldPasswordWatcher(ChangePinFragment changePinFragment) {
        this.fragment = changePinFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int i4 = ChangePinFragment.DEFAULT_PIN_MODE;
        // Runs on every change, deletions included, and before any styling, so the submit state
        // follows each keystroke.
        this.fragment.updateSubmitState();
        if (charSequence.length() > 0) {
            this.fragment.oldPasswordBtnMask.setVisibility(View.VISIBLE);
            this.fragment.oldPassword.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            this.fragment.oldPassword.setTextColor(this.fragment.getResources().getColor(R.color.body_text_1, null));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // onTextChanged restyles only non-empty text, so the return to the empty style happens
        // here.
        if (editable.length() == 0) {
            // INVISIBLE rather than GONE, so the button keeps its layout space while hidden.
            this.fragment.oldPasswordBtnMask.setVisibility(View.INVISIBLE);
            this.fragment.oldPassword.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_light), Typeface.NORMAL));
            this.fragment.oldPassword.setTextColor(this.fragment.getResources().getColor(R.color.body_text_3, null));
        }
    }
}
