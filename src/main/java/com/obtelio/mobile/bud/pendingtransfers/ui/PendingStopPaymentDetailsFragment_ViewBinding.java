/*
 * Binds the stop payment fragment's expandable list view after the base binding has bound the
 * toolbar, and clears it on unbind before delegating to the base. Unbinding works only once: the
 * stored target is nulled, so a second call throws IllegalStateException.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class PendingStopPaymentDetailsFragment_ViewBinding extends PendingTransactionDetailsFragment_ViewBinding {
  public PendingStopPaymentDetailsFragment stopPaymentTarget;

  public PendingStopPaymentDetailsFragment_ViewBinding(PendingStopPaymentDetailsFragment target,
      View source) {
    super(target, source);

    this.stopPaymentTarget = target;

    target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", ExpandableListView.class);
  }

  @Override
  public final void unbind() {
    PendingStopPaymentDetailsFragment target = this.stopPaymentTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.stopPaymentTarget = null;

    target.expListView = null;

    super.unbind();
  }
}
