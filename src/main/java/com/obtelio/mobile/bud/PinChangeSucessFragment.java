package com.obtelio.mobile.bud;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.AnimatedHeader;

/**
 * Success screen for a PIN change. The identity comes from the "param1" argument.
 */
@LayoutRes(R.layout.fragment_pin_change_sucess)
public class PinChangeSucessFragment extends BaseFragment {
    public String identity;

    @BindView(R.id.txt_success_message_details)
    TextView textViewSuccessMessage;

    @BindView(R.id.animated_header_container)
    protected AnimatedHeader animatedHeader;

    @BindView(R.id.animation_wrapper)
    protected FrameLayout animation_wrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, identity stays null when the message is formatted.
        if (this.getArguments() != null) {
            this.identity = this.getArguments().getString("param1");
            this.getArguments().getString("userId");
        }
    }

    @Override
    public void onViewCreated(View source, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.change_token_pin));
        // The message is filled in even though it is hidden.
        textViewSuccessMessage.setVisibility(View.GONE);
        textViewSuccessMessage.setText(getString(R.string.pin_changed_for_identity, identity));
        animatedHeader.showSuccess();
        animation_wrapper.setBackgroundColor(getResources().getColor(R.color.signin_bg, null));
        // Margins are reset only when the params support them. requestLayout applies the change.
        if (animation_wrapper.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) animation_wrapper.getLayoutParams()).setMargins(0, 0, 0, 0);
            animation_wrapper.requestLayout();
        }
    }

    @OnClick(R.id.finish_reset_button)
    public void continueButton() {
        // Two back steps are taken from a single tap on the finish button.
        this.goBack();
        this.goBack();
    }
}
