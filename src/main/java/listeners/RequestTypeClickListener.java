package listeners;

import android.view.View;

import com.obtelio.mobile.bud.kyc.RequestTypeFragment;

/**
 * Opens the request type picker when the request type selector is tapped. The picker's dismiss
 * listener, set by the fragment, takes the choice.
 */
public final class RequestTypeClickListener implements View.OnClickListener {
    public final RequestTypeFragment fragment;

    public RequestTypeClickListener(RequestTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requestTypeDialog.show(fragment.getParentFragmentManager(), "requestTypeDialog");
    }
}
