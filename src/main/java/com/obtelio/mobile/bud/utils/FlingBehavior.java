package com.obtelio.mobile.bud.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Behavior that adjusts flings using the kind of the last scroll, as recorded by l. Any positive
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
    public final void l(View abl, int type) {
        nonTouchScroll = type > 0;
    }

    @Override
    public final void j(View child, View target, float velocityY) {
        final AppBarLayout abl = (AppBarLayout) child;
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
            final RecyclerView.ViewHolder holder = RecyclerView.J(firstChild);
            // J may return null, so i() runs only when a holder was found.
            if (holder != null) {
                holder.i();
            }
        }
    }
}
