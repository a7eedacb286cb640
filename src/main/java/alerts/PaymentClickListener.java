/*
 * Opens FailedPaymentAlertsFragment when the payment row of the alerts list is tapped, with empty
 * param1 and param2 arguments; the clicked view and the row position play no part.
 */
package alerts;

import android.os.Bundle;
import android.view.View;

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.notifications.FailedPaymentAlertsFragment;

public final class PaymentClickListener implements View.OnClickListener
{
	public final AlertsAdapter.PaymentTransactionHolder holder;

	public PaymentClickListener(AlertsAdapter.PaymentTransactionHolder paymentTransactionHolder)
	{
		holder = paymentTransactionHolder;
	}

	@Override
	public final void onClick(View view)
	{
		BaseFragment baseFragment = holder.adapter.fragment;
		FailedPaymentAlertsFragment failedPaymentAlertsFragment = new FailedPaymentAlertsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("param1", "");
		bundle.putString("param2", "");
		failedPaymentAlertsFragment.setArguments(bundle);
		// Navigates through the alerts fragment held by the holder's adapter.
		baseFragment.navigateTo(failedPaymentAlertsFragment, true);
	}
}
