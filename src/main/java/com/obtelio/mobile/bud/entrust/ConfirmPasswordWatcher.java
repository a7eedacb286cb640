package com.obtelio.mobile.bud.entrust;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.android.R;

/**
 * Rechecks the PIN match or the submit state as the confirm PIN is edited, and styles the field by
 * whether it is empty.
 */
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
        // pinsMatch runs only when confirm reaches 4 characters while the new PIN is not 4 long.
        // For example, confirm "1234" and new "123" runs it. Any other case hides the error and
        // refreshes submit state.
        if (charSequence.length() == 4 && this.fragment.newPassword.getText().toString().length() != 4) {
            ChangePinFragment changePinFragment = this.fragment;
            changePinFragment.pinsMatch(changePinFragment.newPassword.getText().toString(), this.fragment.confirmPassword.getText().toString(), this.fragment.errorMessageConfirmPIN);
        } else {
            // 8 is View.GONE.
            this.fragment.errorMessageConfirmPIN.setVisibility(8);
            this.fragment.updateSubmitState();
        }
        if (charSequence.length() > 0) {
            this.fragment.confirmPasswordBtnMask.setVisibility(0);
            this.fragment.confirmPassword.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_regular), 0));
            this.fragment.confirmPassword.setTextColor(this.fragment.getResources().getColor(R.color.body_text_1, null));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            // 4 is View.INVISIBLE, keeping layout space.
            this.fragment.confirmPasswordBtnMask.setVisibility(4);
            this.fragment.confirmPassword.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_light), 0));
            this.fragment.confirmPassword.setTextColor(this.fragment.getResources().getColor(R.color.body_text_3, null));
        }
    }
}
