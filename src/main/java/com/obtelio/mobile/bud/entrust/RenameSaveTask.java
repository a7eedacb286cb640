package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.dialogs.ActionCallback;
import app.entrust.TokenSetEntry;
import app.json.JsonConverter;

import java.util.Locale;

/**
 * Save action of the token rename dialog. The new name must differ from the current one and be a
 * valid device name; it is then set on the token, stored with the token set and shown in the list.
 */
public final class RenameSaveTask implements ActionCallback {

    public final TokenMenuClickListener.TokenMenuItemListener itemListener;
    public final EditText nameInput;
    public final TextView errorView;

    public RenameSaveTask(TokenMenuClickListener.TokenMenuItemListener itemListener, EditText nameInput,
                          TextView errorView) {
        this.itemListener = itemListener;
        this.nameInput = nameInput;
        this.errorView = errorView;
    }

    @Override
    public void run() {
        IdentitiesAdapter adapter = itemListener.clickListener.holder.adapter;
        TokenSetEntry token = itemListener.clickListener.token;
        Context context = adapter.fragment.getContext();
        String newName = nameInput.getText().toString();
        if (!IdentitiesAdapter.checkDuplicateName(adapter, token.token, newName, errorView)
                || !IdentitiesAdapter.validateName(adapter, newName, errorView, context)) {
            return;
        }
        token.token = newName.trim();
        if (token.id != null) {
            // Stored as IdentityStore stores a token set: id and name only, never the token itself.
            String id = token.id.trim().toLowerCase(Locale.ROOT);
            TokenSetEntry stored = new TokenSetEntry(id, token.token, 0);
            context.getSharedPreferences("Identity", 0).edit()
                    .putString("TOKENSET_KEY_" + id, new JsonConverter().toJson(stored)).apply();
        }
        adapter.notifyDataSetChanged();
    }
}
