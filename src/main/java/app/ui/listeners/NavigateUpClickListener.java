package app.ui.listeners;

import android.view.View;

import androidx.navigation.q_2;

/**
 * Keeps no state, so one instance can serve any number of views.
 */
public final class NavigateUpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        q_2.a(view).f();
    }
}
