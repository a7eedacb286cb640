/*
 * Tracks which list rows are swiped open by adapter position, so recycled row views show the right
 * state. bindSwipeLayout attaches an item listener and a layout listener once per SwipeLayout,
 * kept in a tag, and on later binds only changes their position. The item listener records opens
 * and closes and, outside Multiple mode, closes the other layouts when one opens; the layout
 * listener reapplies the record when the layout is laid out. Multiple mode records a set of
 * positions, any other mode one position.
 */
package ui.swipe;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;

import app.swipe.adapter.SwipeAdapterInterface;
import app.swipe.attributes.SwipeMode;

import java.util.ArrayList;
import java.util.HashSet;

public final class SwipeManager {

    public final class SwipeItemListener extends com.daimajia.swipe.SimpleSwipeListener {
        /**
         * Not final: a rebind reuses this listener for the row's new position.
         */
        public int position;

        public SwipeItemListener(int position) {
            this.position = position;
        }

        /**
         * In Single mode, calls close(true, true) on every other tracked layout.
         */
        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == SwipeMode.Single) {
                for (SwipeLayout currentLayout : openLayouts) {
                    if (currentLayout != layout) {
                        currentLayout.close(true, true);
                    }
                }
            }
        }

        /**
         * Multiple mode records this position; any other mode calls close(true, true) on every other
         * layout and keeps only this position.
         */
        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == SwipeMode.Multiple) {
                // A set, so reopening a recorded position changes nothing.
                selectedPositions.add(position);
            } else {
                for (SwipeLayout item : openLayouts) {
                    if (item != layout) {
                        item.close(true, true);
                    }
                }
                selectedPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout closedLayout) {
            if (mode == SwipeMode.Multiple) {
                selectedPositions.remove(position);
            } else {
                // -1, the starting value, means no row is recorded as open.
                selectedPosition = -1;
            }
        }
    }

    public final class SwipeStateListener implements SwipeLayout.OnLayout {
        public int position;

        public SwipeStateListener(int position) {
            this.position = position;
        }

        /**
         * Restores a rebound layout from the records: open(false, true) where the position is
         * recorded, otherwise close(false, true).
         */
        @Override
        public void onLayout(SwipeLayout layout) {
            // The first argument false means no animation, so a recycled row shows its state at
            // once.
            if (mode == SwipeMode.Multiple) {
                if (selectedPositions.contains(position))
                    layout.open(false, true);
                else
                    layout.close(false, true);
            } else {
                if (selectedPosition == position)
                    layout.open(false, true);
                else
                    layout.close(false, true);
            }

        }
    }

    /**
     * Kept as the layout's tag so a rebind can find both listeners and renumber them.
     */
    public final class SwipeTag {
        public final SwipeItemListener itemListener;
        public final SwipeStateListener stateListener;

        public SwipeTag(SwipeItemListener itemListener, SwipeStateListener stateListener) {
            this.itemListener = itemListener;
            this.stateListener = stateListener;
        }
    }

    public final SwipeAdapterInterface adapterInterface;
    /**
     * Records kept under one mode are not moved to the other field when mode changes.
     */
    public SwipeMode mode = SwipeMode.Single;

    public int selectedPosition = -1;
    public final HashSet<Integer> selectedPositions = new HashSet<>();
    /**
     * Each layout bound for the first time is added and none is removed here, so it holds every
     * bound layout, open or not, and the close loops go over all of them.
     */
    public final HashSet<SwipeLayout> openLayouts = new HashSet<>();

    public SwipeManager(SwipeAdapterInterface adapterInterface) {
        if (adapterInterface == null) {
            throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        }
        this.adapterInterface = adapterInterface;
    }

    public void bindSwipeLayout(View target, int position) {
        int resId = adapterInterface.getSwipeLayoutResourceId(position);
        SwipeLayout layout = (SwipeLayout) target.findViewById(resId);
        // The adapter names the SwipeLayout's id inside the row view; a row without it throws
        // IllegalStateException.
        if (layout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        // R.id.swipe is the tag key. A null tag marks the first bind, so
        // listeners are attached once and later binds only update positions.
        if (layout.getTag(R.id.swipe) == null) {
            SwipeStateListener stateListener = new SwipeStateListener(position);
            SwipeItemListener itemListener = new SwipeItemListener(position);

            layout.addSwipeListener(itemListener);

            layout.addOnLayoutListener(stateListener);

            layout.setTag(R.id.swipe, new SwipeTag(itemListener, stateListener));
            openLayouts.add(layout);
        } else {
            // Only positions are updated, so the existing listeners now report and restore the
            // row's new position.
            SwipeTag tag = (SwipeTag) layout.getTag(R.id.swipe);
            tag.stateListener.position = position;
            tag.itemListener.position = position;
        }
    }
}
