/*
 * Binds the toolbar of a pending transaction details fragment on top of the base fragment binding
 * and clears it on unbind. Subclass bindings call this unbind last, so base fields are released
 * after subclass fields.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class PendingTransactionDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public PendingTransactionDetailsFragment transactionTarget;

  public PendingTransactionDetailsFragment_ViewBinding(PendingTransactionDetailsFragment target,
      View source) {
    super(target, source);

    this.transactionTarget = target;

    // Butter Knife's required lookup fails when toolbar_actionbar is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PendingTransactionDetailsFragment target = this.transactionTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.transactionTarget = null;

    target.toolbar = null;

    super.unbind();
  }
}
