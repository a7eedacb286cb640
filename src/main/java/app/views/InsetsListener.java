package app.views;

import android.view.View;

/**
 * Applies window insets to a view and returns what is left for its children.
 */
public interface InsetsListener {
    InsetsWrapper onApplyInsets(View view, InsetsWrapper insets);
}
