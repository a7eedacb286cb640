/*
 * Touch listener that turns a finger lift on a CompoundSpinnerSelector's view into a call to its
 * clickListener, unless touches are blocked.
 */
package app.ui.animation;

import android.view.MotionEvent;
import android.view.View;

import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;

public final class SpinnerTouchListener implements View.OnTouchListener {
    public final CompoundSpinnerSelector selector;

    public SpinnerTouchListener(final CompoundSpinnerSelector selector) {
        this.selector = selector;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Returning false when blocked leaves the event to the view's own handling. Otherwise
        // every event is consumed, so the view's own touch and click handling never runs, and only
        // ACTION_UP reaches clickListener.
        if (this.selector.touchBlocked) {
            return false;
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (this.selector.clickListener != null) {
                    this.selector.clickListener.onClick(view);
                }
            }
        }

        return true;
    }
}
