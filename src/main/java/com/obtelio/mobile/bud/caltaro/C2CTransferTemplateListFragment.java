/*
 * Shows the user's transfer templates in a list and serves as the hub for starting a transfer,
 * adding or editing a template, entering delete mode and deleting. Flags read from the session
 * config in onCreate shape the screen. onViewCreated builds a floating menu and then either loads
 * templates through caltaRo or reuses the list caltaRo already holds. On reuse, setupAdapter and
 * updateQuickPayState decide which menu items and buttons are active. The editor fragment receives
 * a back-reference and a listener, so its saves and deletes flow back into this list's adapter.
 * Deletes go through caltaRo's template service with a DELETE action.
 */
package com.obtelio.mobile.bud.caltaro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.errors2.ServiceError;
import app.rules.LoginStateCheck;
import app.session.SessionManager;
import app.transfer.model.TransferAction;
import app.transfer.model.TransferSummary;
import app.transfer.templates.C2cTemplateListFragmentCallback;
import app.transfer.templates.C2cCaltaRo;
import app.caltaro.actions.C2CTemplateListActions;
import app.caltaro.actions.C2CTemplateListAdapter;
import app.ui.flow.ErrorDialogHandler;

import account.details.Utils2;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@LayoutRes(R.layout.c2c_transfer_template_list_fragment)
public class C2CTransferTemplateListFragment extends BaseFragment {
    /**
     * These flags are copied from the session config in onCreate. bankCodeDisabled and
     * currencyDisabled are passed to loadTemplates, and beneficiaryNameDisabled blanks bankName on
     * templates the editor adds.
     */
    public boolean bankCodeDisabled;
    public boolean beneficiaryNameDisabled;

    @BindView(R.id.help_image)
    ImageButton imageButton;
    public boolean currencyDisabled;
    public C2CTemplateListAdapter adapter;
    public LinearLayoutManager layoutManager;

    @BindView(R.id.shared_recycler_view_wrapper)
    CoordinatorLayout mainContainer;

    @BindView(R.id.must_add_payee)
    TextView mustAddPayeeTxt;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.quick_add_payee)
    SpinnerButton quickAddPayeeBtn;

    @BindView(R.id.quick_pay_button)
    SpinnerButton quickPayButton;

    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    /**
     * When true, the header reads Payees and menu item 0 and the quick pay button are turned off.
     * An empty list then shows the must-add-payee text and button.
     */
    public boolean requiresTemplate;
    @BindView(R.id.templates_hdr)
    TextView templatesHeaderTxt;
    public C2cCaltaRo caltaRo;
    public FloatingMenu floatingMenu;
    public boolean deleteMode;

    /**
     * Positions map to actions: 0 starts a new transfer, 1 opens the editor on a blank template, 2
     * switches to delete mode, and 3 shows history. Any other position does nothing.
     */
    public final FloatingMenu.OnItemClickListener menuListener = new FloatingMenu.OnItemClickListener() {
        @Override
        public final void onItemClick(int position) {
            C2CTransferTemplateListFragment fragment = C2CTransferTemplateListFragment.this;
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position == 3) {
                            fragment.navigateTo(new HistoryAndUpcomingFragment(), true);
                        }
                    } else {
                        // Only rows currently attached to the RecyclerView are restyled here, with
                        // true as the last argument; rows that appear later are handled by
                        // scrollListener. For example, with 20 templates and 6 visible rows, the
                        // loop runs 6 times.
                        fragment.deleteMode = true;
                        int i = 0;
                        while (i < fragment.recyclerView.getChildCount()) {
                            fragment.adapter.setRowState(fragment.recyclerView.getChildViewHolder(fragment.recyclerView.getChildAt(i)), fragment.deleteMode, true);
                            i++;
                        }
                    }
                } else {
                    fragment.openTemplateEditor(new TransferSummary());
                }
            } else {
                fragment.openNewTransfer();
            }
        }
    };

    /**
     * After each scroll, this reapplies the current delete mode to every attached row with false
     * as the last argument, so rows that scroll into view match those already shown. It is added
     * in onStart and removed in onStop, so each start/stop cycle registers it once.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                C2CTransferTemplateListFragment fragment = C2CTransferTemplateListFragment.this;
                fragment.adapter.setRowState(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)), fragment.deleteMode, false);
            }
        }
    };

    public final View.OnClickListener helpListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            C2CTransferTemplateListFragment fragment = C2CTransferTemplateListFragment.this;
            fragment.navigateTo(HelpFragment.newInstance(fragment.getString(R.string.transfer_title), fragment.getString(R.string.c2c_transfer_template_help)), true);
        }
    };

    /**
     * caltaRo belongs to the fragment instance, so a loaded template list survives view
     * recreation. onViewCreated reuses it instead of reloading.
     */
    public C2CTransferTemplateListFragment() {
        this.caltaRo = new C2cCaltaRo(Application.instance);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PropertyTree propertyTree = SessionManager.getInstance().config;
        this.requiresTemplate = propertyTree.getBoolean("c2c_transfer.requires_template");
        this.currencyDisabled = propertyTree.getBoolean("c2c_transfer.form.CURRENCY.disabled");
        this.bankCodeDisabled = propertyTree.getBoolean("c2c_transfer.form.BANK_CODE.disabled");
        this.beneficiaryNameDisabled = propertyTree.getBoolean("c2c_transfer.form.BENEFICIARY_NAME.disabled");
    }

    @Override
    public final void onStop() {
        // The progress bar is hidden whenever the fragment stops.
        this.progressBar.setVisibility(View.GONE);
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    public final void openNewTransfer() {
        C2CTransferFragment c2CTransferFragment = new C2CTransferFragment();
        Bundle bundle = new Bundle();
        // The lists are cast to Serializable for the Bundle, and the cast throws
        // ClassCastException if caltaRo holds a list type that is not Serializable.
        bundle.putSerializable("BankCode", (Serializable) this.caltaRo.bankCodes);
        bundle.putSerializable("Account", (Serializable) this.caltaRo.sourceAccounts);
        c2CTransferFragment.setArguments(bundle);
        navigateTo(c2CTransferFragment, true);
    }

    public final void openTemplateEditor(final TransferSummary transferSummary) {
        C2CTransferTemplateFragment c2CTransferTemplateFragment = new C2CTransferTemplateFragment();
        // Marks the template as selected on caltaRo and gives the editor a direct reference to
        // this fragment. The editor's delete confirmation uses that reference to call
        // deleteTemplate.
        this.caltaRo.selectedC2cTemplate = transferSummary;
        c2CTransferTemplateFragment.listFragment = this;
        Bundle bundle = new Bundle();
        bundle.putSerializable("C2CTransferTemplate", transferSummary);
        bundle.putSerializable("BankCode", (Serializable) this.caltaRo.bankCodes);
        bundle.putSerializable("Account", (Serializable) this.caltaRo.sourceAccounts);
        bundle.putSerializable("TransferCurrency", (Serializable) this.caltaRo.currencies);
        c2CTransferTemplateFragment.setArguments(bundle);
        c2CTransferTemplateFragment.listener = new C2CTransferTemplateFragment.C2CTemplateListener() {
            @Override
            public final void onTemplatesUpdated(ArrayList templates) {
                // An empty result is ignored, so the held list is never replaced by an empty one.
                // A non-empty result replaces caltaRo.c2cTemplates, which onViewCreated reuses
                // next time.
                if (!templates.isEmpty()) {
                    C2CTransferTemplateListFragment.this.caltaRo.c2cTemplates = templates;
                }
            }

            @Override
            public final void onTemplateChanged(TransferSummary changedTemplate) {
                C2CTransferTemplateListFragment c2CTransferTemplateListFragment = C2CTransferTemplateListFragment.this;
                C2CTemplateListAdapter c2CTemplateListAdapter = (C2CTemplateListAdapter) c2CTransferTemplateListFragment.recyclerView.getAdapter();
                // Adds the returned template only when it is non-null and not already in the
                // adapter. For example, saving template A might return A2, which is not equal to
                // A: A2 is appended and the list sorted, then A is removed below. A delete passes
                // null, so only the removal runs.
                if (!(changedTemplate == null || c2CTemplateListAdapter.items.contains(changedTemplate))) {
                    if (c2CTransferTemplateListFragment.beneficiaryNameDisabled) {
                        changedTemplate.bankName = "";
                    }
                    List list = c2CTemplateListAdapter.items;
                    list.add(changedTemplate);
                    c2CTemplateListAdapter.notifyDatasetChanged();
                    Collections.sort(list);
                }
                // the template opened in the editor is dropped from the list
                if (c2CTemplateListAdapter.items.contains(transferSummary)) {
                    c2CTemplateListAdapter.removeItem(transferSummary);
                }
            }
        };
        navigateTo(c2CTransferTemplateFragment, true);
    }

    public final void deleteTemplate(final TransferSummary transferSummary) {
        C2cCaltaRo c2cCaltaRo = this.caltaRo;
        // This is stored on caltaRo because the submit below reads the template from
        // selectedC2cTemplate rather than from the parameter.
        c2cCaltaRo.selectedC2cTemplate = transferSummary;
        String customerId = SessionManager.getInstance().getHouseholdId();
        C2cCaltaRo.SelectedC2cTemplateCallback deleteCallback = new C2cCaltaRo.SelectedC2cTemplateCallback() {
            @Override
            public final void onError(ServiceError serviceError) {
                C2CTransferTemplateListFragment fragment = C2CTransferTemplateListFragment.this;
                fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
                fragment.progressHelper.handleError(serviceError);
            }

            @Override
            public final void onSuccess(TransferSummary deletedTemplate) {
                C2CTransferTemplateListFragment fragment = C2CTransferTemplateListFragment.this;
                ((C2CTemplateListAdapter) fragment.recyclerView.getAdapter()).removeItem(transferSummary);
                // When the last template is removed, menu item 2 (delete mode) is disabled, and in
                // template-only mode the add-payee prompt reappears. If rows remain, the menu is
                // left as it was.
                if (fragment.recyclerView.getAdapter().getItemCount() == 0) {
                    fragment.floatingMenu.disableItem(2);
                    if (fragment.requiresTemplate) {
                        fragment.mustAddPayeeTxt.setVisibility(View.VISIBLE);
                        fragment.quickAddPayeeBtn.setVisibility(View.VISIBLE);
                    }
                }
                Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.template_deleted), Toast.LENGTH_LONG).show();
            }
        };
        c2cCaltaRo.templatesService.submitTemplate(customerId, TransferAction.DELETE, c2cCaltaRo.selectedC2cTemplate, new C2cTemplateListFragmentCallback(deleteCallback));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        setToolbarTitleText(getString(R.string.transfer_title));
        // The spinner stays visible and quick pay stays disabled until updateQuickPayState runs.
        // On the reuse path below, that happens within this same call.
        this.progressBar.setVisibility(View.VISIBLE);
        this.quickPayButton.setEnabled(false);
        this.floatingMenu = new FloatingMenu(requireActivity(), new LoginStateCheck(Utils2.getSession(), 1));
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        this.floatingMenu.configure(R.array.fam_c2c_template_labels, R.array.fam_c2c_template_icons, layoutParams);
        this.floatingMenu.setOnItemClickListener(this.menuListener);
        this.floatingMenu.setUsePlusIcon(true);
        this.mainContainer.addView(this.floatingMenu);
        // The menu stays hidden until updateQuickPayState finds an enabled
        // item.
        this.floatingMenu.setVisibility(View.INVISIBLE);
        if (this.requiresTemplate) {
            this.templatesHeaderTxt.setText("Payees");
            this.floatingMenu.disableItem(0);
            this.quickPayButton.setVisibility(View.GONE);
        }
        C2cCaltaRo c2cCaltaRo = this.caltaRo;
        List<TransferSummary> list = c2cCaltaRo.c2cTemplates;
        // A null list means nothing has been loaded yet for this instance, so templates are
        // fetched with C2CTemplateListActions as the callback. An empty but non-null list counts
        // as loaded and is shown as it is.
        if (list == null) {
            c2cCaltaRo.loadTemplates(SessionManager.getInstance().getHouseholdId(), this.bankCodeDisabled, this.currencyDisabled, new C2CTemplateListActions(this));
        } else {
            setupAdapter(list);
            updateQuickPayState();
        }
        this.imageButton.setOnClickListener(this.helpListener);
    }

    public final void setupAdapter(List<TransferSummary> list) {
        this.adapter = new C2CTemplateListAdapter(this, list);
        this.recyclerView.setAdapter(this.adapter);
        this.layoutManager = new LinearLayoutManager(requireContext());
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // floatingMenu is created in onViewCreated; while it is null, only the adapter and layout
        // manager are set.
        if (this.floatingMenu != null) {
            // Delete mode is offered only when there is at least one template and the user has the
            // manage entitlement. For example, with 3 templates but no entitlement, item 2 is
            // still disabled, and in template-only mode the add-payee prompt is shown.
            if (list.size() == 0 || !SessionManager.getInstance().getEntitlementChecker().canManageC2cTemplates()) {
                if (this.requiresTemplate) {
                    this.mustAddPayeeTxt.setVisibility(View.VISIBLE);
                    this.quickAddPayeeBtn.setVisibility(View.VISIBLE);
                }
                this.floatingMenu.disableItem(2);
                return;
            }
            if (this.requiresTemplate) {
                this.mustAddPayeeTxt.setVisibility(View.GONE);
                this.quickAddPayeeBtn.setVisibility(View.GONE);
            }
            this.floatingMenu.enableItem(2);
        }
    }

    public final void updateQuickPayState() {
        // There are three outcomes. Template-only mode hides and disables quick pay. Without the
        // edit entitlement, quick pay stays visible but disabled. Otherwise it is enabled and
        // opens a new transfer, the same action as menu item 0.
        if (this.requiresTemplate || !SessionManager.getInstance().getEntitlementChecker().canEditC2cTransfer()) {
            if (this.requiresTemplate) {
                this.quickPayButton.setVisibility(View.GONE);
                this.quickPayButton.setEnabled(false);
            } else {
                this.quickPayButton.setEnabled(false);
            }
        } else {
            this.quickPayButton.setEnabled(true);
            this.quickPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    C2CTransferTemplateListFragment.this.openNewTransfer();
                }
            });
        }
        // The menu, hidden since onViewCreated, appears only if at least one item is enabled;
        // otherwise it stays invisible.
        if (this.floatingMenu.hasEnabledItem()) {
            this.floatingMenu.setVisibility(View.VISIBLE);
        }
        this.progressBar.setVisibility(View.GONE);
    }

    @OnClick({2131297224})
    public void addPayee() {
        // This does the same as menu item 1: the editor opens on a new, blank TransferSummary.
        openTemplateEditor(new TransferSummary());
    }
}
