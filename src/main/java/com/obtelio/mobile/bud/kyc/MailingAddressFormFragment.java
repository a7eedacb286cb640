/*
 * Step 1 of the mailing address request flow; the confirmation and result screens report steps 2
 * and 3. onCreate reads the chosen request and profile information codes from the arguments. It
 * also loads each address field's required flag, minimum and maximum length and allowed characters
 * from the session's configuration tree. onViewCreated updates the parent's step progress, then
 * shows requestTypeCountryCodes if already set or fetches that code table through
 * SystemCodeService with a RequestTypeCallback bound to this fragment. Back pops the parent's
 * fragment stack to its root.
 */
package com.obtelio.mobile.bud.kyc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.network.callbacks.SystemCodeService;
import app.payments.pending.Frequency;
import app.payments.pending.FrequencyOption;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import navigation.BackHandler;
import requests.RequestTypeCallback;

import models.RequestTypeItem;
import app.session.SessionManager;

import java.util.List;

import kyc.ui.adapters.RequestTypeAdapter;

@LayoutRes(R.layout.fragment_mailing_address_form)
public class MailingAddressFormFragment extends BaseFragment implements BackHandler
{
  @BindView(R.id.shared_recycler_view) RecyclerView recyclerView;
  /**
   * The three selection strings are set from the arguments in onCreate and stay null when no
   * arguments were passed.
   */
  public String selectedRequestTypeCodeLabel;
  public String selectedProfileInformationTypeCode;
  public String selectedProfileInformationTypeCodeLabel;
  /**
   * Items for the list; when null or empty, onViewCreated fetches them instead.
   */
  public List<RequestTypeItem> requestTypeCountryCodes;
  public List<FrequencyOption> pendingItems;
  public String pendingCountry;
  /**
   * The parent and progress references both come from the inherited requestTypeFragment in
   * onAttach.
   */
  public RequestTypeFragment parentRequestTypeFragment;

  public String countryCode;

  /**
   * A new service is created in each onViewCreated.
   */
  public SystemCodeService requestHandler;
  public RequestTypeFragment progressRequestTypeFragment;

  /**
   * Required flags read in onCreate; a false flag forces the matching minimum length to 0.
   */
  public boolean addressLine1Required;
  public boolean addressLine2Required;
  public boolean cityRequired;
  public boolean postalCodeRequired;

  /**
   * Minimum lengths after the required adjustment in onCreate.
   */
  public int addressLine1MinLength;
  public int addressLine2MinLength;
  public int cityMinLength;
  public int postalCodeMinLength;

  /**
   * Maximum lengths are kept as configured and are not changed by the required flags.
   */
  public int addressLine1MaxLength;
  public int addressLine2MaxLength;
  public int cityMaxLength;
  public int postalCodeMaxLength;

  /**
   * Allowed-character strings are taken straight from the configuration tree.
   */
  public String addressLine1AllowedCharacters;
  public String addressLine2AllowedCharacters;
  public String cityAllowedCharacters;
  public String postalCodeAllowedCharacters;

  public MailingAddressFormFragment()
  {
  }

  /**
   * Runs before onViewCreated, so every field setting is loaded before the view is set up.
   */
  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      String selectedRequestTypeCode = getArguments().getString("selectedRequestTypeCode");
      selectedRequestTypeCodeLabel = getArguments().getString("selectedRequestTypeCodeLabel");

      selectedProfileInformationTypeCode = getArguments().getString("selectedProfileInformationTypeCode");
      selectedProfileInformationTypeCodeLabel = getArguments().getString("selectedProfileInformationTypeCodeLabel");
    }
    // Every key below is read from the session's configuration under
    // make_requests.mailing_address.form, one block per field.
    PropertyTree propertyTree = SessionManager.getInstance().config;

    // Get whether each field is required
    addressLine1Required = propertyTree.getBoolean("make_requests.mailing_address.form.ADDRESS1.required");
    addressLine2Required = propertyTree.getBoolean("make_requests.mailing_address.form.ADDRESS2.required");
    cityRequired = propertyTree.getBoolean("make_requests.mailing_address.form.CITY.required");
    postalCodeRequired = propertyTree.getBoolean("make_requests.mailing_address.form.POSTAL_CODE.required");

    // Get minLength of the fields
    addressLine1MinLength = propertyTree.getInt("make_requests.mailing_address.form.ADDRESS1.minLength");
    addressLine2MinLength = propertyTree.getInt("make_requests.mailing_address.form.ADDRESS2.minLength");
    cityMinLength = propertyTree.getInt("make_requests.mailing_address.form.CITY.minLength");
    postalCodeMinLength = propertyTree.getInt("make_requests.mailing_address.form.POSTAL_CODE.minLength");

    // Optional fields have no minimum length
    addressLine1MinLength = addressLine1Required ? addressLine1MinLength : 0;
    addressLine2MinLength = addressLine2Required ? addressLine2MinLength : 0;
    cityMinLength = cityRequired ? cityMinLength : 0;
    postalCodeMinLength = postalCodeRequired ? postalCodeMinLength : 0;

    // Get maxLength of the fields
    addressLine1MaxLength = propertyTree.getInt("make_requests.mailing_address.form.ADDRESS1.maxLength");
    addressLine2MaxLength = propertyTree.getInt("make_requests.mailing_address.form.ADDRESS2.maxLength");
    cityMaxLength = propertyTree.getInt("make_requests.mailing_address.form.CITY.maxLength");
    postalCodeMaxLength = propertyTree.getInt("make_requests.mailing_address.form.POSTAL_CODE.maxLength");


    // Get Allowed Characters of the fields
    addressLine1AllowedCharacters = propertyTree.getString("make_requests.mailing_address.form.ADDRESS1.allowedCharacters");
    addressLine2AllowedCharacters = propertyTree.getString("make_requests.mailing_address.form.ADDRESS2.allowedCharacters");
    cityAllowedCharacters = propertyTree.getString("make_requests.mailing_address.form.CITY.allowedCharacters");
    postalCodeAllowedCharacters = propertyTree.getString("make_requests.mailing_address.form.POSTAL_CODE.allowedCharacters");
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  /**
   * onAttach runs before onCreate and onViewCreated, so both references are set before
   * onViewCreated reads the progress one.
   */
  @Override public void onAttach(Context context)
  {
    super.onAttach(context);
    parentRequestTypeFragment = requestTypeFragment;
    progressRequestTypeFragment = requestTypeFragment;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState)
  {
    // Skipped when requestTypeFragment was null at attach time.
    if (progressRequestTypeFragment != null)
    {
      // Reports step 1 with 0 and false; the confirmation screen passes 2, 8, false and the result
      // screen 3, 8 and the success flag.
      progressRequestTypeFragment.updateStepProgress(1, 0, false);
    }

    requestHandler = new SystemCodeService(getContext());
    // A non-empty list is shown at once and no request is made.
    if (this.requestTypeCountryCodes != null && this.requestTypeCountryCodes.size() != 0)
    {
      this.setupRecyclerView(requestTypeCountryCodes);
    }
    else
    {
      // The reply goes to RequestTypeCallback, not back through this method.
      requestHandler.fetchSystemCodes(Frequency.CodeTable.REQUEST_TYPE_COUNTRY_CODES, new RequestTypeCallback(this));
    }
  }

  /**
   * Builds a RequestTypeAdapter over the given items, with this fragment as its first argument,
   * and lays the items out in a vertical list.
   */
  public void setupRecyclerView(List<RequestTypeItem> requestTypeItems)
  {

    RequestTypeAdapter adapter = new RequestTypeAdapter(MailingAddressFormFragment.this, requestTypeItems);
    recyclerView.setAdapter(adapter);
    getActivity();

    LinearLayoutManager layoutManagerVertical = new LinearLayoutManager(getActivity());
    // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it can
    // skip relayout of itself on updates.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManagerVertical);
  }

  /**
   * Does nothing when there is no parent or its back stack is empty.
   */
  @Override public void onBackPressed()
  {
    if (parentRequestTypeFragment != null)
    {
      if (parentRequestTypeFragment.baseActivity.fragmentStack.getBackStackCount() > 0)
      {
        parentRequestTypeFragment.baseActivity.fragmentStack.popToRoot();
      }
    }
  }
}
