package com.obtelio.mobile.bud.estatements.ui;

import app.dialogs.ActionCallback;

public final class EulaDismissRunnable implements ActionCallback {
  public final ManageEstatementEulaFragment owner;

  public EulaDismissRunnable(ManageEstatementEulaFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Goes back two screens on the activity of the enclosing EULA fragment.
    owner.baseActivity.popFragments(2);
  }
}
