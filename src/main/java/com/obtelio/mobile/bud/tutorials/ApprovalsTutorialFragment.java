/*
 * Shows a two-step approvals tutorial. A single next_txt view flips between a first and second
 * image, using its tag (0 or 1) as the current step; on the second press it resets to step 0 and
 * opens PendingTransferBaseFragment. The config flag approvals.TUTORIAL.disabled, read on each
 * view creation, picks between the ribs and t24 drawable sets. Checking the checkbox writes a
 * boolean into the session-info shared preferences.
 */
package com.obtelio.mobile.bud.tutorials;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.annotation.LayoutRes;
import butterknife.BindView;
import butterknife.OnClick;
import app.session.SessionManager;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;

@LayoutRes(R.layout.approvals_tutorial_screen)
public class ApprovalsTutorialFragment extends BaseFragment {
    @BindView(R.id.img_tutorial)
    ImageView imageView;

    @BindView(R.id.next_txt)
    TextView nextTxt;

    @BindView(R.id.checkBoxDoNotShow)
    CheckBox checkBoxDoNotShow;
    public boolean tutorialDisabled;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tutorialDisabled = SessionManager.getInstance().config.getBoolean("approvals.TUTORIAL.disabled");
        // The tag starts at 0, so the first click takes the else branch and shows the second image
        // with "Got it".
        nextTxt.setTag(0);
        nextTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int nextImgNumber = (int) view.getTag();
                // Tag 1 means the second image is showing. Text, tag and image are reset to step 0
                // before the next fragment opens, so this screen is back at its first step.
                if (nextImgNumber == 1) {
                    // 'Got it' case
                    nextTxt.setText("Next");
                    view.setTag(0);
                    if(tutorialDisabled) {
                        imageView.setBackgroundResource(R.drawable.bulk_approvals_tutorial1_ribs);
                    } else {
                        imageView.setBackgroundResource(R.drawable.bulk_approvals_tutorial1_t24);
                    }

                    // The cast requires the host activity to be a BaseActivity.
                    BaseActivity activity = (BaseActivity) getActivity();
                    PendingTransferBaseFragment baseFragment = new PendingTransferBaseFragment();
                    activity.openFragment(baseFragment);
                } else {
                    nextTxt.setText("Got it");
                    view.setTag(1);
                    if(tutorialDisabled) {
                        imageView.setBackgroundResource(R.drawable.bulk_approvals_tutorial2_ribs);
                    } else {
                        imageView.setBackgroundResource(R.drawable.bulk_approvals_tutorial2_t24);
                    }
                }
            }
        });
    }

    @OnClick(R.id.checkBoxDoNotShow)
    public void doNotShow() {
        // Unchecking writes nothing, so a value stored by an earlier check stays.
        if (checkBoxDoNotShow.isChecked()) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                    getString(R.string.sharedprefs_sessioninfo),
                    Context.MODE_PRIVATE
            );
            SharedPreferences.Editor sessionInfoEditor = sharedPreferences.edit();
            sessionInfoEditor.putBoolean(getString(R.string.approvals_tutorial_checked), false);
            sessionInfoEditor.apply();
        }
    }
}
