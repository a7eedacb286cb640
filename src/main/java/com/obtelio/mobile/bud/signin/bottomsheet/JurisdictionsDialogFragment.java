/*
 * Bottom-sheet list from which the user picks a jurisdiction. Items come from the cards value of
 * an activity-scoped CardsViewModel and fill a vertical RecyclerView through JurisdictionAdapter.
 * Tapping a row calls selectJurisdiction, which writes that item to the selectedCard of an
 * activity-scoped TransferViewModel and then pops back. Because both view models belong to the
 * host activity, the screen that opened the sheet can read the selection after the sheet closes.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.nickname.JurisdictionAdapter;
import app.annotation.LayoutRes;
import app.jurisdiction.JurisdictionItem;
import app.ui.listeners.NavigateUpClickListener;
import app.viewmodel.CardsViewModel;
import app.viewmodel.TransferViewModel;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import java.util.List;

@LayoutRes(R.layout.fragment_jurisdictions_dialog_list_dialog)
public class JurisdictionsDialogFragment extends BaseFragment implements JurisdictionAdapter.JurisdictionListener {

  @BindView(R.id.list)
  RecyclerView recyclerView;
  @BindView(R.id.back_button)
  ImageView imageViewBackButton;
  @BindView(R.id.help_icon)
  ImageView imageViewHelpButton;
  @BindView(R.id.sheet_header)
  TextView textViewHeader;

  public CardsViewModel jurisdictionsViewModel;
  public TransferViewModel selectionViewModel;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both view models are scoped to baseActivity rather than this fragment, so they outlive the
    // sheet and are shared with the activity's other fragments.
    jurisdictionsViewModel = new ViewModelProvider(baseActivity).get(CardsViewModel.class);
    selectionViewModel = new ViewModelProvider(baseActivity).get(TransferViewModel.class);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View v, Bundle savedInstanceState) {
    textViewHeader.setText(getString(R.string.title_region));
    imageViewHelpButton.setVisibility(View.VISIBLE);
    imageViewHelpButton.setOnClickListener(new JurisdictionHelpListener(this));

    imageViewBackButton.setOnClickListener(new NavigateUpClickListener());
    // The list is read once, when the view is created; this fragment does not observe later
    // changes to cards.
    List<JurisdictionItem> items = jurisdictionsViewModel.cards.getValue();

    recyclerView.setAdapter(new JurisdictionAdapter(this, items, this));
    getActivity();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    // Declares that item changes do not alter the RecyclerView's own size, which lets it skip some
    // layout passes.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);
  }

  @Override
  public final void selectJurisdiction(int position) {
    // position indexes the current cards value, so that value must still hold the list that was
    // shown. For example, tapping the third row passes 2 and selects element 2. An out-of-range
    // position throws IndexOutOfBoundsException.
    selectionViewModel.selectedCard.setValue(jurisdictionsViewModel.cards.getValue().get(position));
    // The selection is stored before popping, so it is already set when the previous screen comes
    // back.
    Navigation.findNavController(recyclerView).popBackStack();
  }

}
