/*
 * Connects the agreement fragment to its layout. The constructor finds each required view by id,
 * casts it into the fragment's fields and attaches the debounced click listeners for the checkbox
 * and the continue button. unbind undoes this once: it clears the fields, removes both listeners
 * and then hands off to the base binding; a second call throws.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class ManageEstatementEulaFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ManageEstatementEulaFragment target;
  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  public View checkBoxView;
  public View continueView;

  public ManageEstatementEulaFragment_ViewBinding(final ManageEstatementEulaFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // If a required view is missing, findRequiredView throws with a message naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.checkBoxEulaAccept, "field 'checkBoxEulaAccept' and method 'accepteula'");
    target.checkBoxEulaAccept = Utils.castView(view, R.id.checkBoxEulaAccept, "field 'checkBoxEulaAccept'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new AcceptClickListener(target));
    view = Utils.findRequiredView(source, R.id.btnEulaContinue, "field 'btnEulaContinue' and method 'eulacontinue'");
    target.btnEulaContinue = Utils.castView(view, R.id.btnEulaContinue, "field 'btnEulaContinue'", SpinnerButton.class);
    continueView = view;
    view.setOnClickListener(new EstatementEulaContinueClickListener(target));
    target.txtEulaError = Utils.findRequiredViewAsType(source, R.id.txtEulaError, "field 'txtEulaError'", TextView.class);
    target.pageNotLoadingErrorText = Utils.findRequiredViewAsType(source, R.id.pageNotLoadingErrorText, "field 'pageNotLoadingErrorText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.eulaWebPage, "field 'webView'", WebView.class);
    // The loading bar is bound as a plain View because it is only shown, hidden and faded.
    target.loadingBar = Utils.findRequiredView(source, R.id.loading_bar, "field 'loadingBar'");
  }

  @Override
  public final void unbind() {
    ManageEstatementEulaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxEulaAccept = null;
    target.btnEulaContinue = null;
    target.txtEulaError = null;
    target.pageNotLoadingErrorText = null;
    target.webView = null;
    target.loadingBar = null;

    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    continueView.setOnClickListener(null);
    continueView = null;

    super.unbind();
  }
}
