/*
 * Intro screen for notifications. It keeps the contact id passed under "param1" and, when continue
 * is pressed, opens AddMobileFragment for that contact.
 */
package com.obtelio.mobile.bud.notifications;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import app.annotation.LayoutRes;

@LayoutRes(R.layout.fragment_notifications_on_boarding)
public class NotificationsOnBoardingFragment extends BaseFragment {

    public int contactId;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt gives 0 when the key is absent, and contactId also stays 0 when there are no
            // arguments.
            contactId = getArguments().getInt("param1");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitle(R.string.notification_intro_title);
    }


    @OnClick(R.id.button_continue)
    public void onClickContinue() {
        navigateTo(AddMobileFragment.newInstance(contactId, -1, "", true), true);
    }


}
