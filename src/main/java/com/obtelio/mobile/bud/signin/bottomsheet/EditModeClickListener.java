/*
 * Switches the nickname list between edit mode and normal mode on each click, using the action
 * label's own text as the stored state. When the label reads the edit string, the adapter enters
 * edit mode and the label becomes the done string. Otherwise both are switched back.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;

import com.obtelio.mobile.android.R;

public final class EditModeClickListener implements View.OnClickListener
{

    // Final Fields
    public final NicknameBottomSheetFragment fragment;

    // Constructors
    public EditModeClickListener(final NicknameBottomSheetFragment fragment)
    {
        this.fragment = fragment;
    }

    // Instance Methods
    @Override
    public final void onClick(final View v)
    {
        final var nicknameFragment = this.fragment;

        // A case-insensitive match against the localized edit string picks the direction; any
        // other label text, done included, leaves edit mode.
        if (nicknameFragment.textViewEditAction.getText().toString().equalsIgnoreCase(nicknameFragment.getString(R.string.action_string_edit)))
        {
            final var adapter = nicknameFragment.adapter;

            adapter.editMode = true;

            // Closing open items and then rebinding rows 0 through the list size makes every row
            // redraw for the new editMode flag.
            adapter.closeAllItems();
            adapter.notifyItemRangeChanged(0, adapter.items.size());

            nicknameFragment.textViewEditAction.setText(nicknameFragment.getString(R.string.action_string_done));
        }
        else
        {
            final var adapter = nicknameFragment.adapter;

            adapter.editMode = false;

            adapter.closeAllItems();
            adapter.notifyItemRangeChanged(0, adapter.items.size());

            nicknameFragment.textViewEditAction.setText(nicknameFragment.getString(R.string.action_string_edit));
        }
    }
}
