/*
 * Handles window insets for the host's bar view. While the view is shown, it sets the view's top,
 * left and right margins from the fitted insets and creates or resizes a status guard view in the
 * content parent whose height matches the top margin. It colours the guard for a light or dark
 * status bar and, unless the host is in overlay mode, zeroes the top inset it passes on. The
 * adjusted insets then go to the view's own onApplyWindowInsets. All working state (rects, guard,
 * overlay flag) lives on the host, so this listener keeps only that reference.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ViewUtils;

import com.obtelio.mobile.android.R;
import app.views.InsetsListener;
import app.views.InsetsWrapper;
import app.views.ViewSupport;

import java.lang.reflect.Method;

/**
 * Applies the top inset as margins of the host's view, keeps a status guard view in step with
 * it, and dispatches the adjusted insets to the view.
 */
public final class ActionBarInsetsListener implements InsetsListener {
    public final DecorController mHost;

    public ActionBarInsetsListener(final DecorController host) {
        mHost = host;
    }

    @Override
    public final InsetsWrapper onApplyInsets(final View view, final InsetsWrapper srcInsets) {
        // The original top is kept so the end of the method can tell whether a modified copy of
        // the insets is needed; newTopInset starts equal and only drops to zero in the guarded
        // case.
        final int topInset = srcInsets.top();
        final DecorController host = mHost;
        int newTopInset = srcInsets.top();
        boolean showStatusGuard = false;

        final View modeView = host.parentView;
        // Margins can only be written through MarginLayoutParams; otherwise the insets pass
        // through unchanged, apart from the guard visibility update further down.
        if (modeView != null && modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams) host.parentView.getLayoutParams();
            boolean mlpChanged = false;

            if (host.parentView.isShown()) {
                // Both rects are allocated once, on the first shown pass, and reused afterwards.
                if (host.insetsRect == null) {
                    host.insetsRect = new Rect();
                    host.localRect = new Rect();
                }
                final Rect insets = host.insetsRect;
                final Rect localInsets = host.localRect;
                // The rect is refilled from the source on every pass, so earlier fitted results
                // never carry over.
                insets.set(srcInsets.left(), srcInsets.top(), srcInsets.right(), srcInsets.bottom());

                // Lets the content parent adjust the insets rect when the method is available
                final ViewGroup parent = host.contentParent;
                ViewUtils.computeFitSystemWindows(parent, insets, localInsets);
                // For example, with source insets top 63, left 0, right 0 and nothing consumed by
                // the content parent, the margins become 63, 0 and 0.
                final int newTopMargin = insets.top;
                final int newLeftMargin = insets.left;
                final int newRightMargin = insets.right;

                // Root insets fall back to zero when unavailable; they only set the guard's
                // horizontal margins.
                final InsetsWrapper rootInsets = ViewSupport.RootInsets.get(host.contentParent);
                final int leftInset = rootInsets == null ? 0 : rootInsets.left();
                final int rightInset = rootInsets == null ? 0 : rootInsets.right();

                // Params are rewritten only when a margin differs, so an unchanged pass triggers
                // no relayout.
                if (mlp.topMargin != newTopMargin || mlp.leftMargin != newLeftMargin
                        || mlp.rightMargin != newRightMargin) {
                    mlp.topMargin = newTopMargin;
                    mlp.leftMargin = newLeftMargin;
                    mlp.rightMargin = newRightMargin;
                    mlpChanged = true;
                }

                final Context context = host.context;
                // A guard is created only once and only for a positive top margin: it starts GONE
                // and is appended at index -1 of the content parent with the top margin as its
                // height.
                if (newTopMargin > 0 && host.statusGuard == null) {
                    host.statusGuard = new View(context);
                    host.statusGuard.setVisibility(View.GONE);
                    final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, mlp.topMargin, Gravity.TOP | Gravity.LEFT);
                    lp.leftMargin = leftInset;
                    lp.rightMargin = rightInset;
                    host.contentParent.addView(host.statusGuard, -1, lp);
                } else if (host.statusGuard != null) {
                    final ViewGroup.MarginLayoutParams guardLp =
                            (ViewGroup.MarginLayoutParams) host.statusGuard.getLayoutParams();
                    if (guardLp.height != mlp.topMargin || guardLp.leftMargin != leftInset
                            || guardLp.rightMargin != rightInset) {
                        guardLp.height = mlp.topMargin;
                        guardLp.leftMargin = leftInset;
                        guardLp.rightMargin = rightInset;
                        host.statusGuard.setLayoutParams(guardLp);
                    }
                }

                showStatusGuard = host.statusGuard != null;
                // The colour is chosen only when the guard is not yet visible, using the light
                // variant when the window's UI flags request a light status bar.
                if (showStatusGuard && host.statusGuard.getVisibility() != View.VISIBLE) {
                    final View guard = host.statusGuard;
                    final boolean lightStatusBar =
                            (guard.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
                    guard.setBackgroundColor(context.getColor(lightStatusBar
                            ? R.color.abc_decor_view_status_guard_light
                            : R.color.abc_decor_view_status_guard));
                }

                // The guard covers the top inset unless the view overlays the content
                if (!host.overlayMode && showStatusGuard) {
                    newTopInset = 0;
                }
            } else if (mlp.topMargin != 0) {
                // When the view is hidden, only the top margin is cleared; the left and right
                // margins keep their last values.
                mlpChanged = true;
                mlp.topMargin = 0;
            }
            // One setLayoutParams call covers both the shown and the hidden branch.
            if (mlpChanged) {
                host.parentView.setLayoutParams(mlp);
            }
        }
        // This also runs when the params are not margin params; showStatusGuard is then still
        // false, so the guard is hidden.
        if (host.statusGuard != null) {
            host.statusGuard.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }

        InsetsWrapper result;
        // A new wrapper is built only when the top inset changed; otherwise the source is passed
        // on as is.
        if (topInset != newTopInset) {
            result = srcInsets.replace(srcInsets.left(), newTopInset, srcInsets.right(), srcInsets.bottom());
        } else {
            result = srcInsets;
        }

        // Now apply the insets on the view
        final WindowInsets platformInsets = result.toWindowInsets();
        // When no platform insets can be produced, the view is not called and the current result
        // is returned.
        if (platformInsets != null) {
            final WindowInsets applied = view.onApplyWindowInsets(platformInsets);
            // The result is re-wrapped only if the view returned insets that differ from what it
            // was given.
            if (!applied.equals(platformInsets)) {
                result = InsetsWrapper.wrap(applied, view);
            }
        }
        return result;
    }
}
