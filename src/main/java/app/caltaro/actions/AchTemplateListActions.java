/*
 * Handles the result of loading ACH templates for an ACHTransferTemplateListFragment. On success
 * it sets up the fragment's floating menu, fills the list adapter and refreshes the quick-pay
 * state. On error it puts a dialog-based error handler on the fragment's progress helper and shows
 * the error through it.
 */
package app.caltaro.actions;

import android.view.View;

import app.errors2.ServiceError;
import app.ui.flow.ErrorDialogHandler;
import app.transfer.templates.AchCaltaRo;

import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateListFragment;

import java.util.ArrayList;

import app.session.SessionManager;

public final class AchTemplateListActions implements AchCaltaRo.TemplateListCallback
{
    public final ACHTransferTemplateListFragment fragment;

    public AchTemplateListActions(ACHTransferTemplateListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList templates)
    {
        if (fragment.floatingMenu != null)
        {
            // The menu is shown only when at least one item is enabled; otherwise its visibility
            // is left unchanged.
            if (fragment.floatingMenu.hasEnabledItem())
                fragment.floatingMenu.setVisibility(View.VISIBLE);

            if (SessionManager.getInstance().getEntitlementChecker().canManageAchTemplates())
            {
                // Item 2 depends on whether any templates exist: zero templates disables it, and
                // three templates enables it. Users without the ACH-template entitlement skip this
                // block, so item 2 keeps its current state.
                if (templates.size() == 0)
                    fragment.floatingMenu.disableItem(2);
                else
                    fragment.floatingMenu.enableItem(2);
            }
        }
        fragment.setupAdapter(templates);
        fragment.updateQuickPayState();
    }

    @Override
    public void onError(ServiceError error)
    {
        // The handler is assigned before showError so that this error is shown through a dialog
        // bound to this fragment.
        fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
        fragment.progressHelper.showError(error);
    }
}
