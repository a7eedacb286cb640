/*
 * Runs when deletion is confirmed. With a template loaded, it tells savedListener with null, has
 * the list fragment submit the delete, and leaves the form. With no template it does nothing.
 */
package com.obtelio.mobile.bud.caltaro;

import app.dialogs.ActionCallback;
import app.transfer.model.SavedTransfer;

public class DeleteConfirmCallback implements ActionCallback {
    public final DeleteClickListener listener;

    public DeleteConfirmCallback(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ACHTransferTemplateFragment fragment = listener.fragment;
        SavedTransfer transfer = fragment.savedTransfer;
        if (transfer != null) {
            ACHTransferTemplateFragment.TemplateSavedListener savedListener = fragment.savedListener;
            if (savedListener != null) {
                savedListener.onSaved(null);
            }
            // Depends on templateListFragment, which openTemplate sets. The object deleted is the
            // form's savedTransfer, not the list's original.
            fragment.templateListFragment.deleteTemplate(transfer);
            fragment.goBack();
        }
    }
}
