/*
 * Shows an agreement page in a WebView and lets the user accept it before an e-statement option
 * change is sent to the server. The embedded client limits navigation to what isAllowedUrl
 * accepts, shows a loading overlay while pages load, and enables the accept checkbox only once a
 * page has finished. Checking the box enables the continue button. Continue builds a modify
 * request from estatementData and queues it through the Volley manager; success pops two screens
 * and failure shows a dialog. pageUrl must be set before the view is created and estatementData
 * before continue is tapped, and onStop cancels the request manager.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.volleyws.messages.estatements.ChangeOptionData;
import com.obtelio.mobile.volleyws.messages.estatements.ManageEstatementData;
import com.obtelio.mobile.volleyws.messages.estatements.ManageEstatementResponse;
import com.obtelio.mobile.volleyws.messages.estatements.ModifyEstatementRequest;

import app.annotation.LayoutRes;
import app.dialogs.DialogFactory;
import app.endpoint.EndpointFactory;
import app.network.callbacks.ContextService;
import app.network.callbacks.EstatementEulaSuccessListener;
import app.network.callbacks.StatementOptionErrorListener;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 * Fragment for E-Statement Eula
 */
@LayoutRes(R.layout.fragment_signin_eula)
public class ManageEstatementEulaFragment extends BaseFragment {

    /**
     * Schemes accepted by isAllowedUrl. invoke and data pass without any host check, while http
     * and https also need an allowed host.
     */
    public static final HashSet<String> allowedSchemes = new HashSet<>(Arrays.asList("http","https", "invoke", "data"));
    /**
     * Host suffixes for http and https links. A host matches when it equals an entry or ends with
     * a dot followed by the entry.
     */
    public static final HashSet<String> allowedHosts = new HashSet<>(Arrays.asList("rbcroyalbank.com","sterbcroyalbank.com","rbc.com","rbcbanqueroyale.com","royalbank.com", "rbc-pp.exacttargetapps.com", "tt.rbcnetbank.com", "bank.example"));
    /**
     * Created in onCreate from the host activity. It supplies the context for the modify request
     * and is cancelled in onStop.
     */
    public ContextService requestManager;

    @BindView(R.id.checkBoxEulaAccept) protected CheckBox checkBoxEulaAccept;
    @BindView(R.id.btnEulaContinue) protected SpinnerButton btnEulaContinue;
    @BindView(R.id.txtEulaError) protected TextView txtEulaError;
    @BindView(R.id.pageNotLoadingErrorText) protected TextView pageNotLoadingErrorText;
    @BindView(R.id.eulaWebPage) protected WebView webView;
    @BindView(R.id.loading_bar) protected View loadingBar;
    /**
     * Address of the agreement page; it must be set before onViewCreated, which loads it only if
     * isAllowedUrl accepts it and also puts it in the fallback error link.
     */
    public String pageUrl;
    /**
     * Account and chosen option for the change sent by eulacontinue; when it is null, the request
     * goes out with an empty option list.
     */
    public ManageEstatementData estatementData;

    /**
     * Client that checks every navigation with isAllowedUrl and drives the loading overlay and
     * checkbox enabling. It is an inner class so it can reach the fragment's checkbox and base
     * activity.
     */
    public final class LoadingWebViewClient extends WebViewClient {
        /**
         * View shown while a page loads and hidden when it finishes; the fragment passes its bound
         * loading bar.
         */
        public final View loadingOverlay;

        public LoadingWebViewClient(View loadingOverlay){
            this.loadingOverlay = loadingOverlay;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Link taps and redirects outside the allowed list are refused before they load.
            return !isAllowedUrl(url);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            String.format("Page finished: %s", url);
            super.onPageFinished(view, url);

            // the fade-out animation is configured but never started
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(loadingOverlay, View.ALPHA, 1f, 0f);
            fadeAnim.setDuration(500);

            // These two steps run on every finished page, so the user can only accept after some
            // page has loaded.
            loadingOverlay.setVisibility(View.GONE);
            checkBoxEulaAccept.setEnabled(true);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            String.format("Page started: %s", url);

            super.onPageStarted(view, url, favicon);
            baseActivity.fadeOutSpinner();

            // Fades the overlay in from transparent to opaque over 500 ms, and the overlay is also
            // made visible below.
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(loadingOverlay, View.ALPHA, 0f, 1f);
            fadeAnim.setDuration(500);
            fadeAnim.start();

            loadingOverlay.setVisibility(View.VISIBLE);

            // Any load outside the allowed list that reaches here is also stopped right after it
            // starts.
            if(!isAllowedUrl(url)){
                view.stopLoading();
            }
        }
    }
    public static boolean isAllowedUrl(String url){
        if(url == null){
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if(scheme == null){
            return false;
        }
        // Lowercasing with the root locale keeps the comparison independent of the device
        // language.
        scheme = scheme.toLowerCase(Locale.ROOT);
        if(!allowedSchemes.contains(scheme)){
            return false;
        }
        if(scheme.equals("invoke") || scheme.equals("data")) {
            return true;
        }
        String host = uri.getHost();
        if(host == null){
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : allowedHosts) {
            if(host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void initViewModels() {
        super.initViewModels();

    }

    @Override
    public final int getBackStackEntryCount() {
        //return back stack = 1 if the web view can go back otherwise return 0
        if(webView.canGoBack()){
            return 1;
        }
        else{
            return 0;
        }
    }

    @Override
    public final boolean allowsBackPress(){
        // Always reports the back press as handled. It restores the drawer navigation and, when
        // the page has history, steps the WebView back one page.
        showDrawerNavigation();
        //if the web view can go back then revert to the previous webpage
        if(webView.canGoBack()){
            webView.goBack();
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = new ContextService(getActivity());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        baseActivity.setToolbarTitle(getString(R.string.signin_eula_title));
        // Both controls start disabled: the checkbox waits for a page to finish loading, and the
        // button waits for the checkbox to be checked.
        btnEulaContinue.setEnabled(false);
        checkBoxEulaAccept.setEnabled(false);

        // JavaScript and DOM storage are on for the page, while file and content access are off,
        // including access from file URLs.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new LoadingWebViewClient(loadingBar));

        // The fallback text is shown from the start. The string resource holds a format slot,
        // which receives an anchor labelled here that points at pageUrl, and the link movement
        // method makes that anchor tappable.
        pageNotLoadingErrorText.setVisibility(View.VISIBLE);
        Resources resources = getResources();
        String link = String.format("<a href=\"%s\">here</a>", pageUrl);
        String textwithLink = String.format(resources.getString(R.string.web_page_loading_error), link);
        pageNotLoadingErrorText.setText(Html.fromHtml(textwithLink));
        pageNotLoadingErrorText.setMovementMethod(LinkMovementMethod.getInstance()); // causes link to be clickable

        // If pageUrl is rejected, nothing loads, onPageFinished never runs and the checkbox stays
        // disabled.
        if(isAllowedUrl(pageUrl)){
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view binding has already cleared the field;
        // clearCache(true) also removes cached files on disk.
        if(webView != null) {
            webView.clearCache(true);
        }
    }

    @Override
    public final void onDetach(){
        super.onDetach();
        if(webView != null) {
            // The WebView is taken out of its parent first, because a WebView should be removed
            // from the view system before destroy is called.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        requestManager.cancel();
    }

    @OnClick(R.id.checkBoxEulaAccept)
    public void accepteula(){
        if (checkBoxEulaAccept.isChecked()) {
            txtEulaError.setVisibility(View.GONE);
            btnEulaContinue.setEnabled(true);
        }else {
            txtEulaError.setVisibility(View.VISIBLE);
            btnEulaContinue.setEnabled(false);
        }
    }

    @OnClick(R.id.btnEulaContinue)
    public void eulacontinue(){
        // The checkbox is checked again here; if it is unchecked, only the error text is shown and
        // no request is made.
        if (checkBoxEulaAccept.isChecked()) {
            // Puts the continue button into its loading state, which onError turns off again.
            setLoading(true, btnEulaContinue);
            ContextService requestManager = this.requestManager;
            ManageEstatementData estatementData = this.estatementData;
            // onSuccess goes back two screens once the confirmation toast is shown; onError stops
            // the spinner and shows an untitled dialog.
            ContextService.ContextTokenMarker callback = new ContextService.ContextTokenMarker() {
                @Override
                public void onSuccess() {
                    baseActivity.popFragments(2);
                }

                @Override
                public void onError() {
                    setLoading(false, btnEulaContinue);
                    String title = null;
                    String message = getString(R.string.modify_option_error);
                    final String okButtonTitle = getResources().getString(R.string.ok);
                    final EulaDismissRunnable eulaDismissRunnable = new EulaDismissRunnable(ManageEstatementEulaFragment.this);
                    // The host activity must be a PostAuthMainActivity for this cast to succeed.
                    // The dialog has no title, and its dismiss action is an EulaDismissRunnable
                    // bound to this fragment.
                    DialogFactory.showInfoDialog((PostAuthMainActivity) getActivity(), title, message, eulaDismissRunnable, okButtonTitle).show();
                }
            };
            // Built the same way as the list screen's load request, but with the modify operation.
            LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ESTATEMENT_MODIFY, ManageEstatementResponse.class);
            request.setTag("m1");
            ArrayList<ChangeOptionData> options = new ArrayList<>();
            if (estatementData != null) {
                // If reading the account key or option throws one of these exceptions, the option
                // is left out and the request is still sent with the list as it stands.
                try {
                    ChangeOptionData data = new ChangeOptionData();
                    data.setAccountKey(estatementData.getAccountKey());
                    // With no selected option, the entry carries only the account key.
                    if (estatementData.getSelectedOption() != null) {
                        data.setChangeToOption(estatementData.getSelectedOption().getValue());
                    }
                    options.add(data);
                } catch (IllegalArgumentException e) {
                    String.format("Exception parsing fields to convert Modify statement option: %s", e);
                } catch (NullPointerException e) {
                    String.format("Exception parsing fields to convert Modify statement option: %s", e);
                }
            }
            ModifyEstatementRequest modifyRequest = new ModifyEstatementRequest(options);
            Context context = requestManager.context;
            // The payload is prepared with the request manager's context, which is also the
            // context used to find the Volley queue below.
            request.prepareRequest(modifyRequest, context);
            // The success listener receives only the callback, while the error listener also
            // receives the request manager.
            request.successListener = new EstatementEulaSuccessListener(callback);
            request.errorListener = new StatementOptionErrorListener(requestManager, callback);
            VolleyManager.getInstance(context).addToQueue(request);
        }
        else {
            txtEulaError.setVisibility(View.VISIBLE);
        }
    }
}
