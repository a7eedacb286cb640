/*
 * Connects AlneNoFragment's view fields to views in its layout and routes taps on the add-payee
 * text to the fragment's onClick through ClickDelegate. The constructor fills each field and fails
 * on a missing view or a wrong type. unbind clears the fields, removes that click listener and
 * rejects a second call.
 */
package com.obtelio.mobile.bud.manage_payees;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class AlneNoFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept so unbind can remove the click listener that was set on this view.
     */
    public View addNewPayeeView;

    public AlneNoFragment target;

    public AlneNoFragment_ViewBinding(final AlneNoFragment target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.rlNoPayees = Utils.findRequiredViewAsType(source, R.id.rlNoPayees, "field 'rlNoPayees'", LinearLayout.class);
        target.txtNoPayees = Utils.findRequiredViewAsType(source, R.id.txtNoPayees, "field 'txtNoPayees'", TextView.class);
        // Fetched once as a plain view, so the same instance is both cast into the field and given
        // the listener.
        View addNewPayee = Utils.findRequiredView(source, R.id.txtAddNewPayee, "field 'txtAddNewPayee' and method 'onClick'");
        target.txtAddNewPayee = Utils.castView(addNewPayee, R.id.txtAddNewPayee, "field 'txtAddNewPayee'", TextView.class);
        this.addNewPayeeView = addNewPayee;
        addNewPayee.setOnClickListener(new ClickDelegate(target));
        // Stored as a plain View, so no type cast is needed.
        target.selectPayeeBar = Utils.findRequiredView(source, R.id.select_payee_layout, "field 'selectPayeeBar'");
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'imageButton'", ImageButton.class);
        target.wrapperView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view_wrapper, "field 'wrapperView'", CoordinatorLayout.class);
    }

    @Override
    public final void unbind() {
        AlneNoFragment target = this.target;
        // A second unbind finds target already null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.rlNoPayees = null;
        target.txtNoPayees = null;
        target.txtAddNewPayee = null;
        target.selectPayeeBar = null;
        target.imageButton = null;
        target.wrapperView = null;
        // Removing the listener drops the view's path to ClickDelegate and through it to the
        // fragment.
        this.addNewPayeeView.setOnClickListener(null);
        this.addNewPayeeView = null;
        super.unbind();
    }
}
