/*
 * Tracks edits to the user id field. Each change clears the error, copies the text into the view
 * model title and rechecks sign-in. It then compares the text with the view model's action value
 * to decide whether the user id has changed. Moving away from a previously saved identity switches
 * cardSource to NEW and clears that identity's title, progress and action before the change is
 * marked. afterTextChanged shows saved cards while the field has focus and restores the light font
 * when the field empties.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.android.R;

public final class UserIdTextWatcher implements TextWatcher
{
    // Final Fields
    public final SignInBottomSheetFragment fragment;

    // Constructors
    public UserIdTextWatcher(final SignInBottomSheetFragment fragment)
    {
        this.fragment = fragment;
    }

    // Instance Methods
    @Override
    public final void afterTextChanged(final Editable editable)
    {
        final var signInBottomSheetFragment = this.fragment;

        if (signInBottomSheetFragment.editTextUserId.hasFocus())
        {
            signInBottomSheetFragment.showCardsOrClear(true);
        }

        // Unlike the alias and password watchers, this light-font reset does not depend on focus,
        // so clearing the field from code also restyles it.
        if (editable.length() == 0)
        {
            signInBottomSheetFragment.editTextUserId.setTypeface(Typeface.create(signInBottomSheetFragment.getString(R.string.font_family_light), Typeface.NORMAL));
            signInBottomSheetFragment.editTextUserId.setTextColor(signInBottomSheetFragment.getResources().getColor(R.color.body_text_2, null));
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

        signInBottomSheetFragment.showError(signInBottomSheetFragment.txtError, null);
        signInBottomSheetFragment.signInViewModel.setTitle(sequence.toString());
        signInBottomSheetFragment.updateSignInEnabled();

        if (sequence.length() > 0)
        {
            signInBottomSheetFragment.editTextUserId.setTypeface(Typeface.create(signInBottomSheetFragment.getString(R.string.font_family_regular), Typeface.NORMAL));
            signInBottomSheetFragment.editTextUserId.setTextColor(signInBottomSheetFragment.getResources().getColor(R.color.body_text_2, null));
        }

        // The match with action is case-insensitive. With action "abc", typing "ABC" counts as
        // unchanged, while "abcd" marks the id as changed.
        if (sequence.toString().equalsIgnoreCase(signInBottomSheetFragment.signInViewModel.action.getValue()))
        {
            signInBottomSheetFragment.signInViewModel.setUserIdChanged(false);
        }
        else
        {
            // Only the first edit away from a PREVIOUS source clears the title and action; later
            // edits see NEW and go straight to the flags below.
            if (signInBottomSheetFragment.cardSource == SignInBottomSheetFragment.CardSource.PREVIOUS)
            {
                signInBottomSheetFragment.cardSource = SignInBottomSheetFragment.CardSource.NEW;
                // This replaces the typed text that setTitle received a few steps above with null.
                signInBottomSheetFragment.signInViewModel.setTitle(null);
                signInBottomSheetFragment.signInViewModel.inProgress.setValue(false);
                signInBottomSheetFragment.signInViewModel.action.setValue(null);
            }

            signInBottomSheetFragment.signInViewModel.setUserIdChanged(true);
            signInBottomSheetFragment.resetSignInButton();
            signInBottomSheetFragment.signInViewModel.setSavedUserSelected(false);
        }
    }
}
