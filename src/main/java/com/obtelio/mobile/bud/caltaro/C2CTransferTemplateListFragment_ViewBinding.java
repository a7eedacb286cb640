/*
 * Looks up the template list fragment's views in the inflated layout and assigns them to its
 * fields, wiring the add-payee button to an AddPayeeClickListener. The constructor binds
 * everything at once after the base binding has run; unbind reverses it by nulling each view
 * field, detaching the click listener and then letting the base binding clear its own part. Each
 * required lookup fails with an error naming the field if the id is missing or the view has
 * another type.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class C2CTransferTemplateListFragment_ViewBinding extends BaseFragment_ViewBinding {
    public C2CTransferTemplateListFragment target;
    public View quickAddPayeeView;

    public C2CTransferTemplateListFragment_ViewBinding(final C2CTransferTemplateListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.quickPayButton = Utils.findRequiredViewAsType(source, R.id.quick_pay_button, "field 'quickPayButton'", SpinnerButton.class);
        target.templatesHeaderTxt = Utils.findRequiredViewAsType(source, R.id.templates_hdr, "field 'templatesHeaderTxt'", TextView.class);
        target.mustAddPayeeTxt = Utils.findRequiredViewAsType(source, R.id.must_add_payee, "field 'mustAddPayeeTxt'", TextView.class);
        View view;
        // The raw view is kept in quickAddPayeeView so unbind can remove the listener later; the
        // same view is then cast for the typed field.
        view = Utils.findRequiredView(source, R.id.quick_add_payee, "field 'quickAddPayeeBtn' and method 'addPayee'");
        target.quickAddPayeeBtn = Utils.castView(view, R.id.quick_add_payee, "field 'quickAddPayeeBtn'", SpinnerButton.class);
        quickAddPayeeView = view;
        view.setOnClickListener(new AddPayeeClickListener(target));
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view_wrapper, "field 'mainContainer'", CoordinatorLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'imageButton'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        C2CTransferTemplateListFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.quickPayButton = null;
        target.templatesHeaderTxt = null;
        target.mustAddPayeeTxt = null;
        target.quickAddPayeeBtn = null;
        target.mainContainer = null;
        target.progressBar = null;
        target.imageButton = null;

        // Detaching the listener removes the view's reference to the listener, which holds the
        // fragment.
        quickAddPayeeView.setOnClickListener(null);
        quickAddPayeeView = null;

        // The base binding is cleared last, after this subclass's own fields.
        super.unbind();
    }
}
