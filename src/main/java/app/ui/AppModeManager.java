package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Base class for window delegates. Tracks the default night mode and the active delegates.
 */
public abstract class AppModeManager {
    /**
     * Default night mode, -100 until one is set.
     */
    public static int defaultMode = -100;

    /**
     * Weak references to the active delegates.
     */
    public static final ArraySet<WeakReference<AppModeManager>> activeDelegates = new ArraySet<>();

    /**
     * Guards {@link #activeDelegates}.
     */
    public static final Object delegatesLock = new Object();

    /**
     * Sets the default night mode and lets every active delegate apply it. Values other than
     * -1 to 3 are ignored.
     *
     * @param mode Night mode.
     */
    public static void setDefaultNightMode(final int mode) {
        // Only -1 to 3 are accepted. Other values, including the -100 sentinel, are ignored
        // without error.
        switch (mode) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3: {
                // Because defaultMode starts at -100, the first valid mode always notifies
                // delegates; setting the same mode again notifies none.
                if (defaultMode != mode) {
                    defaultMode = mode;
                    // The loop runs under the lock so removeDelegate cannot change the set
                    // mid-iteration. Cleared references are skipped here and pruned in
                    // removeDelegate.
                    synchronized (delegatesLock) {
                        for (WeakReference<AppModeManager> reference : activeDelegates) {
                            AppModeManager delegate = reference.get();
                            if (delegate != null) {
                                // applyDayNight runs with delegatesLock held, and its result is
                                // ignored.
                                delegate.applyDayNight();
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Removes the given delegate and every cleared reference.
     *
     * @param delegate Delegate to remove.
     */
    public static void removeDelegate(@NonNull AppModeManager delegate) {
        // Delegates are matched by identity, not equals. Any reference whose delegate was
        // collected is also dropped, so dead entries do not pile up.
        synchronized (delegatesLock) {
            final Iterator<WeakReference<AppModeManager>> i = activeDelegates.iterator();
            while (i.hasNext()) {
                AppModeManager d = i.next().get();
                if (d == delegate || d == null) {
                    i.remove();
                }
            }
        }
    }

    /**
     * Wraps the given {@link Context}. Returns it unchanged by default.
     *
     * @param context Context to wrap
     *
     * @return context
     */
    public Context attachBaseContext(final Context context) {
        return context;
    }

    public abstract void installViewFactory();

    public abstract boolean applyDayNight();

    public abstract void onConfigurationChanged(@Nullable final Configuration newConfiguration);

    public abstract void onStart();
    public abstract void onStop();
    public abstract void onDestroy();

    public abstract void onPostCreate();

    public abstract void onPostResume();
    public abstract void onPause();

    /**
     * A type safe view lookup.
     *
     * @param id Resource ID of view to get.
     * @param <T> View type.
     *
     * @return View instance.
     */
    public abstract <T extends View> T findViewById(final int id);

    /**
     * Requests a window feature.
     *
     * @param partialFeature Featured to request.
     *
     * @return boolean
     */
    public abstract boolean requestWindowFeature(final int partialFeature);

    /**
     * Sets the content view.
     *
     * @param layoutResID Layout resource ID.
     */
    public abstract void setContentView(@LayoutRes final int layoutResID);

    /**
     * Sets the content view.
     *
     * @param view View to show.
     */
    public abstract void setContentView(final View view);

    /**
     * Sets the content view.
     *
     * @param view View to show.
     * @param params Layout parameters.
     */
    public abstract void setContentView(final View view, final ViewGroup.LayoutParams params);

    /**
     * Adds a content view.
     *
     * @param view View to add.
     * @param params Layout parameters.
     */
    public abstract void addContentView(final View view, final ViewGroup.LayoutParams params);

    /**
     * Sets the title.
     *
     * @param title Title.
     */
    public abstract void setTitle(final CharSequence title);

    /**
     * Sets the theme. Does nothing by default.
     *
     * @param themeId Theme resource ID.
     */
    public void setTheme(final int themeId) {}

    public abstract void setSupportActionBar(@Nullable final Toolbar toolbar);

    /**
     * @return The menu inflater.
     */
    public abstract MenuInflater getMenuInflater();

    /**
     * @return The bar of this delegate.
     */
    @Nullable
    public abstract AppBar getSupportActionBar();
}
