package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

/**
 * Binds the sign-in EULA screen's views and its two click handlers; unbind releases them once.
 */
public class EulaFragment_ViewBinding extends BaseFragment_ViewBinding {
    public EulaFragment target;

    public View switchView;

    public View continueView;

    public EulaFragment_ViewBinding(final EulaFragment target, View source) {
        super(target, source);
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.eulaWebPage, "field 'webView'", WebView.class);
        target.txtEulaError = Utils.findRequiredViewAsType(source, R.id.txtEulaError, "field 'txtEulaError'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.eulaSwitch, "field 'switchAccept' and method 'acceptChanged'");
        target.switchAccept = Utils.castView(view, R.id.eulaSwitch, "field 'switchAccept'", SwitchCompat.class);
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acceptChanged();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEulaContinue, "field 'btnEulaContinue' and method 'submitAcceptance'");
        target.btnEulaContinue = Utils.castView(view, R.id.btnEulaContinue, "field 'btnEulaContinue'", SpinnerButton.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitAcceptance();
            }
        });
    }

    @Override
    public void unbind() {
        EulaFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
        target.txtEulaError = null;
        target.switchAccept = null;
        target.btnEulaContinue = null;
        switchView.setOnClickListener(null);
        switchView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        super.unbind();
    }
}
