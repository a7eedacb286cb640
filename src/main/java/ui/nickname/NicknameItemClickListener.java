/*
 * Click handler for the add-user-ID card. It reports that row's current adapter position through
 * onNicknameSelected, the same callback used for nickname taps.
 */
package ui.nickname;

import android.view.View;

import com.obtelio.mobile.bud.signin.bottomsheet.NicknameBottomSheetFragment;

public final class NicknameItemClickListener implements View.OnClickListener {

    public final NicknameAdapter.AddUserIdViewHolder holder;

    public NicknameItemClickListener(final NicknameAdapter.AddUserIdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // Read at click time; it is -1 when the row has left the adapter.
        final int position = holder.getAdapterPosition();
        ((NicknameBottomSheetFragment) holder.getAdapter().callbacks).onNicknameSelected(position);
    }
}
