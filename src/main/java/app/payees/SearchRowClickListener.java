/*
 * Opens the add-payee form for the biller in a tapped search row, reading it from the adapter's
 * visible list at the holder's current layout position and navigating through the adapter's
 * fragment.
 */
package app.payees;

import android.view.View;

import com.obtelio.mobile.bud.manage_payees.payee.PayeeAddUpdateFragment;

import app.transfer.model.Biller;

public final class SearchRowClickListener implements View.OnClickListener {

    public final PayeeSearchAdapter.PayeeSearchHolder holder;
    public final PayeeSearchAdapter adapter;

    public SearchRowClickListener(PayeeSearchAdapter adapter, PayeeSearchAdapter.PayeeSearchHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the index matches the row's current place in items after filter
        // inserts and removals.
        int holderPos = holder.getLayoutPosition();

        Biller biller = adapter.items.get(holderPos);

        PayeeAddUpdateFragment updateFragment = new PayeeAddUpdateFragment();
        updateFragment.biller = biller;
        // Marks the form as adding a new payee for this biller.
        updateFragment.isNewPayee = true;
        adapter.fragment.navigateTo(updateFragment, true);

    }
}
