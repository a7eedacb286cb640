/*
 * Watches a text field on the PIN screen. Each change hides the PIN error view by passing null to
 * setTextOrHide. The user-ID field then shows regular dark text while the edited text is
 * non-empty, and light faded text once it is empty.
 */
package com.obtelio.mobile.bud.entrust;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.android.R;

public final class EntrustPinWatcher implements TextWatcher {
    public final EntrustPinFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public EntrustPinWatcher(EntrustPinFragment entrustPinFragment) {
        this.fragment = entrustPinFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Called on every change, deletions included, so the error disappears as soon as the user
        // edits.
        this.fragment.setTextOrHide(this.fragment.textViewPinError, null);
        if (charSequence.length() > 0) {
            this.fragment.txtUserId.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            this.fragment.txtUserId.setTextColor(this.fragment.getResources().getColor(R.color.body_text_1, null));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The empty style is restored here because onTextChanged styles only non-empty text.
        if (editable.length() == 0) {
            this.fragment.txtUserId.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_light), Typeface.NORMAL));
            this.fragment.txtUserId.setTextColor(this.fragment.getResources().getColor(R.color.body_text_3, null));
        }
    }
}
