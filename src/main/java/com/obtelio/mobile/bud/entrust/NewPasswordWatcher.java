/*
 * Watches the new-PIN field on the change-PIN screen. Each change either checks both PIN fields
 * for a match, or hides the confirm error and rechecks the submit state. The new-PIN field is then
 * styled as filled or empty.
 */
package com.obtelio.mobile.bud.entrust;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class NewPasswordWatcher implements TextWatcher {
    public final ChangePinFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public NewPasswordWatcher(ChangePinFragment changePinFragment) {
        this.fragment = changePinFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A match check runs only when the confirm PIN already has 4 characters and the new PIN
        // has 1 to 3. For example, confirm "1234" with new "12" is checked, while new "1234" or an
        // empty new PIN hides the confirm error instead. Both lengths are read from the fields
        // rather than from charSequence.
        if (this.fragment.confirmPassword.getText().toString().length() == 4 && this.fragment.newPassword.getText().toString().length() > 0 && this.fragment.newPassword.getText().toString().length() < 4) {
            ChangePinFragment changePinFragment = this.fragment;
            changePinFragment.pinsMatch(changePinFragment.newPassword.getText().toString(), this.fragment.confirmPassword.getText().toString(), this.fragment.errorMessageConfirmPIN);
        } else {
            this.fragment.errorMessageConfirmPIN.setVisibility(View.GONE);
            this.fragment.updateSubmitState();
        }
        if (charSequence.length() > 0) {
            this.fragment.newPasswordBtnMask.setVisibility(View.VISIBLE);
            this.fragment.newPassword.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            this.fragment.newPassword.setTextColor(this.fragment.getResources().getColor(R.color.body_text_1, null));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text is styled only here, because onTextChanged restyles just for non-empty text.
        if (editable.length() == 0) {
            // INVISIBLE rather than GONE keeps the layout space.
            this.fragment.newPasswordBtnMask.setVisibility(View.INVISIBLE);
            this.fragment.newPassword.setTypeface(Typeface.create(this.fragment.getString(R.string.font_family_light), Typeface.NORMAL));
            this.fragment.newPassword.setTextColor(this.fragment.getResources().getColor(R.color.body_text_3, null));
        }
    }
}
