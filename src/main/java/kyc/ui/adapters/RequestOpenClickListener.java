/*
 * Opens the details screen for one submitted request when its summary row is tapped. The listener
 * keeps the holder and the position it was bound at. On click it reads that item's requestNumber
 * from the holder's adapter and passes it under the key "caseID" in the arguments of a new
 * SubmittedRequestDetailsFragment. It then asks the adapter's host fragment to navigate there.
 */
package kyc.ui.adapters;

import android.os.Bundle;
import android.view.View;

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.kyc.SubmittedRequestDetailsFragment;

public final class RequestOpenClickListener implements View.OnClickListener {
    public final int position;
    public final SubmittedRequestsAdapter.SummaryViewHolder summaryHolder;

    public RequestOpenClickListener(SubmittedRequestsAdapter.SummaryViewHolder holder,
                                    final int requestPosition){
        summaryHolder = holder;
        position = requestPosition;
    }

    @Override
    public void onClick(View v) {
        BaseFragment baseFragment = summaryHolder.adapter.hostFragment;
        String caseID = summaryHolder.adapter.items.get(position).requestNumber;
        SubmittedRequestDetailsFragment detailsFragment = new SubmittedRequestDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("caseID", caseID);
        detailsFragment.setArguments(bundle);
        baseFragment.navigateTo(detailsFragment, true);
    }
}
