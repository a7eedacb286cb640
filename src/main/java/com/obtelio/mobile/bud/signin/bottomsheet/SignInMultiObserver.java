/*
 * Routes LiveData changes to sign-in bottom sheet views. A kind fixed at construction picks the
 * handler, and the shared fragment is cast to the type that handler needs. Four kinds expect a
 * SignInBottomSheetFragment, and any other kind casts to EntrustTokenBottomSheetFragment, so each
 * kind must be paired with the matching fragment type or the cast throws. The two map-driven
 * handlers act only when a selection flag in the map is true. They then set that flag to false and
 * post the same map back, so that map arriving again does nothing.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.signin.EntrustTokenBottomSheetFragment;

import app.entrust.IdentityStore;
import app.root.StringUtils;

import java.util.Map;

public final class SignInMultiObserver implements Observer
{
    // Static Fields
    private static final int BUTTON_VISIBILITY = 0;
    private static final int USER_IDENTITY = 1;
    private static final int NICKNAME_UPDATE = 2;
    private static final int JURISDICTION_VISIBILITY = 3;

    // Final Fields
    public final int kind;
    public final BaseFragment fragment;

    // Constructors
    public SignInMultiObserver(final BaseFragment fragment, final int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Instance Methods
    @Override
    public final void onChanged(final Object value)
    {
        final var kind = this.kind;
        final var BaseFragment = this.fragment;

        switch (kind)
        {
            // SignInBottomSheetFragment Handlers
            case BUTTON_VISIBILITY:
            {
                final var isVisible = (Boolean) value;
                final var fragment = (SignInBottomSheetFragment) BaseFragment;

                if (Boolean.TRUE.equals(isVisible))
                    fragment.textViewSignInMethod.setVisibility(View.VISIBLE);
                else
                    fragment.textViewSignInMethod.setVisibility(View.GONE);

                break;
            }

            case USER_IDENTITY:
            {
                final var userId = (String) value;
                final var fragment = (SignInBottomSheetFragment) BaseFragment;

                // The case-insensitive comparison skips setText when the field already holds the
                // id in any case; an id differing only in case is therefore not applied.
                if (!fragment.editTextUserId.getText().toString().equalsIgnoreCase(userId))
                {
                    fragment.editTextUserId.setText(userId);
                }

                break;
            }

            case NICKNAME_UPDATE:
            {
                final var selection = (Map<String, Object>) value;
                final var fragment = (SignInBottomSheetFragment) BaseFragment;

                final var isSelected = (Boolean) selection.get("isNickNameSelected");
                final var nicknameText = (String) selection.get("selectedNickNameText");

                // A missing key yields null, which is ignored the same way as false.
                if (Boolean.TRUE.equals(isSelected))
                {
                    // setTitle receives the nickname; the stored value lookup further down reads
                    // title back from the view model.
                    fragment.signInViewModel.setTitle(nicknameText);

                    // An empty nickname keeps the current saved card. Otherwise the card is looked
                    // up by sign-in method and nickname and restored onto the form.
                    if (!StringUtils.isEmpty(nicknameText))
                    {
                        fragment.savedCard = fragment.signInRepository.findQuestion(fragment.signInMethod, nicknameText);

                        fragment.restoreSavedCard();
                    }

                    // The subtitle is reset only when it holds text, so an already empty subtitle
                    // is not set again.
                    if (!StringUtils.isEmpty(fragment.signInViewModel.subtitle.getValue()))
                    {
                        fragment.signInViewModel.setSubtitle("");
                    }

                    // Selecting a nickname clears the warning, progress, button and submit flags,
                    // so the form starts blank for that nickname.
                    fragment.signInViewModel.warningMessage.setValue("");

                    fragment.signInViewModel.inProgress.setValue(false);
                    fragment.signInViewModel.setButtonEnabled(false);

                    // The session-info preferences record that no jurisdiction is needed; apply
                    // writes them asynchronously.
                    fragment.baseActivity.getSharedPreferences(fragment.requireContext().getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE).edit().putBoolean(fragment.requireContext().getResources().getString(R.string.jurisdiction_needed), false).apply();

                    fragment.signInViewModel.submitEnabled.setValue(false);

                    final var storedValue = IdentityStore.getStoredValue(fragment.getContext(), fragment.signInViewModel.title.getValue());

                    fragment.handleBiometricState(storedValue);

                    // The flag is cleared before the map is posted to extras, so a handler
                    // receiving this map again sees false and does nothing.
                    selection.put("isNickNameSelected", false);
                    fragment.signInViewModel.extras.setValue(selection);
                }

                break;
            }

            case JURISDICTION_VISIBILITY:
            {
                final var isVisible = (Boolean) value;
                final var fragment = (SignInBottomSheetFragment) BaseFragment;

                if (Boolean.TRUE.equals(isVisible))
                    fragment.jurisdictionContainer.setVisibility(View.VISIBLE);
                else
                {
                    fragment.jurisdictionContainer.setVisibility(View.GONE);
                    // Hiding the jurisdiction section also clears selectedCard.
                    fragment.signInViewModel.selectedCard.setValue(null);
                }

                break;
            }

            // EntrustTokenBottomSheetFragment Handler
            default:
            {
                final var selection = (Map<String, Object>) value;
                final var fragment = (EntrustTokenBottomSheetFragment) BaseFragment;

                final var isSelected = (Boolean) selection.get("isProtectedDeviceSelected");

                if (Boolean.TRUE.equals(isSelected))
                {
                    // The device name and serial number are copied out before the flag is cleared
                    // and the map is posted to attributes.
                    fragment.tokenSetName = (String) selection.get("deviceName");
                    fragment.serialNumber = (String) selection.get("serialNumber");

                    selection.put("isProtectedDeviceSelected", false);

                    fragment.sharedViewModel.attributes.setValue(selection);
                }
            }
        }
    }
}
