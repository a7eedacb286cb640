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
  public final void G(Bundle savedInstanceState) {
    super.G(savedInstanceState);
    if (f_4 != null) {
      f_4.getString("helpText");
    }
  }
  @Override
  public final void K() {
    D = true;
  }

  @Override
  public final void X(View v, Bundle savedInstanceState) {
    textViewHeader.setText(w(R.string.help));
    // The body is always jurisdiction_help, whatever arguments were passed.
    textViewHelpDetails.setText(w(R.string.jurisdiction_help));
    imageViewBackButton.setOnClickListener(new NavigateBackListener());
  }

}
