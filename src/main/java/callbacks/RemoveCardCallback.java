package callbacks;

import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;
import app.verification.Question;

import com.obtelio.mobile.bud.signin.CardListFragment;

/**
 * Outcome of the request that makes the server forget one saved card. On success the card also
 * leaves the local store; on failure the error is shown and the store is left as it was.
 */
public final class RemoveCardCallback implements AuthSessionService.SignOutListener {
    public final CardListFragment fragment;
    public final Question card;

    public RemoveCardCallback(CardListFragment fragment, Question card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onSuccess() {
        fragment.cardService.removeQuestion(fragment.accountType, card.id);
    }

    @Override
    public void onError(ServiceError serviceError) {
        if (fragment.progressHelper != null) {
            fragment.progressHelper.showError(serviceError);
        }
    }
}
