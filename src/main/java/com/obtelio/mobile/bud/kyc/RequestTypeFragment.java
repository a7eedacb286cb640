/*
 * Runs the first step of a request flow. The user picks a request type, then a profile information
 * type, and once both choices have non-empty codes the fragment opens MailingAddressFormFragment
 * in the overlay container. onViewCreated asks SystemCodeService for the request type codes
 * through a RequestTypeListener. Picking a new request type clears the profile choice and calls
 * fetchSystemCodes with that type's code. Its response rebuilds profileInformationTypeDialog's
 * options, and when there is exactly one option it is chosen automatically. codesService must be
 * created in onViewCreated before any fetch, and the overlayStack set in onCreate is where
 * proceedToMailingForm commits the form.
 */
package com.obtelio.mobile.bud.kyc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.annotation.LayoutRes;

import butterknife.BindView;

import app.payments.pending.Frequency;
import app.payments.pending.FrequencyOption;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.FragmentStack;
import com.obtelio.mobile.bud.common.StepProgressBar;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.volleyws.messages.systemcodes.GetSystemCodesRequest;
import com.obtelio.mobile.volleyws.messages.systemcodes.GetSystemCodesResponse;

import app.endpoint.EndpointFactory;

import app.errors2.ServiceError;

import java.util.ArrayList;

import listeners.ProfileInformationClickListener;

import app.network.callbacks.CodesResponseListener;
import app.network.callbacks.SystemCodeService;
import app.network.callbacks.SystemCodesErrorListener;

import app.ui.picker.CodePickerDialog;

import app.transfer.model.TransferFrequency;

import app.root.StringUtils;

import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

@LayoutRes(R.layout.fragment_request_type)
public class RequestTypeFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.selectRequestType)
    CompoundSpinnerSelector compoundSpinnerSelectorRequestType;
    @BindView(R.id.selectProfileInformationType)
    CompoundSpinnerSelector compoundSpinnerSelectorProfileInformationType;
    @BindView(R.id.progress_bar_layout)
    LinearLayout linearLayoutProgressBarLoader;
    @BindView(R.id.step_bar_view)
    StepProgressBar stepProgressBar;
    public CodePickerDialog<FrequencyOption> requestTypeDialog;
    public CodePickerDialog<FrequencyOption> profileInformationTypeDialog;
    /**
     * When either selection is null, or its code is empty, proceedToMailingForm does nothing.
     */
    public FrequencyOption selectedRequestType;
    public FrequencyOption selectedProfileInformationType;
    public SystemCodeService codesService;
    public ArrayList<FrequencyOption> requestTypes;
    public ArrayList<FrequencyOption> profileInformationTypes;

    /**
     * Appends one FrequencyOption to options for each entry, built from that entry's description
     * and code in list order. The options list is not cleared first, so callers pass a new list.
     */
    public static void copyCodeOptions(RequestTypeFragment requestTypeFragment, ArrayList<TransferFrequency> frequencies, ArrayList<FrequencyOption> options) {
        for (Frequency frequency : frequencies) {
            options.add(new FrequencyOption(frequency.description, frequency.code));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString(ARG_PARAM1);
            arguments.getString(ARG_PARAM2);
        }

        // proceedToMailingForm replaces the container held by this stack, so the stack must be in
        // place before any selection completes. Each onCreate replaces the stack on the shared
        // activity.
        baseActivity.overlayStack = new FragmentStack(baseActivity.getSupportFragmentManager(), R.id.request_frame_layout);
    }

    /**
     * Fetches the profile information codes for one request type code. On success it rebuilds the
     * profile options and may go straight on to the form.
     */
    public final void fetchSystemCodes(String requestTypeCode) {
        SystemCodeService.PlainLabelsCallback callback = new SystemCodeService.PlainLabelsCallback() {
            @Override
            public void onError(ServiceError systemCodesError) {
                systemCodesError.getMessage();
                // Lets picking the same request type again start a new fetch.
                selectedRequestType = null;
                // On failure the loader is hidden, and the profile selector keeps the blank text
                // set by RequestTypeSelectionListener.
                linearLayoutProgressBarLoader.setVisibility(View.GONE);
            }

            @Override
            public void onLabels(ArrayList entries) {
                // An empty response falls through with no changes, so the loader stays visible and
                // the old options stay in the dialog.
                if (entries.size() > 0) {
                    String.valueOf(entries.get(0));
                    // A new list is built on each response so options from an earlier request type
                    // are not carried over.
                    profileInformationTypes = new ArrayList<>();
                    copyCodeOptions(RequestTypeFragment.this, entries, profileInformationTypes);

                    String.valueOf(profileInformationTypes.size());

                    profileInformationTypeDialog.titleResId = R.string.select_profile_information_type;
                    profileInformationTypeDialog.showCodeName = false;

                    profileInformationTypeDialog.items = profileInformationTypes;
                    // With one entry, that entry is selected, the selector is disabled and shows
                    // the label in a dimmed colour, and proceedToMailingForm below opens the form
                    // with no further tap. With two or more entries, the selection stays null and
                    // the form opens only after the dialog's dismiss listener sets a choice.
                    if (profileInformationTypes.size() == 1) {
                        selectedProfileInformationType = profileInformationTypes.get(0);
                        compoundSpinnerSelectorProfileInformationType.setEnabled(false);
                        compoundSpinnerSelectorProfileInformationType.setAccountInfo(selectedProfileInformationType.label, null, null, null);
                        compoundSpinnerSelectorProfileInformationType.accountName.setTextColor(compoundSpinnerSelectorProfileInformationType.getResources()
                                .getColor(R.color.mobile_info_opacity, null));
                    } else if (profileInformationTypes.size() > 1) {
                        compoundSpinnerSelectorProfileInformationType.setEnabled(true);
                        compoundSpinnerSelectorProfileInformationType.setOnClickListener(new ProfileInformationClickListener(RequestTypeFragment.this));
                    }

                    if (selectedProfileInformationType != null) {
                        profileInformationTypeDialog.selectedItem = selectedProfileInformationType;
                    }
                    linearLayoutProgressBarLoader.setVisibility(View.GONE);
                    // This call does nothing when several options arrived and none is chosen yet.
                    proceedToMailingForm();
                }
            }
        };

        // codesService must already exist, since onViewCreated creates it. Its context is used
        // for both the body and the queue.
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.SYSTEM_CODES, GetSystemCodesResponse.class);
        request.setTag("b5");
        GetSystemCodesRequest systemCodesRequest = new GetSystemCodesRequest(requestTypeCode);
        Context context = codesService.context;
        request.prepareRequest(systemCodesRequest, context);
        // Both listeners wrap the service and the callback above, so the outcome comes back
        // through onLabels or onError.
        request.successListener = new CodesResponseListener(codesService, callback);
        request.errorListener = new SystemCodesErrorListener(codesService, callback);
        VolleyManager.getInstance(context).addToQueue(request);

    }

    /**
     * Navigates only when both selections exist with non-empty codes. It passes the two codes and
     * two labels as string arguments and gives the form a reference back to this fragment. It then
     * replaces the overlay container, tagging the new fragment with the back-stack count as text,
     * so with two entries the tag is "2". This method is called from onLabels and from the profile
     * dialog listener, so whichever step completes the pair triggers navigation.
     */
    public final void proceedToMailingForm() {
        if (selectedRequestType != null && selectedProfileInformationType != null
                && !StringUtils.isEmpty(selectedRequestType.code) && !StringUtils.isEmpty(selectedProfileInformationType.code)) {
            FragmentStack requestFragRouter = baseActivity.overlayStack;
            MailingAddressFormFragment mailingForm = new MailingAddressFormFragment();
            Bundle args = new Bundle();
            args.putString("selectedRequestTypeCode", selectedRequestType.code);
            args.putString("selectedRequestTypeCodeLabel", selectedRequestType.label);
            args.putString("selectedProfileInformationTypeCode", selectedProfileInformationType.code);
            args.putString("selectedProfileInformationTypeCodeLabel", selectedProfileInformationType.label);
            mailingForm.setArguments(args);
            mailingForm.requestTypeFragment = this;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = requestFragRouter.createTransaction(FragmentStack.SCALE_ANIMATIONS);
            fragmentTransaction.replace(requestFragRouter.flowContainerId, mailingForm, Integer.toString(requestFragRouter.getBackStackCount()));
            requestFragRouter.commitTransaction(fragmentTransaction, true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        setToolbarTitleText(getString(R.string.make_a_requests));
        // The step bar gets these three labels and is set to step 1 before any data loads.
        String labels[] = {"Request", "Review", "Submitted"};
        // The loader is shown here. In this file only fetchSystemCodes' callbacks hide it again.
        linearLayoutProgressBarLoader.setVisibility(View.VISIBLE);

        stepProgressBar.setStepDescription(labels);
        stepProgressBar.setCurrentStep(1);

        stepProgressBar = stepProgressBar;
        // The dialogs are created before the fetch below because the fetch callbacks and selection
        // listeners read them. Recreating them on each view creation drops any earlier dialog
        // selection.
        requestTypeDialog = new CodePickerDialog<FrequencyOption>();
        profileInformationTypeDialog = new CodePickerDialog<FrequencyOption>();
        compoundSpinnerSelectorRequestType.setSpinnerArrowColor(R.color.theme_primary_dark);
        compoundSpinnerSelectorRequestType.setTextInputLayoutStyle(R.style.kyc_drop_down_hint);
        compoundSpinnerSelectorProfileInformationType.setSpinnerArrowColor(R.color.theme_primary_dark);
        compoundSpinnerSelectorProfileInformationType.setTextInputLayoutStyle(R.style.kyc_drop_down_hint);
        requestTypeDialog.dismissListener = new RequestTypeSelectionListener();
        profileInformationTypeDialog.dismissListener = new ProfileInformationSelectionListener();
        // fetchSystemCodes takes its context from this service, so the service must exist before
        // any request type can be chosen.
        codesService = new SystemCodeService(getContext());
        codesService.fetchSystemCodes(Frequency.CodeTable.REQUEST_TYPE_CODES, new RequestTypeListener(this));
    }

    /**
     * Each target is null-checked because the bindings are optional and are cleared on unbind, so
     * this method can run after the view is gone. For example, updateStepProgress(3, View.GONE,
     * true) records a successful step result, moves the bar to step 3 and hides both selectors.
     */
    public final void updateStepProgress(int value, int visibility, boolean succeeded) {
        if (stepProgressBar != null) {
            stepProgressBar.setProgressStepResult(succeeded);
            stepProgressBar.setCurrentStep(value);
        }
        if (compoundSpinnerSelectorRequestType != null) {
            compoundSpinnerSelectorRequestType.setVisibility(visibility);
        }
        if (compoundSpinnerSelectorProfileInformationType != null) {
            compoundSpinnerSelectorProfileInformationType.setVisibility(visibility);
        }
    }


    public final class RequestTypeSelectionListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            FrequencyOption selectedRequestTypeLocal = requestTypeDialog.selectedItem;
            // A fetch runs only for a real selection whose code differs from the current one,
            // ignoring case, so choosing "ABC" after "abc" starts no new fetch.
            if (selectedRequestTypeLocal != null && (selectedRequestType == null || !selectedRequestType.code.equalsIgnoreCase(selectedRequestTypeLocal.code))) {
                selectedRequestType = selectedRequestTypeLocal;
                // The profile choice and its displayed text are cleared before the fetch so that a
                // code from the previous type cannot reach the form.
                selectedProfileInformationType = null;
                compoundSpinnerSelectorProfileInformationType.setAccountInfo("", null, null, null);
                fetchSystemCodes(selectedRequestType.code);
            }

        }
    }

    public final class ProfileInformationSelectionListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog's item may be null here. proceedToMailingForm then does nothing.
            selectedProfileInformationType = profileInformationTypeDialog.selectedItem;
            proceedToMailingForm();
        }
    }
}
