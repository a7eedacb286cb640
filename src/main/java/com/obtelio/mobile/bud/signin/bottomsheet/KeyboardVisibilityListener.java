/*
 * Detects the soft keyboard opening or closing on each global layout pass and resizes the bottom
 * sheet once per change. The fragment's keepAlive flag holds the last state seen, so
 * adjustSheetHeight runs only when that state flips, not on every layout pass.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    // Final Fields
    public final NavHostBottomSheetFragment fragment;

    // Constructors
    public KeyboardVisibilityListener(final NavHostBottomSheetFragment fragment)
    {
        this.fragment = fragment;
    }

    // Instance Methods
    @Override
    public final void onGlobalLayout()
    {
        final var hostBottomSheetfragment = this.fragment;
        final var visibleFrame = new Rect();

        hostBottomSheetfragment.parrentLinearLayout.getWindowVisibleDisplayFrame(visibleFrame);

        final var screenHeight = hostBottomSheetfragment.parrentLinearLayout.getRootView().getHeight();

        // The hidden height is the root height minus the visible frame's bottom; on a 2000-pixel
        // root with the visible bottom at 1400, that is 600.
        final int keypadHeight = screenHeight - visibleFrame.bottom;

        // More than 15 percent hidden counts as the keyboard being open; on a 2000-pixel root the
        // threshold is 300, so 600 qualifies.
        if (keypadHeight > screenHeight * 0.15)
        {
            if (!hostBottomSheetfragment.keepAlive)
            {
                // keyboard is opened;
                hostBottomSheetfragment.keepAlive = true;
                hostBottomSheetfragment.adjustSheetHeight(hostBottomSheetfragment.bottomSheetDialog, true);
            }
        }
        else
        {
            if (hostBottomSheetfragment.keepAlive)
            {
                // keyboard is closed;
                hostBottomSheetfragment.keepAlive = false;
                hostBottomSheetfragment.adjustSheetHeight(hostBottomSheetfragment.bottomSheetDialog, false);
            }
        }
    }
}
