/*
 * Reports template changes from the C2C template screen back to the confirmation fragment reached
 * through the presenter. A refreshed template list replaces the c2cTemplates on the presenter's
 * C2cCaltaRo. A single changed template is attached to the confirmation fragment's transfer. Both
 * paths show the "template saved" toast and set templateSaved.
 */
package app.transfers.forms;

import android.widget.Toast;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferConfirmationFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateFragment;

import java.util.ArrayList;

import app.transfer.model.TransferSummary;

public final class C2CTemplateSaveListener implements C2CTransferTemplateFragment.C2CTemplateListener {
    public final C2CTransferPresenter owner;

    public C2CTemplateSaveListener(C2CTransferPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onTemplatesUpdated(ArrayList templates) {
        // The presenter gave this same C2cCaltaRo object to the template fragment, so both see the
        // new list.
        owner.caltaRo.c2cTemplates = templates;
        C2CTransferConfirmationFragment fragment = owner.confirmationFragment;
        Toast.makeText(fragment.getContext(), R.string.template_saved, Toast.LENGTH_LONG).show();
        fragment.templateSaved = true;
    }

    @Override
    public final void onTemplateChanged(TransferSummary transferSummary) {
        C2CTransferPresenter presenter = owner;
        C2CTransferConfirmationFragment fragment = presenter.confirmationFragment;
        fragment.transfer.template = transferSummary;
        
        Toast.makeText(fragment.getContext(), R.string.template_saved, Toast.LENGTH_LONG).show();
        
        presenter.confirmationFragment.templateSaved = true;
    }
}
