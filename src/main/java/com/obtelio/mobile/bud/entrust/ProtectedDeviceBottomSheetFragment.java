/*
 * Shows a bottom sheet that lists protected devices taken from the activity's shared token view
 * model. onCreate reads the current token list once. onViewCreated passes that list to
 * ProtectedDeviceBottomSheetAdapter, with this fragment as the device listener. It also makes the
 * back arrow pop navigation and unblocks the UI.
 */
package com.obtelio.mobile.bud.entrust;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;

import java.util.List;

import app.annotation.LayoutRes;
import app.viewmodel.TokenViewModel;

@LayoutRes(R.layout.fragment_protected_device_bottom_sheet)
public class ProtectedDeviceBottomSheetFragment extends BaseFragment implements
    ProtectedDeviceBottomSheetAdapter.BottomSheetDeviceListener {
    @BindView(R.id.sheet_header)
    TextView textViewSheetHeader;
    @BindView(R.id.back_button)
    ImageView imageViewBackButton;
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    public TokenViewModel viewModel;
    public List<TokenInfo> tokenInfos;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment gets the same TokenViewModel instance as the
        // activity's other fragments.
        viewModel = new ViewModelProvider(baseActivity).get(TokenViewModel.class);
        // This is a one-time snapshot: later changes to the LiveData are not observed, and the
        // value is null if nothing has been set yet.
        tokenInfos = viewModel.tokens.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((PreAuthMainActivity)((NavHostFragment)getParentFragment()).getActivity()).keyboardVisible = true;
        textViewSheetHeader.setText(getString(R.string.select_protected_device_bottom_sheet));
        // The back arrow pops the navigation back stack.
        imageViewBackButton.setOnClickListener(new BackButtonClickListener());
        ProtectedDeviceBottomSheetAdapter adapter = new ProtectedDeviceBottomSheetAdapter(this, tokenInfos);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);
        // make sure the UI is not blocked.
        setUiBlocked(false);
    }
}
