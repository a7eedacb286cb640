/*
 * Connects SignInSectionFragment to its inflated layout. The constructor looks up each required
 * view and stores it in the fragment's fields. It also attaches a debouncing click listener to the
 * five clickable views and keeps those views in its own fields. unbind reverses this: it clears
 * the fragment's view fields and removes the listeners, then hands off to the base binding. The
 * constructor needs a fully inflated layout, and unbind may be called only once per binding.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class SignInSectionFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public SignInSectionFragment fragment;

  /**
   * Kept only so unbind can detach this view's listener; the four view fields below follow the
   * same pattern.
   */
  public View signinButtonView;

  public View twoFactorButtonView;

  public View jurisdictionView;

  public View accountListView;

  public View forgotPasswordView;

  /**
   * Each lookup throws if the id is missing from source, naming the field or method in the
   * message, and castView also throws if the view has a different type. So a layout that drops or
   * retypes one of these ids fails here, at bind time.
   */
  public SignInSectionFragment_ViewBinding(final SignInSectionFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.aliasContainer = Utils.findRequiredView(source, R.id.aliasContainer, "field 'aliasContainer'");
    fragment.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The sign-in button is looked up once as a plain View and then cast for the fragment field.
    // The uncast reference is kept for the listener and for unbind.
    View injectedView = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignin' and method 'signin'");
    fragment.btnSignin = Utils.castView(injectedView, R.id.btnSignIn, "field 'btnSignin'", SpinnerButton.class);
    signinButtonView = injectedView;
    injectedView.setOnClickListener(new SignInSectionClickListener(fragment));
    // injectedView is reused for each clickable view, so its value must be copied into the
    // matching field before the next lookup overwrites it.
    injectedView = Utils.findRequiredView(source, R.id.btnTwoFactorIdentities, "field 'btnTwoFactorIdentities' and method 'showEnterPINScreen'");
    fragment.btnTwoFactorIdentities = Utils.castView(injectedView, R.id.btnTwoFactorIdentities, "field 'btnTwoFactorIdentities'", TextView.class);
    twoFactorButtonView = injectedView;
    injectedView.setOnClickListener(new TwoFactorClickListener(fragment));
    fragment.txtAccountId = Utils.findRequiredViewAsType(source, R.id.txtAccountId, "field 'txtAccountId'", EditText.class);
    fragment.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    fragment.jurisdictionContainer = Utils.findRequiredViewAsType(source, R.id.jurisdictionContainer, "field 'jurisdictionContainer'", RelativeLayout.class);
    injectedView = Utils.findRequiredView(source, R.id.selectJurisdiction, "field 'jurisdictionSpinner' and method 'selectJurisdictionFieldClicked'");
    fragment.jurisdictionSpinner = Utils.castView(injectedView, R.id.selectJurisdiction, "field 'jurisdictionSpinner'", CompoundSpinnerSelector.class);
    jurisdictionView = injectedView;
    injectedView.setOnClickListener(new JurisdictionClickListener(fragment));
    fragment.switchRememberMe = Utils.findRequiredViewAsType(source, R.id.rememberMeSwitch, "field 'switchRememberMe'", SwitchCompat.class);
    fragment.txtSetAlias = Utils.findRequiredViewAsType(source, R.id.txtSetAlias, "field 'txtSetAlias'", TextView.class);
    fragment.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    fragment.txtEntityName = Utils.findRequiredViewAsType(source, R.id.txtEntityName, "field 'txtEntityName'", TextView.class);
    injectedView = Utils.findRequiredView(source, R.id.btnAccountList, "field 'btnAccountList' and method 'showAccountList'");
    // The fragment field is a plain View here, so the account list button is stored without a
    // cast.
    fragment.btnAccountList = injectedView;
    accountListView = injectedView;
    injectedView.setOnClickListener(new AccountListClickListener(fragment));
    fragment.rootedDeviceWarning = Utils.findRequiredViewAsType(source, R.id.rootedDeviceWarning, "field 'rootedDeviceWarning'", LinearLayout.class);
    fragment.rootedDeviceIcon = Utils.findRequiredViewAsType(source, R.id.rootedDeviceIcon, "field 'rootedDeviceIcon'", ImageButton.class);
    // The forgot password link gets only a listener and has no fragment field, so unbind reaches
    // it only through forgotPasswordView.
    injectedView = Utils.findRequiredView(source, R.id.btnForgotPassword, "method 'showForgotPassword'");
    forgotPasswordView = injectedView;
    injectedView.setOnClickListener(new ForgotPasswordClickListener(fragment));
  }

  /**
   * Throws IllegalStateException on a second call, because the first call sets this.fragment to
   * null before doing anything else.
   */
  @Override
  public final void unbind() {
    SignInSectionFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Clears every view field the constructor set, so the fragment keeps no references into the
    // unbound layout.
    fragment.aliasContainer = null;
    fragment.coordinatorLayout = null;
    fragment.btnSignin = null;
    fragment.btnTwoFactorIdentities = null;
    fragment.txtAccountId = null;
    fragment.txtPassword = null;
    fragment.jurisdictionContainer = null;
    fragment.jurisdictionSpinner = null;
    fragment.switchRememberMe = null;
    fragment.txtSetAlias = null;
    fragment.txtError = null;
    fragment.txtEntityName = null;
    fragment.btnAccountList = null;
    fragment.rootedDeviceWarning = null;
    fragment.rootedDeviceIcon = null;

    // Each listener holds the fragment, so listeners are removed before the view references are
    // dropped.
    signinButtonView.setOnClickListener(null);
    signinButtonView = null;
    twoFactorButtonView.setOnClickListener(null);
    twoFactorButtonView = null;
    jurisdictionView.setOnClickListener(null);
    jurisdictionView = null;
    accountListView.setOnClickListener(null);
    accountListView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
