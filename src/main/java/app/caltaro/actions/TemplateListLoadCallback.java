package app.caltaro.actions;

import android.view.View;

import app.errors2.ServiceError;
import app.transfer.model.WireTransferTemplate;
import app.transfer.templates.WireCaltaRo;
import app.ui.flow.ErrorDialogHandler;

import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment;

import app.session.SessionManager;

import java.util.List;

/**
 * Receives the result of loading wire templates and fills the fragment's list or shows the error.
 */
public final class TemplateListLoadCallback implements WireCaltaRo.WireLoadCallback {

    /** Cached reference to the fragment for callbacks. */
    public final WireTransferTemplateListFragment fragment;


    /**
     * Constructor
     *
     * @param fragment required for callbacks
     */
    public TemplateListLoadCallback(final WireTransferTemplateListFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Initialize the template list and setup the views based on the template count and whether or
     * not the user has the template management entitlement.
     *
     * @param templates the list of templates for this user - could be empty
     */
    @Override
    public void onSuccess(List<WireTransferTemplate> templates) {
        fragment.templateData.wireTemplates = templates;

        final FloatingMenu floatingMenu = fragment.floatingMenu;
        // With no floating menu the menu setup is skipped, but the list is still set up and shown.
        if (floatingMenu != null) {
            // Only ever made visible here, and only when at least one item is enabled; it is never
            // hidden.
            if (floatingMenu.hasEnabledItem()) {
                fragment.floatingMenu.setVisibility(View.VISIBLE);
            }

            if (SessionManager.getInstance().getEntitlementChecker().canManageWireTemplates()) {
                // Item 2 follows the list size only for users who can manage templates. For others
                // it is left as it was.
                if (templates.size() == 0) {
                    fragment.floatingMenu.disableItem(2);
                } else {
                    fragment.floatingMenu.enableItem(2);
                }
            }
        }

        fragment.setupRecycler(fragment.templateData.wireTemplates);
        fragment.showTemplateList();
    }


    /**
     * Show an 'error' display if something went wrong.
     *
     * @param error object containing header and message to display
     */
    @Override
    public void onError(ServiceError error) {
        // A fresh error handler is attached before each error is shown.
        fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
        fragment.progressHelper.showError(error);
    }
}
