/*
 * A single observer class serves several sign-in LiveData values. The kind fixed at construction
 * picks which view the incoming value drives. Values arrive as Object and are cast per kind, so
 * each instance must observe data of the type its kind expects. Kinds 0, 1 and 2 have named
 * constants; any other kind falls to the alias handler.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;

import androidx.lifecycle.Observer;

import com.obtelio.mobile.android.R;

import app.jurisdiction.JurisdictionItem;
import app.root.StringUtils;

public final class SignInFieldObserver implements Observer
{
    // Static Fields
    private static final int JURISDICTION = 0;
    private static final int SIGNIN_BUTTON_STATE = 1;
    private static final int NICKNAME_ENABLED = 2;

    // Final Fields
    public final int kind;
    public final SignInBottomSheetFragment fragment;

    // Constructors
    public SignInFieldObserver(final SignInBottomSheetFragment fragment, final int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Instance Methods
    @Override
    public final void onChanged(final Object value)
    {
        final var kind = this.kind;
        final var fragment = this.fragment;

        switch (kind)
        {
            case JURISDICTION:
            {
                final var jurisdiction = (JurisdictionItem) value;

                // A null item and an empty name both clear the label, so the previous jurisdiction
                // is not left on screen.
                if (jurisdiction != null && !StringUtils.isEmpty(jurisdiction.name))
                    fragment.textViewJurisdiction.setText(jurisdiction.name);
                else
                    fragment.textViewJurisdiction.setText("");

                break;
            }

            case SIGNIN_BUTTON_STATE:
            {
                final var isEnabled = (Boolean) value;

                if (Boolean.TRUE.equals(isEnabled))
                {
                    fragment.spinnerButton.setEnabled(true);
                    // When the button is enabled, its description is the button text plus the
                    // enabled suffix, so screen readers hear the state; when disabled, the
                    // description is the text alone.
                    fragment.spinnerButton.setContentDescription(fragment.spinnerButton.getText() + fragment.getString(R.string.access_enabled));
                }
                else
                {
                    fragment.spinnerButton.setEnabled(false);
                    fragment.spinnerButton.setContentDescription(fragment.spinnerButton.getText());
                }

                break;
            }

            case NICKNAME_ENABLED:
            {
                final var isVisible = (Boolean) value;

                // Boolean.TRUE.equals maps null to false, so a null value hides the selector.
                if (Boolean.TRUE.equals(isVisible))
                    fragment.nickNameSelector.setVisibility(View.VISIBLE);
                else
                    fragment.nickNameSelector.setVisibility(View.GONE);

                break;
            }

            default:
            {
                final var isVisible = (Boolean) value;

                if (Boolean.TRUE.equals(isVisible))
                {
                    fragment.aliasContainer.setVisibility(View.VISIBLE);
                    // Focus moves to the alias field as it appears, which is the condition
                    // AliasTextWatcher's afterTextChanged checks before restyling.
                    fragment.txtSetAlias.requestFocus();
                }
                else
                {
                    fragment.aliasContainer.setVisibility(View.GONE);
                }

                // The alias text is synced whether the container is shown or hidden. The
                // case-insensitive check skips setText when the field already matches
                // warningMessage, which avoids re-firing the alias watcher; a change only in case
                // is not applied.
                if (!fragment.txtSetAlias.getText().toString().equalsIgnoreCase(fragment.signInViewModel.warningMessage.getValue()))
                {
                    fragment.txtSetAlias.setText(fragment.signInViewModel.warningMessage.getValue());
                }
            }
        }
    }
}
