package app.viewmodel;

import androidx.lifecycle.p_2;
import androidx.lifecycle.x_2;

import app.model.JurisdictionItem;

import java.util.Map;

/**
 * View model for the transfer view.
 */
public final class TransferViewModel extends x_2 {
    /**
     * Title.
     */
    public final p_2<String> title = new p_2<>();

    /**
     * Subtitle.
     */
    public final p_2<String> subtitle = new p_2<>();

    /**
     * {@code true} to show the error view.
     */
    public final p_2<Boolean> errorVisible = new p_2<>();

    /**
     * {@code true} to show the button view.
     */
    public final p_2<Boolean> buttonVisible = new p_2<>();

    /**
     * {@code true} to show the dialog.
     */
    public final p_2<Boolean> dialogVisible = new p_2<>();

    /**
     * Hint text.
     */
    public final p_2<String> hint = new p_2<>();

    /**
     * {@code true} to enable the buttons.
     */
    public final p_2<Boolean> buttonEnabled = new p_2<>();

    /**
     * Selected card.
     */
    public final p_2<JurisdictionItem> selectedCard = new p_2<>();

    /**
     * {@code true} to enable the submit button.
     */
    public final p_2<Boolean> submitEnabled = new p_2<>();

    /**
     * {@code true} when a transaction is in progress.
     */
    public final p_2<Boolean> inProgress = new p_2<>();

    /**
     * {@code true} to show the progress layout.
     */
    public final p_2<Boolean> progressVisible = new p_2<>();

    /**
     * {@code true} when the close button should be enabled.
     */
    public final p_2<Boolean> closeEnabled = new p_2<>();

    /**
     * {@code true} to show the confirm button view.
     */
    public final p_2<Boolean> confirmVisible = new p_2<>();

    /**
     * {@code true} to show the cancel button view.
     */
    public final p_2<Boolean> cancelVisible = new p_2<>();

    /**
     * {@code true} to show the retry button view.
     */
    public final p_2<Boolean> retryVisible = new p_2<>();

    /**
     * {@code true} to show the success view.
     */
    public final p_2<Boolean> successVisible = new p_2<>();

    /**
     * {@code true} to indicate a refresh in progress.
     */
    public final p_2<Boolean> refreshing = new p_2<>();

    /**
     * {@code true} when network connectivity is available.
     */
    public final p_2<Boolean> networkAvailable = new p_2<>();

    /**
     * {@code true} to show the empty view.
     */
    public final p_2<Boolean> emptyVisible = new p_2<>();

    /**
     * Current error message.
     */
    public final p_2<String> errorMessage = new p_2<>();

    /**
     * Current warning message.
     */
    public final p_2<String> warningMessage = new p_2<>();

    /**
     * Extra values.
     */
    public final p_2<Map<String, Object>> extras = new p_2<>();

    /**
     * Pending action.
     */
    public final p_2<String> action = new p_2<>();

    /**
     * All holders are created where their fields are declared, and the final fields are never
     * replaced, so the constructor has nothing to do.
     */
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
        hint.i(text);
    }

    /**
     * Sets the subtitle.
     *
     * @param text Subtitle text.
     */
    public final void setSubtitle(final String text) {
        subtitle.i(text);
    }

    /**
     * Toggle progress.
     *
     * @param flag Show or hide.
     */
    public final void setProgressVisible(final boolean flag) {
        // The boolean is boxed here, so flag setters never store null; flags written directly
        // through a holder may still be null.
        progressVisible.i(flag);
    }

    /**
     * Enables or disables the buttons.
     *
     * @param flag Enabled or disabled.
     */
    public final void setButtonEnabled(final boolean flag) {
        buttonEnabled.i(flag);
    }

    /**
     * Sets the title.
     *
     * @param safeTitle Title text.
     */
    public final void setTitle(final String safeTitle) {
        // The title is stored as given; nothing here checks or escapes it.
        title.i(safeTitle);
    }

    /**
     * Toggle refresh indicator.
     *
     * @param flag Refreshing or not.
     */
    public final void setRefreshing(final boolean flag) {
        refreshing.i(flag);
    }
}
