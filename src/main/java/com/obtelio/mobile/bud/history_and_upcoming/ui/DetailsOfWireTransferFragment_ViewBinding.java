/*
 * Binds the fragment's expandable list from the inflated view on top of the base bindings, and
 * clears that reference and the binding's own on unbind.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class DetailsOfWireTransferFragment_ViewBinding extends BaseFragment_ViewBinding {
	public DetailsOfWireTransferFragment fragment;

	public DetailsOfWireTransferFragment_ViewBinding(DetailsOfWireTransferFragment fragment, View source) {
		super(fragment, source);
		this.fragment = fragment;
		// Fails if lvExp is missing or has the wrong type; the quoted field name appears in that
		// error message.
		fragment.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", ExpandableListView.class);
	}

	@Override
	public final void unbind() {
		DetailsOfWireTransferFragment target = this.fragment;
		// The fragment reference is nulled on the first unbind, so a second call throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.fragment = null;
			target.expListView = null;
			super.unbind();
		}
	}
}
