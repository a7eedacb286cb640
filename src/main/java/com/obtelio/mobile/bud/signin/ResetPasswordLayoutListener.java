/*
 * Hides the reset-password toolbar and hint while the soft keyboard is up and shows them
 * otherwise, rechecking on every global layout pass.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class ResetPasswordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ResetPasswordFragment fragment;

    public ResetPasswordLayoutListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        fragment.parentLayout.getWindowVisibleDisplayFrame(r);
        // Example: a root of 2000 px and a visible frame of 1200 px give 800, which is above 300,
        // so the toolbar hides unless keyboardOpen is already true.
        int heightDiff = fragment.parentLayout.getRootView().getHeight() - (r.bottom - r.top);
        // the keyboard counts as shown once it covers more than 15% of the root view
        if (heightDiff > fragment.parentLayout.getRootView().getHeight() * 0.15 && !fragment.keyboardOpen) {
            fragment.hideToolbarAndHint();
        } else {
            fragment.showToolbarAndHint();
        }
    }
}
