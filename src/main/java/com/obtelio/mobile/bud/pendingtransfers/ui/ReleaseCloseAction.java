/*
 * Callback for the release confirmation that only closes the row's swipe panel and sends nothing
 * to the fragment.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ActionCallback;

public final class ReleaseCloseAction implements ActionCallback {

    public final ReleaseClickListener owner;

    public ReleaseCloseAction(ReleaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.viewHolder.swipeLayout.close(true, true);
    }
}
