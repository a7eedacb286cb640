/*
 * Receives a saved ACH template from the template screen and records it on the confirmation
 * fragment reached through the presenter. It attaches the template to the fragment's transfer
 * model, shows the "template saved" toast and sets the fragment's templateSaved flag.
 */
package app.transfers.forms;

import android.widget.Toast;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateFragment;

import app.transfer.model.SavedTransfer;

public final class AchTemplateSaveListener implements ACHTransferTemplateFragment.TemplateSavedListener {
    public final AchTransferPresenter owner;

    public AchTemplateSaveListener(AchTransferPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onSaved(SavedTransfer savedTransfer) {
        ACHTransferConfirmationFragment fragment = owner.confirmationFragment;
        fragment.transferModel.template = savedTransfer;
        
        // Show success message
        Toast.makeText(fragment.getContext(), R.string.template_saved, Toast.LENGTH_LONG).show();
        
        fragment.templateSaved = true;
    }
}
