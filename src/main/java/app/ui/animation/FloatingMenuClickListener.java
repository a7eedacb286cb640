/*
 * Click listener that collapses its FloatingMenu on any click of the view it is set on; the
 * clicked view itself is ignored.
 */
package app.ui.animation;

import android.view.View;

import com.obtelio.mobile.bud.common.controls.FloatingMenu;

public final class FloatingMenuClickListener implements View.OnClickListener {

    /**
     * The FloatingMenu collapsed by this listener.
     */
    public final FloatingMenu menu;

    public FloatingMenuClickListener(FloatingMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        this.menu.collapse();
    }
}
