/*
 * Reports every touch as handled, so the view it is set on absorbs all touch events.
 */
package app.entrust;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumingListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
