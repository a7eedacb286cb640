/*
 * Hosts a WebView that loads the URL from the fragment arguments only if it passes the scheme and
 * host allow-list in isUrlAllowed, and sets session cookies before that load. onViewCreated reads
 * the url and title arguments, configures the WebView settings, and installs WebClient,
 * ChromeClient and WebEventBridge, which page scripts reach under the name "Android". WebClient
 * intercepts navigations. Download links store downloadUrl and downloadFormat and then start
 * storageTask, invoke: URLs drive the activity's spinner, drawer and session checks, and other
 * http(s) URLs are blocked unless allowed. A page's location prompt is parked in geolocationOrigin
 * and geolocationCallback until onRequestPermissionsResult answers it. Back presses walk the
 * WebView history before they leave the fragment.
 */
package com.obtelio.mobile.bud.common;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;

import app.annotation.LayoutRes;
import app.endpoint.ServerConfig;
import app.lorveria.volley.SessionState;
import app.network.callbacks.AuthSessionService;
import app.root.StringUtils;

import permissions.AfterPermissionGranted;
import permissions.PermissionHelper;
import permissions.SettingsDialog;

import compat.ThemeColors;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that shows a web page in a WebView.
 */
@LayoutRes(R.layout.fragment_webview)
public class DefaultWebViewFragment extends BaseFragment implements PermissionHelper.PermissionCallbacks {
    /**
     * onRationaleAccepted checks this pair to decide whether to offer the settings dialog, while
     * storageTask itself requests only the write permission.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * These are requested together when a page asks for location, and the result handler answers
     * the page from the first entry's grant result, which is fine location.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * DefaultWebViewFragment_ViewBinding fills this in and sets it to null on unbind, which is why
     * the lifecycle methods check it for null.
     */
    @BindView(R.id.webPage) protected WebView webView;
    @BindView(R.id.loading_bar) protected View loadingBar;
    /**
     * This is read only once, in onViewCreated, so it must be set before the view is created to
     * have any effect.
     */
    public boolean useWideViewPort = false;

    /**
     * WebClient sets downloadFormat and downloadUrl when it intercepts a download link, and
     * storageTask reads downloadUrl. url and title come from the fragment arguments in
     * onViewCreated.
     */
    public String downloadFormat, downloadUrl, url, title;
    /**
     * These hold a pending page location request while the runtime permission dialog is open.
     * ChromeClient sets them only when it has to ask the user.
     */
    public String geolocationOrigin;
    public GeolocationPermissions.Callback geolocationCallback;
    /**
     * A host passes isUrlAllowed if it equals one of these entries or is any subdomain of one. The
     * set is static and mutable, and onViewCreated adds ServerConfig.baseUrl to it, so every
     * instance shares it.
     */
    public static final HashSet<String> ALLOWED_DOMAINS =
            new HashSet<>(Arrays.asList("portal-one.example", "portal-one-staging.example", "corp-site.example",
                    "portal-fr.example", "portal-legacy.example", "mktg-partner.example", "tt.netportal.example",
                    "print-vendor.example"));
    /**
     * Only these schemes pass isUrlAllowed. tel: and mailto: links are handled by WebClient's own
     * branches before any allow-list check.
     */
    public static final HashSet<String> ALLOWED_SCHEMES =
            new HashSet<>(Arrays.asList("http", "https", "invoke", "data"));

    /**
     * A URL is accepted when its lower-cased scheme is in the allowed set and, for http and https,
     * its host equals an allowed host or ends with a dot followed by one. For example, with the
     * entry "a.example", the host "m.a.example" passes. "evila.example" fails because the dot is
     * required, and "a.example.other" fails because the match is on the suffix. A null URL, a
     * missing scheme or a missing host all return false.
     */
    public static boolean isUrlAllowed(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) return false;
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!ALLOWED_SCHEMES.contains(scheme)) return false;

        if ("invoke".equals(scheme) || "data".equals(scheme)) return true; // invoke and data URLs skip the domain check

        String host = uri.getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        // Each entry is normalised through allowedHost, so entries stored as full URLs, such as
        // the base URL added in onViewCreated, are compared by host alone.
        for (String domain : ALLOWED_DOMAINS) {
            String allowedHost = allowedHost(domain);
            if (allowedHost != null && (host.equals(allowedHost) || host.endsWith("." + allowedHost))) {
                return true;
            }
        }

        return false;
    }

    private static String allowedHost(String domain) {
        if (domain == null || domain.isEmpty()) return null;
        String host = Uri.parse(domain.contains("://") ? domain : "https://" + domain).getHost();
        return (host == null || host.isEmpty()) ? null : host.toLowerCase(Locale.ROOT);
    }

    /**
     * The url and title go into the arguments bundle so the fragment can be re-created with them.
     * onViewCreated loads nothing when the arguments are missing.
     */
    public static DefaultWebViewFragment newInstance(String url, String title) {
        DefaultWebViewFragment fragment = new DefaultWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives JSON events from page JavaScript through the "Android" interface registered in
     * onViewCreated. WebView calls these methods on a background thread, so every view change is
     * posted with runOnUiThread.
     */
    public final class WebEventBridge {
        @JavascriptInterface
        public void rbccWebEvent(String eventJson) {
            // Each event must be an object with a string eventType. Malformed JSON or a missing
            // field throws JSONException, which is printed and the event is dropped. Unknown event
            // types fall through the switch and do nothing.
            try {
                JSONObject jsonObject = new JSONObject(eventJson);
                switch (jsonObject.getString("eventType")) {
                    case "WEBVIEW_INIT":
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toolbar.setTitle(getString(R.string.offer_details));
                            }
                        });
                        break;
                    case "NAV_TO":
                        // Here eventData is a plain string, and only "account.summary" triggers a
                        // refresh.
                        String accounts = jsonObject.getString("eventData");
                        if ("account.summary".equals(accounts)) {
                            refreshAccounts();
                        }
                        break;
                    case "OFFER_COMPLETE":
                        // Here eventData is an object with an integer id and a productName string.
                        // If either is missing, JSONException ends the event before any tab
                        // changes.
                        int accountId = jsonObject.getJSONObject("eventData").getInt("id");
                        String accountName = jsonObject.getJSONObject("eventData").getString("productName");
                        selectTabById(accountId, accountName);
                        break;
                    case "EXTERNAL_LINK":
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Only the first non-empty key is acted on, checked in the order
                        // BRANCH_LOCATOR, CONTACT_US, OFFERS_TERMS_AND_CONDITIONS.
                        if (!StringUtils.isEmpty(jsonObject.getJSONObject("eventData").optString("BRANCH_LOCATOR"))) { // BRANCH_LOCATOR
                            final String url = jsonObject.getJSONObject("eventData").optString("BRANCH_LOCATOR");
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The URL from the page is checked against the allow-list
                                    // again before loading, but the toolbar title changes even
                                    // when the URL is rejected.
                                    if (isUrlAllowed(url)) {
                                        webView.loadUrl(url);
                                    }
                                    toolbar.setTitle(getString(R.string.nav_find_us));
                                }
                            });
                        } else if (!StringUtils.isEmpty(jsonObject.getJSONObject("eventData").optString("CONTACT_US"))) {// CONTACT_US
                            final String url = jsonObject.getJSONObject("eventData").optString("CONTACT_US");
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isUrlAllowed(url)) {
                                        webView.loadUrl(url);
                                    }
                                    toolbar.setTitle(getString(R.string.nav_contact_us));
                                }
                            });
                        } else if (!StringUtils.isEmpty(jsonObject.getJSONObject("eventData").optString("OFFERS_TERMS_AND_CONDITIONS"))) { // OFFERS_TERMS_AND_CONDITIONS
                            // The terms link goes to whatever app handles ACTION_VIEW for it, not
                            // into this WebView.
                            intent.setData(Uri.parse(jsonObject.getJSONObject("eventData").optString("OFFERS_TERMS_AND_CONDITIONS")));
                            startActivity(intent);
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Answers page geolocation prompts. When the permissions are already held, it grants the
     * origin at once. Otherwise it stores the origin and callback and asks the user, leaving the
     * answer to onRequestPermissionsResult.
     */
    public final class ChromeClient extends WebChromeClient {
        @Override public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Drops any earlier pending request, so only the latest prompt can be answered by
            // onRequestPermissionsResult.
            geolocationOrigin = null;
            geolocationCallback = null;
            if (PermissionHelper.hasPermissions(getActivity(), LOCATION_PERMISSIONS)) {
                // When neither location permission is actually granted, the prompt is returned
                // from without being answered.
                if (ThemeColors.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ThemeColors.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // The final false means the grant is not retained, so the page asks again on later
                // requests.
                callback.invoke(origin, true, false); // access allowed
            } else {
                geolocationOrigin = origin;
                geolocationCallback = callback;
                PermissionHelper.requestPermissions(DefaultWebViewFragment.this,
                        getResources().getString(R.string.location_permission_required),
                        REQUEST_PERMISSION_LOCATION, LOCATION_PERMISSIONS);
            }
        }
    }

    /**
     * These codes tell apart the storage permission result, the location permission result and the
     * save-file activity result. The storage code is also the one named by storageTask's
     * AfterPermissionGranted annotation.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_LOCATION = 2;
    private static final int REQUEST_CODE_SAVE_FILE = 5005;

    /**
     * Starts the download of downloadUrl on the UI thread. On Android 11 and later it runs without
     * a storage permission. On older versions it needs WRITE_EXTERNAL_STORAGE and otherwise
     * requests it under REQUEST_PERMISSION_STORAGE.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_STORAGE)
    private void storageTask() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            baseActivity.
                    runOnUiThread(new DownloadWebDataTask(DefaultWebViewFragment.this, downloadUrl));
        } else {
            if (PermissionHelper.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                baseActivity.
                        runOnUiThread(new DownloadWebDataTask(DefaultWebViewFragment.this, downloadUrl));
            } else {
                PermissionHelper.requestPermissions(this, getString(R.string.rationale_storage), REQUEST_PERMISSION_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

    }

    /**
     * The tab switch is posted to the UI thread because WebEventBridge calls this from a WebView
     * thread.
     */
    private void selectTabById(final int accountId, final String accountName) {
        baseActivity.runOnUiThread(new SelectAccountSummaryTabTask(accountId, DefaultWebViewFragment.this, accountName));
    }

    /**
     * Posted to the UI thread for the same reason. It is reached from the NAV_TO event with
     * "account.summary".
     */
    private void refreshAccounts() {
        baseActivity.runOnUiThread(new RefreshAccountSummaryTask(DefaultWebViewFragment.this));
    }

    /**
     * Takes persistable read and write access to the document the user picked for
     * REQUEST_CODE_SAVE_FILE, writes to it, and reports the outcome in a toast. An IOException
     * shows its message instead.
     */
    private void writeToStream(Uri uri) {
        requireContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        OutputStream output = null;
        try {
            output = requireContext().getContentResolver().openOutputStream(uri);
            if (output != null) {
                output.write(null);
                output.close();
                Toast.makeText(getContext(), getString(R.string.file_downloaded), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // Closes the stream again in case an exception skipped the close in the try block.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Only a successful save-file result is handled, and other request codes and cancelled results
     * are ignored. The chosen document URI comes from the result intent's data.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri;

            switch (requestCode) {
                case REQUEST_CODE_SAVE_FILE:

                    if ((uri = data.getData()) != null) {
                        writeToStream(uri);
                    }
                    break;
            }
        }
    }

    /**
     * Decides which navigations the WebView performs and fades progressView in and out around each
     * page load.
     */
    public final class WebClient extends WebViewClient {
        public final View progressView;

        public WebClient(View progressView) {
            this.progressView = progressView;
        }

        /**
         * The default implementation passes the request's URL to the string overload below, so
         * newer and older API levels share one routing path.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Returning true keeps the WebView from loading the URL, and false lets it load. Branches
         * are tested in order, so download URLs are caught before the general http(s) allow-list
         * check, and matched invoke: commands never reach the WebView.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            if (urlString.startsWith("https://maps.google.com/maps")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity" );
                startActivity(intent);
            }
            if (urlString.contains("account/v1/accounts/v1/download") || urlString.contains("service/rbc/AccountHistoryDownload")) {
                // get the download format
                String[] jsonArray = urlString.split("&");
                // Reset so that a link without a format pair leaves this null instead of keeping
                // the previous download's value. The pieces split on & are tested as name=value,
                // and the first one named format, in any case, wins. For example,
                // "...?id=7&format=csv" gives "csv", but a format right after ? is missed because
                // that piece still holds the path.
                downloadFormat = null;
                for (String json : jsonArray) {
                    String[] data = json.split("=");
                    if (data.length == 2 && data[0].equalsIgnoreCase("format")) {
                        downloadFormat = data[1];
                        break;
                    }
                }
                // storageTask reads this field rather than taking a parameter, so it must be set
                // before the task runs.
                downloadUrl = urlString;
                DefaultWebViewFragment.runStorageTask(DefaultWebViewFragment.this);
                return true;
            } else if (urlString.startsWith("http:") || urlString.startsWith("https:")) {
                // Allowed http(s) URLs return false and load in place, while others are consumed
                // and not loaded.
                return !isUrlAllowed(urlString);
            } else if (urlString.startsWith("data:")) {
                // data: links are consumed and not loaded, even though isUrlAllowed accepts the
                // data scheme for direct loads.
                return true;
            } else if (urlString.startsWith("tel:")) {
                // A tel: link opens the dialer with the number. A failure to start it, such as
                // when no dialer exists, is ignored, and the link is still consumed.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlString));
                    startActivity(intent);
                } catch (Exception e) {
                    // ignore
                }

                return true;
            } else if (urlString.startsWith("mailto:")) {
                // mailto: links ignore the address in the URL and compose a message to the address
                // and subject from string resources.
                String message = getString(R.string.mailto_prompt);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/octet-stream");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.mailto_email_addr)});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.securemsgs_compose_subject));
                intent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(intent);
                return true;
            } else if (urlString.startsWith("invoke:showProgressIndicator")) {
                // invoke: URLs are commands from the page rather than pages. Each one is matched
                // by prefix, acted on and consumed.
                baseActivity.showLoadingSpinner();
                return true;
            } else if (urlString.startsWith("invoke:setScreenID?sid=5000")) {
                showDrawerNavigation();
                return true;
            } else if (urlString.startsWith("invoke:hideProgressIndicator")) {
                baseActivity.fadeOutSpinner();
                return true;
            } else if (urlString.startsWith("invoke:sessionTimeOut")) {
                return true;
            } else if (urlString.startsWith("invoke:showNoInternetConnectivity")) {
                baseActivity.fadeOutSpinner();
                return true;
            } else if (urlString.startsWith("invoke:navigateBanking")) {
                showDrawerNavigation();
                return true;
            } else if (urlString.startsWith("invoke:keepSessionAlive")) {
                    AuthSessionService service = new AuthSessionService(getActivity());
                    service.validateSession(new EmptyDataCallbacks());
                    // loadingBar is the same view WebClient was given as progressView, so
                    // onPageFinished hides it again.
                    loadingBar.setEnabled(true);
                    loadingBar.setVisibility(View.VISIBLE);
                return true;
            }

            // URLs that match no branch, such as unlisted invoke: commands, are left for the
            // WebView to load.
            return false;
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

            // Hides the activity spinner that invoke:showProgressIndicator may have shown, because
            // the page's own progress view takes over.
            DefaultWebViewFragment.this.baseActivity.fadeOutSpinner();

            ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, View.ALPHA, 0f, 1f);
            animator.setDuration(500).start();
            progressView.setVisibility(View.VISIBLE);

            // Stops any page whose URL fails the allow-list, which covers loads that were not
            // intercepted in shouldOverrideUrlLoading.
            if (!isUrlAllowed(url)) webView.stopLoading();
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            ObjectAnimator.ofFloat(progressView, View.ALPHA, 1f, 0f).setDuration(500).start();
            progressView.setVisibility(View.GONE);

            String.format("Finished loading URL: %s", url);
        }

    }

    /**
     * WebClient uses this static entry point to run storageTask on the given fragment.
     */
    public static void runStorageTask(DefaultWebViewFragment defaultWebViewFragment) {
        defaultWebViewFragment.storageTask();
    }

    /**
     * The true argument clears the disk cache files as well as the in-memory cache.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearCache(true);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (webView != null) {
            // The WebView is removed from its parent before destroy, because a WebView should not
            // be destroyed while still attached to a view hierarchy.
            ViewGroup parent = (ViewGroup) webView.getParent();

            if (parent != null) {
                parent.removeView(webView);
            }

            webView.destroy();
        }
    }

    /**
     * Forwards the result to PermissionHelper with this fragment as the callbacks, then answers
     * any page location prompt parked by ChromeClient. Only the first result, fine location,
     * decides the answer, and an empty result array, as from a cancelled dialog, counts as denied.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        switch (requestCode) {
            case REQUEST_PERMISSION_LOCATION: {
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (geolocationCallback != null) geolocationCallback.invoke(geolocationOrigin, granted, false);
                break;
            }
        }
    }

    @Override public final void onPermissionsDismissed() {

    }

    /**
     * The page is loaded only when arguments exist. Without them, the WebView is left unconfigured
     * and empty.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds the server base URL to the shared allow-list each time a view is created. The set
        // ignores duplicates, and allowedHost later reduces the entry to its host.
        ALLOWED_DOMAINS.add(ServerConfig.baseUrl);
        Bundle bundle = getArguments();
        boolean canLoadUrl = false;

        if (bundle != null) {
            url = bundle.getString("url");
            this.title = bundle.getString("title");
            canLoadUrl = true;
        }

        if (canLoadUrl) {
            setToolbarTitleText(title);

            // JavaScript and DOM storage are on for the page scripts and the bridge, while content
            // and file URL access are off.
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowContentAccess(false);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setSupportZoom(true);
            settings.setAllowFileAccess(false);
            settings.setBuiltInZoomControls(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);

            /* Wide view port support */
            if(useWideViewPort) {
                // The smallest initial scale together with the wide viewport shows the page zoomed
                // out to fit the screen width.
                webView.setInitialScale(1);
                settings.setUseWideViewPort(useWideViewPort);
            }

            getContext();
            WebEventBridge bridge = new WebEventBridge();
            // The client gets loadingBar as its progress view, and page scripts call the bridge as
            // Android.rbccWebEvent.
            webView.setWebViewClient(new WebClient(loadingBar));
            webView.setWebChromeClient(new ChromeClient());
            webView.addJavascriptInterface(bridge, "Android");

            String.format("Loading URL: %s", url);
            // The initial URL must pass the same allow-list, and a rejected URL leaves the WebView
            // blank.
            if (isUrlAllowed(url)) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Session strings from SessionState are set as cookies for the page URL before
                // loading. The user id is set only when a session cookie exists too.
                if (SessionState.getInstance().cookie != null) {
                    cookieManager.setCookie(url, SessionState.getInstance().cookie);
                    if(SessionState.getInstance().userId != null) {
                        cookieManager.setCookie(url, SessionState.getInstance().userId);
                    }
                }

                webView.loadUrl(url);

            } else {
                String.format("URL is not allowed and not loaded: %s", url);
            }
        }
    }

    @Override
    public final void onRationaleAccepted(int requestCode) {
        // send the user to the app settings when a permission was permanently denied
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // Each request code checks only its own permission group before the settings dialog is
            // offered.
            if (PermissionHelper.somePermissionPermanentlyDenied(this, Arrays.asList(STORAGE_PERMISSIONS))) {
                new SettingsDialog.PermissionRequestBuilder(this).build().show();
            }
        } else if (requestCode == REQUEST_PERMISSION_LOCATION) {
            if (PermissionHelper.somePermissionPermanentlyDenied(this, Arrays.asList(LOCATION_PERMISSIONS))) {
                new SettingsDialog.PermissionRequestBuilder(this).build().show();
            }
        }
    }

    /**
     * Returns 1 while the WebView has history to go back to and 0 otherwise, so callers see any
     * depth of page history as a single back-stack entry.
     */
    @Override
    public final int getBackStackEntryCount() {
        if (webView.canGoBack()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Consumes the back press by stepping the WebView back when it has history. Otherwise it
     * returns false so the press continues, first setting tutorialShown when the host is
     * PreAuthMainActivity.
     */
    @Override
    public final boolean allowsBackPress() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (baseActivity instanceof PreAuthMainActivity) {
                ((PreAuthMainActivity) baseActivity).tutorialShown = true;
            }
        }
        return false;
    }

}
