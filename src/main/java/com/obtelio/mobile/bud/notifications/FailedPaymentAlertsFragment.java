/*
 * Shows the failed-payment alert settings as a fixed list in a RecyclerView. onViewCreated sets
 * the toolbar title, builds AlertEntry rows from string resources and hands them, together with
 * this fragment, to FailedPaymentAdapter. The list is rebuilt each time the view is created, so no
 * row state is kept across view recreation.
 */
package com.obtelio.mobile.bud.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import java.util.ArrayList;

import alerts.AlertEntry;
import alerts.FailedPaymentAdapter;
import app.annotation.LayoutRes;

@LayoutRes(R.layout.fragment_failed_payment_alerts)
public class FailedPaymentAlertsFragment extends BaseFragment {
	/**
	 * Rows in display order; null until onViewCreated runs.
	 */
	public ArrayList<AlertEntry> alertItems;
	public LinearLayoutManager layoutManager;
	@BindView(R.id.shared_recycler_view)
	RecyclerView recyclerView;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			String mParam1 = getArguments().getString("param1");
			String mParam2 = getArguments().getString("param2");
		}
	}


	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		setToolbarTitleText(getString(R.string.failed_payments));

		// Entries built with an int first carry a row type instead of a switch state
		alertItems = new ArrayList<>();
		// The order of these adds is the display order, since the adapter receives this list
		// exactly as built.
		alertItems.add(new AlertEntry(getString(R.string.alert_deposits_switch), true));
		alertItems.add(new AlertEntry(3, getString(R.string.alert_notification_delivery)));
		alertItems.add(new AlertEntry(getString(R.string.alert_text_alerts), true));
		alertItems.add(new AlertEntry(getString(R.string.alert_email_alerts), true));
		alertItems.add(new AlertEntry(getString(R.string.alert_centre), true));
		alertItems.add(new AlertEntry(2, getString(R.string.alert_apply_to)));
		alertItems.add(new AlertEntry(getString(R.string.alert_all_accounts), true));
		alertItems.add(new AlertEntry(1, getString(R.string.alert_account_type_header)));
		alertItems.add(new AlertEntry(getString(R.string.alert_chequeings_00), true));
		alertItems.add(new AlertEntry(getString(R.string.alert_savings_00), true));
		alertItems.add(new AlertEntry(getString(R.string.alert_savings_01), true));

		// The adapter gets the same list object that alertItems holds.
		FailedPaymentAdapter adapter = new FailedPaymentAdapter(this, alertItems);
		recyclerView.setAdapter(adapter);

		layoutManager = new LinearLayoutManager(getActivity());
		// Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
		// relayout when items change.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
	}
}
