/*
 * Hides the AnimationCircular's center icon with View.GONE, taking it out of layout;
 * CircularAnimationRunnable pairs it with that icon's scale-out.
 */
package app.ui.animation;

import android.view.View;

import com.obtelio.mobile.bud.common.controls.AnimationCircular;

public final class HideViewRunnable implements Runnable {

    public final AnimationCircular circular;

    public HideViewRunnable(AnimationCircular circular) {
        this.circular = circular;
    }

    @Override
    public final void run() {
        this.circular.centerIcon.setVisibility(View.GONE);
    }
}
