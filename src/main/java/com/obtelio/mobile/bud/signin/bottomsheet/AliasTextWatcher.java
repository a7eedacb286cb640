/*
 * Keeps the alias field's look and the view model's warningMessage in step with what the user
 * types. onTextChanged runs on every edit. It pushes the text into warningMessage, clears the
 * error, rechecks whether sign-in can be enabled and switches to the regular font once there is
 * text. afterTextChanged switches back to the light font only when the field is emptied while it
 * has focus.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.android.R;

public final class AliasTextWatcher implements TextWatcher
{
    // Final Fields
    public final SignInBottomSheetFragment fragment;

    // Constructors
    public AliasTextWatcher(final SignInBottomSheetFragment fragment)
    {
        this.fragment = fragment;
    }

    // Instance Methods
    @Override
    public final void afterTextChanged(final Editable editable)
    {
        final var signInBottomSheetFragment = this.fragment;
        
        // The focus check limits the light-font reset to edits made in the focused field, not text
        // set by code into an unfocused one.
        if (signInBottomSheetFragment.txtSetAlias.hasFocus())
        {
            if (editable.length() == 0)
            {
                signInBottomSheetFragment.txtSetAlias.setTypeface(Typeface.create(signInBottomSheetFragment.getString(R.string.font_family_light), Typeface.NORMAL));
                signInBottomSheetFragment.txtSetAlias.setTextColor(signInBottomSheetFragment.getResources().getColor(R.color.body_text_2, null));
            }
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after)
    {
    }

    @Override
    public final void onTextChanged(final CharSequence sequence, final int start, final int before, final int count)
    {
        final var signInBottomSheetFragment = this.fragment;

        // Each keystroke rewrites warningMessage, so observers of it receive the alias text as it
        // is typed.
        signInBottomSheetFragment.signInViewModel.warningMessage.setValue(sequence.toString());

        signInBottomSheetFragment.showError(signInBottomSheetFragment.txtError, null);

        signInBottomSheetFragment.updateSignInEnabled();

        // Only non-empty text gets the regular font here; the empty case is styled in
        // afterTextChanged.
        if (sequence.length() > 0)
        {
            signInBottomSheetFragment.txtSetAlias.setTypeface(Typeface.create(signInBottomSheetFragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            signInBottomSheetFragment.txtSetAlias.setTextColor(signInBottomSheetFragment.getResources().getColor(R.color.body_text_2, null));
        }
    }
}
