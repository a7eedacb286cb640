/*
 * Re-checks the rename field on every edit so that the error message and Save button state follow
 * the text as it is typed. It checks uniqueness against the header's current name first and then
 * the name format. Only onTextChanged does any work.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class RenameTextWatcher implements TextWatcher {
    public final com.obtelio.mobile.bud.entrust.IdentityMenuItemListener itemListener;
    public final EditText nameInput;
    public final TextView errorView;
    public final Context context;


    public RenameTextWatcher (com.obtelio.mobile.bud.entrust.IdentityMenuItemListener itemListener, EditText nameInput, TextView errorView, Context context) {
        this.itemListener = itemListener;
        this.nameInput = nameInput;
        this.errorView = errorView;
        this.context = context;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        com.obtelio.mobile.bud.entrust.TokenIdentityAdapter adapter = itemListener.clickListener.holder.adapter;
        String currentName = itemListener.clickListener.item.token;
        String inputName = nameInput.getText().toString();
        // On a duplicate the format check is skipped, so Save stays disabled by isNameUnique even
        // when the format is valid.
        if(!com.obtelio.mobile.bud.entrust.TokenIdentityAdapter.isNameUnique(adapter, currentName,
                inputName, errorView)){
            return;
        }
        com.obtelio.mobile.bud.entrust.TokenIdentityAdapter.validateDeviceName(itemListener.clickListener.holder.adapter,
                charSequence.toString(), errorView,  context);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
