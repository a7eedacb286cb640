/*
 * Handles the result of loading C2C templates for the confirmation fragment. On error, an
 * ErrorDialogHandler bound to that fragment is placed on its ProgressHelper, which then handles
 * the error. On success, the template fragment receives the shared C2cCaltaRo and a new
 * C2CTemplateSaveListener pointing back at this presenter. The loading state on the middle button
 * is then cleared and the app navigates to the template fragment, where list refreshes and single
 * template changes are reported through that listener.
 */
package app.transfers.forms;

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferConfirmationFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateFragment;

import java.util.ArrayList;

import app.errors2.ServiceError;
import app.ui.flow.ErrorDialogHandler;
import feedback.ProgressHelper;
import app.transfer.templates.C2cCaltaRo;

public final class C2CTransferPresenter implements C2cCaltaRo.C2cTemplatesCallback {
    public final C2CTransferConfirmationFragment confirmationFragment;
    public final C2CTransferTemplateFragment templateFragment;
    public final C2cCaltaRo caltaRo;

    public C2CTransferPresenter(C2CTransferConfirmationFragment fragment, C2CTransferTemplateFragment templateFragment, C2cCaltaRo caltaRo) {
        confirmationFragment = fragment;
        this.templateFragment = templateFragment;
        this.caltaRo = caltaRo;
    }

    @Override
    public final void onError(ServiceError error) {
        BaseFragment fragment = confirmationFragment;
        ProgressHelper progressHelper = fragment.progressHelper;
        // The handler is set before handleError so the error dialog belongs to the confirmation
        // fragment.
        progressHelper.errorHandler = new ErrorDialogHandler(Application.instance, fragment);
        progressHelper.handleError(error);
    }

    @Override
    public final void onTemplatesLoaded(ArrayList templates) {
        C2cCaltaRo c2cCaltaRo = caltaRo;
        C2CTransferTemplateFragment c2CTransferTemplateFragment = templateFragment;
        c2CTransferTemplateFragment.caltaRo = c2cCaltaRo;
        // The listener must be in place before navigateTo, so saves on the template screen update
        // the confirmation fragment and the shared template list.
        c2CTransferTemplateFragment.listener = new C2CTemplateSaveListener(this);
        
        C2CTransferConfirmationFragment fragment = confirmationFragment;
        // The middle button leaves its loading state before the app navigates away.
        fragment.setLoading(Boolean.FALSE, fragment.getMiddleButton());
        fragment.navigateTo(c2CTransferTemplateFragment, true);
    }
}
