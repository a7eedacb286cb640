/*
 * Binds the result screen's icon view, three text views and two clickable views from the inflated
 * layout into the fragment, and routes taps on the two clickable views to the fragment's
 * makeAnotherRequest and submittedRequests methods. The constructor does every lookup at once.
 * unbind undoes them and may run only once, because the first call clears the fragment reference
 * and a second call then throws.
 */
package com.obtelio.mobile.bud.kyc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class MailingAddressRequestResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  public MailingAddressRequestResultFragment fragment;

  public View makeAnotherRequestView;

  public View submittedRequestsView;

  public MailingAddressRequestResultFragment_ViewBinding(
      final MailingAddressRequestResultFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;
    // A required lookup throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error message.
    fragment.imageViewResultIcon = Utils.findRequiredViewAsType(source, R.id.result_icon, "field 'imageViewResultIcon'", ImageView.class);
    fragment.textViewRequestStatus = Utils.findRequiredViewAsType(source, R.id.request_status, "field 'textViewRequestStatus'", TextView.class);
    fragment.textViewRequestDateTime = Utils.findRequiredViewAsType(source, R.id.request_date_time, "field 'textViewRequestDateTime'", TextView.class);
    fragment.textViewRequestStatusDescription = Utils.findRequiredViewAsType(source, R.id.request_status_description, "field 'textViewRequestStatusDescription'", TextView.class);
    makeAnotherRequestView = Utils.findRequiredView(source, R.id.make_another_request, "method 'makeAnotherRequest'");
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap does not start a second request.
    makeAnotherRequestView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        fragment.makeAnotherRequest();
      }
    });
    submittedRequestsView = Utils.findRequiredView(source, R.id.submitted_requests, "method 'submittedRequests'");
    submittedRequestsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        fragment.submittedRequests();
      }
    });
  }

  @Override
  public final void unbind() {
    MailingAddressRequestResultFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes a repeated unbind fail at the check above
    // instead of working on released views.
    this.fragment = null;

    fragment.imageViewResultIcon = null;
    fragment.textViewRequestStatus = null;
    fragment.textViewRequestDateTime = null;
    fragment.textViewRequestStatusDescription = null;

    // The listeners are removed before the view references are dropped, because each anonymous
    // listener captures the fragment.
    makeAnotherRequestView.setOnClickListener(null);
    makeAnotherRequestView = null;
    submittedRequestsView.setOnClickListener(null);
    submittedRequestsView = null;

    super.unbind();
  }
}
