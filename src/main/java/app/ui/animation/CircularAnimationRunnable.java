/*
 * Plays a two-ring sequence on an AnimationCircular: ring 1, then ring 2, then a swap of the
 * center icon for the done icon. Each step is started from the Runnable handed to the previous
 * animateView call, so the steps run as a chain rather than all at once.
 */
package app.ui.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.AnimationCircular;

public final class CircularAnimationRunnable implements Runnable {

    public final AnimationCircular circular;

    public CircularAnimationRunnable(AnimationCircular circular) {
        this.circular = circular;
    }

    @Override
    public final void run() {
        // Both ring steps use an AccelerateDecelerateInterpolator and the same value, 450, each
        // with its own ring shape and colour.
        this.circular.animateView(this.circular.ringShape1, this.circular.ring1Color, new AccelerateDecelerateInterpolator(), 450, new Runnable() {
            @Override
            public final void run() {
                CircularAnimationRunnable.this.circular.animateView(CircularAnimationRunnable.this.circular.ringShape2, CircularAnimationRunnable.this.circular.ring2Color, new AccelerateDecelerateInterpolator(), 450, new Runnable() {
                    @Override
                    public final void run() {
                        // Both animators start back to back. HideViewRunnable goes with the
                        // scale-out of the center icon, and CallbackRunnable, which notifies the
                        // listener, goes with the scale-in of the done icon.
                        CircularAnimationRunnable.this.circular.runAnimator(
                                R.id.center_icon,
                                R.animator.scaleout,
                                new DecelerateInterpolator(),
                                new HideViewRunnable(circular));
                        CircularAnimationRunnable.this.circular.runAnimator(
                                R.id.center_icon_done,
                                R.animator.scalein,
                                new DecelerateInterpolator(),
                                new CallbackRunnable(circular));
                    }
                });
            }
        });
    }
}
