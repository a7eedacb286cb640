/*
 * Final screen of the mailing address request, showing whether the submission succeeded. onCreate
 * reads the success flag and case id from the arguments. onViewCreated reports step 3 to the
 * parent and fills the icon, status, date line and description for the success or failed state,
 * using the current time. Back returns to the root of the fragment stack. Two buttons either start
 * over at a new RequestTypeFragment or open SubmittedRequestsFragment.
 */
package com.obtelio.mobile.bud.kyc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DateUtils;

import navigation.BackHandler;

import java.util.Calendar;

@LayoutRes(R.layout.fragment_mailing_address_request_result)
public class MailingAddressRequestResultFragment extends BaseFragment implements BackHandler
{
  @BindView(R.id.result_icon) ImageView imageViewResultIcon;
  @BindView(R.id.request_status) TextView textViewRequestStatus;
  @BindView(R.id.request_date_time) TextView textViewRequestDateTime;
  @BindView(R.id.request_status_description) TextView textViewRequestStatusDescription;
  public RequestTypeFragment parentRequestTypeFragment;
  public boolean requestSubmittedSuccessfully;
  public String caseId;

  public MailingAddressRequestResultFragment()
  {
  }

  @Override public void onAttach(Context context)
  {
    super.onAttach(context);
    parentRequestTypeFragment = requestTypeFragment;
  }

  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      // Without arguments the flag stays false, so the failed state is shown.
      requestSubmittedSuccessfully = getArguments().getBoolean("requestSubmittedSuccessfully");
      caseId = getArguments().getString("caseId");
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState)
  {
    if (parentRequestTypeFragment != null)
    {
      // The success flag is passed as the third argument, where the earlier steps pass false.
      parentRequestTypeFragment.updateStepProgress(3, 8, requestSubmittedSuccessfully);
    }

    // The time shown is when this view is created, formatted by DateUtils.formatHeaderDate; it is
    // not taken from the reply.
    String currentDate = DateUtils.formatHeaderDate(getContext(), Calendar.getInstance().getTime());

    if (requestSubmittedSuccessfully)
    {
      imageViewResultIcon.setImageDrawable(getContext().getDrawable(R.drawable.circle_tick_unselected));
      textViewRequestStatus.setText(R.string.request_submitted);
      // The case_id string gets the case id and the date as its two format arguments.
      textViewRequestDateTime.setText(getString(R.string.case_id, caseId, currentDate));
      textViewRequestStatusDescription.setText(getString(R.string.status_success_description));
    }
    else
    {
      imageViewResultIcon.setImageDrawable(getContext().getDrawable(R.drawable.circle_tick_failed));
      textViewRequestStatus.setText(R.string.request_unsuccessful);
      // The failed state has no case id, so only the date is shown.
      textViewRequestDateTime.setText(currentDate);
      textViewRequestStatusDescription.setText(getString(R.string.status_failed_description));
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override public void onBackPressed()
  {
    baseActivity.fragmentStack.popToRoot();
  }

  //navigate to Request Types
  @OnClick(R.id.make_another_request) public void makeAnotherRequest()
  {
    // Popping to root first means the new request type screen goes on top of the root instead of
    // on top of this result.
    baseActivity.fragmentStack.popToRoot();
    RequestTypeFragment fragment = new RequestTypeFragment();
    Bundle args = new Bundle();
    args.putString("param1", "");
    args.putString("param2", "");
    fragment.setArguments(args);

    //navigate
    navigateTo(fragment, true);
  }

  //navigate to Submitted Requests
  @OnClick(R.id.submitted_requests) public void submittedRequests()
  {
    // Unlike makeAnotherRequest, nothing is popped first, so this result screen stays beneath the
    // submitted requests screen.
    SubmittedRequestsFragment fragment = new SubmittedRequestsFragment();
    Bundle args = new Bundle();
    args.putString("param1", "");
    args.putString("param2", "");
    fragment.setArguments(args);

    //navigate
    navigateTo(fragment, true);
  }
}
