/*
 * Binds the back button, nickname list, edit action and progress layout of a
 * NicknameBottomSheetFragment after the base fragment's own bindings have been made, and clears
 * them on unbind(). The constructor calls super before binding, and unbind() clears these fields
 * first and then lets the base class release its own bindings.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.signin.bottomsheet.helper.CanvasRecyclerView;

public class NicknameBottomSheetFragment_ViewBinding extends BaseFragment_ViewBinding {
  public NicknameBottomSheetFragment target;

  public NicknameBottomSheetFragment_ViewBinding(NicknameBottomSheetFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if its id is missing from the source view or the view has a different
    // type, so the layout must contain all four views.
    target.imageViewBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", CanvasRecyclerView.class);
    target.textViewEditAction = Utils.findRequiredViewAsType(source, R.id.action_nickname, "field 'textViewEditAction'", TextView.class);
    target.linearLayoutProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'linearLayoutProgressBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NicknameBottomSheetFragment target = this.target;
    // Calling unbind() a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackButton = null;
    target.recyclerView = null;
    target.textViewEditAction = null;
    target.linearLayoutProgressBar = null;

    super.unbind();
  }
}
