package com.obtelio.mobile.bud.estatements.ui;

import app.dialogs.ActionCallback;

public final class EulaDismissRunnable implements ActionCallback {
  public final ManageEstatementEulaFragment owner;

  public EulaDismissRunnable(ManageEstatementEulaFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Calls navigate(2) on the activity of the enclosing EULA fragment.
    owner.baseActivity.navigate(2);
  }
}
