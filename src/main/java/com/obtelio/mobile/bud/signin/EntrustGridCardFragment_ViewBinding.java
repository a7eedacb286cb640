/*
 * Binds EntrustGridCardFragment's views the same way. The constructor resolves each id in source
 * into a fragment field and routes sign-in clicks to CardSignInClickListener, and unbind clears
 * the fields and the listener. Unlike the sheet binding, imageViewHeader and linearLayoutErrorView
 * are looked up as optional, so they stay null when the layout lacks those ids, and code that uses
 * them must handle null.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class EntrustGridCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  public EntrustGridCardFragment target;

  /**
   * Holds the button apart from target.btnSignIn so unbind can detach the listener after clearing
   * the field.
   */
  public View signInView;

  @UiThread
  public EntrustGridCardFragment_ViewBinding(final EntrustGridCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    // The button must exist and be a SpinnerButton; its click listener calls signin on the
    // fragment, with repeat taps debounced.
    target.btnSignIn = Utils.castView(view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'signin'"), R.id.btnSignIn, "field 'btnSignIn'", SpinnerButton.class);
    signInView = view;
    view.setOnClickListener(new CardSignInClickListener(
        target));
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.entrustGridLabels = Utils.findRequiredViewAsType(source, R.id.entrustGridLabels, "field 'entrustGridLabels'", LinearLayout.class);
    target.entrustTokenInput = Utils.findRequiredViewAsType(source, R.id.entrustTokenInput, "field 'entrustTokenInput'", LinearLayout.class);
    target.txtGridCardInput1 = Utils.findRequiredViewAsType(source, R.id.txtGridCardInput1, "field 'txtGridCardInput1'", EditText.class);
    target.txtGridCardInput2 = Utils.findRequiredViewAsType(source, R.id.txtGridCardInput2, "field 'txtGridCardInput2'", EditText.class);
    target.txtGridCardInput3 = Utils.findRequiredViewAsType(source, R.id.txtGridCardInput3, "field 'txtGridCardInput3'", EditText.class);
    // The header image is read from the id content and may be null.
    target.imageViewHeader = Utils.findOptionalViewAsType(source, R.id.content, "field 'imageViewHeader'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.linearLayoutErrorView = Utils.findOptionalViewAsType(source, R.id.linearLayoutError, "field 'linearLayoutErrorView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EntrustGridCardFragment target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtError = null;
    target.btnSignIn = null;
    target.txtTitle = null;
    target.entrustGridLabels = null;
    target.entrustTokenInput = null;
    target.txtGridCardInput1 = null;
    target.txtGridCardInput2 = null;
    target.txtGridCardInput3 = null;
    target.imageViewHeader = null;
    target.coordinatorLayout = null;
    target.linearLayoutErrorView = null;

    signInView.setOnClickListener(null);
    signInView = null;

    super.unbind();
  }
}
