/*
 * Binds the bottom sheet's header text, back arrow and recycler view into the fragment's fields,
 * failing with the quoted field name when one is missing, and sets them back to null in unbind.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class ProtectedDeviceBottomSheetFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ProtectedDeviceBottomSheetFragment target;

  public ProtectedDeviceBottomSheetFragment_ViewBinding(ProtectedDeviceBottomSheetFragment target,
                                                        View source) {
    super(target, source);

    this.target = target;

    target.textViewSheetHeader = Utils.findRequiredViewAsType(source, R.id.sheet_header, "field 'textViewSheetHeader'", TextView.class);
    target.imageViewBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProtectedDeviceBottomSheetFragment target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSheetHeader = null;
    target.imageViewBackButton = null;
    target.recyclerView = null;

    // The base binding is released after this class's fields are cleared.
    super.unbind();
  }
}
