/*
 * A base RecyclerView adapter that hands its open-row bookkeeping to a SwipeManager built around
 * itself. closeAllItems, openItem and setMode edit the manager's mode, selectedPositions,
 * selectedPosition and openLayouts. openItem then refreshes every row, while closeAllItems
 * animates the closing of each tracked open layout.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import app.swipe.attributes.SwipeMode;
import ui.swipe.SwipeManager;

import java.util.HashSet;

public abstract class SwipeRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements app.swipe.adapter.SwipeAdapterInterface {
    public final SwipeManager swipeManager = new SwipeManager(this);

    // Rows rebind through the adapter's own change notice
    @Override
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    public final void closeAllItems() {
        SwipeManager swipeManager = this.swipeManager;

        // Multiple mode tracks every open position in selectedPositions; other modes keep a
        // single selectedPosition, where -1 means none is open.
        if (swipeManager.mode == SwipeMode.Multiple) {
            swipeManager.selectedPositions.clear();
        } else {
            swipeManager.selectedPosition = -1;
        }
        for (SwipeLayout openLayout : swipeManager.openLayouts) {
            openLayout.close(true, true);
        }
    }

    /**
     * Records position as open. In Multiple mode a position that is already present is not added
     * twice; in the other modes it replaces the previously open position.
     */
    public final void openItem(int position) {
        SwipeManager swipeManager = this.swipeManager;

        if (swipeManager.mode == SwipeMode.Multiple) {
            HashSet selectedPositions = swipeManager.selectedPositions;

            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            }
        } else {
            swipeManager.selectedPosition = position;
        }
        ((SwipeRecyclerAdapter) swipeManager.adapterInterface).notifyDataSetChanged();
    }

    public final void setMode(SwipeMode swipeMode) {
        SwipeManager swipeManager = this.swipeManager;
        swipeManager.mode = swipeMode;
        // Switching mode discards the open state of both modes and forgets the tracked layouts
        // without calling close on them.
        swipeManager.selectedPositions.clear();
        swipeManager.openLayouts.clear();
        swipeManager.selectedPosition = -1;
    }
}
