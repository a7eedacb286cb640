/*
 * Lists the household's ACH templates in a RecyclerView and opens the transfer, template, history
 * and help screens. caltaRo is created with the fragment. Its achTemplates list is reused when
 * present, or loaded through AchTemplateListActions while null. Its lookup lists go into the
 * arguments of each screen this fragment opens. Opening a template gives the edit fragment a
 * listener that syncs the adapter after save or delete. Deleting submits a DELETE through
 * templatesService and removes the row on success.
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

import app.annotation.LayoutRes;
import app.errors2.ServiceError;
import app.rules.LoginStateCheck;
import app.session.SessionManager;
import app.transfer.model.SavedTransfer;
import app.transfer.model.TransferAction;
import app.transfer.templates.AchTemplateListFragmentCallback;
import app.transfer.templates.AchCaltaRo;
import app.caltaro.actions.AchTemplateListActions;
import app.ui.flow.ErrorDialogHandler;
import account.details.Utils2;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferFragment;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@LayoutRes(R.layout.ach_transfer_template_list_fragment)
public class ACHTransferTemplateListFragment extends BaseFragment implements TransferTemplateAdapter.TemplateActionListener {

	public TransferTemplateAdapter adapter;
	public LinearLayoutManager layoutManager;
	/**
	 * One instance per fragment, so a loaded achTemplates list stays available across pause and
	 * resume.
	 */
	public final AchCaltaRo caltaRo = new AchCaltaRo(Application.instance);
	/**
	 * Built in onViewCreated; onResume and updateQuickPayState use it, so the view must be created
	 * first.
	 */
	public FloatingMenu floatingMenu;
	@BindView(R.id.help_image)
	ImageButton imageButton;
	@BindView(R.id.quick_pay_button)
	SpinnerButton quickPayButton;
	@BindView(R.id.shared_recycler_view_wrapper)
	CoordinatorLayout mainContainer;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;
	@BindView(R.id.shared_recycler_view)
	RecyclerView recyclerView;

	@Override
	public void onPause() {
		progressBar.setVisibility(View.GONE);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Same branch as onViewCreated: a cached list is shown at once, otherwise loadTemplates is
		// started.
		List<SavedTransfer> templates = caltaRo.achTemplates;
		if (templates == null) {
			caltaRo.loadTemplates(SessionManager.getInstance().getHouseholdId(), new AchTemplateListActions(this));
		} else {
			setupAdapter(templates);
			updateQuickPayState();
		}

			// With no rows, menu item 2, which opens every row for editing, is disabled. adapter
			// is still null if no list has been set up.
			if (adapter != null) {
				if (adapter.getItemCount() == 0) {
					floatingMenu.disableItem(2);
				}
			}


		floatingMenu.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setToolbarTitleText(getString(R.string.ach_template_list_title));
		// Quick pay stays disabled and the progress bar shows until updateQuickPayState runs.
		quickPayButton.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);

		imageButton.setOnClickListener(helpListener);
		floatingMenu = new FloatingMenu(getActivity(), new LoginStateCheck(Utils2.getSession(), 0));
		CoordinatorLayout.LayoutParams params =
				new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT,
						CoordinatorLayout.LayoutParams.WRAP_CONTENT);
		// Places the floating menu in the bottom end corner of the coordinator layout.
		params.gravity = Gravity.BOTTOM | Gravity.END;
		floatingMenu.configure(R.array.fam_c2c_template_labels, R.array.fam_c2c_template_icons, params);
		floatingMenu.setOnItemClickListener(menuItemClickListener);
		floatingMenu.setUsePlusIcon(true);

		// The list is set up after the menu is built, so updateQuickPayState attaches this view's
		// menu.
		List<SavedTransfer> templates = caltaRo.achTemplates;
		if (templates == null) {
			caltaRo.loadTemplates(SessionManager.getInstance().getHouseholdId(), new AchTemplateListActions(this));
		} else {
			setupAdapter(templates);
			updateQuickPayState();
		}
	}

	public void setupAdapter(List<SavedTransfer> templates){
		adapter = new TransferTemplateAdapter(templates, this, getContext());
		recyclerView.setAdapter(adapter);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
	}

	public final View.OnClickListener helpListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String title = getString(R.string.help);
			String message = getString(R.string.ach_transfer_list_help);
			HelpFragment fragment = HelpFragment.newInstance(title, message);
			navigateTo(fragment, true);
		}
	};

	/**
	 * Unlike openTemplate, this passes no currency list; the transfer screen gets bank codes,
	 * accounts and beneficiary banks only.
	 */
	public void openTransfer() {
		ACHTransferFragment fragment = new ACHTransferFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("BankCode", (Serializable) caltaRo.bankCodes);
		bundle.putSerializable("Account", (Serializable) caltaRo.sourceAccounts);
		bundle.putSerializable("BeneficiaryBankInformation", (Serializable) caltaRo.beneficiaryBanks);
		fragment.setArguments(bundle);
		navigateTo(fragment, true);
	}

	public void updateQuickPayState() {
		// Quick pay is enabled and wired only when the entitlement allows ACH edits.
		if (SessionManager.getEntitlementChecker().canEditAchTransfer()) {
			quickPayButton.setEnabled(true);
			quickPayButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openTransfer();
				}

			});
		} else {
			quickPayButton.setEnabled(false);
		}


		progressBar.setVisibility(View.GONE);
		// A view can have only one parent, so the menu is removed from any earlier container
		// before it is added to mainContainer.
		if (floatingMenu.getParent() != null)
			((CoordinatorLayout) floatingMenu.getParent()).removeView(floatingMenu);
		mainContainer.addView(floatingMenu);
	}

	public final FloatingMenu.OnItemClickListener menuItemClickListener = new FloatingMenu.OnItemClickListener() {

		@Override
		public void onItemClick(int position) {
			switch (position) {
				case 0:
					openTransfer();
					break;
				case 1:
					// A blank template is opened with viewOnly true, which hides its delete button
					// and currency spinner.
					openTemplate(new SavedTransfer(), true);
					break;
				case 2: {
					TransferTemplateAdapter adapter = ACHTransferTemplateListFragment.this.adapter;
					// Edit mode is set before each row is opened, so every row opens in edit mode.
					adapter.editMode = true;
					for (int i = 0; i < adapter.getItemCount(); i++) {
						adapter.openItem(i);
					}
					return;
				}
				case 3:
					navigateTo(new HistoryAndUpcomingFragment(), true);
			}
		}
	};

	/**
	 * Puts the template in caltaRo.selectedAchTemplate and, serialized, in the arguments. The edit
	 * fragment builds its own caltaRo and edits the result of template.copy().
	 */
	public void openTemplate(final SavedTransfer template, boolean viewOnly) {
		ACHTransferTemplateFragment fragment = new ACHTransferTemplateFragment();
		fragment.viewOnly = viewOnly;
		caltaRo.selectedAchTemplate = template;
		fragment.templateListFragment = ACHTransferTemplateListFragment.this;
		Bundle bundle = new Bundle();
		bundle.putSerializable("ACHTransferTemplate", template);
		bundle.putSerializable("BankCode", (Serializable) caltaRo.bankCodes);
		bundle.putSerializable("Account", (Serializable) caltaRo.sourceAccounts);
		bundle.putSerializable("TransferCurrency", (Serializable) caltaRo.currencies);
		bundle.putSerializable("BeneficiaryBankInformation", (Serializable) caltaRo.beneficiaryBanks);
		fragment.setArguments(bundle);
		// A returned transfer not yet in the list is added and the list is sorted, then the
		// original row is removed if still present. For example, editing A that returns A2 adds A2
		// and drops A. On delete, transfer is null, so only A is removed.
		fragment.savedListener = new ACHTransferTemplateFragment.TemplateSavedListener() {
			@Override
			public void onSaved(SavedTransfer transfer) {
				TransferTemplateAdapter adapter = (TransferTemplateAdapter)recyclerView.getAdapter();
				if (transfer != null) {
					if (!adapter.templates.contains(transfer)) {
						adapter.templates.add(transfer);
						adapter.notifyDatasetChanged();
						Collections.sort(adapter.templates);
					}
				}
				if (adapter.templates.contains(template)) {
					adapter.removeTemplate(template);
				}
			}
		};

		navigateTo(fragment, true);
	}

	/**
	 * Submits DELETE for the template through templatesService. On success the row is removed, and
	 * if the list is now empty, menu item 2 is disabled as in onResume. Errors go to an error
	 * dialog.
	 */
	public void deleteTemplate(final SavedTransfer template) {
		caltaRo.selectedAchTemplate = template;
		String householdId = SessionManager.getInstance().getHouseholdId();
		AchCaltaRo.TemplateCallback callback = new AchCaltaRo.TemplateCallback() {

					@Override
					public void onSuccess(SavedTransfer transfer) {
						TransferTemplateAdapter adapter = (TransferTemplateAdapter)recyclerView.getAdapter();
						adapter.removeTemplate(template);
						if (recyclerView.getAdapter().getItemCount() == 0) {
							floatingMenu.disableItem(2);
						}
						Toast.makeText(getActivity(), getResources().getString(R.string.template_deleted),
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onError(final ServiceError error) {
						progressHelper.errorHandler = new ErrorDialogHandler(getContext(), ACHTransferTemplateListFragment.this);
						progressHelper.handleError(error);
					}
				};
		caltaRo.templatesService.submitTemplate(householdId, TransferAction.DELETE,
				caltaRo.selectedAchTemplate, new AchTemplateListFragmentCallback(callback));
	}
}
