/*
 * Lists the household's saved wire transfer templates and sends each action on them to another
 * screen. The WireCaltaRo created in the constructor caches the templates and the lookup lists:
 * bank codes, source accounts, currencies and template options. When templates aren't cached, the
 * view lifecycle loads them through it. When they are, it builds the adapter with setupRecycler
 * and reveals the list with showTemplateList. onViewCreated must create the floating menu before
 * onResume uses it. New transfers and template edits open fragments that carry those lists in
 * their arguments, while deletes go through the template service and update the adapter on
 * success.
 */
package com.obtelio.mobile.bud.caltaro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.transfers.ui.WireTransferFragment;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import account.details.Utils2;
import app.annotation.LayoutRes;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import app.rules.PaymentStateCheck;
import app.session.SessionManager;
import app.transfer.model.TransferAction;
import app.transfer.model.WireTransferTemplate;
import app.transfer.templates.WireTemplateListFragmentCallback;
import app.transfer.templates.WireCaltaRo;
import app.caltaro.actions.TemplateListLoadCallback;
import app.caltaro.actions.WireTransferTemplateAdapter;
import app.ui.flow.ErrorDialogHandler;

@LayoutRes(R.layout.wire_transfer_template_list_fragment)
public class WireTransferTemplateListFragment extends BaseFragment {

    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.quick_pay_button)
    SpinnerButton quickPayButton;

    @BindView(R.id.shared_recycler_view_wrapper)
    CoordinatorLayout mainContainer;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.help_image)
    ImageButton imageButton;

    public FloatingMenu floatingMenu;

    public WireTransferTemplateAdapter adapter;
    public LinearLayoutManager layoutManager;
    public WireCaltaRo templateData;

    public WireTransferTemplateListFragment(){
      // Created once per fragment instance, so the cache outlives a recreated view while the
      // fragment itself lives.
      templateData = new WireCaltaRo(Application.instance);
    }

    @Override
    public final void onDestroyView() {
        progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A null list means nothing is cached yet, so a load is started with a callback bound to
        // this fragment. A cached list gets a fresh adapter and is shown at once.
        if (templateData.wireTemplates == null) {
            templateData.loadWireTemplates(SessionManager.getInstance().getHouseholdId(), new TemplateListLoadCallback(this));
        } else {
            setupRecycler(templateData.wireTemplates);
            showTemplateList();
        }

        // Item 2 is the edit-all entry in menuListener and makes no sense with an empty list. The
        // check is skipped until setupRecycler has created the adapter.
        if (adapter != null && adapter.getItemCount() == 0)
            floatingMenu.disableItem(2);

        floatingMenu.setVisibility(View.VISIBLE);
    }

    /**
     * The new transfer fragment reads these keys. The key names differ from the fields they carry
     * (wireTemplateOptions goes under "Countries"), so change both sides together. Each list must really be
     * Serializable, or the cast throws ClassCastException.
     */
    public final void openNewTransfer() {
        WireTransferFragment wireTransferFragment = new WireTransferFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("BankCode", (Serializable) templateData.bankCodes);
        arguments.putSerializable("Account", (Serializable) templateData.sourceAccounts);
        arguments.putSerializable("Countries", (Serializable) templateData.wireTemplateOptions);
        wireTransferFragment.setArguments(arguments);
        navigateTo(wireTransferFragment, true);
    }

    /**
     * Tells that a template needs attention before a transfer can be made from it. Confirming
     * opens the template in the editor so it can be corrected.
     */
    public final void showTemplateWarning(final WireTransferTemplate template, String title, String message) {
        DialogFactory.showActionDialog(getContext(), title, message, new ActionCallback() {
            @Override
            public void run() {
                openTemplateEditor(template, false);
            }
        }, getString(R.string.ok)).show();
    }

    /**
     * readOnly is handed to the editor unchanged. The template is recorded as
     * selectedWireTemplate, and the editor keeps a reference back to this fragment.
     */
    public final void openTemplateEditor(final WireTransferTemplate wireTransferTemplate, boolean readOnly) {
        WireTransferTemplateFragment templateFragment = new WireTransferTemplateFragment();
        templateFragment.readOnly = readOnly;
        templateData.selectedWireTemplate = wireTransferTemplate;
        templateFragment.templateListFragment = this;
        Bundle arguments = new Bundle();
        arguments.putSerializable("WireTransferTemplate", wireTransferTemplate);
        arguments.putSerializable("BankCode", (Serializable) templateData.bankCodes);
        arguments.putSerializable("Account", (Serializable) templateData.sourceAccounts);
        arguments.putSerializable("TransferCurrency", (Serializable) templateData.currencies);
        arguments.putSerializable("Countries", (Serializable) templateData.wireTemplateOptions);
        templateFragment.setArguments(arguments);
        // On save the adapter list is reconciled. A saved template not already present is appended
        // and the list is re-sorted. The template that was opened is then removed if it is still
        // listed, so an edited template's old entry is dropped while a brand-new one is just
        // added.
        templateFragment.saveListener = new WireTransferTemplateFragment.TemplateSaveListener() {
            @Override
            public void onTemplateSaved(WireTransferTemplate savedTemplate) {
                final WireTransferTemplateAdapter wireTransferTemplateAdapter = (WireTransferTemplateAdapter)
                        recyclerView.getAdapter();

                if (savedTemplate != null && !wireTransferTemplateAdapter.templates.contains
                        (savedTemplate)) {
                    wireTransferTemplateAdapter.templates.add(savedTemplate);
                    wireTransferTemplateAdapter.notifyDataSetChanged();
                    Collections.sort(wireTransferTemplateAdapter.templates);
                }

                if (wireTransferTemplateAdapter.templates.contains(wireTransferTemplate)) {
                    wireTransferTemplateAdapter.removeTemplate(wireTransferTemplate);
                }
            }
        };

        navigateTo(templateFragment, true);
    }

    /**
     * Asks before editing; confirming opens the template in the editor in editable mode.
     */
    public final void confirmEditTemplate(final WireTransferTemplate wireTransferTemplate, String header, String message) {
        DialogFactory.showTouchAwareDialog(baseActivity, header, message, null, new ActionCallback() {
            @Override
            public void run() {
                openTemplateEditor(wireTransferTemplate, false);
            }
        }, getString(R.string.cancel_dialog), getString(R.string.ok), null).show();
    }

    /**
     * These ids must match the menu entries configured from R.array.fam_c2c_template_labels in onViewCreated.
     */
    public final FloatingMenu.OnItemClickListener menuListener = new FloatingMenu
            .OnItemClickListener() {
        @Override
        public void onItemClick(int itemId) {
            switch (itemId) {
                case 0:
                    openNewTransfer();
                    break;
                case 1:
                    // Create a blank template that is then being edited by the user
                    openTemplateEditor(new WireTransferTemplate(), true);
                    break;
                case 2:
                    // Put all items into edit state
                    adapter.editing = true;
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        adapter.openItem(i);
                    }
                    break;
                case 3:
                    navigateTo(new HistoryAndUpcomingFragment(), true);
                    break;
            }
        }
    };

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.transfer_title));
        // Quick pay stays disabled and the progress bar visible until showTemplateList applies the
        // edit entitlement.
        quickPayButton.setEnabled(false);
        progressBar.setVisibility(ProgressBar.VISIBLE);

        imageButton.setOnClickListener(helpListener);

        floatingMenu = new FloatingMenu(getActivity(), new PaymentStateCheck(Utils2.getSession(), 1));

        CoordinatorLayout.LayoutParams mainParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // The menu is anchored to the bottom end corner of the coordinator layout that
        // showTemplateList later adds it to.
        mainParams.gravity = Gravity.BOTTOM | Gravity.END;
        floatingMenu.configure(R.array.fam_c2c_template_labels, R.array.fam_c2c_template_icons, mainParams);
        floatingMenu.setOnItemClickListener(menuListener);
        floatingMenu.setUsePlusIcon(true);

        // Same rule as in onResume: load if nothing is cached, otherwise show the cached list.
        if (templateData.wireTemplates == null) {
            templateData.loadWireTemplates(SessionManager.getInstance().getHouseholdId(), new TemplateListLoadCallback(this));
        } else {
            setupRecycler(templateData.wireTemplates);
            showTemplateList();
        }
    }

    /**
     * Opens the shared help screen with this list's help text.
     */
    public final View.OnClickListener helpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HelpFragment helpFragment = HelpFragment.newInstance(getString(R.string.help),
                    getString(R.string.wire_transfer_list_help));
            navigateTo(helpFragment, true);
        }
    };

    /**
     * Builds a new adapter on every call, replacing any earlier one, so adapter always reflects
     * the list last passed in.
     */
    public final void setupRecycler(List<WireTransferTemplate> wireTemplates) {
        adapter = new WireTransferTemplateAdapter(this, wireTemplates);
        recyclerView.setAdapter(adapter);

        getActivity();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Fixed size tells the RecyclerView that adapter changes don't change its own size, so it
        // can skip relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Enables quick pay only for sessions that may edit wire transfers, then hides the progress
     * bar and attaches the floating menu.
     */
    public final void showTemplateList() {
        SessionManager.getInstance();
        if (SessionManager.getEntitlementChecker().canEditWireTransfer()) {
            quickPayButton.setEnabled(true);
            quickPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewTransfer();
                }
            });
        } else {
            quickPayButton.setEnabled(false);
        }
        progressBar.setVisibility(ProgressBar.GONE);

        // A view can have only one parent, and this method runs from both onViewCreated and
        // onResume when data is cached, so the menu is detached before it is added again.
        if (floatingMenu.getParent() != null) {
            ((CoordinatorLayout) floatingMenu.getParent()).removeView(floatingMenu);
        }
        mainContainer.addView(floatingMenu);
    }

    /**
     * Deletion goes through the template service; the list changes only in onSuccess, and a
     * failure leaves it as it was.
     */
    public final void deleteTemplate(final WireTransferTemplate wireTransferTemplate) {
        // The service is given selectedWireTemplate, so it must be set to the template being
        // deleted first.
        templateData.selectedWireTemplate = wireTransferTemplate;
        String householdId = SessionManager.getInstance().getHouseholdId();
        WireCaltaRo.WireTemplateCallback callback = new WireCaltaRo
                .WireTemplateCallback() {
            @Override
            public void onSuccess(WireTransferTemplate deletedTemplate) {
                final WireTransferTemplateAdapter wireTransferTemplateAdapter = (WireTransferTemplateAdapter)
                        recyclerView.getAdapter();
                // Removal uses the template object passed in, matched by identity, rather than the
                // object the service returns.
                wireTransferTemplateAdapter.removeTemplate(wireTransferTemplate);

                // Disables the edit-all entry once the last template is gone, the same rule
                // onResume applies.
                if (recyclerView.getAdapter().getItemCount() == 0)
                    floatingMenu.disableItem(2);

                Toast.makeText(getActivity(), getResources().getString(R.string.template_deleted), Toast
                        .LENGTH_LONG).show();
            }

            @Override
            public void onError(ServiceError serviceError) {
                // The handler is installed before handleError so that the error dialog is shown
                // for this fragment.
                progressHelper.errorHandler = new ErrorDialogHandler(getContext(), WireTransferTemplateListFragment.this);
                progressHelper.handleError(serviceError);
            }
        };
        templateData.wireTemplatesService.submitTemplate(householdId, TransferAction.DELETE,
                templateData.selectedWireTemplate, new WireTemplateListFragmentCallback(callback));
    }
}
