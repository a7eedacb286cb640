package com.obtelio.mobile.bud.common;

import app.dialogs.ActionCallback;

/**
 * Callback that, when run, pops the back stack of the activity's fragment manager.
 */
public final class BaseActivityRunnable implements ActionCallback {
  @Override
  public final void run() {
    final androidx.fragment.app.FragmentManager tm = activity.getSupportFragmentManager();
    tm.popBackStack();
  }

  public final BaseActivity activity;


  public BaseActivityRunnable(BaseActivity activity) {
    this.activity = activity;
  }

}
