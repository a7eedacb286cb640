/*
 * Collects encrypted PVQ answers and submits them once all are in. Each onSuccess appends one
 * answer for its question key to the answers list passed in. When that list's size reaches the
 * number of questions, it prepares the given request with a SubmitPvqRequest and attaches
 * listeners that turn the reply into a session or a ServiceError for the sign-in callback, then
 * queues it. Encryption failures go straight to the callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.PvqAnswer;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import com.obtelio.mobile.volleyws.messages.auth.SubmitPvqRequest;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PvqEncryptionCallback implements CertificateService.EncryptionCallback
{
    public final AuthSessionService owner;
    /**
     * Completion is judged by comparing this list's size with questions, so answers added by any
     * other holder of the same list count toward it.
     */
    public final List<PvqAnswer> answers;
    public final Map.Entry<String, String> entry;
    public final Map<String, String> questions;
    public final LorveriaVolleyRequest req;
    public final boolean isFinalPvq;
    public final AuthSessionService.SignInCallback callback;

    public PvqEncryptionCallback(AuthSessionService owner, ArrayList<PvqAnswer> answers, Map.Entry<String, String> entry, HashMap<String, String> questions, LorveriaVolleyRequest req, boolean isFinalPvq, BaseFragment.LoginCallback callback)
    {
        this.owner = owner;
        this.answers = answers;
        this.entry = entry;
        this.questions = questions;
        this.req = req;
        this.isFinalPvq = isFinalPvq;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String answerHash)
    {
        PvqAnswer pvqAnswer = new PvqAnswer(entry.getKey(), answerHash);
        answers.add(pvqAnswer);

        // Submit only once every question has an encrypted answer.
        if (answers.size() == questions.size())
        {
            // Example: with three questions, the third answer makes the size 3 and triggers one
            // submit. A fourth add makes it 4, which no longer matches, so nothing is sent again.
            SubmitPvqRequest submitPvqReq = new SubmitPvqRequest(answers, isFinalPvq);
            // The given request object is reused: it is prepared and given both listeners before
            // being queued, and the success path builds the session through
            // AuthSessionService.buildSession.
            req.prepareRequest(submitPvqReq, owner.context);
            req.successListener = new Response.Listener<SignInResponse>()
            {
                @Override
                public final void onResponse(SignInResponse signInResponse)
                {
                    callback.onSuccess(AuthSessionService.buildSession(owner, signInResponse));
                }
            };

            req.errorListener = new Response.ErrorListener()
            {
                @Override
                public final void onErrorResponse(VolleyError volleyError)
                {
                    ServiceError error = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(volleyError);
                    String.format("Error submitting pvq's: %s", volleyError);
                    callback.onError(error);
                }
            };

            VolleyManager.getInstance(owner.context).addToQueue(req);
        }
    }

    @Override
    public final void onFailure(ServiceError error)
    {
        String.format("Error doing encryption: %s", error);
        callback.onError(error);
    }
}
