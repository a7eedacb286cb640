package app.actionbar;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * Action mode that shows its title, subtitle and custom view on an ActionBarContextView and
 * forwards menu events to the callback.
 */
public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {

    public final Context context;
    public final ActionBarContextView contextView;
    public final MenuBuilder menu;
    public final ActionMode.ActionModeCallback callback;
    public WeakReference<View> customViewRef;

    public boolean finished;

    public ActionModeImpl(Context context, ActionBarContextView contextView, ActionMode.ActionModeCallback callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;

        MenuBuilder menu = new MenuBuilder(contextView.getContext());
        menu.l = 1;
        menu.e = this;

        this.menu = menu;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.a(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // The callback refreshes the menu before the presenter's n runs.
        i();
        androidx.appcompat.widget.c_2 presenter = contextView.d_4;
        if (presenter != null) {
            presenter.n();
        }
    }

    @Override
    public void c() {
        // Finishing is idempotent, so the callback's c runs at most once per instance.
        if (finished) {
            return;
        }
        finished = true;
        contextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        callback.c(this);
    }

    @Override
    public View d() {
        // The custom view is only weakly held, so this may return null once it has been collected.
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public MenuBuilder e() {
        return menu;
    }

    @Override
    public MenuInflater f() {
        // A new inflater is created on every call, using the context view's context.
        return new ActionMenuInflater(contextView.getContext());
    }

    @Override
    public CharSequence g() {
        return contextView.getSubtitle();
    }

    @Override
    public CharSequence h() {
        return contextView.getTitle();
    }

    @Override
    public void i() {
        callback.b(this, menu);
    }

    @Override
    public boolean j() {
        return contextView.r;
    }

    @Override
    public void k(View view) {
        contextView.setCustomView(view);
        // Passing null clears the stored reference as well as the view.
        customViewRef = (view != null) ? new WeakReference<>(view) : null;
    }

    @Override
    public void l(int resId) {
        // Resource ids are resolved with the constructor's context, not the context view's.
        m(context.getString(resId));
    }

    @Override
    public void m(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void n(int resId) {
        o(context.getString(resId));
    }

    @Override
    public void o(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public void p(boolean optional) {
        b = optional;
        contextView.setTitleOptional(optional);
    }
}
