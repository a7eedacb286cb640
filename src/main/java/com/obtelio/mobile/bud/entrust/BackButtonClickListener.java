/*
 * Handles a back click by popping the back stack of the navigation controller that owns the
 * clicked view.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import androidx.navigation.Navigation;

public final class BackButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.findNavController(v).popBackStack();

    }
}
