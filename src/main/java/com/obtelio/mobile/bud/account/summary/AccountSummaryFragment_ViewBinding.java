/*
 * Binds the account summary fragment's views by id from the source view and wires the try-again
 * button to retryFetches; unbind undoes all of it. The constructor lets the base binding run
 * first, then fills each view field on the target. unbind may be called once: it clears the target
 * reference, so a second call throws.
 */
package com.obtelio.mobile.bud.account.summary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

/**
 * Field and method binding for {@link AccountSummaryFragment}.
 */
public class AccountSummaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  public AccountSummaryFragment target;

  public View tryAgainButton;

  public AccountSummaryFragment_ViewBinding(final AccountSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.lastLoginTxt = Utils.findRequiredViewAsType(source, R.id.last_login_txt, "field 'lastLoginTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.image_header_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.wrapperView = Utils.findRequiredViewAsType(source, R.id.image_header_recycler_view_wrapper, "field 'wrapperView'", FrameLayout.class);
    target.tryAgainContainer = Utils.findRequiredViewAsType(source, R.id.try_again_container, "field 'tryAgainContainer'", LinearLayout.class);
    target.tryAgainMessage = Utils.findRequiredViewAsType(source, R.id.try_again_message, "field 'tryAgainMessage'", TextView.class);
    // The button is looked up only as a View and kept in a field so unbind can remove its listener
    // later.
    View view = Utils.findRequiredView(source, R.id.try_again_btn, "method 'retryFetches'");
    tryAgainButton = view;
    view.setOnClickListener(new AccountSummaryFragment_ViewBinding$RetryClickListener(target));
  }

  @Override
  public final void unbind() {
    AccountSummaryFragment target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastLoginTxt = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.wrapperView = null;
    target.tryAgainContainer = null;
    target.tryAgainMessage = null;

    // Removing the listener drops the button's indirect reference to the fragment.
    tryAgainButton.setOnClickListener(null);
    tryAgainButton = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
