package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;

import com.obtelio.mobile.android.R;

import i0.m_2;
import i0.p_2;

import java.util.WeakHashMap;

import ui.nickname.NicknameAdapter;

import x0.c_2;

/**
 * Returns a touched row to its resting look: saved elevation back, offsets cleared and, for
 * nickname rows, the sign-in background color.
 */
public final class ItemTouchResetCallback extends n_2.g_2 {
    public final NicknameAdapter fragment;
    public final ResetListener listener;

    public interface ResetListener {
    }

    public ItemTouchResetCallback(NicknameAdapter fragment, NicknameAdapter fragment2) {
        this.fragment = fragment;
        this.listener = fragment2;
    }

    @Override
    public final void a(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;

        // Only a Float tag is restored, so a row that never had its elevation saved keeps its
        // current one.
        Object tag = view.getTag(c_2.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float f = (Float) tag;
            WeakHashMap<View, p_2> viewMap = m_2.a;
            view.setElevation(f);
        }
        // The tag is cleared whatever it held, so a later reset cannot reapply an old elevation.
        view.setTag(c_2.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        if (viewHolder instanceof NicknameAdapter.NicknameViewHolder) {
            NicknameAdapter.NicknameViewHolder nickNameViewHolder = (NicknameAdapter.NicknameViewHolder) viewHolder;
            // The cast always holds, because the constructor only ever stores a NicknameAdapter
            // here.
            NicknameAdapter fragment = (NicknameAdapter) this.listener;
            int color = fragment.fragment.getResources().getColor(R.color.signin_bg);
            nickNameViewHolder.rootLayout.setBackgroundColor(color);
        }
    }
}
