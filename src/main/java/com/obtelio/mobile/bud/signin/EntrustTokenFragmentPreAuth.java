/*
 * Pre-authentication variant of the token screen. It sends the token through an AuthSessionService
 * built in onCreate, together with the user name, the device-selection flag and the selected
 * serial, and a LoginCallback receives the reply. When tokenInfos has entries, a device name is
 * shown. With one entry the name is fixed and its serial preselected; with several, tapping the
 * name opens ProtectedDeviceFragment, which is given this fragment. A separate button creates a
 * soft token and moves to the one-time password screen, and back press always navigates back.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.entrust.ProtectedDeviceFragment;
import com.obtelio.mobile.bud.entrust.TokenOneTimePasswordFragment;
import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;

import java.util.List;

import app.annotation.LayoutRes;
import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.EntrustTokenService;

@LayoutRes(R.layout.fragment_signin_entrust)
public class EntrustTokenFragmentPreAuth extends EntrustTokenFragment {

    /**
     * Serial sent with the token. It stays null unless a single token preselects it in
     * onViewCreated or it is assigned from outside.
     */
    public String selectedSerial = null;

    /**
     * tokenInfos, needsDeviceSelection and defaultTokenSet are read in onViewCreated, so they take
     * effect only if set before the view is created.
     */
    public List<TokenInfo> tokenInfos;
    public boolean needsDeviceSelection;

    @BindView(R.id.device_name)
    TextView textViewTokenSetDeviceName;
    @BindView(R.id.btnNoAccessToProtectedDevice)
    TextView textViewDoNotHaveAccessToProtectedDevice;


    public PreAuthMainActivity mainActivity;
    public String defaultTokenSet = null;
    public AuthSessionService tokenRequester;

    @Override
    public final void initViewModels() {
        super.initViewModels();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later submit reuses this one instance, so submitToken depends on onCreate having
        // run.
        tokenRequester = new AuthSessionService(requireActivity());
    }

    @Override
    public final void submitToken(String token) {
        tokenRequester.validateToken(
                token,
                needsDeviceSelection,
                userName,
                selectedSerial,
                0,
                new BaseFragment.LoginCallback(btnSignIn, txtError, mainActivity, userName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setVisibility(View.GONE);

        if (needsDeviceSelection) {
            setupAdvisoryNote();
        }

        textViewTokenSetDeviceName.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tokenInfos is read when the click happens, so the picker gets the
                        // current list rather than the one present when the listener was set.
                        List<TokenInfo> tokens = tokenInfos;

                        ProtectedDeviceFragment fragment = new ProtectedDeviceFragment();
                        fragment.setArguments(new Bundle());
                        // The picker holds this fragment, and its selection ends in
                        // onProtectedDeviceSelected.
                        fragment.preAuthFragment = EntrustTokenFragmentPreAuth.this;
                        fragment.tokens = tokens;
                        navigateTo(fragment, true);
                    }
                }
        );

        // A null or empty list leaves the title, device name and no-access button as the layout
        // and the base class set them.
        if (tokenInfos != null && tokenInfos.size() >= 1) {
            txtTitle.setText(R.string.signin_entrust_multiple_securetoken_title);

            textViewTokenSetDeviceName.setVisibility(View.VISIBLE);

            // With exactly one token there is nothing to choose, so the name is not clickable and
            // its serial is preselected. With two or more, selectedSerial keeps its current value
            // and the name opens the picker. defaultTokenSet is shown only when it is non-null;
            // otherwise the layout's text stays.
            if (tokenInfos.size() == 1) {
                textViewTokenSetDeviceName.setClickable(false);
                textViewTokenSetDeviceName.setText(tokenInfos.get(0).getTokenSet());
                selectedSerial = tokenInfos.get(0).getSerialNumber();
            } else {
                if (defaultTokenSet != null) {
                    textViewTokenSetDeviceName.setText(defaultTokenSet);
                }

                textViewTokenSetDeviceName.setClickable(true);
            }

            textViewDoNotHaveAccessToProtectedDevice.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Called by the device picker when a device is picked: the picker closes and this screen
     * shows again. The picked name and serial are assigned right after this call, before the
     * screen is rebuilt, so it shows the new choice.
     */
    public void onProtectedDeviceSelected() {
        navigateBack();
    }

    @OnClick(R.id.btnNoAccessToProtectedDevice)
    public void noAccessToProtectedDevice() {
        // Each callback branch hides the spinner and unblocks the UI before navigating or
        // reporting the error, so neither path leaves the screen blocked.
        baseActivity.showLoadingSpinner();
        setUiBlocked(true);

        new EntrustTokenService(requireActivity()).createSoftToken(new EntrustTokenService.SoftTokenCallback() {
            @Override
            public void onSuccess() {
                baseActivity.fadeOutSpinner();
                setUiBlocked(false);

                navigateTo(TokenOneTimePasswordFragment.newInstance(0, userName, false, mainActivity), true);
            }

            @Override
            public void onError(ServiceError error) {
                baseActivity.fadeOutSpinner();
                setUiBlocked(false);
                progressHelper.handleError(error);
            }
        });
    }

    @Override
    public final boolean allowsBackPress() {
        navigateBack();
        return true;
    }
}
