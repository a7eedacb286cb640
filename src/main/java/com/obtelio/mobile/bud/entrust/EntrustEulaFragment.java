/*
 * Shows a web page in a WebView and gates moving on to a ResetPasswordFragment behind a switch the
 * user must turn on. onCreate reads the page URL and user name from the fragment arguments.
 * onViewCreated configures the WebView, installs LoadingWebViewClient and loads the URL only if
 * isAllowedUrl accepts it. The client shows a progress view while pages load, filters navigation
 * through the same check, and enables the switch when a page finishes. Back presses step back
 * through the WebView history first.
 */
package com.obtelio.mobile.bud.entrust;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.annotation.LayoutRes;

import com.obtelio.mobile.bud.common.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.signin.ResetPasswordFragment;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

@LayoutRes(R.layout.fragment_entrust_eula)
public class EntrustEulaFragment extends BaseFragment {

  /**
   * Set from argument "param1" in onCreate and handed on to ResetPasswordFragment. It stays null
   * when no arguments were given.
   */
  public String userName;
  /**
   * Set from argument "param2". It is loaded into the WebView and also used for the link in the
   * error text.
   */
  public String url;

  @BindView(R.id.eulaWebPage) protected WebView webView;
  @BindView(R.id.txtEulaError) protected TextView txtEulaError;
  @BindView(R.id.loading_bar) protected View loadingBar;
  @BindView(R.id.pageNotLoadingErrorText) protected TextView pageNotLoadingErrorText;
  @BindView(R.id.btnEulaContinue) protected SpinnerButton btnEulaContinue;
  /**
   * Enabled by LoadingWebViewClient when a page finishes, and read by both switch-driven click
   * handlers.
   */
  @BindView(R.id.eulaSwitch) SwitchCompat switchCompatEulaSwitch;

  // Only known schemes are allowed; "invoke" and "data" pass without a host check.
  public static boolean isAllowedUrl(String url) {
    if (url == null) {
      return false;
    }

    // Uri.parse gives a null scheme for scheme-less strings such as "portal.example/page", and
    // those are refused. Lowercasing with Locale.ROOT lets "HTTPS" match without locale-specific
    // case rules.
    String scheme = Uri.parse(url).getScheme();
    if (scheme == null) {
      return false;
    }
    scheme = scheme.toLowerCase(Locale.ROOT);

    if (!allowedSchemes.contains(scheme)) {
      return false;
    }

    if (scheme.equals("invoke") || scheme.equals("data")) {
      return true;
    }

    String host;
    try {
      // The host comes from java.net.URI, which is stricter than Uri.parse. A string that Uri
      // accepts but URI rejects is refused through the catch.
      host = new URI(url).getHost();
    } catch (URISyntaxException e) {
      return false;
    }
    if (host == null) {
      return false;
    }
    host = host.toLowerCase(Locale.ROOT);

    boolean hostFound = false;
    for (String trustedHost : trustedHosts) {
      // A dot is prepended before the suffix test so that only real subdomains match.
      // "eula.corp.example" passes, but "othercorp.example" fails, since it ends with
      // "corp.example" and not with ".corp.example".
      if (host.equals(trustedHost) || host.endsWith("." + trustedHost)) {
        hostFound = true;
        break;
      }
    }

    return hostFound;
  }

  /**
   * Matched by isAllowedUrl exactly or as a parent domain against a lowercased host, so entries
   * must stay lower-case.
   */
  public static final HashSet<String> trustedHosts =
          new HashSet<>(Arrays.asList("portal.example", "staging-portal.example", "corp.example",
                  "portail.example", "main.example", "marketing-pp.example",
                  "test.online.example"));

  /**
   * Compared after lowercasing, so entries must stay lower-case.
   */
  public static final HashSet<String> allowedSchemes =
          new HashSet<>(Arrays.asList("http", "https", "invoke", "data"));

  /**
   * An inner class, so it can reach the fragment's baseActivity and switch.
   */
  public final class LoadingWebViewClient extends WebViewClient {
    public final View progressView;

    public LoadingWebViewClient(View progressView) {
      super();
      this.progressView = progressView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Link taps and redirects outside the allowed list are refused before they load.
      return !isAllowedUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

      String.format("Page started: %s", url);
      super.onPageStarted(view, url, favicon);

      // The activity's spinner is hidden as soon as a page begins, because the progress view takes
      // over from here.
      EntrustEulaFragment.this.baseActivity.hideSpinnerImmediately();

      ObjectAnimator.ofFloat(this.progressView, View.ALPHA, 0f, 1f)
              .setDuration(500)
              .start();
      progressView.setVisibility(View.VISIBLE);

      // Catches loads that do not go through shouldOverrideUrlLoading, such as loadUrl calls, and
      // stops a disallowed page right after it starts.
      if (!isAllowedUrl(url)) {
        view.stopLoading();
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      String.format("Page finished: %s", url);
      super.onPageFinished(view, url);
      ObjectAnimator.ofFloat(this.progressView, View.ALPHA, 1f, 0f).setDuration(500);
      progressView.setVisibility(View.GONE);
      // This is the only place in the fragment where the switch is enabled.
      switchCompatEulaSwitch.setEnabled(true);
    }

  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    // Without arguments, both userName and url stay null. isAllowedUrl then refuses the null url,
    // so nothing loads.
    if (this.getArguments() != null) {
      this.userName = this.getArguments().getString("param1");
      this.url = this.getArguments().getString("param2");
      this.getArguments().getString("param3");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if(webView != null) {
      webView.clearCache(true);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The WebView is detached from its parent before destroy is called.
    if(webView != null) {
      ViewGroup parentViewGroup = (ViewGroup) webView.getParent();
      if (parentViewGroup != null) {
        parentViewGroup.removeView(webView);
      }

      webView.destroy();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedState) {

    // Continue starts disabled and is enabled again only through accepteula.
    btnEulaContinue.setEnabled(false);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowFileAccess(false);
    webView.getSettings().setAllowContentAccess(false);
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setAllowFileAccess(false);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.setWebViewClient(new EntrustEulaFragment.LoadingWebViewClient(loadingBar));

    Resources resources =
        EntrustEulaFragment.this.getResources();
    String htmlLink = String.format("<a href=\"%s\">here</a>", this.url);
    String linkedErrorText =
            String.format(
                    resources.getString(R.string.web_page_loading_error), htmlLink);

    pageNotLoadingErrorText.setText(Html.fromHtml(linkedErrorText));
    pageNotLoadingErrorText.setMovementMethod(LinkMovementMethod.getInstance());

    // A null or disallowed url is never loaded, so the WebView stays blank.
    if (EntrustEulaFragment.isAllowedUrl(this.url)) {
      webView.loadUrl(this.url);
    }

  }

  @SuppressWarnings("unused")
  @OnClick({R.id.btnEulaContinue}) public void eulacontinue() {
    // Re-reads the switch at tap time, so the switch must still be on even after continue was
    // enabled.
    Boolean isSwitchChecked = switchCompatEulaSwitch.isChecked();
    if (isSwitchChecked) {
      setLoading(true, btnEulaContinue);
      ResetPasswordFragment fragment = new ResetPasswordFragment();
      Bundle bndl = new Bundle();
      // The arguments bundle is empty. The data reaches ResetPasswordFragment through public
      // fields set after construction instead.
      fragment.setArguments(bndl);

      fragment.userName = userName;
      fragment.eulaAccepted = true;
      fragment.isSetup = false;
      navigateTo(fragment, true);
    } else {
      txtEulaError.setVisibility(View.VISIBLE);
    }
  }

  @SuppressWarnings("unused")
  @OnClick({R.id.btnEulaAccept}) public void accepteula() {
    // Continue and the error message follow the current switch state, so turning the switch off
    // disables continue again.
    Boolean isSwitchChecked = switchCompatEulaSwitch.isChecked();
    if (isSwitchChecked) {
      txtEulaError.setVisibility(View.GONE);
      btnEulaContinue.setEnabled(true);
    } else {
      txtEulaError.setVisibility(View.VISIBLE);
      btnEulaContinue.setEnabled(false);
    }
  }

  @SuppressWarnings("unused")
  @OnClick({R.id.pageNotLoadingErrorText}) public void openURL() {
    
    // Opens url in an external app. If no app can handle the intent, ActivityNotFoundException is
    // caught and nothing happens.
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } catch (ActivityNotFoundException exception) {
    }
  }

  /**
   * Reports one entry while the WebView has history and zero otherwise.
   */
  @Override
  public int getBackStackEntryCount() {
    if (EntrustEulaFragment.this.webView.canGoBack()) {
      return 1;
    }

    return 0;
  }

  /**
   * Always returns true, after moving the WebView back one page when it has history.
   */
  @Override
  public boolean allowsBackPress() {
    baseActivity.hideKeyboard();
    if (webView.canGoBack()) {
      webView.goBack();
    }
    return true;
  }

}
