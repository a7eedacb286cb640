/*
 * Binds the wire-transfer confirmation screen's template layout and button onto the fragment on
 * top of the base confirmation bindings, and wires the button's click to
 * saveOrUpdateTemplateButtonClicked. The constructor sets everything up once; unbind reverses it
 * and may run only once.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment_ViewBinding;

public class WireTransferConfirmationFragment_ViewBinding extends BaseConfirmationFragment_ViewBinding {
  public WireTransferConfirmationFragment target;

  public View saveOrUpdateTemplateView;

  public WireTransferConfirmationFragment_ViewBinding(final WireTransferConfirmationFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View saveOrUpdateTemplateButton;
    target.saveOrUpdateTemplateLayout = Utils.findRequiredViewAsType(source, R.id.save_or_update_template_layout, "field 'saveOrUpdateTemplateLayout'", LinearLayout.class);
    // The view is looked up once and kept in saveOrUpdateTemplateView so unbind can detach its
    // listener after the fragment field is cleared; a missing view fails with the given
    // description.
    saveOrUpdateTemplateButton = Utils.findRequiredView(source, R.id.save_or_update_template_button, "field 'saveOrUpdateTemplateButton' and method 'saveOrUpdateTemplateButtonClicked'");
    target.saveOrUpdateTemplateButton = Utils.castView(saveOrUpdateTemplateButton, R.id.save_or_update_template_button, "field 'saveOrUpdateTemplateButton'", ImageButton.class);
    saveOrUpdateTemplateView = saveOrUpdateTemplateButton;
    saveOrUpdateTemplateButton.setOnClickListener(new SaveOrUpdateTemplateClickListener(target));
  }

  @Override
  public final void unbind() {
    WireTransferConfirmationFragment target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveOrUpdateTemplateLayout = null;
    target.saveOrUpdateTemplateButton = null;

    saveOrUpdateTemplateView.setOnClickListener(null);
    saveOrUpdateTemplateView = null;

    super.unbind();
  }
}
