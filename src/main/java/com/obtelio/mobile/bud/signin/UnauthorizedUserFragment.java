/*
 * Shows the sign-in lockout screen: a failure header with the lockout warning, a cleared
 * description, a back arrow, and a contact button. The contact button opens the contact-us page in
 * DefaultWebViewFragment. Its view fields are filled through UnauthorizedUserFragment_ViewBinding.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.controls.AnimatedHeader;

import app.annotation.LayoutRes;
import com.obtelio.mobile.bud.common.BaseFragment;

@LayoutRes(R.layout.fragment_un_authorized_user)
public class UnauthorizedUserFragment extends BaseFragment {
  /**
   * These fields are package-private, so the binding class in the same package can assign them.
   */
  @BindView(R.id.errorDescription) TextView errorTextView;
  @BindView(R.id.exceededAnimatedHeader) AnimatedHeader animatedHeader;
  @BindView(R.id.toolbar_actionbar) Toolbar actionbar;
  @BindView(R.id.btn_contact_us) Button contactUs;

  public final boolean shouldShowToolbar() {
    return true;
  }

  @Override public final void onViewCreated(View view, Bundle bundle) {
    setToolbarTitleText(getString(R.string.signin_login_error));
    actionbar.setNavigationIcon(getActivity().getDrawable(R.drawable.ic_arrow_back_white));
    // Clears any text the layout gives the description, leaving the header to carry the lockout
    // message.
    errorTextView.setText(null);
    // The toolbar arrow calls goBack, while the hardware back key goes through allowsBackPress
    // below.
    actionbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        goBack();
      }
    });

    final String text = getResources().getString(R.string.signin_lockout_warning);
    animatedHeader.setHeaderText(text);
    animatedHeader.showFailure();

    contactUs.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Both the page address and its title come from string resources, and the page opens as a
        // new screen through navigateTo.
        navigateTo(DefaultWebViewFragment.newInstance(getResources().getString(R.string.link_contact_us),
            getResources().getString(R.string.nav_contact_us)), true);
      }
    });
  }

  /**
   * The hardware back key calls navigateBack and returns true in every case.
   */
  @Override public final boolean allowsBackPress() {
    navigateBack();
    return true;
  }
}
