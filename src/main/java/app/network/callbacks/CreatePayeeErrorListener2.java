/*
 * When a request fails, shows the mailing-address request result screen in its failure form. It
 * takes the KYC holder's fragment and builds a MailingAddressRequestResultFragment whose arguments
 * mark the submission as failed. The new fragment is linked to the same request-type fragment and
 * pushed on the activity's fragment stack.
 */
package app.network.callbacks;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.FragmentStack;
import com.obtelio.mobile.bud.kyc.MailingAddressRequestResultFragment;
import com.obtelio.mobile.bud.kyc.RequestTypeFragment;

import app.errors2.ServiceErrorMapper;
import app.kyc.KycFragmentHolder;

public final class CreatePayeeErrorListener2 implements Response.ErrorListener
{
    public final PlaceholderHandler owner;
    public final PlaceholderHandler.AccountRequestCallback callback;

    public CreatePayeeErrorListener2(PlaceholderHandler owner, KycFragmentHolder callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError)
    {
        ((ServiceErrorMapper) owner.errorParser).mapVolleyError(volleyError);
        String.format("Error create Payee: %s", volleyError);

        // This cast holds because the constructor only accepts a KycFragmentHolder.
        BaseFragment fragment = ((KycFragmentHolder)callback).fragment;
        FragmentStack navigator = fragment.baseActivity.fragmentStack;

        RequestTypeFragment requestTypeFragment = fragment.requestTypeFragment;
        MailingAddressRequestResultFragment resultFragment = new MailingAddressRequestResultFragment();
        Bundle resultArgs = new Bundle();
        // Uses the same two argument keys as the success listener, with the flag set to false and
        // a blank case id instead of one from the backend.
        resultArgs.putBoolean("requestSubmittedSuccessfully", false);
        resultArgs.putString("caseId", "");
        resultFragment.setArguments(resultArgs);
        resultFragment.requestTypeFragment = requestTypeFragment;

        navigator.pushFragment(resultFragment, true);

    }
}
