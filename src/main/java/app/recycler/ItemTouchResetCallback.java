package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.obtelio.mobile.android.R;

import ui.nickname.NicknameAdapter;

/**
 * Returns a touched row to its resting look: saved elevation back, offsets cleared and, for
 * nickname rows, the sign-in background color.
 */
public final class ItemTouchResetCallback extends ItemTouchHelper.Callback {
    public final NicknameAdapter adapter;
    public final ResetListener listener;

    public interface ResetListener {
    }

    public ItemTouchResetCallback(NicknameAdapter adapter, NicknameAdapter listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * Nickname rows can be dragged up or down while the list is in edit mode; the add-user-id row
     * and rows outside edit mode do not move. Swiping is left to the rows' own swipe layouts.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (adapter.editMode && viewHolder instanceof NicknameAdapter.NicknameViewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return makeMovementFlags(0, 0);
    }

    /**
     * Moves the dragged nickname into the target's place, only over another nickname row.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                RecyclerView.ViewHolder target) {
        if (!(target instanceof NicknameAdapter.NicknameViewHolder)) {
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        java.util.Collections.swap(adapter.items, from, to);
        java.util.Collections.swap(adapter.fragment.nicknameItems, from, to);
        adapter.fragment.accountService.updateOrder(adapter.fragment.signInMethod, adapter.items);
        adapter.fragment.sessionViewModel.setStoredCards(adapter.fragment.accountService);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * No swipe direction is enabled; a row that still ends up swiped is rebound in place.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;

        // Only a Float tag is restored, so a row that never had its elevation saved keeps its
        // current one.
        Object tag = view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float f = (Float) tag;
            view.setElevation(f);
        }
        // The tag is cleared whatever it held, so a later reset cannot reapply an old elevation.
        view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        if (viewHolder instanceof NicknameAdapter.NicknameViewHolder) {
            NicknameAdapter.NicknameViewHolder nickNameViewHolder = (NicknameAdapter.NicknameViewHolder) viewHolder;
            // The cast always holds, because the constructor only ever stores a NicknameAdapter
            // here.
            NicknameAdapter listenerAdapter = (NicknameAdapter) this.listener;
            int color = listenerAdapter.fragment.getResources().getColor(R.color.signin_bg);
            nickNameViewHolder.rootLayout.setBackgroundColor(color);
        }
    }
}
