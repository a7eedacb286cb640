/*
 * Handles the header popup's choices: rename, identity info and delete each open a dialog, while
 * the two PIN entries are consumed with no action. Rename keeps its AlertDialog in the adapter's
 * dialog field, and the text watcher, show listener and save listener all read it from there.
 * Delete hands confirmation to ConfirmDeleteAction. Both info and delete take the identity from
 * the entry right after the header.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.dialogs.DialogFactory;
import app.entrust.TokenSetEntry;
import com.obtelio.mobile.android.R;

public final class IdentityMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final IdentityMenuClickListener clickListener;

    public IdentityMenuItemListener(IdentityMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        Context context = clickListener.holder.adapter.fragment.getContext();
        // Returning true marks the click as handled; only ids outside these five cases return
        // false.
        switch (menuItem.getItemId()) {
            case R.id.rename:
                handleRename(context, clickListener.item, clickListener.holder);
                return true;
            case R.id.token_info:
                handleInfo(context, clickListener.item, clickListener.holder);
                return true;
            case R.id.delete:
                handleDelete(context, clickListener.item, clickListener.holder);
                return true;
            case R.id.forgot_pin:
                return true;
            case R.id.change_pin:
                return true;
            default:
                return false;
        }
    }
    private void handleRename(Context context, TokenSetEntry item, final TokenIdentityAdapter.HeaderViewHolder holder) {
        LayoutInflater layoutInflater
                = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup = layoutInflater.inflate(R.layout.popup_rename_two_factor_identity, null);
        EditText nameInput = popup.findViewById(R.id.tokenIdentity_name);
        TextView errorView = popup.findViewById(R.id.tokenIdentity_name_error_message);

        // Input is capped at 40 characters as it is typed, before any validation runs.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        // The field starts with the header's current name. The watcher is attached after this, so
        // the prefill does not trigger validation.
        nameInput.setText(item.token);
        nameInput.addTextChangedListener(new RenameTextWatcher(this, nameInput, errorView, context));
        // The dialog is stored on the adapter before the show listener and watchers need it
        // through getButton.
        holder.adapter.dialog = DialogFactory.
                showViewDialog(context,
                        context.getString(R.string.rename_two_factor_identity_title),
                        popup,
                        null,
                        null,
                        context.getString(R.string.cancel_dialog),
                        context.getString(R.string.save));

        // The show listener must be set before show, because it is what installs the Save click
        // handler.
        holder.adapter.dialog.setOnShowListener(new RenameDialogShowListener(this, nameInput, errorView, context));
        holder.adapter.dialog.show();
        // AlertDialog only has its buttons once shown, so the colours are set after show.
        holder.adapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.theme_primary));
        holder.adapter.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.theme_primary));

    }

    private void handleInfo(Context context, TokenSetEntry item, final TokenIdentityAdapter.HeaderViewHolder holder) {

        LayoutInflater layoutInflater
                = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup = layoutInflater.inflate(R.layout.popup_identity_info, null);
        TextView name = popup.findViewById(R.id.name);
        TextView serialNo = popup.findViewById(R.id.serial_number);
        // The serial number comes from the entry after the header, while the displayed name comes
        // from the header itself.
        TokenSetEntry identityItem = clickListener.holder.adapter.items.get(clickListener.position +1);
        name.setText(item.token);
        serialNo.setText(identityItem.identity.serialNumber);

        DialogFactory.showViewDialog(
                context,
                context.getString(R.string.identity_info_title),
                popup,
                new EmptyDialogAction(),
                null,
                "",
                context.getString(R.string.ok)
        ).show();

    }

    private void handleDelete(Context context, TokenSetEntry item, final TokenIdentityAdapter.HeaderViewHolder holder) {

        // The message embeds the header's name. ConfirmDeleteAction gets this listener so it can
        // reach the holder and position.
        DialogFactory.showTouchAwareDialog(context,
                context.getString(R.string.remove_token_title),
                context.getString(R.string.remove_token, item.token),
                null,
                new ConfirmDeleteAction(this),
                context.getString(R.string.cancel_dialog),
                context.getString(R.string.delete_token),
                "").show();
    }


}
