/*
 * Attached to the sign-in row's enrollNow view. A tap passes action 200 to the adapter's
 * LandingActionListener, which the landing fragment answers by opening the enrollment web page.
 */
package com.obtelio.mobile.bud.signup;

import android.view.View;

public final class SignInButtonClickListener implements View.OnClickListener {
    public final LandingPageAdapter.SignInViewHolder holder;


    public SignInButtonClickListener(LandingPageAdapter.SignInViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LandingPageAdapter adapter = this.holder.adapter;
        LandingPageAdapter.LandingActionListener listener = adapter.listener;
        // Opens mobile enrollment
        int menuOption = 200;
        listener.handleMenuAction(menuOption);
    }
}
