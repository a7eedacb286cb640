package app.transactions;

import android.view.ViewTreeObserver;

// Stores the toolbar height and the scroll threshold once the toolbar has been laid out.
public final class ToolbarHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AccountHeaderView header;

    public ToolbarHeightListener(AccountHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onGlobalLayout() {
        header.collapsedHeight = header.toolbar.getMeasuredHeight();
        // The height is halved as an int before the float cast, so a height of 105 gives a
        // threshold of 52.0, not 52.5.
        header.scrollThreshold  = (float) (header.collapsedHeight / 2);
        // Runs once; later layout passes keep these values.
        header.toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
