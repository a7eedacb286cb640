/*
 * Extends the PvqFragment binding so it also binds pvqLabel for PvqFragmentWireTransfer. The
 * constructor binds the base views first and then the label, and unbind clears the label before
 * calling the base unbind.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class PvqFragmentWireTransfer_ViewBinding extends PvqFragment_ViewBinding {
    public PvqFragmentWireTransfer wireTransferTarget;

    public PvqFragmentWireTransfer_ViewBinding(PvqFragmentWireTransfer target, View source) {
        super(target, source);
        this.wireTransferTarget = target;

        target.pvqLabel = Utils.findRequiredViewAsType(source, R.id.textView, "field 'pvqLabel'", TextView.class);
    }

    @Override
    public final void unbind() {
        PvqFragmentWireTransfer target = this.wireTransferTarget;
        // A second unbind throws, because the first call nulls wireTransferTarget before
        // super.unbind runs.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.wireTransferTarget = null;
            target.pvqLabel = null;
            super.unbind();
        }
    }
}
