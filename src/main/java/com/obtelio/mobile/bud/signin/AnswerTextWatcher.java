/*
 * Restyles the first answer field of the question setup screen as the user types, based on text
 * length. Every change refreshes the fragment's OK button, then shows the first error view while
 * the text is under four characters. An empty field is switched back to the light placeholder
 * style once the edit completes.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class AnswerTextWatcher implements TextWatcher {
  public final PvqSetupFragment fragment;

  public AnswerTextWatcher(PvqSetupFragment pvqSetupFragment) {
    fragment = pvqSetupFragment;
  }


  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // The button state is refreshed on every keystroke, before the length check runs.
    fragment.updateOkButton();

    // Example: "abc" (3 characters) shows error1 and applies the regular font, body_text_2 colour
    // and size 20. "abcd" (4) only hides the error and leaves the last style in place.
    if (charSequence.length() < 4) {
      fragment.error1.setVisibility(View.VISIBLE);
      fragment.answer1.setTypeface(Typeface.create(fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
      fragment.answer1.setTextColor(fragment.getResources().getColor(R.color.body_text_2, null));
      fragment.answer1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.text_size_body_20));
    } else {
      fragment.error1.setVisibility(View.GONE);
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // This runs after onTextChanged. When the field is cleared, length 0 first gets the regular
    // style above, and this block then replaces it with the light font, body_text_3 colour and
    // size 18.
    if (0 == editable.length()) {
      fragment.answer1.setTypeface(Typeface.create(fragment.getString(R.string.font_family_light), Typeface.NORMAL));
      fragment.answer1.setTextColor(fragment.getResources().getColor(R.color.body_text_3, null));
      fragment.answer1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.text_size_body_18));
    }
  }
}
