/*
 * Connects the reminders fragment's recyclerView field to the view with id reminder_recycler_view
 * at construction and clears it on unbind, after which a second unbind throws.
 */
package com.obtelio.mobile.bud.reminders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class RemindersFragment_ViewBinding extends BaseFragment_ViewBinding {
  public RemindersFragment target;

  public RemindersFragment_ViewBinding(RemindersFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or if the view found is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reminder_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemindersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
