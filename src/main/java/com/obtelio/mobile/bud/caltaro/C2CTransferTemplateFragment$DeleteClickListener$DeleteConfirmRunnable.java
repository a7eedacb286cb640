/*
 * Runs when the user confirms the delete dialog. If the editor holds a template, it asks the list
 * fragment to delete it and notifies the editor's listener with null. The listener set up by
 * openTemplateEditor treats null as nothing to add. The screen then goes back. Nothing happens
 * when the editor has no template.
 */
package com.obtelio.mobile.bud.caltaro;

import app.dialogs.ActionCallback;
import app.transfer.model.TransferSummary;

public final class C2CTransferTemplateFragment$DeleteClickListener$DeleteConfirmRunnable implements ActionCallback {
    public final C2CTransferTemplateFragment$DeleteClickListener clickListener;

    public C2CTransferTemplateFragment$DeleteClickListener$DeleteConfirmRunnable(C2CTransferTemplateFragment$DeleteClickListener c2CTransferTemplateFragment$DeleteClickListener) {
        this.clickListener = c2CTransferTemplateFragment$DeleteClickListener;
    }

    @Override
    public final void run() {
        C2CTransferTemplateFragment$DeleteClickListener c2CTransferTemplateFragment$DeleteClickListener = this.clickListener;
        TransferSummary template = c2CTransferTemplateFragment$DeleteClickListener.fragment.template;
        if (template != null) {
            c2CTransferTemplateFragment$DeleteClickListener.fragment.listFragment.deleteTemplate(template);
            C2CTransferTemplateFragment.C2CTemplateListener listener = c2CTransferTemplateFragment$DeleteClickListener.fragment.listener;
            if (listener != null) {
                // This runs right after deleteTemplate returns, whether or not that method's
                // service callback has reported success or error yet.
                listener.onTemplateChanged(null);
            }
            c2CTransferTemplateFragment$DeleteClickListener.fragment.goBack();
        }
    }
}
