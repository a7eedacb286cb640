/*
 * Binds the token screen's views to the fragment's fields and routes sign-in button clicks to
 * signin; unbind reverses every binding.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class EntrustTokenFragment_ViewBinding extends BaseFragment_ViewBinding {
    public EntrustTokenFragment target;

    public View signInButtonView;

    public EntrustTokenFragment_ViewBinding(final EntrustTokenFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Required lookups fail with the quoted field description when a view is absent or has the
        // wrong type, so any layout used with this fragment must contain each of these IDs.
        view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'signin'");
        target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", SpinnerButton.class);
        signInButtonView = view;
        // The button view is kept in signInButtonView so unbind can remove this listener.
        view.setOnClickListener(new EntrustTokenSignInClickListener(target));
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.entrustGridLabels = Utils.findRequiredViewAsType(source, R.id.entrustGridLabels, "field 'entrustGridLabels'", LinearLayout.class);
        target.entrustGridInputs = Utils.findRequiredViewAsType(source, R.id.entrustGridInputs, "field 'entrustGridInputs'", LinearLayout.class);
        target.txtEntrustTokenInput = Utils.findRequiredViewAsType(source, R.id.txtEntrustTokenInput, "field 'txtEntrustTokenInput'", EditText.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
        target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.content, "field 'imageViewHeader'", ImageView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // The only optional lookup: linearLayoutErrorView may be null, which is why setTextOrHide
        // checks it before use.
        target.linearLayoutErrorView = Utils.findOptionalViewAsType(source, R.id.linearLayoutError, "field 'linearLayoutErrorView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EntrustTokenFragment target = this.target;
        // Nulling target first makes a repeated unbind throw instead of clearing fields twice.
        // Each field set in the constructor is cleared, and then the base binding is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSignIn = null;
        target.txtTitle = null;
        target.entrustGridLabels = null;
        target.entrustGridInputs = null;
        target.txtEntrustTokenInput = null;
        target.txtError = null;
        target.imageViewHeader = null;
        target.coordinatorLayout = null;
        target.linearLayoutErrorView = null;

        signInButtonView.setOnClickListener(null);
        signInButtonView = null;

        super.unbind();
    }
}
