/*
 * Gathers encrypted answers for PVQ setup and sends them in one request. Each onSuccess stores the
 * hash on its own setup item and appends that item to the answers list passed in. Once the list
 * matches the questions list in size, the given request is prepared with an RBCPVQSetupRequest,
 * given listeners and queued. On success the sign-in callback receives a SignInState built from
 * the reply; on error it receives a mapped ServiceError.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.pvqlist.PVQSetupItem;
import com.obtelio.mobile.volleyws.messages.pvqlist.RBCPVQSetupRequest;
import com.obtelio.mobile.volleyws.messages.pvqlist.RBCPVQSetupResponse;

import app.auth.entitlement.SignInState;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import java.util.ArrayList;
import java.util.List;

public final class PvqSetupEncryptionCallback implements CertificateService.EncryptionCallback
{
    public final AuthSessionService owner;
    public final PVQSetupItem item;
    public final List answers;
    public final List questions;
    public final LorveriaVolleyRequest req;
    public final AuthSessionService.SignInCallback callback;

    public PvqSetupEncryptionCallback(AuthSessionService owner, PVQSetupItem item, ArrayList answers, ArrayList questions, LorveriaVolleyRequest req, BaseFragment.LoginCallback callback)
    {
        this.owner = owner;
        this.item = item;
        this.answers = answers;
        this.questions = questions;
        this.req = req;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String answerHash)
    {
        // The item is changed in place before it is added, so the list holds that same object with
        // its answer set.
        item.setAnswer(answerHash);
        answers.add(item);

        // Submit only once every question has an encrypted answer.
        if (answers.size() == questions.size())
        {
            // Example: with two questions, adding the second item makes both sizes 2, and the
            // request is built and sent once.
            RBCPVQSetupRequest pvqSetupRequest = new RBCPVQSetupRequest(answers);
            req.prepareRequest(pvqSetupRequest, owner.context);
            req.successListener = new Response.Listener<RBCPVQSetupResponse>()
            {
                @Override
                public final void onResponse(RBCPVQSetupResponse pvqSetupResponse)
                {
                    callback.onSuccess(new SignInState(pvqSetupResponse));
                }
            };

            req.errorListener = new Response.ErrorListener()
            {
                @Override
                public final void onErrorResponse(VolleyError volleyError)
                {
                    ServiceError error = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(volleyError);
                    callback.onError(error);
                }
            };

            VolleyManager.getInstance(owner.context).addToQueue(req);
        }
    }

    @Override
    public final void onFailure(ServiceError error)
    {
        // Nothing is added to answers on failure, so this callback never brings the list to the
        // submit count.
        String.format("Error doing encryption: %s", error);
        callback.onError(error);
    }
}
