package ui.layout;

import android.view.View;

import g2.n_2;

import i0.s_2;

public final class RelativePaddingInsetsListener implements n_2.b_2 {
    @Override
    public final s_2 a(View view, s_2 insets, n_2.c_2 padding) {
        padding.d += insets.a();
        // The value 1 is View.LAYOUT_DIRECTION_RTL, so right-to-left views take the right inset as
        // start padding.
        boolean isRtl = view.getLayoutDirection() == 1;
        int left = insets.b();
        int right = insets.c();
        // Horizontal insets go to start/end according to the layout direction
        padding.a += isRtl ? right : left;
        padding.c += isRtl ? left : right;
        // Relative padding order is start, top, end, bottom, so start and end follow the layout
        // direction.
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d);
        return insets;
    }
}
