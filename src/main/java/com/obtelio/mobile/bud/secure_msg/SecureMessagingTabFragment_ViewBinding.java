/*
 * Sets SecureMessagingTabFragment's view fields from the inflated layout after the base binding,
 * and nulls them on unbind. Typed lookups use findRequiredViewAsType, which fails with a message
 * naming the field when a view is missing or of another type. unbind clears the target first, so a
 * second call throws IllegalStateException.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class SecureMessagingTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  public SecureMessagingTabFragment target;

  public SecureMessagingTabFragment_ViewBinding(SecureMessagingTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView without a type check, because the field is a plain View.
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'messageTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SecureMessagingTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataView = null;
    target.messageTxt = null;
    target.progressBar = null;

    // The base bindings are cleared after this class's fields.
    super.unbind();
  }
}
