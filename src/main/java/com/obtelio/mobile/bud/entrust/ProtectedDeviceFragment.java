/*
 * Shows the protected devices as a vertical RecyclerView list of token entries, built once the
 * view exists. onViewCreated hands the public tokens list to a ProtectedDeviceAdapter and passes
 * this fragment twice: as host and as the adapter's device selection listener. It then hides the
 * progress layout and makes the list visible. The bound view fields are filled by the matching
 * view binding class, so they may be used only between binding and unbind.
 */
package com.obtelio.mobile.bud.entrust;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.network.callbacks.AccountDetailsService;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.signin.EntrustTokenFragmentPreAuth;
import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;

import java.util.List;

/**
 * Fragment that lists the protected devices.
 */
@LayoutRes(R.layout.fragment_protected_device)
public class ProtectedDeviceFragment extends BaseFragment implements ProtectedDeviceAdapter.DeviceSelectionListener{
    @BindView(R.id.account_details)
    FrameLayout wrapperView;
    @BindView(R.id.progress_bar_layout)
    LinearLayout progressBarLayout;
    @BindView(R.id.no_alerts_layout)
    TextView noHoldsMessage;
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;

    public ProtectedDeviceAdapter adapter;
    /**
     * Read only in onViewCreated, so whatever list is assigned before then is the one handed to
     * the adapter.
     */
    public List<TokenInfo> tokens;
    public EntrustTokenFragmentPreAuth preAuthFragment;
    public LinearLayoutManager layoutManager;

    public ProtectedDeviceFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedStateArguments) {
        super.onCreate(savedStateArguments);
        new AccountDetailsService(getContext());
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            this.getArguments().getString("param2");
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitleText(getResources().getString(R.string.protected_devices));
        adapter = new ProtectedDeviceAdapter(this,this, tokens);
        // The data comes straight from a field with no loading step, so the progress layout is
        // hidden at once.
        progressBarLayout.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        getActivity();
        this.layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Tells RecyclerView that adapter content changes do not change its own size, letting it
        // skip a full relayout on each change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);
        setUiBlocked(false);
    }
}
