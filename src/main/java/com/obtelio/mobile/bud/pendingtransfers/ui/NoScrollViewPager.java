/*
 * A ViewPager whose swiping can be switched off: while noScroll is true, both touch callbacks
 * return false without reaching ViewPager, so swipes neither take touches from child views nor
 * turn pages.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    // Turn off scrolling by default
    public boolean noScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !this.noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !this.noScroll && super.onTouchEvent(ev);
    }

    /**
     * Pass false to restore normal swiping.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
