/*
 * Implements an AppCompat action mode whose title, subtitle, custom view and title-optional flag
 * are all held by an ActionBarContextView, so getters and setters simply forward to it. The
 * constructor builds the mode's menu and registers this object as the menu's callback, which
 * relays item clicks to the supplied ActionMode.Callback and re-runs onPrepareActionMode whenever
 * the menu changes mode. The finished flag is shared with finish and is never reset.
 */
package app.actionbar;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {

    public final Context context;
    public final ActionBarContextView contextView;
    public final MenuBuilder menu;
    public final ActionMode.Callback callback;
    /**
     * Held weakly so the mode does not keep a detached custom view alive; getCustomView returns
     * null once it is collected or if none was set.
     */
    public WeakReference<View> customViewRef;

    public boolean finished;

    public ActionModeImpl(Context context, ActionBarContextView contextView, ActionMode.Callback callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;

        // The menu is built from the context view's own context, while the resource-id setters
        // below resolve strings through the separate context field.
        MenuBuilder menu = new MenuBuilder(contextView.getContext());
        menu.setDefaultShowAsAction(1);
        // Must precede any use of the menu so selections reach onMenuItemSelected and mode changes
        // reach onMenuModeChange.
        menu.setCallback(this);

        this.menu = menu;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // The callback refreshes the menu before the overflow menu is shown.
        invalidate();
        contextView.showOverflowMenu();
    }

    @Override
    public void finish() {
        // Finishing is idempotent, so the callback's onDestroyActionMode runs at most once per instance.
        if (finished) {
            return;
        }
        finished = true;
        // The accessibility event is sent before the callback runs, while the mode is already
        // marked finished.
        contextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new androidx.appcompat.view.SupportMenuInflater(contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // Only asks the callback to update the existing menu; the menu object itself is never
        // replaced.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return contextView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        contextView.setCustomView(view);
        // Passing null also clears the weak reference, so getCustomView then returns null.
        customViewRef = (view != null) ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public void setTitleOptionalHint(boolean optional) {
        // The superclass records the hint and the context view applies it to what is displayed.
        super.setTitleOptionalHint(optional);
        contextView.setTitleOptional(optional);
    }
}
