/*
 * position is the layout position captured when the delete icon was clicked. It indexes both
 * adapter.items and the fragment's cards, which must line up, and the steps in run() depend on
 * reading cards before removeCard.
 */
package com.obtelio.mobile.bud.common;

import app.dialogs.ActionCallback;
import com.obtelio.mobile.bud.signin.CardListFragment;

import java.util.List;

/**
 * Runs when the delete confirmation is accepted. It removes the row at position from the adapter's
 * items and, when isAdded() holds, removes the matching card from the fragment.
 */
public final class DeleteItemTask implements ActionCallback {
    public final CardListAdapter adapter;
    public final int position;

    public DeleteItemTask(CardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        List<String> dataSet = adapter.items;
        adapter.pendingDeleteItem = dataSet.get(position);
        adapter.pendingDeletePosition = position;
        dataSet.remove(position);
        adapter.notifyItemRemoved(position);
        CardListFragment fragment = (CardListFragment) adapter.callback;
        // cards is read at position before removeCard runs, so the list still holds the deleted
        // card and the same index finds it.
        fragment.selectedCard = fragment.cards.get(position);
        synchronized (adapter) {
            if (adapter.pendingDeleteItem != null) {
                CardListAdapter.CardListCallback callback = adapter.callback;
                if (callback != null) {
                    int pendingPosition = adapter.pendingDeletePosition;
                    CardListFragment listFragment = (CardListFragment) callback;
                    if (listFragment.isAdded()) {
                        listFragment.removeCard(listFragment.cards.get(pendingPosition));
                    }
                    // The pending fields are cleared whether or not the fragment is added, so a
                    // later run starts from a position of -1.
                    adapter.pendingDeleteItem = null;
                    adapter.pendingDeletePosition = -1;
                }
            }
        }
    }
}
