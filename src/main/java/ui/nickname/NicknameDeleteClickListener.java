/*
 * Click handler for a nickname row's delete action. It passes the row's current adapter position
 * to the fragment's requestNicknameUpdate.
 */
package ui.nickname;

import android.view.View;

import com.obtelio.mobile.bud.signin.bottomsheet.NicknameBottomSheetFragment;

public final class NicknameDeleteClickListener implements View.OnClickListener {
    public final NicknameAdapter.NicknameViewHolder holder;

    public NicknameDeleteClickListener(final NicknameAdapter.NicknameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // Read at click time, so it reflects moves since binding; it is NO_POSITION (-1) when the
        // row has left the adapter.
        final int position = holder.getAdapterPosition();
        ((NicknameBottomSheetFragment) holder.getAdapter().callbacks).requestNicknameUpdate(position);
    }
}
