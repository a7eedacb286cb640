package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.jurisdiction.JurisdictionItem;

import java.util.Map;

/**
 * View model for the transfer view.
 */
public final class TransferViewModel extends ViewModel {
    /**
     * Title.
     */
    public final MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * Subtitle.
     */
    public final MutableLiveData<String> subtitle = new MutableLiveData<>();

    /**
     * {@code true} to show the error view.
     */
    public final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>();

    /**
     * {@code true} to show the button view.
     */
    public final MutableLiveData<Boolean> buttonVisible = new MutableLiveData<>();

    /**
     * {@code true} to show the dialog.
     */
    public final MutableLiveData<Boolean> dialogVisible = new MutableLiveData<>();

    /**
     * Hint text.
     */
    public final MutableLiveData<String> hint = new MutableLiveData<>();

    /**
     * {@code true} to enable the buttons.
     */
    public final MutableLiveData<Boolean> buttonEnabled = new MutableLiveData<>();

    /**
     * Selected card.
     */
    public final MutableLiveData<JurisdictionItem> selectedCard = new MutableLiveData<>();

    /**
     * {@code true} to enable the submit button.
     */
    public final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();

    /**
     * {@code true} when a transaction is in progress.
     */
    public final MutableLiveData<Boolean> inProgress = new MutableLiveData<>();

    /**
     * {@code true} to show the progress layout.
     */
    public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();

    /**
     * {@code true} when the close button should be enabled.
     */
    public final MutableLiveData<Boolean> closeEnabled = new MutableLiveData<>();

    /**
     * {@code true} to show the confirm button view.
     */
    public final MutableLiveData<Boolean> confirmVisible = new MutableLiveData<>();

    /**
     * {@code true} to show the cancel button view.
     */
    public final MutableLiveData<Boolean> cancelVisible = new MutableLiveData<>();

    /**
     * {@code true} to show the retry button view.
     */
    public final MutableLiveData<Boolean> retryVisible = new MutableLiveData<>();

    /**
     * {@code true} to show the success view.
     */
    public final MutableLiveData<Boolean> successVisible = new MutableLiveData<>();

    /**
     * {@code true} to indicate a refresh in progress.
     */
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    /**
     * {@code true} when network connectivity is available.
     */
    public final MutableLiveData<Boolean> networkAvailable = new MutableLiveData<>();

    /**
     * {@code true} to show the empty view.
     */
    public final MutableLiveData<Boolean> emptyVisible = new MutableLiveData<>();

    /**
     * Current error message.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /**
     * Current warning message.
     */
    public final MutableLiveData<String> warningMessage = new MutableLiveData<>();

    /**
     * Extra values.
     */
    public final MutableLiveData<Map<String, Object>> extras = new MutableLiveData<>();

    /**
     * Pending action.
     */
    public final MutableLiveData<String> action = new MutableLiveData<>();

    /**
     * All holders are created where their fields are declared, and the final fields are never
     * replaced, so the constructor has nothing to do.
     */
    /** True while the password field shows its text instead of masking it. */
    public final MutableLiveData<Boolean> passwordVisible = new MutableLiveData<>();

    /** True while a tap on the password visibility toggle is being handled. */
    public final MutableLiveData<Boolean> passwordToggle = new MutableLiveData<>();

    /** Remember-me choice the user made by tapping the switch row. */
    public final MutableLiveData<Boolean> rememberMeState = new MutableLiveData<>();

    /** Set when the nickname sheet asks to go back to the sign-in sheet. */
    public final MutableLiveData<Boolean> backRequested = new MutableLiveData<>();

    /** Set when the token sheet's back button is pressed. */
    public final MutableLiveData<Boolean> backPressed = new MutableLiveData<>();

    /** True once the user id differs from the saved user that was filled in. */
    public final MutableLiveData<Boolean> userIdChanged = new MutableLiveData<>();

    /** True while the user id field holds a saved user picked from the list. */
    public final MutableLiveData<Boolean> savedUserSelected = new MutableLiveData<>();

    public TransferViewModel() { }

    /**
     * Actions for the card list.
     */
    public enum ListAction {
        /**
         * Card list.
         */
        CardList,
        /**
         * Clear.
         */
        Clear;
    }

    /**
     * Sets the hint text.
     *
     * @param text Hint text.
     */
    public final void setHint(final String text) {
        // Setters pass the value straight to the matching holder without a null check or change.
        // Fields with no setter are written by callers through the public holder.
        hint.setValue(text);
    }

    /**
     * Sets the subtitle.
     *
     * @param text Subtitle text.
     */
    public final void setSubtitle(final String text) {
        subtitle.setValue(text);
    }

    /**
     * Toggle progress.
     *
     * @param flag Show or hide.
     */
    public final void setProgressVisible(final boolean flag) {
        // The boolean is boxed here, so flag setters never store null; flags written directly
        // through a holder may still be null.
        progressVisible.setValue(flag);
    }

    /**
     * Enables or disables the buttons.
     *
     * @param flag Enabled or disabled.
     */
    public final void setButtonEnabled(final boolean flag) {
        buttonEnabled.setValue(flag);
    }

    /**
     * Sets the title.
     *
     * @param safeTitle Title text.
     */
    public final void setTitle(final String safeTitle) {
        // The title is stored as given; nothing here checks or escapes it.
        title.setValue(safeTitle);
    }

    /**
     * Toggle refresh indicator.
     *
     * @param flag Refreshing or not.
     */
    public final void setRefreshing(final boolean flag) {
        refreshing.setValue(flag);
    }

    /**
     * Records whether the user id was edited away from the saved user.
     *
     * @param flag Changed or not.
     */
    public final void setUserIdChanged(final boolean flag) {
        userIdChanged.setValue(flag);
    }

    /**
     * Records whether the user id field holds a saved user.
     *
     * @param flag Selected or not.
     */
    public final void setSavedUserSelected(final boolean flag) {
        savedUserSelected.setValue(flag);
    }

    /**
     * Replaces the extra data shared by the sign-in screens; null clears it, as at the start of a
     * new session.
     *
     * @param data Extra values, or null.
     */
    public final void setData(final Map<String, Object> data) {
        extras.setValue(data);
    }
}
