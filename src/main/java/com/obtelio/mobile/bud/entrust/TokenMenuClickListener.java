/*
 * Handles the more-menu button on a two-factor identity row by showing a popup menu and carrying
 * out the chosen entry: identity info, rename or delete. TokenMenuClickListener keeps the row's
 * holder, token entry and position. Its nested TokenMenuItemListener reaches the adapter, the
 * adapter's list and the fragments through that holder. Rename runs in stages: two text watchers
 * check the typed name as it changes, then RenameSaveTask renames locally and asks the token
 * service to store the name, and TwoFactorDefaultNameCallback completes or undoes it. Delete
 * removes the stored token set and the list entry once the confirmation dialog runs
 * TokenRemovalTask.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import android.view.MenuInflater;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.entrust.IdentityStore;
import app.entrust.TokenSetEntry;

import com.obtelio.mobile.android.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final public class TokenMenuClickListener implements View.OnClickListener {

    public final IdentitiesAdapter.IdentityViewHolder holder;
    public final TokenSetEntry token;
    /**
     * Adapter index captured when this listener was built; info, rename and delete all read
     * adapter.identities at this index, so it must still point at this row when a menu item runs.
     */
    public final int position;

    public TokenMenuClickListener(IdentitiesAdapter.IdentityViewHolder holder, TokenSetEntry token, int position) {
        this.holder = holder;
        this.token = token;
        this.position = position;
    }

    /**
     * Builds a new popup, anchored on the row's more button, on every click, so each opening gets
     * a fresh menu and item listener.
     */
    public void onClick(final View view) {

        final Context context = holder.adapter.fragment.getContext();

        final PopupMenu popupMenu = new PopupMenu(context,
                holder.moreMenuButton);
        final TokenMenuItemListener itemListener = new TokenMenuItemListener(this);
        popupMenu.setOnMenuItemClickListener(itemListener);

        // Get proper menu res ID, inflate into menu, and show menu
        if (holder.adapter.showHeader) {
            // With showHeader set the authenticated menu resource is used, otherwise the plain
            // one; both feed the same item listener, so ids missing from a menu simply never
            // arrive.
            new MenuInflater(context).inflate(R.menu.menu_token_more_authenticated,
                    popupMenu.getMenu());
        } else {
            new MenuInflater(context).inflate(R.menu.menu_token_more,
                    popupMenu.getMenu());
        }

        // We'll use reflection to actually show the icons associated with the popup elements.
        popupMenu.setGravity(Gravity.RIGHT);
        // Looks up PopupMenu's private mPopup field, takes the helper object it holds and calls
        // setForceShowIcon(true) on it; any exception along the way is swallowed and the menu
        // still shows, only without forced icons.
        try {
            for (Field field : PopupMenu.class.getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean.TYPE);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) { }

        // Throws IllegalStateException when the popup has no anchor; a popup already showing stays.
        popupMenu.show();
    }

    /**
     * Dispatches popup selections by item id; returning true marks the click as handled, and
     * unknown ids return false so the menu can pass them on.
     */
    public final class TokenMenuItemListener implements PopupMenu.OnMenuItemClickListener {

        public final TokenMenuClickListener clickListener;

        public TokenMenuItemListener(TokenMenuClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            Context context = clickListener.holder.adapter.fragment.getContext();

            switch (menuItem.getItemId()) {
                case R.id.token_info:
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService( context.LAYOUT_INFLATER_SERVICE );
                    // Inflated with a null parent because the view is placed in a dialog rather
                    // than in an existing layout.
                    View infoView = inflater.inflate(R.layout.popup_identity_info, null);

                    final TextView name = infoView.findViewById(R.id.name);
                    final TextView serialNo = infoView.findViewById(R.id.serial_number);

                    TokenSetEntry entry = clickListener.holder.adapter.identities.get(clickListener.position);

                    // The name shown comes from the stored token's token field, while the serial
                    // comes from the adapter list entry at the stored position.
                    name.setText(clickListener.token.token);
                    serialNo.setText(entry.identity.serialNumber);
                    // The info dialog only displays values; its callback is EmptyAction, so
                    // closing it changes no state.
                    DialogFactory.showViewDialog(context, context.getString(R.string.identity_info_title),
                            infoView, new EmptyAction(), null, "",
                            context.getString(R.string.ok)).show();

                    return true;
                case R.id.rename:
                    final View renameView = ((LayoutInflater) context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_rename_two_factor_identity, null);
                    final EditText input = renameView.findViewById(R.id.tokenIdentity_name);
                    final TextView nameErrorMessage = renameView.findViewById(R.id.tokenIdentity_name_error_message);
                    input.setText(clickListener.token.token);

                    // The watchers are added after setText, so filling in the current name does
                    // not trigger them; they run from the first edit on.
                    input.addTextChangedListener(new TokenNameErrorWatcher(this, input, nameErrorMessage));
                    input.addTextChangedListener(new TokenNameWatcher(this, input, nameErrorMessage));

                    // Saving goes through RenameSaveTask; the dialog's other action is null.
                    DialogFactory.showViewDialog(context,
                            context.getString(R.string.rename_two_factor_identity_title),
                            renameView, null, new RenameSaveTask(this, input, nameErrorMessage),
                            context.getString(R.string.cancel_dialog),
                            context.getString(R.string.save)).show();
                    return true;
                case R.id.change_pin:
                    return true;
                case R.id.forgot_pin:
                    return true;
                case R.id.delete:
                    // Nothing is removed at this point; TokenRemovalTask runs only when the
                    // confirmation dialog calls it, and the prompt names the token to be removed.
                    final ActionCallback tokenRemovalTask = new TokenRemovalTask(this, context);

                    DialogFactory.showTouchAwareDialog(context,
                            context.getString(R.string.remove_token_title), context.getString(R.string.remove_token, clickListener.token.token),
                            null, tokenRemovalTask,
                            context.getString(R.string.cancel_dialog),
                            context.getString(R.string.delete_token), "").show();
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Runs when the rename dialog is saved: checks the typed name, then renames locally, calls
         * the service and refreshes the list.
         */
        public final class RenameSaveTask implements ActionCallback {

            public final EditText nameInput;
            public final TextView errorView;
            public final TokenMenuItemListener itemListener;

            public RenameSaveTask(TokenMenuItemListener tokenMenuItemListener, EditText nameInput, TextView errorView) {

                this.itemListener = tokenMenuItemListener;
                this.nameInput = nameInput;
                this.errorView = errorView;
            }

            @Override
            public void run() {
                IdentitiesAdapter adapter = itemListener.clickListener.holder.adapter;
                String displayName = nameInput.getText().toString();
                Context context = itemListener.clickListener.holder.adapter.fragment.getContext();

                // validateName runs first; because of &&, checkDuplicateName runs only when
                // validateName returns true, and nothing changes unless both return true.
                if (IdentitiesAdapter.validateName(adapter, displayName, errorView, context) &&
                        IdentitiesAdapter.checkDuplicateName(itemListener.clickListener.holder.adapter, itemListener.clickListener.token.token, nameInput.getText().toString(), errorView)) {

                    // The local name changes before the server call, and a failed call puts the
                    // old name back.
                    String oldName = itemListener.clickListener.token.token;
                    itemListener.clickListener.token.token = nameInput.getText().toString();
                    ManageTwoFactorIdentitiesFragment fragment = itemListener.clickListener.holder.adapter.fragmentRef;
                    String newName = nameInput.getText().toString();
                    // The entry for the service call is fetched again from the adapter list at the
                    // stored position, and its identity serial and id are sent with the new name.
                    TokenSetEntry entry = itemListener.clickListener.holder.adapter.identities.get(clickListener.position);
                    // The progress bar is shown here and hidden by TwoFactorDefaultNameCallback on
                    // both success and error.
                    fragment.mProgressBarLinearLayout.setVisibility(View.VISIBLE);
                    fragment.tokenSetupService.getOrSetTwoFactorDefaultName(newName, "SET", entry.identity.serialNumber, entry.id,
                            new TwoFactorDefaultNameCallback(fragment, entry, newName, oldName));
                    // The field is cleared and the list refreshed right after the call is sent,
                    // without waiting for the reply; the attached watchers see the clearing as an
                    // edit.
                    nameInput.getText().clear();

                    itemListener.clickListener.holder.adapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * Runs once the delete confirmation is accepted: removes the stored token set by the
         * entry's id, then drops the row from the adapter list and refreshes the list.
         */
        public final class TokenRemovalTask implements ActionCallback {

            public final Context context;
            public final TokenMenuItemListener itemListener;

            public TokenRemovalTask(TokenMenuItemListener tokenMenuItemListener, Context context) {
                this.itemListener = tokenMenuItemListener;
                this.context = context;
            }

            @Override
            public void run() {
                // Remove the Token record.
                String userId = itemListener.clickListener.token.id;

                // The stored record goes first; if this call throws, the list is left untouched.
                IdentityStore.removeTokenSet(context, userId);

                // Remove the token record from the list
                itemListener.clickListener.holder.adapter.identities.remove(itemListener.clickListener.holder.adapter.identities.get(itemListener.clickListener.position));
                // Also remove the entry now at the same position, if it is still this token
                try {
                    // Only a remaining copy of this token is removed; the following entry stays.
                    // If the lookup throws, it is printed and refresh still runs.
                    if (itemListener.clickListener.holder.adapter.identities.get(itemListener.clickListener.position) == itemListener.clickListener.token) {
                        // remove(Object) takes out the first element equal to the one fetched,
                        // which is the fetched one unless an earlier element equals it.
                        itemListener.clickListener.holder.adapter.identities.remove(itemListener.clickListener.holder.adapter.identities.get(itemListener.clickListener.position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The whole list is refreshed rather than one row, since one or two entries may
                // have been removed.
                itemListener.clickListener.holder.adapter.notifyDataSetChanged();
            }
        }

        /**
         * Callback that does nothing; the info dialog uses it.
         */
        public final class EmptyAction implements ActionCallback {

            @Override
            public void run() {

            }
        }

        /**
         * Checks the typed name again on each change so errors show while typing; TokenNameWatcher
         * runs the same checks, and both are attached to the rename field.
         */
        public final class TokenNameErrorWatcher implements TextWatcher {

            public final EditText nameInput;
            public final TextView errorView;
            public final TokenMenuItemListener itemListener;

            public TokenNameErrorWatcher(TokenMenuItemListener tokenMenuItemListener, EditText nameInput, TextView errorView) {
                this.itemListener = tokenMenuItemListener;
                this.nameInput = nameInput;
                this.errorView = errorView;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The duplicate check comes first; if it returns false, validateName is skipped
                // for this change.
                if (!IdentitiesAdapter.checkDuplicateName(itemListener.clickListener.holder.adapter, itemListener.clickListener.token.token,
                        nameInput.getText().toString(), errorView)) {
                    return;
                }
                IdentitiesAdapter.validateName(itemListener.clickListener.holder.adapter, s.toString(), errorView,
                        itemListener.clickListener.holder.adapter.fragment.getContext());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        }

        /**
         * Runs the same duplicate-then-validate checks as TokenNameErrorWatcher on each change to
         * the rename field.
         */
        public final class TokenNameWatcher implements TextWatcher {

            public final EditText nameInput;
            public final TextView errorView;
            public final TokenMenuItemListener itemListener;

            public TokenNameWatcher(TokenMenuItemListener tokenMenuItemListener, EditText nameInput, TextView errorView) {
                this.itemListener = tokenMenuItemListener;
                this.nameInput = nameInput;
                this.errorView = errorView;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!IdentitiesAdapter.checkDuplicateName(itemListener.clickListener.holder.adapter, itemListener.clickListener.token.token,
                        nameInput.getText().toString(), errorView)) {
                    return;
                }
                IdentitiesAdapter.validateName(itemListener.clickListener.holder.adapter, s.toString(), errorView,
                        itemListener.clickListener.holder.adapter.fragment.getContext());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        }

    }

}
