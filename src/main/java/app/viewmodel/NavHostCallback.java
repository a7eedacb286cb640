package app.viewmodel;

/**
 * Host of the pre-auth navigation sheet, as the activity keeps it: screens shown in the sheet ask
 * it to close.
 */
public interface NavHostCallback {
    /** Closes the sheet. */
    void requestDismiss();

    /** Closes the sheet and hides the soft keyboard. */
    void dismissAndHideKeyboard();
}
