/*
 * Review step of the mailing address request. onCreate reads the entered address parcel, the form
 * details and the profile information code from the arguments. onViewCreated lists the details
 * that have a value and creates the PlaceholderHandler. onContinueConfirmationClick builds an
 * RBCMailingAddressRequestDTO from the parcel and queues it through Volley, with listeners that
 * reach this fragment through a KycFragmentHolder. Back asks for confirmation before the flow is
 * popped.
 */
package com.obtelio.mobile.bud.kyc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.kyc.KycFragmentHolder;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.CreatePayeeErrorListener2;
import app.network.callbacks.MailingAddressSubmitListener;
import app.network.callbacks.PlaceholderHandler;
import app.root.StringUtils;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.FlowPopRunnable;
import com.obtelio.mobile.volleyws.messages.kyc.RBCClientMakeRequestsActionResponse;
import com.obtelio.mobile.volleyws.messages.kyc.RBCMailingAddressRequestDTO;
import com.obtelio.mobile.volleyws.messages.kyc.RequestDetail;

import navigation.BackHandler;
import requests.FormDetail;

import kyc.ui.adapters.MailingAddressConfirmationAdapter;

import parcels.FormParcel;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_mailing_address_request_confirmation)
public class MailingAddressRequestConfirmationFragment extends BaseFragment implements BackHandler
{
  @BindView(R.id.shared_recycler_view) RecyclerView recyclerView;
  public PlaceholderHandler requestService;
  public RequestTypeFragment parentRequestTypeFragment;
  /**
   * Read from the arguments in onCreate; onViewCreated iterates it, so it must be passed.
   */
  public ArrayList<FormDetail> formDetails;

  public String selectedProfileInformationTypeCode;
  /**
   * The entered address, sent with the request when the review is confirmed.
   */
  public FormParcel formParcel;

  public MailingAddressRequestConfirmationFragment()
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
      formParcel = getArguments().getParcelable("param1");
      formDetails = getArguments().getParcelableArrayList("formDetails");

      selectedProfileInformationTypeCode = getArguments().getString("selectedProfileInformationTypeCode");
    }

  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState)
  {
    ArrayList<FormDetail> updatedFormDetails = new ArrayList<>();
    for (FormDetail item : formDetails)
    {
      if (!StringUtils.isEmpty(item.value))
      {
        updatedFormDetails.add(item);
      }
    }
    //add an empty item at the end of the list
    updatedFormDetails.add(new FormDetail());
    MailingAddressConfirmationAdapter adapter = new MailingAddressConfirmationAdapter(MailingAddressRequestConfirmationFragment.this, updatedFormDetails);
    recyclerView.setAdapter(adapter);
    getActivity();


    LinearLayoutManager layoutManagerVertical = new LinearLayoutManager(getActivity());
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManagerVertical);

    // requestService must exist before onContinueConfirmationClick, which takes its tag and
    // context.
    requestService = new PlaceholderHandler(getContext());

    if (parentRequestTypeFragment != null)
    {
      // Reports step 2 with 8 and false.
      parentRequestTypeFragment.updateStepProgress(2, 8, false);
    }
  }
  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override public void onBackPressed()
  {
    if (baseActivity.fragmentStack.getBackStackCount() > 0)
    {
      // Back does not pop here; confirmCancel receives false and a FlowPopRunnable over the same
      // stack.
      baseActivity.fragmentStack.confirmCancel(false, new FlowPopRunnable(baseActivity.fragmentStack));
    }
  }

  /**
   * Sends the reviewed address as a make-request action. The detail keys are the ones the request
   * details screen reads back. The reply listeners open the result screen, in its success or
   * failed state.
   */
  public void onContinueConfirmationClick()
  {
    // Keys are fixed per field: the postal code goes as zipcode and the parcel's countryCode as
    // country.
    RequestDetail[] addressDetails = new RequestDetail[]{
        new RequestDetail("addressLine1", formParcel.addressLine1),
        new RequestDetail("addressLine2", formParcel.addressLine2),
        new RequestDetail("city", formParcel.city),
        new RequestDetail("zipcode", formParcel.postalCode),
        new RequestDetail("country", formParcel.countryCode)};
    RBCMailingAddressRequestDTO request = new RBCMailingAddressRequestDTO();
    // The profile information code read in onCreate is sent with the details.
    request.setAddressDetails(selectedProfileInformationTypeCode, addressDetails);
    LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(
        EndpointFactory.ServiceOperation.KYC_CLIENT_REQUEST_ACTION, RBCClientMakeRequestsActionResponse.class);
    // The request carries the same tag as requestService.
    volleyRequest.setTag(requestService.getTag());
    Context context = requestService.context;
    volleyRequest.prepareRequest(request, context);
    // The holder wraps this fragment so both listeners can reach it when the reply arrives.
    KycFragmentHolder holder = new KycFragmentHolder(this);
    volleyRequest.successListener = new MailingAddressSubmitListener(requestService, holder);
    volleyRequest.errorListener = new CreatePayeeErrorListener2(requestService, holder);
    // This only queues the request; the outcome arrives later through the listeners.
    VolleyManager.getInstance(context).addToQueue(volleyRequest);
  }
}
