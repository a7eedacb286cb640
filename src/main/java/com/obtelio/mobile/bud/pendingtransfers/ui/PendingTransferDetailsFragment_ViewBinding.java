package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

/**
 * Binds the details list and the approval document views; the toolbar is bound by the parent
 * binding.
 */
public class PendingTransferDetailsFragment_ViewBinding extends PendingTransactionDetailsFragment_ViewBinding {
  public PendingTransferDetailsFragment transferTarget;

  public PendingTransferDetailsFragment_ViewBinding(PendingTransferDetailsFragment target, View source) {
    super(target, source);

    this.transferTarget = target;

    target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", ExpandableListView.class);
    target.txtclick = Utils.findRequiredViewAsType(source, R.id.txtClick, "field 'txtclick'", TextView.class);
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txttitle'", TextView.class);
    target.btnDocumenttooltip = Utils.findRequiredViewAsType(source, R.id.btnDocumentTooltip, "field 'btnDocumenttooltip'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    PendingTransferDetailsFragment target = this.transferTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.transferTarget = null;

    target.expListView = null;
    target.txtclick = null;
    target.txttitle = null;
    target.btnDocumenttooltip = null;

    super.unbind();
  }
}
