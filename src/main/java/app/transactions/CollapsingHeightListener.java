/*
 * Stores the collapsing toolbar layout's measured height as the header's toolbarHeight on the app
 * bar's first global layout, then unregisters so later layouts leave it as set. Until then, the
 * header's offset handler does nothing.
 */
package app.transactions;

import android.view.ViewTreeObserver;

import com.google.android.material.appbar.CollapsingToolbarLayout;

// Stores the collapsing toolbar height once the app bar has been laid out.
public final class CollapsingHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AccountHeaderView header;
    public final CollapsingToolbarLayout layout;

    public CollapsingHeightListener(AccountHeaderView header, CollapsingToolbarLayout layout) {
        this.header = header;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        int measuredHeight = layout.getMeasuredHeight();
        header.toolbarHeight = measuredHeight;
        header.appBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
