/*
 * Connects EntrustGridCardFragmentBottomSheet to its inflated layout. The constructor looks up
 * each annotated id in source, stores the view in the matching fragment field and wires the
 * sign-in button to SignInClickListener. unbind undoes this by nulling every field and removing
 * the click listener, after which the fragment's views must not be used. Both run on the UI
 * thread, and each instance can be unbound once.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class EntrustGridCardFragmentBottomSheet_ViewBinding extends BaseFragment_ViewBinding {
    public EntrustGridCardFragmentBottomSheet target;

    /**
     * Kept apart from target.btnSignIn so unbind can still remove the click listener after that
     * field is nulled.
     */
    public View signInView;

    @UiThread
    public EntrustGridCardFragmentBottomSheet_ViewBinding(EntrustGridCardFragmentBottomSheet target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout and puts the quoted
        // description in its message; castView then checks that the view is a SpinnerButton. The
        // found view is also kept in view so the listener can be attached.
        target.btnSignIn = Utils.castView(view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'signin'"), R.id.btnSignIn, "field 'btnSignIn'", SpinnerButton.class);
        signInView = view;
        // SignInClickListener calls signin on the fragment and ignores rapid repeat taps.
        view.setOnClickListener(new SignInClickListener(
                target));
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtGridCardInput1 = Utils.findRequiredViewAsType(source, R.id.txtGridCardInput1, "field 'txtGridCardInput1'", EditText.class);
        target.txtGridCardInput2 = Utils.findRequiredViewAsType(source, R.id.txtGridCardInput2, "field 'txtGridCardInput2'", EditText.class);
        target.txtGridCardInput3 = Utils.findRequiredViewAsType(source, R.id.txtGridCardInput3, "field 'txtGridCardInput3'", EditText.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
        target.linearLayoutGridCells = Utils.findRequiredViewAsType(source, R.id.entrustGridInputs, "field 'linearLayoutGridCells'", LinearLayout.class);
        target.linearLayoutErrorView = Utils.findRequiredViewAsType(source, R.id.linearLayoutError, "field 'linearLayoutErrorView'", LinearLayout.class);
        target.linearLayoutUserIdLayout = Utils.findRequiredViewAsType(source, R.id.txtUseridLayout, "field 'linearLayoutUserIdLayout'", LinearLayout.class);
        // Bound as a plain View, since the fragment only changes its visibility.
        target.viewUserIdGroupDivider = Utils.findRequiredView(source, R.id.userIdGroupDivider, "field 'viewUserIdGroupDivider'");
        target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserid, "field 'txtUserId'", EditText.class);
        target.textViewSheetHeader = Utils.findRequiredViewAsType(source, R.id.sheet_header, "field 'textViewSheetHeader'", TextView.class);
        target.imageViewBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
        target.imageViewCloseSheet = Utils.findRequiredViewAsType(source, R.id.help_icon, "field 'imageViewCloseSheet'", ImageView.class);
        target.uiBlockerView = Utils.findRequiredView(source, R.id.uiblocker, "field 'uiBlockerView'");
    }

    @Override
    public void unbind() {
        EntrustGridCardFragmentBottomSheet target = this.target;
        // A second unbind fails here instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSignIn = null;
        target.txtTitle = null;
        target.txtGridCardInput1 = null;
        target.txtGridCardInput2 = null;
        target.txtGridCardInput3 = null;
        target.txtError = null;
        target.linearLayoutGridCells = null;
        target.linearLayoutErrorView = null;
        target.linearLayoutUserIdLayout = null;
        target.viewUserIdGroupDivider = null;
        target.txtUserId = null;
        target.textViewSheetHeader = null;
        target.imageViewBackButton = null;
        target.imageViewCloseSheet = null;
        target.uiBlockerView = null;

        // Removing the listener drops the button's reference to the fragment through
        // SignInClickListener.
        signInView.setOnClickListener(null);
        signInView = null;

        // The superclass releases its own bindings last.
        super.unbind();
    }
}
