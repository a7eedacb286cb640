/*
 * Click listener that pops the back stack of the navigation controller found from the clicked
 * view.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;

import androidx.navigation.Navigation;

public final class NavigateBackListener implements View.OnClickListener {

  @Override
  public void onClick(View view) {
    Navigation.findNavController(view).popBackStack();
  }
}
