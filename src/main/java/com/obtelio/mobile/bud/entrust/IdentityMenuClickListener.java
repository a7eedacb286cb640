/*
 * Opens the overflow popup menu for a header row when its more-menu icon is tapped. The popup is
 * anchored to that icon and styled through a ContextThemeWrapper. Selections go to an
 * IdentityMenuItemListener that keeps this listener, so the header entry, holder and position stay
 * reachable from every menu action.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.entrust.TokenSetEntry;
import com.obtelio.mobile.android.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class IdentityMenuClickListener implements View.OnClickListener{

    public final TokenSetEntry item;
     public final TokenIdentityAdapter.HeaderViewHolder holder;
    public final int position;

    public IdentityMenuClickListener(TokenIdentityAdapter.HeaderViewHolder holder, TokenSetEntry item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    public void onClick(View v) {
        ContextThemeWrapper context = new ContextThemeWrapper(holder.adapter.fragment.getContext(), R.style.PopupMenuStyle);

            PopupMenu popup = new PopupMenu(context, holder.moreMenu);
        popup.setOnMenuItemClickListener(new IdentityMenuItemListener(this));
        // When showMenu is false nothing is inflated, so the popup has no items.
        if(holder.adapter.showMenu) {
            popup.getMenuInflater().inflate(R.menu.menu_token_more_authenticated, popup.getMenu());
        }

        popup.setGravity(Gravity.RIGHT);
        try {
            // Reflection reaches the popup's private helper field to force menu icons on. Any
            // failure is swallowed, and the menu still shows, only without icons.
            for(Field field :PopupMenu.class.getDeclaredFields()) {
                if("mPopup".equals(field.getName())){
                    field.setAccessible(true);
                    Object menuPopupHelperRef = field.get(popup);
                    Class<?> menuPopupHelperClass = Class.forName(menuPopupHelperRef.getClass().getName());
                    Method methodForceIcon = menuPopupHelperClass.getMethod("setForceShowIcon", boolean.class);
                    methodForceIcon.invoke(menuPopupHelperRef, true);
                    break;
                }
            }
        } catch (Exception e) {

        }

        // Throws IllegalStateException when the popup has no anchor
        popup.show();
    }

}
