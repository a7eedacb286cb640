/*
 * A dialog action that opens the link_forgot_pw string as a URI with an ACTION_VIEW intent,
 * started from the fragment's context. The fragment must be attached when run() is called.
 */
package com.obtelio.mobile.bud.common;

import android.content.Intent;
import android.net.Uri;

import app.dialogs.ActionCallback;
import com.obtelio.mobile.android.R;

public final class OpenForgotPasswordAction implements ActionCallback {
    public final BaseFragment fragment;

    public OpenForgotPasswordAction(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(fragment.getString(R.string.link_forgot_pw))));
    }
}
