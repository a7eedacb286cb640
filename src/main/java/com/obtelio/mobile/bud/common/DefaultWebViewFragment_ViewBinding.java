/*
 * Binds the fragment's WebView and loading bar by id from the inflated view, failing if either is
 * missing, and clears them in unbind.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class DefaultWebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
    public DefaultWebViewFragment target;

    public DefaultWebViewFragment_ViewBinding(DefaultWebViewFragment target, View source) {
        super(target, source);
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webPage, "field 'webView'", WebView.class);
        target.loadingBar = Utils.findRequiredView(source, R.id.loading_bar, "field 'loadingBar'");
    }

    @Override
    public final void unbind() {
        DefaultWebViewFragment target = this.target;
        // A second unbind throws, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.loadingBar = null;
        super.unbind();
    }
}
