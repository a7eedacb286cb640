/*
 * Binds the recycler view, the progress bar and the progress layout of AlertsNotificationFragment.
 * The constructor finds each one by id, and each lookup throws if the view is missing or of the
 * wrong type. unbind nulls these fields once, throws IllegalStateException if called again, and
 * calls the base unbind last. No click listeners are attached, so this binding keeps no view
 * references of its own.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class AlertsNotificationFragment_ViewBinding extends BaseFragment_ViewBinding {
  public AlertsNotificationFragment target;

  public AlertsNotificationFragment_ViewBinding(AlertsNotificationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLinearLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    AlertsNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mProgressBar = null;
    target.mProgressBarLinearLayout = null;

    super.unbind();
  }
}
