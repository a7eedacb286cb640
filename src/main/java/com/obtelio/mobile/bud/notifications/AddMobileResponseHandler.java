/*
 * Reacts to the result of a contact verification call for an AddMobileFragment. On either outcome
 * it unblocks the UI and stops the continue button's spinner. An error is then shown. On success
 * the resend button is dimmed and the fragment moves on: contact type 0 goes to the security code
 * screen, and any other type goes to the email verification screen with the entered address.
 */
package com.obtelio.mobile.bud.notifications;

import android.os.Bundle;

import com.obtelio.mobile.android.R;

import app.errors2.ServiceError;
import app.network.callbacks.ContactDetailsManager;

public final class AddMobileResponseHandler implements ContactDetailsManager.VerifyEmailCallback {
  public final AddMobileFragment fragment;

  public AddMobileResponseHandler(AddMobileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(ServiceError error) {
    fragment.setUiBlocked(Boolean.valueOf(false));
    fragment.spinnerButtonContinue.setLoading(false);
    fragment.progressHelper.showError(error);
  }

  @Override
  public void onSuccess() {
    this.fragment.setUiBlocked(Boolean.valueOf(false));
    this.fragment.spinnerButtonContinue.setLoading(false);
    this.fragment.mButtonResendLink.setBackgroundColor(this.fragment.getContext().getColor(R.color.deactive_resend_link));
    this.fragment.mButtonResendLink.setAlpha(0.5F);
    // The "contactID" key must match the one SecurityCodeFragment reads in its onCreate.
    if (this.fragment.contactType == 0) {
      int contactId = this.fragment.contactId;
      SecurityCodeFragment  securityCodeFragment = new SecurityCodeFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("contactID", contactId);
      securityCodeFragment.setArguments(bundle);
      this.fragment.navigateTo(securityCodeFragment, true);
    } else {
      this.fragment.navigateTo(EmailVerifyFragment.newInstance(this.fragment.contactId, this.fragment.editTextAddEmail.getText().toString(), this.fragment.operation, this.fragment.isContactVerified), true);
    }
  }
}
