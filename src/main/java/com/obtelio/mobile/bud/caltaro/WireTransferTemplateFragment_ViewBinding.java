/*
 * Binds the template fragment's scroll view, company label, name field and save button from the
 * layout, on top of the base wire transfer binding, and routes save clicks through
 * WireTemplateSaveClickListener. unbind may run only once: it nulls those fields, detaches the
 * save listener and then hands over to the base binding.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.transfers.ui.WireTransferBaseFragment_ViewBinding;

public class WireTransferTemplateFragment_ViewBinding extends WireTransferBaseFragment_ViewBinding {
    public WireTransferTemplateFragment target;
    public View saveButtonView;

    public WireTransferTemplateFragment_ViewBinding(final WireTransferTemplateFragment target, View source) {
        // The base binding runs first, so the inherited view fields are set before this class
        // binds its own.
        super(target, source);

        this.target = target;

        target.mainList = Utils.findRequiredViewAsType(source, R.id.main_scroll_view_layout, "field 'mainList'", ScrollView.class);
        target.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company, "field 'fromCompany'", TextView.class);
        target.templateName = Utils.findRequiredViewAsType(source, R.id.enter_template_name, "field 'templateName'", EditText.class);
        View view;
        // The uncast view is kept in saveButtonView so unbind can detach its click listener.
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveButton' and method 'save'");
        target.saveButton = Utils.castView(view, R.id.save_btn, "field 'saveButton'", SpinnerButton.class);
        saveButtonView = view;
        view.setOnClickListener(new WireTemplateSaveClickListener(target));
    }

    @Override
    public final void unbind() {
        WireTransferTemplateFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainList = null;
        target.fromCompany = null;
        target.templateName = null;
        target.saveButton = null;

        saveButtonView.setOnClickListener(null);
        saveButtonView = null;

        super.unbind();
    }
}
