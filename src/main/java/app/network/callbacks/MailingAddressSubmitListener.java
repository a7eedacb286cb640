/*
 * When a mailing-address request succeeds, opens the result screen in its success form. A
 * MailingAddressRequestResultFragment gets arguments holding the success flag and the backend's
 * case id. It is linked to the current request-type fragment and pushed on the activity's fragment
 * stack.
 */
package app.network.callbacks;

import android.os.Bundle;

import com.android.volley.Response;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.FragmentStack;
import com.obtelio.mobile.bud.kyc.MailingAddressRequestResultFragment;
import com.obtelio.mobile.bud.kyc.RequestTypeFragment;
import com.obtelio.mobile.volleyws.messages.kyc.RBCClientMakeRequestsActionResponse;

import app.kyc.KycFragmentHolder;

public final class MailingAddressSubmitListener implements Response.Listener<RBCClientMakeRequestsActionResponse>
{
    public final PlaceholderHandler owner;
    public final PlaceholderHandler.AccountRequestCallback callback;

    public MailingAddressSubmitListener(PlaceholderHandler owner, KycFragmentHolder callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(RBCClientMakeRequestsActionResponse response)
    {
        // toString is called on the response here, so a null response throws before any navigation
        // happens.
        String.format("Received processContactDetailsRequestDTO: %s", response.toString());

        // This cast holds since the constructor only accepts a KycFragmentHolder.
        BaseFragment fragment = ((KycFragmentHolder)callback).fragment;
        FragmentStack navigator = fragment.baseActivity.fragmentStack;

        // The case id is passed on as returned, with no check for null or blank.
        String caseId = response.getCaseId();

        RequestTypeFragment requestTypeFragment = fragment.requestTypeFragment;
        MailingAddressRequestResultFragment resultFragment = new MailingAddressRequestResultFragment();
        Bundle resultArgs = new Bundle();
        resultArgs.putBoolean("requestSubmittedSuccessfully", true);
        resultArgs.putString("caseId", caseId);
        resultFragment.setArguments(resultArgs);
        resultFragment.requestTypeFragment = requestTypeFragment;

        navigator.pushFragment(resultFragment, true);
    }
}
