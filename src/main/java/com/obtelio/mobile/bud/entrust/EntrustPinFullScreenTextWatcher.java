/*
 * Watches the full-screen PIN entry field. It remembers the text before each change and triggers
 * PIN validation only when the content really changed. It also switches the field and its mask
 * button between a filled style and an empty style.
 */
package com.obtelio.mobile.bud.entrust;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class EntrustPinFullScreenTextWatcher implements TextWatcher {
    public final EntrustPinFullScreenFragment fragment;
    public String previousText;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Android calls this before onTextChanged for each edit, so previousText holds the text
        // from just before the change.
        this.previousText = charSequence.toString();
    }

    public EntrustPinFullScreenTextWatcher(EntrustPinFullScreenFragment entrustPinFullScreenFragment) {
        this.fragment = entrustPinFullScreenFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Edits that leave the content the same, such as replacing "5" with "5", do not call
        // validatePin.
        if (!this.previousText.equals(charSequence.toString())) {
            int i4 = EntrustPinFullScreenFragment.incorrectPinCount;
            this.fragment.validatePin();
        }
        // Empty text is left to afterTextChanged, which restores the light style and hides the
        // mask button.
        if (charSequence.length() > 0) {
            this.fragment.pinBtnMask.setVisibility(View.VISIBLE);
            this.fragment.rbcEditTextEnterPin.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            this.fragment.rbcEditTextEnterPin.setTextColor(this.fragment.getResources().getColor(R.color.body_text_1, null));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            // INVISIBLE rather than GONE, so the mask button keeps its layout space.
            this.fragment.pinBtnMask.setVisibility(View.INVISIBLE);
            this.fragment.rbcEditTextEnterPin.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_light), Typeface.NORMAL));
            this.fragment.rbcEditTextEnterPin.setTextColor(this.fragment.getResources().getColor(R.color.body_text_3, null));
        }
    }
}
