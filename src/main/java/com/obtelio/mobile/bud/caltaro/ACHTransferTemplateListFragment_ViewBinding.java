/*
 * Binds the five views of the template list fragment and later releases them. The constructor lets
 * the base binding run first. It then looks up each view by id under the given root and stores it
 * on the target fragment. unbind reverses this: it drops the target and every field, then hands
 * off to the base class. A binding can be unbound only once.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class ACHTransferTemplateListFragment_ViewBinding extends BaseFragment_ViewBinding {
    public ACHTransferTemplateListFragment target;

    public ACHTransferTemplateListFragment_ViewBinding(ACHTransferTemplateListFragment aCHTransferTemplateListFragment, View view) {
        super(aCHTransferTemplateListFragment, view);
        this.target = aCHTransferTemplateListFragment;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text only names the field in that error.
        aCHTransferTemplateListFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
        aCHTransferTemplateListFragment.quickPayButton = Utils.findRequiredViewAsType(view, R.id.quick_pay_button, "field 'quickPayButton'", SpinnerButton.class);
        aCHTransferTemplateListFragment.mainContainer = Utils.findRequiredViewAsType(view, R.id.shared_recycler_view_wrapper, "field 'mainContainer'", CoordinatorLayout.class);
        aCHTransferTemplateListFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        aCHTransferTemplateListFragment.imageButton = Utils.findRequiredViewAsType(view, R.id.help_image, "field 'imageButton'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        ACHTransferTemplateListFragment aCHTransferTemplateListFragment = this.target;
        // A null target means unbind already ran, so a second call falls through to the
        // IllegalStateException instead of clearing the fields twice.
        if (aCHTransferTemplateListFragment != null) {
            this.target = null;
            aCHTransferTemplateListFragment.recyclerView = null;
            aCHTransferTemplateListFragment.quickPayButton = null;
            aCHTransferTemplateListFragment.mainContainer = null;
            aCHTransferTemplateListFragment.progressBar = null;
            aCHTransferTemplateListFragment.imageButton = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
