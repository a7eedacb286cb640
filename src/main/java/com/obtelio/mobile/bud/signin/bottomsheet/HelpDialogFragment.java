/*
 * Bottom-sheet help screen that shows a fixed help title and jurisdiction help text, with a back
 * button that pops the navigation stack. Its view fields are filled by
 * HelpDialogFragment_ViewBinding.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.annotation.LayoutRes;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

@LayoutRes(R.layout.fragment_help_dialog_list_dialog)
public class HelpDialogFragment extends BaseFragment {

  @BindView(R.id.sheet_header)
  TextView textViewHeader;
  @BindView(R.id.back_button)
  ImageView imageViewBackButton;
  @BindView(R.id.help_details)
  TextView textViewHelpDetails;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments returns null when no bundle was supplied; the check avoids a
    // NullPointerException.
    if (getArguments() != null) {
      getArguments().getString("helpText");
    }
  }
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View v, Bundle savedInstanceState) {
    textViewHeader.setText(getString(R.string.help));
    // The body text comes from a fixed string resource, not from the arguments.
    textViewHelpDetails.setText(getString(R.string.jurisdiction_help));
    imageViewBackButton.setOnClickListener(new NavigateBackListener());
  }

}
