/*
 * Butter Knife binding for MailingAddressFormFragment. The constructor puts the required
 * RecyclerView with id shared_recycler_view into the fragment's field, and unbind clears it.
 * unbind works once: a second call throws IllegalStateException because target is already null.
 */
package com.obtelio.mobile.bud.kyc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class MailingAddressFormFragment_ViewBinding extends BaseFragment_ViewBinding {
  public MailingAddressFormFragment target;

  public MailingAddressFormFragment_ViewBinding(MailingAddressFormFragment target, View source) {
    super(target, source);
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MailingAddressFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    super.unbind();
  }
}
