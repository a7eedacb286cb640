/*
 * Validates and styles the third security answer field of PvqSetupFragment as the user types. Each
 * change refreshes the OK button and shows error3 while the text is under four characters;
 * clearing the field restores the lighter hint styling. Android calls onTextChanged before
 * afterTextChanged for the same edit. So for empty text the hint styling overrides the error
 * styling, while error3 stays visible.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class Answer3TextWatcher implements TextWatcher {
  public final PvqSetupFragment fragment;

  public Answer3TextWatcher(PvqSetupFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // Runs after onTextChanged, so when the field becomes empty it replaces the error styling set
    // there.
    if (editable.length() == 0) {
      // Restore appearance of the EditText for hint
      fragment.answer3.setTypeface(Typeface.create(fragment.getString(R.string.font_family_light), Typeface.NORMAL));
      fragment.answer3.setTextColor(fragment.getResources().getColor(R.color.body_text_3, null));
      // getDimension returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled a second
      // time.
      fragment.answer3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          fragment.getResources().getDimension(R.dimen.text_size_body_18));
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    fragment.updateOkButton();
    // For example, "abc" (3 characters) shows the error and "abcd" hides it. Styling is not reset
    // above three characters, so the regular font stays.
    if (charSequence.length() < 4) {
      // Show error
      fragment.error3.setVisibility(View.VISIBLE);
      fragment.answer3.setTypeface(Typeface.create(fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
      fragment.answer3.setTextColor(fragment.getResources().getColor(R.color.body_text_2, null));
      fragment.answer3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          fragment.getResources().getDimension(R.dimen.text_size_body_20));
    } else {
      // Hide error
      fragment.error3.setVisibility(View.GONE);
    }
  }
}
