/*
 * Connects ApprovalsTutorialFragment to its layout through ButterKnife. The constructor looks up
 * the image, text and checkbox views in source and stores them in the fragment's fields, then
 * routes checkbox clicks to doNotShow through a debouncing listener. unbind reverses all of this
 * and may run only once.
 */
package com.obtelio.mobile.bud.tutorials;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class ApprovalsTutorialFragment_ViewBinding extends BaseFragment_ViewBinding {
    public ApprovalsTutorialFragment target;

    /**
     * Keeps the checkbox view so unbind can detach its click listener.
     */
    public View view7f090139;

    public ApprovalsTutorialFragment_ViewBinding(final ApprovalsTutorialFragment target, View source) {
        super(target, source);

        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_tutorial, "field 'imageView'", ImageView.class);
        target.nextTxt = Utils.findRequiredViewAsType(source, R.id.next_txt, "field 'nextTxt'", TextView.class);
        // The checkbox is looked up once and reused both as the field value and as the click
        // target.
        View view = Utils.findRequiredView(source, R.id.checkBoxDoNotShow, "field 'checkBoxDoNotShow' and method 'doNotShow'");
        target.checkBoxDoNotShow = Utils.castView(view, R.id.checkBoxDoNotShow, "field 'checkBoxDoNotShow'", CheckBox.class);
        view7f090139 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.doNotShow();
            }
        });
    }

    @Override
    public void unbind() {
        ApprovalsTutorialFragment target = this.target;
        // A second unbind call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.nextTxt = null;
        target.checkBoxDoNotShow = null;

        this.view7f090139.setOnClickListener(null);
        this.view7f090139 = null;

        super.unbind();
    }
}
