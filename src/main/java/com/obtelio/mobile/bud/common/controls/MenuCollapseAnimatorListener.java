package com.obtelio.mobile.bud.common.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * Ends the floating menu's collapse: the menu shrinks back to the size of its toggle and is
 * collapsed.
 */
public final class MenuCollapseAnimatorListener extends AnimatorListenerAdapter {

    public final FloatingMenu menu;

    public MenuCollapseAnimatorListener(FloatingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        menu.state = FloatingMenu.MenuState.INBETWEEN;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup.LayoutParams layoutParams = menu.getLayoutParams();
        if (layoutParams != null && menu.toggleContainer != null) {
            layoutParams.width = menu.getPaddingStart() + menu.getPaddingEnd() + menu.toggleContainer.getMeasuredWidth();
            layoutParams.height = menu.getPaddingTop() + menu.getPaddingBottom() + menu.toggleContainer.getMeasuredHeight();
            menu.setLayoutParams(layoutParams);
        }
        menu.state = FloatingMenu.MenuState.COLLAPSED;
    }
}
