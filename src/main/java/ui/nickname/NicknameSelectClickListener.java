/*
 * Selects a nickname on tap outside edit mode: the fragment is told the row's position, then the
 * adapter records that row's text as selectedNickname. In edit mode the tap does nothing.
 */
package ui.nickname;

import android.view.View;

import com.obtelio.mobile.bud.signin.bottomsheet.NicknameBottomSheetFragment;

public final class NicknameSelectClickListener implements View.OnClickListener {
    public final NicknameAdapter.NicknameViewHolder holder;

    public NicknameSelectClickListener(final NicknameAdapter.NicknameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        if (!holder.getAdapter().editMode) {
            final int i = holder.getAdapterPosition();
            // Notify parent that the user has selected a nickname.
            ((NicknameBottomSheetFragment) holder.getAdapter().callbacks).onNicknameSelected(i);

            // Recorded after the callback; no notify call follows, so the check icon moves only
            // when rows are bound again.
            holder.getAdapter().selectedNickname = holder.getAdapter().items.get(i).message;
        }
    }
}
