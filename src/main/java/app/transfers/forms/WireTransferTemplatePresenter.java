/*
 * Handles the result of loading wire templates for the confirmation fragment. On error, an
 * ErrorDialogHandler bound to that fragment is placed on its ProgressHelper, which then handles
 * the error. On success, the template fragment receives the shared WireCaltaRo as its
 * templateState and an inline save listener. The loading state on the middle button is then
 * cleared and the app navigates to the template fragment. When a template is saved there, the
 * listener attaches it to the confirmation fragment's transfer, shows the "template saved" toast
 * and sets templateSaved.
 */
package app.transfers.forms;

import android.widget.Toast;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateFragment;

import java.util.List;

import app.errors2.ServiceError;
import app.ui.flow.ErrorDialogHandler;
import app.transfer.model.WireTransferTemplate;
import feedback.ProgressHelper;
import app.transfer.templates.WireCaltaRo;

public final class WireTransferTemplatePresenter implements WireCaltaRo.WireLoadCallback {
    public final WireTransferConfirmationFragment confirmationFragment;
    public final WireTransferTemplateFragment templateFragment;
    public final WireCaltaRo caltaRo;

    public WireTransferTemplatePresenter(WireTransferConfirmationFragment fragment, WireTransferTemplateFragment templateFragment, WireCaltaRo caltaRo) {
        confirmationFragment = fragment;
        this.templateFragment = templateFragment;
        this.caltaRo = caltaRo;
    }

    @Override
    public final void onError(ServiceError error) {
        BaseFragment fragment = confirmationFragment;
        ProgressHelper progressHelper = fragment.progressHelper;
        // The handler is replaced before handleError so the error dialog is tied to the
        // confirmation fragment.
        progressHelper.errorHandler = new ErrorDialogHandler(Application.instance, fragment);
        progressHelper.handleError(error);
    }

    @Override
    public final void onSuccess(List<WireTransferTemplate> list) {
        WireCaltaRo wireCaltaRo = this.caltaRo;
        WireTransferTemplateFragment fragment = this.templateFragment;
        fragment.templateState = wireCaltaRo;
        // The inline listener reaches the confirmation fragment through
        // WireTransferTemplatePresenter.this, so it reads the presenter's final field at save time
        // rather than a copy taken here.
        fragment.saveListener = new WireTransferTemplateFragment.TemplateSaveListener() {
            @Override
            public final void onTemplateSaved(WireTransferTemplate wireTransferTemplate) {
                WireTransferConfirmationFragment confirmationFragment = WireTransferTemplatePresenter.this.confirmationFragment;
                // The template is attached to the transfer before the toast and the templateSaved
                // flag, so the flag is set only after the transfer holds the template.
                confirmationFragment.transfer.template = wireTransferTemplate;

                // Show success message
                Toast.makeText(confirmationFragment.getContext(), R.string.template_saved, Toast.LENGTH_LONG).show();
                
                confirmationFragment.templateSaved = true;
            }
        };

        WireTransferConfirmationFragment confirmationFragment = this.confirmationFragment;
        // Loading is cleared on the middle button before navigateTo hands control to the template
        // fragment.
        confirmationFragment.setLoading(Boolean.FALSE, confirmationFragment.getMiddleButton());
        confirmationFragment.navigateTo(fragment, true);
    }
}
