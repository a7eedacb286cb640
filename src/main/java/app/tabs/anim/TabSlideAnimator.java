/*
 * Moves the tab indicator between two tabs during a swipe, easing its left and right edges at
 * different rates so that it stretches and then shrinks.
 */
package app.tabs.anim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabIndicatorInterpolator;

public final class TabSlideAnimator extends TabIndicatorInterpolator {

    @Override
    public final void setIndicatorBoundsForOffset(TabLayout tabs, View selectedTitle, View nextTitle, float percent, Drawable indicator) {
        RectF tabSelected = calculateIndicatorWidthForTab(tabs, selectedTitle);
        RectF tabNext = calculateIndicatorWidthForTab(tabs, nextTitle);
        float distanceToSelected, distanceToNext;
        // the leading edge eases in and the trailing edge eases out, depending on direction
        if (tabSelected.left < tabNext.left) {
            distanceToSelected = (float) (1 - Math.cos(percent * Math.PI / 2));
            distanceToNext = (float) Math.sin(percent * Math.PI / 2);
        } else {
            distanceToSelected = (float) Math.sin(percent * Math.PI / 2);
            distanceToNext = (float) (1 - Math.cos(percent * Math.PI / 2));
        }
        // For example, at percent 0.5 moving right from 0–100 to 200–300: left = round(0.293×200)
        // = 59 and right = round(0.707×200)+100 = 241.
        int left = Math.round(distanceToSelected * ((int) tabNext.left - (int) tabSelected.left)) + (int) tabSelected.left;
        int right = Math.round(distanceToNext * ((int) tabNext.right - (int) tabSelected.right)) + (int) tabSelected.right;
        indicator.setBounds(left, indicator.getBounds().top, right, indicator.getBounds().bottom);
    }
}
