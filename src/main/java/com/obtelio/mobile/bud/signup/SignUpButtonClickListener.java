/*
 * Attached to the sign-in row's signInButton. A tap passes action 250 to the adapter's
 * LandingActionListener, and the landing fragment answers that code by calling showSignInSheet.
 */
package com.obtelio.mobile.bud.signup;

import android.view.View;

public final class SignUpButtonClickListener implements View.OnClickListener {
    public final LandingPageAdapter.SignInViewHolder holder;

    public SignUpButtonClickListener(LandingPageAdapter.SignInViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LandingPageAdapter adapter = this.holder.adapter;
        LandingPageAdapter.LandingActionListener listener = adapter.listener;
        // Shows the sign-in sheet
        int menuOption = 250;
        listener.handleMenuAction(menuOption);
    }
}
