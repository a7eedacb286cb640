/*
 * Deletes a saved nickname once the route lookup answers. onRoute signs the account out, and only
 * a successful sign-out removes the entry. It is removed from the fragment's list, the adapter,
 * the account service, the Identity preferences and the biometric key store. A failed sign-out
 * hides the progress bar, unblocks the UI and shows the error, leaving those stores as they were.
 * The position captured at construction indexes both nicknameItems and the adapter's items, so the
 * two lists must hold entries in the same order when the callback runs.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.content.Context;
import android.view.View;

import app.biometrics.signin.BiometricKeyManager;
import app.entrust.IdentityStore;
import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;
import app.verification.Question;

import com.obtelio.mobile.volleyws.messages.auth.RouteToAPIGatewayResponse;

public final class NicknameDeleteCallback implements AuthSessionService.RouteListener
{

    // Final Fields
    public final NicknameBottomSheetFragment fragment;
    public final Question nickname;
    public final int position;

    // Constructors
    public NicknameDeleteCallback(final NicknameBottomSheetFragment fragment, final Question nickname, final int position)
    {
        this.fragment = fragment;
        this.nickname = nickname;
        this.position = position;
    }

    // Instance Methods
    @Override
    public final void onRoute(final RouteToAPIGatewayResponse response)
    {
        final var nicknameFragment = this.fragment;
        final var account = this.nickname;
        final var position = this.position;

        nicknameFragment.nicknameUpdateTask.signOut(account.detail, new AuthSessionService.SignOutListener()
        {
            @Override
            public void onSuccess()
            {
                nicknameFragment.linearLayoutProgressBar.setVisibility(View.GONE);

                // The id and the stored value are read before the removal below, because after it
                // the position refers to another entry or lies past the end.
                var deletedNickname = ((Question) nicknameFragment.nicknameItems.get(position)).id;
                final var aliasFromStoredValue = IdentityStore.getStoredValue(nicknameFragment.getContext(), account.id);

                nicknameFragment.nicknameItems.remove(position);

                if (deletedNickname.equals(nicknameFragment.accountNickname))
                {
                    nicknameFragment.accountNickname = null;
                }

                // Emptying the list clears the title, hides confirm and marks the user id as
                // changed. If entries remain, the title is cleared only when the deleted entry was
                // the selected nickname.
                if (nicknameFragment.nicknameItems.size() == 0)
                {
                    nicknameFragment.viewModel.setTitle("");

                    nicknameFragment.viewModel.confirmVisible.setValue(false);
                    nicknameFragment.viewModel.setUserIdChanged(true);
                }
                else
                {
                    if (deletedNickname.equals(nicknameFragment.selectedNickname))
                    {
                        nicknameFragment.viewModel.setTitle("");
                    }
                }

                nicknameFragment.adapter.items.remove(position);
                nicknameFragment.adapter.notifyItemRemoved(position);

                // After the local lists change, the account service drops the question, and the
                // session view model reloads stored cards from that service.
                nicknameFragment.accountService.removeQuestion(nicknameFragment.signInMethod, account.id);

                nicknameFragment.sessionViewModel.setStoredCards(nicknameFragment.accountService);

                final var preference = nicknameFragment.getContext().getSharedPreferences("Identity", Context.MODE_PRIVATE);
                final var editor = preference.edit();
                // The preference key is the trimmed id, so an id with surrounding spaces is
                // removed under its trimmed form.
                editor.remove(deletedNickname.trim());
                editor.apply();

                // The biometric entry is keyed by the stored value looked up from the account id,
                // not by the id itself.
                BiometricKeyManager.getInstance(nicknameFragment.getContext()).removeEntry(aliasFromStoredValue);
            }

            @Override
            public void onError(ServiceError error)
            {
                nicknameFragment.linearLayoutProgressBar.setVisibility(View.GONE);
                nicknameFragment.setUiBlocked(false);
                nicknameFragment.progressHelper.showError(error);
            }
        });
    }
}
