/*
 * Click handler that pops the current destination off the clicked view's navigation back stack.
 */
package app.ui.listeners;

import android.view.View;

import androidx.navigation.Navigation;

public final class NavigateUpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Navigation.findNavController(view).popBackStack();
    }
}
