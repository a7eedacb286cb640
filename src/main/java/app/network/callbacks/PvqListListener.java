/*
 * Fills the security question setup with the questions the service returned. Each PVQListItem
 * becomes a KeyValue that holds only its question text as key, in service order. The new list
 * replaces the adapter filter's accounts, and initQuestionSpinners is then called on the adapter's
 * listener.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.signin.PvqSetupQuestionsInitializer;
import com.obtelio.mobile.volleyws.messages.pvqlist.PVQListItem;
import com.obtelio.mobile.volleyws.messages.pvqlist.RBCGetPVQListResponse;

import app.payments.pending.KeyValue;
import app.transfer.templates.SignInAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PvqListListener implements Response.Listener {
    public final MiscService owner;

    public final MiscService.MiscMarker callback;

    /**
     * Takes a SignInAdapter because onResponse casts the callback back to it.
     */
    public PvqListListener(final MiscService owner, final SignInAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(final Object response) {
        // The list is iterated without a null check, so the response must carry a list even when
        // it has no questions.
        final List<PVQListItem> pvqList = ((RBCGetPVQListResponse) response).getPvqLists();
        final ArrayList<KeyValue> items = new ArrayList();
        final Iterator<PVQListItem> iterator = pvqList.iterator();

        while (iterator.hasNext()) {
            final PVQListItem pvqListItem = iterator.next();
            final KeyValue keyValue = new KeyValue();
            keyValue.key = pvqListItem.getPvq();
            items.add(keyValue);
        }

        final SignInAdapter signInAdapter = (SignInAdapter) callback;
        // Set before the spinners are initialised, so the new list is in place when that call
        // runs.
        signInAdapter.filter.accounts = items;
        ((PvqSetupQuestionsInitializer) signInAdapter.listener).initQuestionSpinners();
    }
}
