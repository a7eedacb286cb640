/*
 * Attaches UnauthorizedUserFragment's four view fields to its layout in the constructor and clears
 * them in unbind; there are no click listeners to remove. Each lookup throws if its id is missing
 * from the layout or the view has a different type, naming the field in the message.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.AnimatedHeader;

public class UnauthorizedUserFragment_ViewBinding extends BaseFragment_ViewBinding {
  public UnauthorizedUserFragment fragment;

  public UnauthorizedUserFragment_ViewBinding(UnauthorizedUserFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.contactUs = Utils.findRequiredViewAsType(source, R.id.btn_contact_us, "field 'contactUs'", Button.class);
    fragment.animatedHeader = Utils.findRequiredViewAsType(source, R.id.exceededAnimatedHeader, "field 'animatedHeader'", AnimatedHeader.class);
    fragment.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'actionbar'", Toolbar.class);
    fragment.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorDescription, "field 'errorTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    // A second call throws, because the first call sets this.fragment to null before clearing the
    // fields.
    UnauthorizedUserFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.contactUs = null;
    fragment.animatedHeader = null;
    fragment.actionbar = null;
    fragment.errorTextView = null;

    // The base binding is released only after this class's own fields are null.
    super.unbind();
  }
}
