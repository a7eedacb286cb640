/*
 * ReasonDialogFragment calls onSubmit with the typed reason on yes and onConfirm on no.
 */
package app.dialogs;

public interface ReasonCallback {
    void onSubmit(String reason);
    void onConfirm();
}
