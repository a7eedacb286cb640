/*
 * Tells the AnimationCircular's listener that its animation finished, reading the listener at run
 * time and doing nothing when none is set.
 */
package app.ui.animation;

import com.obtelio.mobile.bud.common.controls.AnimationCircular;

public final class CallbackRunnable implements Runnable {

    public final AnimationCircular circular;

    public CallbackRunnable(AnimationCircular circular) {
        this.circular = circular;
    }

    @Override
    public final void run() {
        if (this.circular.listener != null) {
            this.circular.listener.onAnimationFinished();
        }
    }
}
