/*
 * Shows the request menu screen with two rows. A tap on the make-request row opens a new
 * RequestTypeFragment and a tap on the submitted-request row opens a new
 * SubmittedRequestsFragment, each through navigateTo. The two rows are injected by
 * MakeRequestMenuFragment_ViewBinding before onViewCreated runs, so the listeners can be attached
 * there.
 */
package com.obtelio.mobile.bud.kyc;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.annotation.LayoutRes;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

@LayoutRes(R.layout.fragment_make_request_menu)
public class MakeRequestMenuFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These fields are package-private so the generated binding class in the same package can
     * assign and clear them directly.
     */
    @BindView(R.id.make_request)
    LinearLayout makeRequestLayout;
    @BindView(R.id.submitted_request)
    LinearLayout submittedRequestLayout;

    public MakeRequestMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString(ARG_PARAM1);
            arguments.getString(ARG_PARAM2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.make_kyc_requests));

        // Each tap builds a new target fragment and gives it an arguments bundle where both param
        // keys hold empty strings, the same keys that the target's onCreate reads.
        makeRequestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestTypeFragment requestTypeFragment = new RequestTypeFragment();
                Bundle args = new Bundle();
                args.putString(ARG_PARAM1, "");
                args.putString(ARG_PARAM2, "");
                requestTypeFragment.setArguments(args);
                navigateTo(requestTypeFragment, true);
            }
        });
        // This row is handled the same way as the one above, with SubmittedRequestsFragment as the
        // target.
        submittedRequestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmittedRequestsFragment submittedRequestsFragment = new SubmittedRequestsFragment();
                Bundle args = new Bundle();
                args.putString(ARG_PARAM1, "");
                args.putString(ARG_PARAM2, "");
                submittedRequestsFragment.setArguments(args);
                navigateTo(submittedRequestsFragment, true);
            }
        });

    }
}
