/*
 * Screen that lists the household's bill payees, with a floating menu for adding, editing and
 * history. onViewCreated blocks the UI, shows progress and asks PayeeService for the list;
 * onPayeesLoaded sorts the result, installs a PayeeListAdapter and chooses between the list and an
 * empty panel. The flags loading, selectMode, editMode and countryHasNoBillers are shared state
 * that decide which views and texts appear. Delete results come back through
 * PayeeOperationCallback, which reads payees, selectedPayee and payeeAdapter and calls
 * updateListVisibility. Pending service requests are cancelled in onStop.
 */
package com.obtelio.mobile.bud.manage_payees;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;
import app.network.callbacks.BillerSearchService;
import app.network.callbacks.PayeeService;
import app.transfer.model.Biller;
import app.transfer.model.BillPayee;

import app.rules.EntitlementChecker;
import app.session.SessionManager;
import alneno.PayeeListAdapter;
import alneno.PayeeLoadCallback;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.manage_payees.payee.PayeeAddSearchFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@LayoutRes(R.layout.manage_payees_fragment)
public class AlneNoFragment extends BaseFragment {

    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.rlNoPayees)
    LinearLayout rlNoPayees;

    @BindView(R.id.txtNoPayees)
    TextView txtNoPayees;

    @BindView(R.id.txtAddNewPayee)
    TextView txtAddNewPayee;

    @BindView(R.id.select_payee_layout)
    View selectPayeeBar;

    @BindView(R.id.help_image)
    ImageButton imageButton;

    @BindView(R.id.shared_recycler_view_wrapper)
    CoordinatorLayout wrapperView;

    /**
     * Starts as an empty list in onCreate and is replaced by each loaded list;
     * PayeeOperationCallback checks whether it is empty to choose the panel.
     */
    public List<BillPayee> payees;
    public List<Biller> payeeCandidates;

    public PayeeListAdapter payeeAdapter;
    public BillPayee selectedPayee;

    /**
     * When true, visible rows are drawn in edit state; FAB item 1 sets it and onStart clears it.
     */
    public boolean editMode;

    public boolean selectMode = false;

    public boolean countryHasNoBillers = false;

    /**
     * True from the load request until onPayeesLoaded; while set, updateListVisibility changes
     * nothing.
     */
    public boolean loading;

    public FloatingMenu floatingMenu;

    public PayeeService payeeRepository;

    public BillerSearchService billerRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.payees = new ArrayList();

        this.payeeRepository = new PayeeService(this.getContext());
        this.billerRepository = new BillerSearchService(this.getContext());

        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onDestroyView() {
        this.progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        this.setToolbarTitle(R.string.manage_payees_list_title);

        // One listener per list: the one added on an earlier resume is removed first.
        recyclerView.removeOnScrollListener(editModeScrollListener);
        recyclerView.addOnScrollListener(editModeScrollListener);

    }

    /**
     * Rows scrolled into view may be reused holders, so each scroll re-applies the current edit
     * state to every visible child, passing false as the last argument where the FAB path passes
     * true.
     */
    private final RecyclerView.OnScrollListener editModeScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int i;
            for (i = 0; i < recyclerView.getChildCount(); ++i) {
                payeeAdapter.restoreItemState(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)), editMode, false);
            }
        }
    };

    public final void onPayeesLoaded(List<BillPayee> payeeList) {
        this.loading = false;
        // The menu may still be attached from an earlier load; removing it first avoids adding a
        // view that already has a parent, and leaves it off screen unless select mode re-adds it.
        if (this.floatingMenu.getParent() != null) {
            ((CoordinatorLayout)this.floatingMenu.getParent()).removeView(
                    this.floatingMenu);
        }

        if (this.selectMode) {
            this.wrapperView.addView(this.floatingMenu);
        }

        this.payees = payeeList;
        if (payeeList != null && !payeeList.isEmpty()) {
            this.txtNoPayees.setText(this.getResources().getString(R.string.manage_payees_no_payees));
            this.txtAddNewPayee.setText(this.getResources().getString(R.string.manage_payees_add_payee));
            // Sorted in the payees' natural order before a new adapter is built on the same list
            // object the fragment keeps.
            Collections.sort(this.payees);
            this.payeeAdapter = new PayeeListAdapter(this, this.payees);
            this.recyclerView.setAdapter(this.payeeAdapter);
            this.updateListVisibility(false);
        }
        else {
            // Empty result: with no billers in the country both texts are cleared; in select mode
            // the usual no-payees and add-payee texts show; otherwise the country-has-no-billers
            // message shows with no add text.
            if (this.countryHasNoBillers) {
                this.txtNoPayees.setText(R.string.empty);
                this.txtAddNewPayee.setText(R.string.empty);
            }
            else {
                if (this.selectMode) {
                    this.txtNoPayees.setText(this.getResources().getString(R.string.manage_payees_no_payees));
                    this.txtAddNewPayee.setText(this.getResources().getString(R.string.manage_payees_add_payee));
                }
                else {
                    this.txtNoPayees.setText(R.string.country_has_no_billers);
                    this.txtAddNewPayee.setText(R.string.empty);
                }
            }

            this.updateListVisibility(true);
        }

        this.progressBar.setVisibility(View.GONE);
        this.setUiBlocked(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each start leaves edit mode, so rows return to normal state on the next scroll.
        this.editMode = false;
    }

    /**
     * Example: an empty list outside select mode hides the list and select bar, shows the empty
     * panel and disables menu item 1, the one that enters edit mode.
     */
    public final void updateListVisibility(boolean emptyList) {
        if (!this.loading) {
            if (emptyList) {
                if (this.selectMode) {
                    this.selectPayeeBar.setVisibility(View.VISIBLE);
                }
                else {
                    this.selectPayeeBar.setVisibility(View.GONE);
                }

                this.recyclerView.setVisibility(View.GONE);
                this.rlNoPayees.setVisibility(View.VISIBLE);
                this.floatingMenu.disableItem(1);
            }
            else {
                this.rlNoPayees.setVisibility(View.GONE);
                this.selectPayeeBar.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.VISIBLE);
                this.floatingMenu.enableItem(1);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pending payee and biller requests are cancelled whenever the fragment stops.
        this.payeeRepository.cancel();
        this.billerRepository.cancel();
    }

    /**
     * Index 0 opens the add-payee search with payeeCandidates, 1 turns on edit mode for the
     * visible rows, 2 opens history; any other index does nothing.
     */
    public final FloatingMenu.OnItemClickListener fabItemListener = new FloatingMenu.OnItemClickListener() {

        @Override
        public final void onItemClick(int index) {
            AlneNoFragment fragment = AlneNoFragment.this;
            if (index != 0) {
                if (index == 1) {
                    fragment.editMode = true;
                    for (int index1 = 0; index1 < fragment.recyclerView.getChildCount(); ++index1) {
                        fragment.payeeAdapter.restoreItemState(fragment.recyclerView.getChildViewHolder(fragment.recyclerView.getChildAt(index1)), fragment.editMode, true);
                    }
                }
                else if (index == 2) {
                    fragment.navigateTo(new HistoryAndUpcomingFragment(), true);
                }
            }
            else {
                int initialIndex = PayeeAddSearchFragment.INITIAL_INDEX;
                Bundle arguments = new Bundle();
                PayeeAddSearchFragment addSearchFragment = new PayeeAddSearchFragment();
                addSearchFragment.setArguments(arguments);
                addSearchFragment.billers = fragment.payeeCandidates;
                fragment.navigateTo(addSearchFragment, true);
            }
        }
    };

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        getActivity();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // loading, the blocked UI and the progress bar stay in place until onPayeesLoaded clears
        // all three.
        this.loading = true;
        setUiBlocked(true);
        this.recyclerView.setVisibility(View.GONE);
        this.rlNoPayees.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        // The request is keyed by the current household id and answered through a
        // PayeeLoadCallback that holds this fragment.
        this.payeeRepository.getPayeeList(SessionManager.getInstance().currentHousehold.getHouseHoldId(), new PayeeLoadCallback(this));
        this.imageButton.setOnClickListener(this.helpClickListener);
        Object transitionInterpolator = FloatingMenu.TRANSITION_INTERPOLATOR;
        final FragmentActivity activity = this.getActivity();
        EntitlementChecker session = SessionManager.getEntitlementChecker();
        app.rules.PayeeStateCheck stateCheck = new app.rules.PayeeStateCheck(session);
        // Built here but not attached; onPayeesLoaded adds it to wrapperView only in select mode.
        this.floatingMenu = new FloatingMenu(activity, stateCheck);
        final CoordinatorLayout.LayoutParams layoutParams =
            new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // Pins the menu to the bottom end corner of the coordinator layout.
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        this.floatingMenu.configure(R.array.fam_manage_payees_labels, R.array.fam_manage_payees_icons, layoutParams);
        this.floatingMenu.setOnItemClickListener(this.fabItemListener);
        this.floatingMenu.setUsePlusIcon(true);
    }

    /**
     * Same navigation as FAB item 0, reached by tapping the add-payee text.
     */
    @OnClick(value=R.id.txtAddNewPayee)
    public void onClick() {
        int initialIndex = PayeeAddSearchFragment.INITIAL_INDEX;
        Bundle arguments = new Bundle();
        PayeeAddSearchFragment addSearchFragment = new PayeeAddSearchFragment();
        addSearchFragment.setArguments(arguments);
        addSearchFragment.billers = this.payeeCandidates;
        this.navigateTo(addSearchFragment, true);
    }

    public final View.OnClickListener helpClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            AlneNoFragment fragment = AlneNoFragment.this;
            fragment.navigateTo(HelpFragment.newInstance(fragment.getString(R.string.help), fragment.getString(R.string.pay_bills_help)), true);
        }
    };
}
