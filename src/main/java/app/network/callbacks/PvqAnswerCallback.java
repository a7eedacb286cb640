/*
 * Collects encrypted answers to security questions for a recurring-transfer action and sends the
 * action once enough answers exist. Each instance carries one question entry and adds its answer
 * to the answers list it was given. The success that makes that list as long as the questions map
 * attaches the StepUpAuthResponse and calls sendRecurringAction.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import com.obtelio.mobile.volleyws.messages.common.PVQAnswer;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCRecurringTransferActionRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.StepUpAuthResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PvqAnswerCallback implements CertificateService.EncryptionCallback {
    public final PendingTransferService owner;
    /**
     * The constructor stores this reference without copying, so every callback built with the same
     * list adds to one shared list.
     */
    public final List answers;
    public final Map.Entry entry;
    public final Map questions;
    public final RBCRecurringTransferActionRequest request;
    public final LorveriaVolleyRequest call;
    public final PendingTransferService.RecurringActionCallback callback;

    public PvqAnswerCallback(PendingTransferService owner,
                             ArrayList answers,
                             Map.Entry entry,
                             HashMap questions,
                             RBCRecurringTransferActionRequest request,
                             LorveriaVolleyRequest call,
                             PendingTransferService.RecurringActionCallback callback) {
        this.owner = owner;
        this.answers = answers;
        this.entry = entry;
        this.questions = questions;
        this.request = request;
        this.call = call;
        this.callback = callback;
    }


    @Override
    public void onFailure(ServiceError error) {
        String msg = String.format("Error doing encryption: %s", error);

        // A failed encryption reports the error and adds no answer for this entry.
        callback.onError(error);
    }

    @Override
    public void onSuccess(String encrypted) {
        PVQAnswer answer = new PVQAnswer((String) entry.getKey(), encrypted);
        answers.add(answer);


        // For example, with three questions the first two successes only add answers, and the
        // third makes the size 3 and triggers the send. The check is equality, so further
        // additions past that size send nothing.
        if (answers.size() == questions.size()) {
            StepUpAuthResponse authResp = new StepUpAuthResponse(answers, null, null);
            request.setAuthResponse(authResp);
            owner.sendRecurringAction(call, request, callback);
        }

    }
}
