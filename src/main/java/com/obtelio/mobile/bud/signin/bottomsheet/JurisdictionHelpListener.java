/*
 * Opens the help screen from the jurisdiction list when its view is clicked, navigating with the
 * nav controller found from the dialog's recycler view.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;

import androidx.navigation.Navigation;

import com.obtelio.mobile.android.R;

public final class JurisdictionHelpListener implements View.OnClickListener {
    public final JurisdictionsDialogFragment fragment;

    public JurisdictionHelpListener(JurisdictionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Navigation.findNavController(fragment.recyclerView).navigate(R.id.action_navigation_jurisdiction_to_help_fragment, null);
    }
}
