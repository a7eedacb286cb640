/*
 * Runs when the delete dialog invokes its action callback: for a fragment holding a template, it
 * tells any save listener the template is gone by passing null, removes the template through the
 * list fragment, then navigates back.
 */
package com.obtelio.mobile.bud.caltaro;

import app.dialogs.ActionCallback;
import app.transfer.model.WireTransferTemplate;

public final class DeleteConfirmListener implements ActionCallback {
    public final WireTemplateDeleteClickListener deleteClickListener;

    public DeleteConfirmListener(WireTemplateDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public final void run() {
        WireTransferTemplateFragment wireTransferTemplateFragment = deleteClickListener.fragment;
        WireTransferTemplate wireTransferTemplate = wireTransferTemplateFragment.template;
        // With no template loaded, the callback does nothing.
        if (wireTransferTemplate != null) {
            if (wireTransferTemplateFragment.saveListener != null) {
                wireTransferTemplateFragment.saveListener.onTemplateSaved(null);
            }
            deleteClickListener.fragment.templateListFragment.deleteTemplate(wireTransferTemplate);
            deleteClickListener.fragment.goBack();
        }
    }
}
