package com.obtelio.mobile.bud.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Behavior that adjusts flings using the kind of the last scroll, as recorded by onStopNestedScroll. Any positive
 * type counts as non-touch; zero or negative counts as touch.
 */
public final class FlingBehavior extends AppBarLayout.Behavior {

    public boolean nonTouchScroll;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        nonTouchScroll = type > 0;
    }

    @Override
    public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        final AppBarLayout abl = child;
        // Align the fling direction with the direction of the last scroll
        if((velocityY > 0 && !nonTouchScroll) || (velocityY < 0 && nonTouchScroll)) {
            velocityY = velocityY * -1;
        }
        // Only touch flings faster than 13500 expand the bar. For example, -15000 expands it and
        // -9000 does not.
        if(velocityY < -13500 && !nonTouchScroll) {
            abl.setExpanded(true);
        }
        // velocityY < 0 can only hold after a touch scroll, because of the flip above.
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(firstChild);
            // The lookup may return null, so the position is read only when a holder was found.
            if (holder != null) {
                holder.getAdapterPosition();
            }
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
