/*
 * Shows the saved nicknames for the current sign-in method as a swipeable list that ends with an
 * extra "Add User ID" row. Nicknames come from QuestionStore, and the chosen one is sent back
 * through the activity-scoped TransferViewModel. Picking a row puts a result map into
 * viewModel.extras and pops the nav stack; the back button sets backRequested and pops as well.
 * requestNicknameUpdate() shows the progress overlay and starts an AuthSessionService request
 * whose result goes to NicknameDeleteCallback.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.helper.CanvasRecyclerView;

import app.annotation.LayoutRes;
import app.ui.listeners.ConsumeTouchListener;
import app.network.callbacks.AuthSessionService;
import ui.nickname.NicknameAdapter;
import app.recycler.ItemTouchResetCallback;
import app.verification.Account;
import app.verification.Question;
import app.verification.QuestionStore;
import app.viewmodel.ErrorInfo;
import app.viewmodel.TransferViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutRes(R.layout.fragment_nickname_bottom_sheet)
public class NicknameBottomSheetFragment  extends BaseFragment
        implements NicknameAdapter.NicknameCallbacks, NicknameAdapter.SwipeListener {

    @BindView(R.id.back_button)
    ImageView imageViewBackButton;
    @BindView(R.id.list)
    CanvasRecyclerView recyclerView;
    @BindView(R.id.action_nickname)
    TextView textViewEditAction;
    @BindView(R.id.progress_bar_layout)
    LinearLayout linearLayoutProgressBar;

    public QuestionStore accountService;
    public String accountNickname;
    public AuthSessionService nicknameUpdateTask;
    public NicknameAdapter adapter;
    public ArrayList nicknameItems;
    public Account signInMethod;
    public ItemTouchHelper itemTouchHelper;
    public TransferViewModel viewModel;

    public String selectedNickname;

    @Override
    public void initViewModels() {
        super.initViewModels();
        // The sign-in method is derived from the session's last entity; onCreate() and
        // onViewCreated() derive it again.
        signInMethod = Account.fromInteger(sessionViewModel.getLastEntity());

        accountService = BaseFragment.getViewModel(QuestionStore.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signInMethod = Account.fromInteger(sessionViewModel.getLastEntity());


        accountService = BaseFragment.getViewModel(QuestionStore.class);
        // Scoped to the hosting activity, so other fragments of the same activity receive this
        // same TransferViewModel and see its extras and flags.
        viewModel = new ViewModelProvider(baseActivity).get(TransferViewModel.class);
    }

    /**
     * Wraps each nickname as an ErrorInfo of type 0 and appends one ErrorInfo of type 2. Nicknames
     * A and B give [(0, A), (0, B), (2, "Add User ID")], three entries.
     */
    public ArrayList buildNicknameList() {

        ArrayList nickNameList = new ArrayList();

        for (Question account: (List<Question>) nicknameItems) {
            nickNameList.add(account.text);
        }

        ArrayList dataList = new ArrayList<>();
        for (String item : (ArrayList<String>)nickNameList) {
            ErrorInfo menuModal = new ErrorInfo(0, item);
            dataList.add(menuModal);
        }

        ErrorInfo menuModal = new ErrorInfo(2, "Add User ID");
        dataList.add(menuModal);

        return dataList;
    }

    public void requestNicknameUpdate(final int position) {

        // position indexes nicknameItems directly, so it must be below the number of stored
        // nicknames and never the trailing add row.
        final Question account = (Question) nicknameItems.get(position);
        nicknameUpdateTask = new AuthSessionService(getActivity());

        // The progress layout consumes touches, so it blocks the list until the callback hides it
        // again.
        linearLayoutProgressBar.setVisibility(View.VISIBLE);

        nicknameUpdateTask.fetchRouteFlag(new NicknameDeleteCallback(this, account, position) );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The parent must be a NavHostFragment; the keyboard flag set on the activity is the one
        // the host sheet's back-key handler checks.
        PreAuthMainActivity preAuthMainActivity =(PreAuthMainActivity) ((NavHostFragment)getParentFragment()).getActivity();
        preAuthMainActivity.setKeyboardVisible(true);

        textViewEditAction.setVisibility(View.VISIBLE);

        // signInMethod is re-read here so that the list matches the current session even if it changed
        // since onCreate().
        signInMethod = Account.fromInteger(sessionViewModel.getLastEntity());
        accountService = BaseFragment.getViewModel(QuestionStore.class);
        // nicknameItems must be loaded before buildNicknameList() runs further down.
        nicknameItems = accountService.getQuestions(signInMethod);

        linearLayoutProgressBar.setOnTouchListener(new ConsumeTouchListener());
        textViewEditAction.setOnClickListener(new EditModeClickListener(this));

        // viewModel is assigned only in onCreate(), which must have run first.
        selectedNickname = viewModel.title.getValue();
        accountNickname = accountService.getEntry(signInMethod).selectedKey;

        ArrayList list = buildNicknameList();

        adapter = new NicknameAdapter(this, list, this, this);
        recyclerView.setAdapter(adapter);


        Context context = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the title from the shared view model as its selected nickname.
        adapter.selectedNickname = selectedNickname;
        getContext();

        ItemTouchResetCallback callback = new ItemTouchResetCallback(adapter, adapter);

        // Swipe and drag gestures on the list are handled by an ItemTouchResetCallback that wraps
        // the adapter.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        //Back button clicked
        imageViewBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // backRequested is set before popping, so observers of the shared view model see
                // the flag.
                viewModel.backRequested.setValue(true);
                androidx.navigation.Navigation.findNavController(view).popBackStack();
            }
        });

    }

    @Override
    public void onNicknameSelected(int position) {

        String selectedNickName = "";
        // The last row is the add row and sends an empty nickname; with two nicknames, position 2
        // equals size 3 minus 1 and gives "".
        if (position != buildNicknameList().size() - 1) { //last position is for add new user id
            selectedNickName = ((ErrorInfo) buildNicknameList().get(position)).message;
        }

        // send the news back, back, back, BACK
        Map<String, Object> map = new HashMap<>();
        // Both keys are written on every selection, so listeners can always read
        // isNickNameSelected as true and a text that may be empty.
        map.put("isNickNameSelected", true);
        map.put("selectedNickNameText", selectedNickName);
        viewModel.extras.setValue(map);

        androidx.navigation.Navigation.findNavController(recyclerView).popBackStack();
    }
}
