/*
 * Validates the fourth security answer as the user types and restyles its field. Each edit
 * refreshes the fragment's OK button, shows error4 while the answer has fewer than 4 characters,
 * and resets the field to its empty look once cleared. It reads and writes the fragment's public
 * views directly, so those views must exist before the text changes.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class Answer4TextWatcher implements TextWatcher {
	public final PvqSetupFragment fragment;
	public Answer4TextWatcher(PvqSetupFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// answers need at least 4 characters
		boolean invalidLength = s.length() < 4;
		fragment.updateOkButton();
		// For example, "abc" (3 characters) shows error4 with the regular, size-20 style, while
		// "abcd" hides error4 and leaves the style as it was.
		if (invalidLength) {
			fragment.error4.setVisibility(View.VISIBLE);
			fragment.answer4.setTypeface(Typeface.create(fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
			fragment.answer4.setTextColor(fragment.getResources().getColor(R.color.body_text_2,null));
			fragment.answer4.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.text_size_body_20));
		} else {
			fragment.error4.setVisibility(View.GONE);
		}
	}

	@Override public void afterTextChanged(Editable textEditable) {
		if (textEditable.length() == 0) {
			fragment.answer4.setTypeface(Typeface.create(fragment.getString(R.string.font_family_light), Typeface.NORMAL));
			fragment.answer4.setTextColor(fragment.getResources().getColor(R.color.body_text_3,null));
			fragment.answer4.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.text_size_body_18));
		}
	}
}
