/*
 * Adapts a Runnable to the view animation listener interface and runs it only when the animation
 * ends; start and repeat events are ignored. The runnable must be non-null by then.
 */
package com.obtelio.mobile.bud.common.controls;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final Runnable runnable;

    public AnimationEndListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.runnable.run();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
