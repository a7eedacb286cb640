/*
 * Plain View subclass with only the context constructor and no added behaviour.
 */
package app.tabs.anim;

import android.content.Context;
import android.view.View;

public final class TabIndicatorView extends View {

    public TabIndicatorView(Context context) {
        super(context);
    }
}
