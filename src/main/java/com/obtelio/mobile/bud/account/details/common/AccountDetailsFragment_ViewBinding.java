/*
 * Binds the fragment's annotated view fields to views found by ID in the given source view. The
 * constructor looks up each field, failing if a view is missing or of the wrong type, and unbind
 * sets every field back to null. unbind may run only once, since a second call finds no target.
 */
package com.obtelio.mobile.bud.account.details.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class AccountDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public AccountDetailsFragment target;

  public AccountDetailsFragment_ViewBinding(AccountDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has another class, using the
    // quoted field name in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);
    target.redoButton = Utils.findRequiredViewAsType(source, R.id.redoButton, "field 'redoButton'", TextView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.account_details, "field 'mainContainer'", CoordinatorLayout.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refreshAccountButton, "field 'refreshButton'", RelativeLayout.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'imageButton'", ImageButton.class);
  }

  @Override
  public final void unbind() {
    AccountDetailsFragment target = this.target;
    // Clearing target first makes any repeated unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.errorLayout = null;
    target.errorMessage = null;
    target.redoButton = null;
    target.mainContainer = null;
    target.refreshButton = null;
    target.imageButton = null;

    // The superclass clears its own bindings only after this class's fields are nulled.
    super.unbind();
  }
}
