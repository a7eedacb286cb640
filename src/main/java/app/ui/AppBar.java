package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import androidx.appcompat.view.ActionMode;
import com.obtelio.mobile.android.R;

/**
 * Base class for the bar shown at the top of a window.
 */
public abstract class AppBar {

    /**
     * Callback for menu visibility changes.
     */
    public interface OnMenuVisibilityListener {

        /**
         * Called when a menu's visibility changes.
         */
        void onMenuVisibilityChanged();
    }

    /**
     * Sets the title.
     *
     * @param title The title to set.
     */
    public abstract void setWindowTitle(@Nullable final CharSequence title);

    /**
     * Sets the subtitle.
     *
     * @param subtitle The subtitle to set.
     */
    public abstract void setSubtitle(@Nullable final CharSequence subtitle);

    /**
     * Enables or disables the home/up button.
     *
     * @param showHomeAsUp {@code true} to enable the home/up button, {@code false} to disable.
     */
    public abstract void setHomeAsUpEnabled(final boolean showHomeAsUp);


    /**
     * Enables or disables the home button.
     *
     * @param showHome {@code true} to enable the home button, {@code false} to disable.
     */
    public abstract void setHomeButtonEnabled(final boolean showHome);

    /**
     * Get the Context this bar is associated with.
     *
     * @return The Context this bar is associated with.
     */
    @Nullable
    public abstract Context getThemedContext();


    /**
     * Get the height of this bar in pixels.
     *
     * @return The current height of this bar.
     */
    public abstract int getHeight();

    /**
     * Whether this bar is showing.
     *
     * @return {@code true} if showing.
     */
    public abstract boolean isShowing();

    /**
     * Enables or disables show and hide animations.
     *
     * @param enabled Set {@code true} to enable animations,
     *                {@code false} to disable them.
     */
    public abstract void setShowHideAnimationEnabled(final boolean enabled);

    /**
     * Dismisses the popups of this bar. Does nothing by default.
     */
    public void dismissPopups() {}

    /**
     * Invalidates the options menu.
     */
    public abstract void invalidateOptionsMenu();

    /**
     * Check whether an action view is expanded.
     *
     * @return {@code false} by default.
     */
    public boolean hasExpandedActionView() {
        // Defaults in this class report nothing done or handled, so subclasses override only what
        // they support.
        return false;
    }


    /**
     * Collapse any open action view.
     *
     * @return {@code true} if an action view was collapsed, {@code false} by default.
     */
    public boolean collapseActionView() {
        return false;
    }

    /**
     * Handles a key event.
     *
     * @param event The key event to handle.
     *
     * @return {@code true} if the event was handled, {@code false} by default.
     */
    public boolean onKeyEvent(final KeyEvent event) {
        return false;
    }

    /**
     * Whether the title is truncated.
     *
     * @return {@code false} by default.
     */
    public boolean isTitleTruncated() {
        return false;
    }

    /**
     * Called for a keyboard shortcut.
     *
     * @param keyCode The key code.
     * @param event The key event associated with the keypress.
     *
     * @return {@code true} if the event was handled, {@code false} if not.
     */
    public abstract boolean performKeyShortcut(final int keyCode, final KeyEvent event);

    /**
     * Layout parameters with a gravity for the bar's children.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Gravity of the child.
         */
        public int gravity = Gravity.NO_GRAVITY;

        /**
         * This reads layout_gravity from XML, falling back to NO_GRAVITY. The TypedArray must be
         * recycled after reading and not used afterwards.
         */
        public LayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);
            final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            gravity = a.getInt(R.styleable.ActionBarLayout_android_layout_gravity,
                    Gravity.NO_GRAVITY);
            a.recycle();
        }

        /**
         * Params built in code default to wrap-content with CENTER_VERTICAL | START. Inflated
         * params default to NO_GRAVITY instead.
         */
        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
            gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        }

        /**
         * Copying from this class keeps the gravity. This overload is chosen only when the
         * argument's static type is AppBar.LayoutParams.
         */
        public LayoutParams(final LayoutParams source) {
            super(source);

            this.gravity = source.gravity;
        }

        /**
         * Generic params carry no gravity, so it stays NO_GRAVITY even if the runtime object is an
         * AppBar.LayoutParams.
         */
        public LayoutParams(final ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Start an action mode with the given callback.
     *
     * @param callback Callback for the action mode.
     *
     * @return The new action mode, or {@code null} by default.
     */
    @Nullable
    public ActionMode startActionMode(
            final ActionMode.Callback callback) {
        // Null means no action mode was started, and callers must handle it.
        return null;
    }

}
