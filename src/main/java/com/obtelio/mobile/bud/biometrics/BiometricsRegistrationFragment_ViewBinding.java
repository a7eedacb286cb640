/*
 * Fills BiometricsRegistrationFragment's @BindView fields, namely the recycler view, progress bar
 * and progress overlay layout, from the given root view, and nulls them on unbind. Every lookup is
 * required, so a layout missing one of these ids fails during binding.
 */
package com.obtelio.mobile.bud.biometrics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

/** View bindings for {@link BiometricsRegistrationFragment}. */
public class BiometricsRegistrationFragment_ViewBinding extends BaseFragment_ViewBinding {
  public BiometricsRegistrationFragment fragment;

  public BiometricsRegistrationFragment_ViewBinding(
      BiometricsRegistrationFragment fragment,
      View source
  ) {
    super(fragment, source);

    this.fragment = fragment;
    fragment.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    fragment.mProgressBarLinearLayout =
        Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BiometricsRegistrationFragment fragment = this.fragment;
    // A second unbind throws because the fragment reference was cleared on the first.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // After this the fragment's view fields stay null until binding runs again.
    fragment.recyclerView = null;
    fragment.mProgressBar = null;
    fragment.mProgressBarLinearLayout = null;

    super.unbind();
  }
}
