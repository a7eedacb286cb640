package app.view;

import android.view.View;

/**
 * Told about a view, and about an action taken on it.
 */
public interface ViewCallback {
    void onView(View view);

    void onAction();
}
