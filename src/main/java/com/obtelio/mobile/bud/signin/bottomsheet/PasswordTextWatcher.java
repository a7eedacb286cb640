/*
 * Mirrors the password field into the view model's subtitle and updates the font, color, error and
 * sign-in state as the user types. Both callbacks stop early while the view model's refreshing
 * flag is true. During a refresh, text placed in the field is therefore neither written back nor
 * restyled. onTextChanged handles each edit. afterTextChanged restores the light font only when a
 * focused field becomes empty.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.android.R;

public final class PasswordTextWatcher implements TextWatcher
{
    // Final Fields
    public final SignInBottomSheetFragment fragment;

    // Constructors
    public PasswordTextWatcher(final SignInBottomSheetFragment fragment)
    {
        this.fragment = fragment;
    }

    // Instance Methods
    @Override
    public final void afterTextChanged(final Editable editable)
    {
        final var signInBottomSheetFragment = this.fragment;

        if (signInBottomSheetFragment.editTextPassword.hasFocus())
        {
            // Boolean.TRUE.equals treats a null refreshing value the same as false, so the watcher
            // keeps working before refreshing is ever set.
            if (Boolean.TRUE.equals(signInBottomSheetFragment.signInViewModel.refreshing.getValue()))
            {
                return;
            }

            if (editable.length() == 0)
            {
                signInBottomSheetFragment.editTextPassword.setTypeface(Typeface.create(signInBottomSheetFragment.getString(R.string.font_family_light), Typeface.NORMAL));
                signInBottomSheetFragment.editTextPassword.setTextColor(signInBottomSheetFragment.getResources().getColor(R.color.body_text_2, null));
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

        if (Boolean.TRUE.equals(signInBottomSheetFragment.signInViewModel.refreshing.getValue()))
        {
            return;
        }

        // Here the sign-in check runs before the error is cleared, the reverse of the order in the
        // alias and user id watchers.
        signInBottomSheetFragment.signInViewModel.setSubtitle(sequence.toString());

        signInBottomSheetFragment.updateSignInEnabled();

        signInBottomSheetFragment.showError(signInBottomSheetFragment.txtError, null);

        // An empty password keeps its current style at this point; the switch to the light font
        // happens in afterTextChanged.
        if (sequence.length() > 0)
        {
            signInBottomSheetFragment.editTextPassword.setTypeface(Typeface.create(signInBottomSheetFragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            signInBottomSheetFragment.editTextPassword.setTextColor(signInBottomSheetFragment.getResources().getColor(R.color.body_text_2, null));
        }
    }
}
