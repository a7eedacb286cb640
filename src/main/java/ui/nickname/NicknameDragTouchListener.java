package ui.nickname;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.obtelio.mobile.bud.signin.bottomsheet.NicknameBottomSheetFragment;

/**
 * Starts an ItemTouchHelper drag as soon as the drag icon is pressed, without waiting for a long
 * press.
 */
public final class NicknameDragTouchListener implements View.OnTouchListener {
    public final NicknameAdapter.NicknameViewHolder holder;

    public NicknameDragTouchListener(final NicknameAdapter.NicknameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Only the initial touch starts a drag. Later events pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final ItemTouchHelper itemTouchHelper = ((NicknameBottomSheetFragment) holder.getAdapter().listener).itemTouchHelper;
            // Start dragging only when the row is attached to the helper's list.
            if (holder.itemView.getParent() == itemTouchHelper.p) {
                final VelocityTracker velocityTracker = itemTouchHelper.r;
                // The old tracker is recycled before it is replaced, so it is not leaked.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                itemTouchHelper.r = VelocityTracker.obtain();
                itemTouchHelper.g = 0.0F;
                itemTouchHelper.f = 0.0F;
                itemTouchHelper.p(holder, 2);
            }
        }
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
