package listeners;

import android.view.View;

import com.obtelio.mobile.bud.kyc.RequestTypeFragment;

/**
 * Opens the profile information type picker when its selector is tapped. The picker's dismiss
 * listener, set by the fragment, takes the choice.
 */
public final class ProfileInformationClickListener implements View.OnClickListener {
    public final RequestTypeFragment fragment;

    public ProfileInformationClickListener(RequestTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.profileInformationTypeDialog.show(fragment.getParentFragmentManager(), "profileInformationTypeDialog");
    }
}
