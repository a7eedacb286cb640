/*
 * Restyles the confirm-password field and its mask button as the user types. Any text shows the
 * mask button and the regular dark style, and clearing the field hides the button and returns to
 * the light style. Each edit first asks ResetPasswordFragment to refresh its finish button.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class ConfirmPasswordTextWatcher implements TextWatcher {

	public final ResetPasswordFragment fragment;

	public ConfirmPasswordTextWatcher(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

	@Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		boolean hasText = charSequence.length() > 0;
		fragment.updateFinishButtonState();
		if (hasText) {
			fragment.confirmPasswordBtnMask.setVisibility(View.VISIBLE);
			fragment.confirmPassword.setTypeface(Typeface.create(fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
			fragment.confirmPassword.setTextColor(fragment.getResources().getColor(R.color.body_text_1,null));
		}
	}

	@Override public void afterTextChanged(Editable editable) {
		if (editable.length() == 0) {
			// INVISIBLE rather than GONE keeps the button's space in the layout, so the field does
			// not shift when it is cleared.
			fragment.confirmPasswordBtnMask.setVisibility(View.INVISIBLE);
			fragment.confirmPassword.setTypeface(Typeface.create(fragment.getString(R.string.font_family_light), Typeface.NORMAL));
			fragment.confirmPassword.setTextColor(fragment.getResources().getColor(R.color.body_text_3,null));
		}
	}
}
