/*
 * Tapping a nickname row's remove icon opens that row's swipe layout to uncover the delete action,
 * instead of deleting at once.
 */
package ui.nickname;

import android.view.View;

public final class NicknameRemoveClickListener implements View.OnClickListener {
    public final NicknameAdapter.NicknameViewHolder holder;

    public NicknameRemoveClickListener(final NicknameAdapter.NicknameViewHolder holder) {
        this.holder = holder;
    }

    // remove icon click listener
    @Override
    public void onClick(final View v) {
        holder.swipeLayout.open();
    }
}
