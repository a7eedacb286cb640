package com.obtelio.mobile.bud.common.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tracks the floating menu's expansion: the menu is between states while the animation runs and
 * expanded once it ends.
 */
public final class MenuExpandAnimatorListener extends AnimatorListenerAdapter {

    public final FloatingMenu menu;

    public MenuExpandAnimatorListener(FloatingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        menu.state = FloatingMenu.MenuState.INBETWEEN;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        menu.state = FloatingMenu.MenuState.EXPANDED;
    }
}
