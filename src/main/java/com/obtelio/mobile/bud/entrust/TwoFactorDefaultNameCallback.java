/*
 * Receives the reply to the service call that stores a renamed two-factor identity name: on
 * success it saves the name locally, and on error it rolls the row back, hiding the fragment's
 * progress bar in both cases.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import app.entrust.IdentityStore;
import app.entrust.TokenSetEntry;
import app.network.callbacks.EntrustTokenService;

import com.obtelio.mobile.volleyws.messages.entrust.GetTwoFactorDefaultName;

public final class TwoFactorDefaultNameCallback implements EntrustTokenService.DeviceNameCallback {

    public final ManageTwoFactorIdentitiesFragment fragment;
    public final TokenSetEntry token;
    public final String name;
    public final String oldName;

    public TwoFactorDefaultNameCallback(ManageTwoFactorIdentitiesFragment fragment, TokenSetEntry token, String name, String oldName) {
        this.fragment = fragment;
        this.token = token;
        this.name = name;
        this.oldName = oldName;
    }

    @Override
    public void onSuccess(GetTwoFactorDefaultName defaultName) {
        fragment.mProgressBarLinearLayout.setVisibility(View.GONE);

        // On success the renamed entry's identity becomes IdentityStore's current identity and is
        // saved under the entry's id with the new name.
        IdentityStore.currentIdentity = token.identity;
        IdentityStore.saveIdentity(fragment.getContext(), token.id, "", name);
    }

    /**
     * The row gets its old name back.
     */
    @Override
    public void onError() {
        token.token = oldName;
        // The refresh goes through the fragment's recycler view adapter so that the restored name
        // appears.
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        fragment.mProgressBarLinearLayout.setVisibility(View.GONE);
    }

}
