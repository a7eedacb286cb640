/*
 * Wires AlertFragment's recycler view, progress bar, wrapper layout and empty-state text to views
 * found by id in the given root, and clears them again on unbind. Each lookup is required, so a
 * layout lacking one of these ids fails while binding rather than later, when the fragment first
 * touches the field.
 */
package com.obtelio.mobile.bud.alert.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

/** View bindings for {@link AlertFragment}. */
public class AlertFragment_ViewBinding extends BaseFragment_ViewBinding {
  public AlertFragment fragment;

  public AlertFragment_ViewBinding(AlertFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;
    fragment.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    fragment.wrapperView =
        Utils.findRequiredViewAsType(source, R.id.shared_recycler_view_wrapper, "field 'wrapperView'", CoordinatorLayout.class);
    fragment.noAlertsMessage = Utils.findRequiredViewAsType(source, R.id.no_alerts_layout, "field 'noAlertsMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertFragment fragment = this.fragment;
    // Unbinding is allowed once; a second call finds the reference already cleared and throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.progressBar = null;
    fragment.wrapperView = null;
    fragment.noAlertsMessage = null;

    // The parent's bindings are released only after this class's own fields are nulled.
    super.unbind();
  }
}
