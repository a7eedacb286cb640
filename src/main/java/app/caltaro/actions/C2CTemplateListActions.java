/*
 * Handles the result of loading C2C templates for a C2CTransferTemplateListFragment. On success it
 * stores the list on the fragment's caltaRo, builds the adapter and refreshes quick-pay state; on
 * error it shows a dialog through the progress helper.
 */
package app.caltaro.actions;

import app.errors2.ServiceError;
import app.ui.flow.ErrorDialogHandler;
import app.transfer.templates.C2cCaltaRo;

import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateListFragment;

import java.util.ArrayList;

public final class C2CTemplateListActions implements C2cCaltaRo.C2cTemplatesCallback
{
    public final C2CTransferTemplateListFragment fragment;

    public C2CTemplateListActions(C2CTransferTemplateListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTemplatesLoaded(ArrayList templates)
    {
        // The list is stored on caltaRo before the adapter is built, so both hold the same list.
        fragment.caltaRo.c2cTemplates = templates;
        fragment.setupAdapter(templates);
        fragment.updateQuickPayState();
    }

    @Override
    public void onError(ServiceError error)
    {
        fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
        fragment.progressHelper.showError(error);
    }
}
