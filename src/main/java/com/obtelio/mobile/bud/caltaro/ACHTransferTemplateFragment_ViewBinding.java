/*
 * Binds this fragment's own views on top of the base binding. The constructor looks up each
 * required view and wires the save button to a debounced SaveClickListener. unbind clears those
 * fields and the listener and then releases the base binding.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferBaseFragment_ViewBinding;

public class ACHTransferTemplateFragment_ViewBinding extends ACHTransferBaseFragment_ViewBinding {
  public ACHTransferTemplateFragment target;

  public View saveButtonView;

  public ACHTransferTemplateFragment_ViewBinding(ACHTransferTemplateFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each of these views.
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_scroll_view_layout, "field 'mainList'", ScrollView.class);
    target.templateName = Utils.findRequiredViewAsType(source, R.id.enter_template_name, "field 'templateName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveButton' and method 'save'");
    target.saveButton = Utils.castView(view, R.id.save_btn, "field 'saveButton'", SpinnerButton.class);
    // The view is kept so that unbind can remove its click listener.
    saveButtonView = view;
    view.setOnClickListener(new SaveClickListener(target));
    target.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company, "field 'fromCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    ACHTransferTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of running again.
    this.target = null;

    target.mainList = null;
    target.templateName = null;
    target.saveButton = null;
    target.fromCompany = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
