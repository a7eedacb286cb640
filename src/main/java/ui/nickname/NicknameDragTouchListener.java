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
            // The helper starts the drag only when the row is attached to its list; it resets
            // its velocity tracker and offsets itself.
            itemTouchHelper.startDrag(holder);
        }
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
