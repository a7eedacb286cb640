/*
 * Looks up the EULA screen's views in the inflated layout and stores them in the fragment's
 * fields. It wires three click listeners: the switch calls accepteula, the continue button calls
 * eulacontinue, and the open-URL view calls openURL. The three clicked views are also kept here so
 * that unbind can detach their listeners. unbind then clears every field the constructor set, and
 * it may run only once.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class EntrustEulaFragment_ViewBinding extends BaseFragment_ViewBinding {
  public EntrustEulaFragment eulaFragment;

  /**
   * Kept only so unbind can remove this view's listener; the two view fields below serve the same
   * purpose.
   */
  public View eulaSwitchView;

  public View continueButtonView;

  public View openUrlView;

  public EntrustEulaFragment_ViewBinding(EntrustEulaFragment eulaFragment, View source) {
    super(eulaFragment, source);
    this.eulaFragment = eulaFragment;
    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field or method in that error.
    eulaFragment.webView = Utils.findRequiredViewAsType(source, R.id.eulaWebPage, "field 'webView'", WebView.class);
    View view;
    // One lookup feeds both the field and the click listener, so the view is cast after it is
    // found; a view of another type fails the cast.
    view = Utils.findRequiredView(source, R.id.eulaSwitch, "field 'switchCompatEulaSwitch' and method 'accepteula'");
    eulaFragment.switchCompatEulaSwitch = Utils.castView(view, R.id.eulaSwitch, "field 'switchCompatEulaSwitch'", SwitchCompat.class);
    eulaSwitchView = view;
    view.setOnClickListener(new AcceptEulaClickListener(eulaFragment));
    view = Utils.findRequiredView(source, R.id.btnEulaContinue, "field 'btnEulaContinue' and method 'eulacontinue'");
    eulaFragment.btnEulaContinue = Utils.castView(view, R.id.btnEulaContinue, "field 'btnEulaContinue'", SpinnerButton.class);
    continueButtonView = view;
    view.setOnClickListener(new ContinueEulaClickListener(eulaFragment));
    eulaFragment.txtEulaError = Utils.findRequiredViewAsType(source, R.id.txtEulaError, "field 'txtEulaError'", TextView.class);
    eulaFragment.pageNotLoadingErrorText = Utils.findRequiredViewAsType(source, R.id.pageNotLoadingErrorText, "field 'pageNotLoadingErrorText'", TextView.class);
    eulaFragment.loadingBar = Utils.findRequiredView(source, R.id.loading_bar, "field 'loadingBar'");
    // This view is not stored on the fragment; it only carries the open-URL listener.
    view = Utils.findRequiredView(source, R.id.openUrlOutsideApp, "method 'openURL'");
    openUrlView = view;
    view.setOnClickListener(new OpenUrlClickListener(eulaFragment));
  }

  @Override
  public final void unbind() {
    EntrustEulaFragment eulaFragment = this.eulaFragment;
    // The fragment reference is nulled first, so a second unbind finds it null and throws.
    if (eulaFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.eulaFragment = null;

    eulaFragment.webView = null;
    eulaFragment.switchCompatEulaSwitch = null;
    eulaFragment.btnEulaContinue = null;
    eulaFragment.txtEulaError = null;
    eulaFragment.pageNotLoadingErrorText = null;
    eulaFragment.loadingBar = null;

    // Removing the listeners drops the references to the fragment that the views held through
    // them.
    eulaSwitchView.setOnClickListener(null);
    eulaSwitchView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    openUrlView.setOnClickListener(null);
    openUrlView = null;

    super.unbind();
  }
}
