/*
 * Watches the confirm-PIN field. Each change either checks both PIN fields for a match, or hides
 * the confirm error and rechecks the submit state. The field is then styled regular and dark when
 * it has text, and light and faded when it is empty.
 */
package com.obtelio.mobile.bud.entrust;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class ConfirmPasswordWatcher implements TextWatcher {
    public final ChangePinFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public ConfirmPasswordWatcher(ChangePinFragment changePinFragment) {
        this.fragment = changePinFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A match check runs only when the changed text has 4 characters and the new PIN is not 4
        // long, e.g. new "12" with confirm "1234". With both at 4, or a shorter confirm, the else
        // branch hides the error instead.
        if (charSequence.length() == 4 && this.fragment.newPassword.getText().toString().length() != 4) {
            ChangePinFragment changePinFragment = this.fragment;
            changePinFragment.pinsMatch(changePinFragment.newPassword.getText().toString(), this.fragment.confirmPassword.getText().toString(), this.fragment.errorMessageConfirmPIN);
        } else {
            this.fragment.errorMessageConfirmPIN.setVisibility(View.GONE);
            this.fragment.updateSubmitState();
        }
        if (charSequence.length() > 0) {
            this.fragment.confirmPasswordBtnMask.setVisibility(View.VISIBLE);
            this.fragment.confirmPassword.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            this.fragment.confirmPassword.setTextColor(this.fragment.getResources().getColor(R.color.body_text_1, null));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // onTextChanged skips styling for empty text, so clearing the field restores the light
        // placeholder style here.
        if (editable.length() == 0) {
            // INVISIBLE rather than GONE keeps the layout space.
            this.fragment.confirmPasswordBtnMask.setVisibility(View.INVISIBLE);
            this.fragment.confirmPassword.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_light), Typeface.NORMAL));
            this.fragment.confirmPassword.setTextColor(this.fragment.getResources().getColor(R.color.body_text_3, null));
        }
    }
}
