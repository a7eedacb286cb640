package com.obtelio.mobile.bud.common;

import app.dialogs.ActionCallback;

/**
 * Callback that, when run, acts on whatever the activity's v() returns.
 */
public final class BaseActivityRunnable implements ActionCallback {
  @Override
  public final void run() {
    final androidx.fragment.app.FragmentManager tm = activity.getSupportFragmentManager();
    tm.y(tm.new g_2(null, -1, 0), false);
  }

  public final BaseActivity activity;


  public BaseActivityRunnable(BaseActivity activity) {
    this.activity = activity;
  }

}
