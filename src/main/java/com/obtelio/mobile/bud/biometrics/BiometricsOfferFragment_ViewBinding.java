/*
 * Finds the use-biometrics button and the do-not-show-again text in BiometricsOfferFragment's
 * layout and attaches debouncing click listeners that call the matching fragment methods; unbind
 * detaches them.
 */
package com.obtelio.mobile.bud.biometrics;

import android.view.View;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

/** View bindings for {@link BiometricsOfferFragment}. */
public class BiometricsOfferFragment_ViewBinding extends BaseFragment_ViewBinding {
  public BiometricsOfferFragment fragment;

  /**
   * The bound views are kept so unbind can remove their click listeners.
   */
  public View useBiometricsView;

  public View doNotShowOfferView;

  public BiometricsOfferFragment_ViewBinding(
      final BiometricsOfferFragment fragment,
      View source
  ) {
    super(fragment, source);

    this.fragment = fragment;
    View view;
    view = Utils.findRequiredView(source, R.id.button_use_biometrics, "method 'useBiometrics'");
    useBiometricsView = view;
    view.setOnClickListener(new UseBiometricsClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.textview_do_not_show_again, "method 'doNotShowOffer'");
    doNotShowOfferView = view;
    view.setOnClickListener(new DoNotShowOfferClickListener(fragment));
  }

  @Override
  public void unbind() {
    // A second unbind throws because the fragment reference is already null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // Removing the listeners drops their reference to the fragment.
    useBiometricsView.setOnClickListener(null);
    useBiometricsView = null;
    doNotShowOfferView.setOnClickListener(null);
    doNotShowOfferView = null;

    super.unbind();
  }
}
