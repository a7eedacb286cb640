/*
 * Shows ProfileMenuItem entries in a RecyclerView using two row layouts. Items whose isSection is
 * 0 get a household row with title and subtitle; all others get a menu row with alternating
 * backgrounds. getItemViewType and onBindViewHolder apply the same isSection test, so each bound
 * holder is of the type created for it. Every row tap reports the item's requestCode to the
 * OnMenuSelectListener.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;

import account.details.Utils2;
import app.menu.ProfileMenuItem;

import java.util.ArrayList;
import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ProfileMenuItem> menuItems;
    public final Context context;
    public final OnMenuSelectListener listener;

    /**
     * The list is held by reference, not copied; changes to it need a matching notify call for the
     * rows to update.
     */
    public MenuAdapter(final List<ProfileMenuItem> menuItems, final Context context, OnMenuSelectListener listener) {
        this.menuItems = menuItems;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = Utils2.inflateView(parent, R.layout.row_household, parent, false);
            RecyclerView.ViewHolder holder = new HouseholdRowHolder(itemView);
            return holder;
        } else {
            itemView = Utils2.inflateView(parent, R.layout.row_more_menu, parent, false);
            RecyclerView.ViewHolder holder = new MoreMenuHolder(itemView);
            return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 maps to HouseholdRowHolder and 1 to MoreMenuHolder in onCreateViewHolder;
        // any non-zero isSection counts as 1.
        return (menuItems.get(position).isSection != 0) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        HouseholdRowHolder holder;
        MoreMenuHolder menuHolder;
        if (menuItems.get(position).isSection == 0) {
            holder = (HouseholdRowHolder) viewHolder;
            // Household rows always use the dark background, unlike menu rows, which alternate.
            int color = context.getColor(R.color.list_item_bg_dark);

            holder.rootView.setBackgroundColor(color);
            int resId = menuItems.get(position).iconRes;
            holder.icon.setImageResource(resId);
            String title = menuItems.get(position).label;
            holder.titleView.setText(title);

            String subtitle = menuItems.get(position).subtitle;
            holder.subtitleView.setText(subtitle);
            // The click handler reads the item at the position captured at bind time, so it
            // reports whatever item is at that index in menuItems when tapped.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(menuItems.get(position).requestCode);
                }
            });
        } else {
            menuHolder = (MoreMenuHolder) viewHolder;
            int resId = menuItems.get(position).iconRes;
            menuHolder.icon.setImageResource(resId);
            String label = menuItems.get(position).label;
            menuHolder.title.setText(label);

            int themeColorResid;

            // Alternation follows the adapter position over the whole list, not just menu rows;
            // for example, menu rows at positions 2 and 3 get dark and light, even with a
            // household row at position 1.
            if (position % 2 == 0) {
                themeColorResid = R.color.list_item_bg_dark;
                menuHolder.rootView.setBackgroundColor(context.getColor(themeColorResid));
            } else {
                themeColorResid = R.color.list_item_bg_light;
                menuHolder.rootView.setBackgroundColor(context.getColor(themeColorResid));
            }
            menuHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(menuItems.get(position).requestCode);

                }
            });
        }

    }


    /**
     * Holds the views of a household row, looked up once from row_household when the holder is
     * created.
     */
    public static final class HouseholdRowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView titleView;
        public final TextView subtitleView;
        public final LinearLayout rootView;

        public HouseholdRowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.menu_icon);
            titleView = itemView.findViewById(R.id.menu_title_house);
            subtitleView = itemView.findViewById(R.id.menu__sub_title);
            rootView = itemView.findViewById(R.id.row_root);
        }
    }

    /**
     * Holds the views of a menu row from row_more_menu; toString appends the current title text.
     */
    public final class MoreMenuHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;
        public final LinearLayout rootView;

        public MoreMenuHolder(View view) {
            super(view);
            title = view.findViewById(R.id.menu_title);
            icon = view.findViewById(R.id.menu_icon);
            rootView = view.findViewById(R.id.row_root);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + title.getText() + "'";
        }
    }

    /**
     * Receives the requestCode of the tapped row's ProfileMenuItem.
     */
    public interface OnMenuSelectListener {
        public void onItemSelected(int menuAction);
    }
}
