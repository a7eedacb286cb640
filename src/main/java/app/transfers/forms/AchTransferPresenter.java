/*
 * Handles the result of loading ACH templates on behalf of the confirmation fragment. On error, an
 * ErrorDialogHandler bound to that fragment is placed on the fragment's ProgressHelper, which then
 * handles the error. On success, the template fragment receives the shared AchCaltaRo and a new
 * AchTemplateSaveListener. The loading state on the middle button is then cleared and the app
 * navigates to the template fragment. Saves made later on that screen come back through this
 * presenter's confirmationFragment.
 */
package app.transfers.forms;

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateFragment;

import java.util.ArrayList;

import app.errors2.ServiceError;
import app.ui.flow.ErrorDialogHandler;
import feedback.ProgressHelper;
import app.transfer.templates.AchCaltaRo;

public final class AchTransferPresenter implements AchCaltaRo.TemplateListCallback {
    public final ACHTransferConfirmationFragment confirmationFragment;
    public final ACHTransferTemplateFragment templateFragment;
    public final AchCaltaRo caltaRo;

    public AchTransferPresenter(ACHTransferConfirmationFragment fragment, ACHTransferTemplateFragment templateFragment, AchCaltaRo caltaRo) {
        confirmationFragment = fragment;
        this.templateFragment = templateFragment;
        this.caltaRo = caltaRo;
    }

    @Override
    public final void onError(ServiceError error) {
        BaseFragment fragment = confirmationFragment;
        ProgressHelper progressHelper = fragment.progressHelper;
        // The handler is replaced before handleError runs, so the dialog for this error is tied to
        // the confirmation fragment.
        progressHelper.errorHandler = new ErrorDialogHandler(Application.instance, fragment);
        progressHelper.handleError(error);
    }

    @Override
    public final void onSuccess(ArrayList templates) {
        AchCaltaRo caltaRo = this.caltaRo;
        ACHTransferTemplateFragment fragment = templateFragment;
        fragment.caltaRo = caltaRo;
        // The listener is wired before navigation, so a save made on the template screen reaches
        // the confirmation fragment.
        fragment.savedListener = new AchTemplateSaveListener(this);
        
        ACHTransferConfirmationFragment confirmationFragment = this.confirmationFragment;
        // Loading is switched off on the middle button before the app leaves this screen for the
        // template fragment.
        confirmationFragment.setLoading(Boolean.FALSE, confirmationFragment.getMiddleButton());
        confirmationFragment.navigateTo(fragment, true);
    }
}
