package com.obtelio.mobile.bud.estatements.ui;

import app.dialogs.ActionCallback;

public final class EulaDismissRunnable implements ActionCallback {
  public final ManageEstatementEulaFragment$WarningDialog owner;

  public EulaDismissRunnable(ManageEstatementEulaFragment$WarningDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Calls navigate(2) on the activity of the enclosing EULA fragment.
    owner.this$0.baseActivity.navigate(2);
  }
}
