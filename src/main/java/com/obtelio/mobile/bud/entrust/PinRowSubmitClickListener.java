package com.obtelio.mobile.bud.entrust;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.entrust.IdentityStore;

/**
 * Submit of the identity list's PIN row: checks the typed PIN against the stored token PIN. A
 * right PIN unlocks the list (as the PIN screen does when it opens it) and rebuilds the rows; a
 * wrong one is shown on the input.
 */
public final class PinRowSubmitClickListener implements View.OnClickListener {
    public final TokenIdentityListFragment fragment;
    public final TokenIdentityAdapter.PinEntryViewHolder holder;

    public PinRowSubmitClickListener(TokenIdentityListFragment fragment, TokenIdentityAdapter.PinEntryViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String pin = holder.tokenInput.getText().toString();
        if (IdentityStore.verifyEntrustPin(view.getContext(), pin)) {
            holder.tokenInput.setText("");
            fragment.isUserAuthenticated = true;
            fragment.adapter.notifyDataSetChanged();
        } else {
            holder.tokenInput.setError(view.getContext().getString(R.string.incorrect_pin_error));
        }
    }
}
