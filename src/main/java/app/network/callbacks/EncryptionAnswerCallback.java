/*
 * Gathers encrypted security-question answers one at a time. When the number gathered equals the
 * number of questions, it attaches them to the pending transfer request and sends it through
 * PendingTransferService.sendPendingAction. Each instance is bound to one question entry, whose
 * key labels the answer. The answers list and questions map are passed in, so instances that share
 * them count toward the same total. An encryption failure goes straight to the callback's onError.
 */
package app.network.callbacks;

import com.obtelio.mobile.volleyws.messages.common.PVQAnswer;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCPendingTransferActionRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.StepUpAuthResponse;

import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the encrypted answers to the security questions and sends the
 * pending transfer action once every question has been answered.
 */
public final class EncryptionAnswerCallback implements CertificateService.EncryptionCallback {
    public final PendingTransferService flow;
    /**
     * Filled in by onSuccess, one answer per call.
     */
    public final List<PVQAnswer> answers;
    public final Map.Entry entry;
    public final Map questions;
    public final RBCPendingTransferActionRequest request;
    public final PendingTransferService.PendingActionCallback callback;
    public final LorveriaVolleyRequest call;

    public EncryptionAnswerCallback(final PendingTransferService flow, final ArrayList answers, final Map.Entry entry, final HashMap questions, final RBCPendingTransferActionRequest request, final LorveriaVolleyRequest call, final PendingTransferService.PendingActionCallback callback) {
        this.flow = flow;
        this.answers = answers;
        this.entry = entry;
        this.questions = questions;
        this.request = request;
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onFailure(final ServiceError error) {
        final String tag = flow.requestName;
        String.format("Error doing encryption: %s", error);
        callback.onError(error);
    }

    @Override
    public void onSuccess(final String answer) {
        final PVQAnswer answerRecord;
        final StepUpAuthResponse authResponse;

        answerRecord = new PVQAnswer((String) entry.getKey(), answer);

        answers.add(answerRecord);

        // Example: with two questions, the first success leaves the size at 1 and returns. The
        // second brings it to 2 and sends the request.
        if (answers.size() == questions.size()) {
            // Only the answers slot is filled; the other two slots stay null.
            authResponse = new StepUpAuthResponse(answers, null, null);

            request.setAuthResponse(authResponse);

            flow.sendPendingAction(call, request, callback);
        }
    }
}
