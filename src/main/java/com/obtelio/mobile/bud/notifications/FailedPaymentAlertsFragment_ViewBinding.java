/*
 * Binds the shared RecyclerView of FailedPaymentAlertsFragment when constructed and clears it on
 * unbind, after which the base binding releases its own views.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class FailedPaymentAlertsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public FailedPaymentAlertsFragment target;

  public FailedPaymentAlertsFragment_ViewBinding(FailedPaymentAlertsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    FailedPaymentAlertsFragment target = this.target;
    // A second unbind throws because the first one nulled target; the local copy lets clearing go
    // on after the field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
