/*
 * Animates a view's height: on each frame it writes the animator's current integer value into the
 * layout height and requests a new layout.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;

    public HeightAnimatorUpdateListener(FrameLayout target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Requires an integer animator such as ValueAnimator.ofInt; float values throw
        // ClassCastException.
        int val = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = val;
        target.requestLayout();
    }
}
