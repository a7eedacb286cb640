/*
 * Runs the pre-login landing screen. onViewCreated builds the rows for LandingPageAdapter: a
 * sign-in header, seven menu rows and a version footer. It then records device root-check results
 * in session preferences and, unless the host activity flags an unauthorized access, a timeout or
 * a shown tutorial, posts showSignInSheet 200 ms later. Row taps come back through
 * handleMenuAction, which maps each int code to a web page fragment, the about screen, the sign-in
 * sheet or a backend picker dialog. showSignInSheet resets fields of the activity-scoped
 * TransferViewModel before it adds the sheet.
 */
package com.obtelio.mobile.bud.signup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.AboutFragment;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.NavHostBottomSheetFragment;

import app.annotation.LayoutRes;
import app.endpoint.ServerConfig;
import app.rules.CardPaddingHelper;
import app.info.AppInfo;
import app.network.callbacks.AuthSessionService;
import app.root.RootChecker;
import app.root.StringUtils;
import app.viewmodel.TransferViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@LayoutRes(R.layout.fragment_pre_auth_landing)
public class PreAuthLandingFragment extends BaseFragment implements LandingPageAdapter.LandingActionListener {
	@BindView(R.id.shared_recycler_view) RecyclerView recyclerView;
	/**
	 * Rows in display order, raw-typed but holding AppInfo objects that LandingPageAdapter reads
	 * by position.
	 */
	public ArrayList menuItems;
	public TransferViewModel viewModel;
	public NavHostBottomSheetFragment navHostFragment;
	/**
	 * Preferences file written by the backend picker. It is a different file from the session
	 * preferences that onViewCreated fills with root-check results.
	 */
	public SharedPreferences prefs;
	/**
	 * Key under which the backend picker stores the chosen base URL.
	 */
	public String backendUrlKey;
	/**
	 * Posts the sign-in sheet after the view is created; what it still holds is dropped with the
	 * view.
	 */
	public Handler handler;


	public PreAuthLandingFragment() { // Required empty public constructor
	}


	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = getContext().getSharedPreferences("com.obtelio.mobile.bud", Context.MODE_PRIVATE);
		backendUrlKey = "com.obtelio.mobile.bud.lorveria";

		new AuthSessionService(getActivity());

		// Scoped to the activity, so any component asking ViewModelProvider with that same
		// activity gets this instance and its current values.
		viewModel = new ViewModelProvider(baseActivity).get(TransferViewModel.class);
	}

	/**
	 * One NavHostBottomSheetFragment is created lazily and reused for the fragment's lifetime.
	 * Each call clears leftover sheet state in the view model, then adds the sheet only if it is
	 * not present, so repeated calls show a single sheet.
	 */
	public final void showSignInSheet() {
		if (navHostFragment == null) {
			navHostFragment = new NavHostBottomSheetFragment();
		}

		// Reset UI
		if (!StringUtils.isEmpty(viewModel.title.getValue()))
			viewModel.setTitle(null);
		if (!StringUtils.isEmpty(viewModel.subtitle.getValue()))
			viewModel.setSubtitle("");
		// Hint and button are reset only when a run was left in progress.
		if (Boolean.TRUE.equals(viewModel.inProgress.getValue())) {
			viewModel.inProgress.setValue(false);
			viewModel.setHint("");
			viewModel.setButtonEnabled(false);
		}

		// Add the sheet only when it is not attached yet
		Fragment sheet = navHostFragment;
		FragmentManager fragmentManager = getParentFragmentManager();
		// The tag lookup also finds a sheet instance the FragmentManager restored, for example
		// after rotation, which isAdded on a freshly created field would not report.
		if (!sheet.isAdded() && fragmentManager.findFragmentByTag(sheet.getClass().getCanonicalName()) == null) {
			// commitNow adds the sheet synchronously, so a second call made right after already
			// finds it.
			fragmentManager.beginTransaction()
					.add(sheet, sheet.getClass().getCanonicalName())
					.commitNow();
		}
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		BaseFragment.hideSoftInput(baseActivity);


		// List order is display order: the header sits at position 0, the menu rows come next and
		// the version footer is last.
		this.menuItems = new ArrayList();
		this.menuItems.add(new AppInfo(getString(R.string.banking_made_safe_easy), getString(R.string.sign_in_sub_header), getString(R.string.sign_in_sub_header_description), getString(R.string.sign_in_enroll_now)));

		// Each menu row's leading number is one of the codes handleMenuAction switches on.
		this.menuItems.add(new AppInfo(208, R.drawable.menu_find_us, getString(R.string.nav_find_us)));
		this.menuItems.add(new AppInfo(209, R.drawable.menu_contact, getString(R.string.nav_contact_us)));

		this.menuItems.add(new AppInfo(201, R.drawable.rates, getString(R.string.nav_rates)));
		this.menuItems.add(new AppInfo(203, R.drawable.tutorial, getString(R.string.tutorials)));
		this.menuItems.add(new AppInfo(202, R.drawable.faq_more, getString(R.string.nav_faq)));
		this.menuItems.add(new AppInfo(205, R.drawable.legal, getString(R.string.nav_legal)));
		this.menuItems.add(new AppInfo(206, R.drawable.privacy, getString(R.string.nav_privacy_security)));


		// If the package lookup fails, the footer row is built with a null version.
		String appVersionNumber = null;
		try {
			appVersionNumber = baseActivity.getPackageManager().getPackageInfo(baseActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			appVersionNumber = null;
		}
		this.menuItems.add(new AppInfo(appVersionNumber));


		LandingPageAdapter recyclerViewAdapter = new LandingPageAdapter(this, this.menuItems, this);
		this.recyclerView.setAdapter(recyclerViewAdapter);
		// vertical layout manager, default one for recycler view
		/**
		 * When you know that the changes in the content of an Adapter won't change the size of the RecyclerView itself,
		 * setting this to true can improve performance. Typically, when your RecyclerView's layout_height is wrap_content
		 * and its layout_width is match_parent, then you shouldn't set this to true, but if either dimension is a fixed size
		 * then it's fine to set it to true, despite which view is changing its visibility
		 */

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		this.recyclerView.setHasFixedSize(true);
		this.recyclerView.setLayoutManager(linearLayoutManager);

		Context context = getContext();
		RootChecker rootChecker = new RootChecker(context);

		SharedPreferences prefs = getContext().getSharedPreferences(getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();

		// Raw map from check-name strings to boolean results. The same strings serve as preference
		// keys below.
		Map checks = new HashMap();
		checks.put(getString(R.string.root_check_apps_root), rootChecker.checkRootApps());
		checks.put(getString(R.string.root_check_apps_danger), rootChecker.checkDangerousApps());
		checks.put(getString(R.string.root_check_binary_su), RootChecker.checkBinary("su"));
		checks.put(getString(R.string.root_check_binary_busybox), RootChecker.checkBinary("busybox"));
		checks.put(getString(R.string.root_check_danger_props), RootChecker.checkDangerousProps());
		checks.put(getString(R.string.root_check_rw_system), RootChecker.checkReadWriteSystem());

		String buildTags = Build.TAGS;
		// A "test-keys" tag marks a build signed with test keys rather than release keys; a null
		// TAGS counts as not found.
		boolean foundTest = (buildTags != null && buildTags.contains("test-keys"));
		checks.put(getString(R.string.root_check_test_keys), foundTest);
		checks.put(getString(R.string.root_check_test_su), RootChecker.checkTestSu());
		checks.put(getString(R.string.root_check_root_native), RootChecker.checkRootNative());

		Set<Map.Entry> rawFindings = checks.entrySet();
		for (Map.Entry finding : rawFindings) {

			// The default is the inverse of the new result, so a check never stored before counts
			// as changed and is written. A stored result that differs is written too: stored false
			// and now true gives true plus a fresh timestamp.
			boolean stored = prefs.getBoolean((String) finding.getKey(), !(boolean) finding.getValue());
			if (stored != (boolean) finding.getValue()) {
				editor.putBoolean((String) finding.getKey(), (boolean) finding.getValue());
				// store date, and make a list
				Set<String> changeList = new HashSet<>();
				editor.putStringSet(getString(R.string.root_changed_list), changeList);
				// Local device time formatted as year-month-day, a literal T, then hours, minutes
				// and seconds, with no zone.
				editor.putString(getString(R.string.root_changed_date), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));

			}

		}

		// The full set of check names and the overall isRooted result are written on every pass,
		// changed or not. apply then queues one asynchronous write for all pending edits.
		Set<String> infoKeys = checks.keySet();
		editor.putStringSet(getString(R.string.root_info), infoKeys);
		editor.putBoolean(getString(R.string.root_is_rooted), rootChecker.isRooted());
		editor.apply();

		final PreAuthMainActivity preAuthMainActivity = (PreAuthMainActivity) baseActivity;
		// Any one flag skips the automatic sheet this time and clears all three flags, so the next
		// view creation shows the sheet again.
		if (preAuthMainActivity.unauthorizedAccess || preAuthMainActivity.sessionTimedOut || preAuthMainActivity.tutorialShown)
		{
			preAuthMainActivity.unauthorizedAccess = false;
			preAuthMainActivity.sessionTimedOut = false;
			preAuthMainActivity.tutorialShown = false;
		}
		else {

			// Show login screen
			handler = new Handler();
			// The sheet appears 200 ms after the view exists. onDestroyView drops the runnable if
			// it has not run yet.
			handler.postDelayed(new Runnable() {
				@Override
				public final void run() {
					showSignInSheet();
				}
			}, 200);
		}
	}


	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// A sheet not shown yet is not added to a screen that is gone; a new view posts it again.
		if (handler != null) {
			// A null token removes every pending callback and message on this handler.
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public final void handleMenuAction(int msg) {
		String homeUrl = null;
		// url and title are declared in case 208 and assigned again in later cases. They stay in
		// scope for the rest of the switch, so bracing or removing case 208 means moving those
		// declarations. Codes with no case do nothing.
		switch(msg) {
			case 250:
				showSignInSheet();
				break;
			case 200:
				homeUrl = getResources().getString(R.string.link_mobile_enrollment);
				navigateTo(DefaultWebViewFragment.newInstance(homeUrl, getResources().getString(R.string.mobile_enrollment_title)), true);
				break;
			case 208:
				homeUrl = getResources().getString(R.string.link_find_us);
				// In PROD and IST the "/caribbean/" segment is cut from the path before it is
				// appended to baseUrl, so "a/caribbean/b" becomes "a/b".
				if (ServerConfig.environment == ServerConfig.Environment.PROD || ServerConfig.environment == ServerConfig.Environment.IST) {
					homeUrl = homeUrl.replace("/caribbean/", "/");
				}
				String url = ServerConfig.baseUrl.concat(homeUrl);
				String title = getResources().getString(R.string.nav_find_us);
				navigateTo(DefaultWebViewFragment.newInstance(url, title), true);
				break;
			case 209:
				url = getResources().getString(R.string.link_contact_us);
				title = getResources().getString(R.string.nav_contact_us);
				navigateTo(DefaultWebViewFragment.newInstance(url, title), true);
				break;
			case 202:
				url = getResources().getString(R.string.link_faq_section);
				title = getResources().getString(R.string.nav_faq);
				navigateTo(DefaultWebViewFragment.newInstance(url, title), true);
				break;
			case 203:
				url = getResources().getString(R.string.video_tutorial);
				title = getResources().getString(R.string.tutorials);
				navigateTo(DefaultWebViewFragment.newInstance(url, title), true);
				break;
			case 201:
				navigateTo(DefaultWebViewFragment.newInstance(getFxRatesLink(), getResources().getString(R.string.move_money_exchange_web_title)), true);
				break;
			case 204:
				navigateTo(new AboutFragment(), true);
				break;
			case 205:
				url = getResources().getString(R.string.link_pre_auth_legal);
				title = getResources().getString(R.string.nav_legal);
				navigateTo(DefaultWebViewFragment.newInstance(url, title), true);
				break;
			case 206:
				url = getResources().getString(R.string.link_privacy_security);
				title = getResources().getString(R.string.nav_privacy_security);
				DefaultWebViewFragment defaultWebViewFragment = DefaultWebViewFragment.newInstance(url, title);
				// Only the privacy page turns on wide viewport.
				defaultWebViewFragment.useWideViewPort = true;
				navigateTo(defaultWebViewFragment, true);
				break;
			case 207:
				// The dialog reports the tapped index into this array, so the order here must
				// match the cases of the inner switch: index 6 selects IST and index 8 selects
				// MOCK.
				final String[] items = new String[]{"QA1", "QA2", "QA3", "DEV", "DEV1", "DEV3", "IST", "LOCAL", "MOCK"};
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomDialogStyle);
				builder.setTitle("Select A Backend");
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
				{
					@Override
					public final void onClick(DialogInterface dialog, int item) {
						dialog.dismiss();

						switch (item) {
							case 0:
								ServerConfig.setEnvironment(ServerConfig.Environment.QA1);
								break;
							case 1:
								ServerConfig.setEnvironment(ServerConfig.Environment.QA2);
								break;
							case 2:
								ServerConfig.setEnvironment(ServerConfig.Environment.QA3);
								break;
							case 3:
								ServerConfig.setEnvironment(ServerConfig.Environment.DEV);
								break;
							case 4:
								ServerConfig.setEnvironment(ServerConfig.Environment.DEV1);
								break;
							case 5:
								ServerConfig.setEnvironment(ServerConfig.Environment.DEV3);
								break;
							case 6:
								prefs.edit()
										.putString(backendUrlKey, "https://ist.backend.example")
										.apply();
								ServerConfig.setEnvironment(ServerConfig.Environment.IST);
								break;
							case 7:
								ServerConfig.setEnvironment(ServerConfig.Environment.LOCAL);
								break;
							case 8:
								prefs.edit()
										.putString(backendUrlKey, "http://mock.backend.example")
										.apply();
								ServerConfig.setEnvironment(ServerConfig.Environment.MOCK);
								break;
							// An index outside the nine entries falls back to DEV.
							default:
								ServerConfig.setEnvironment(ServerConfig.Environment.DEV);
								break;
						}

						// Runs after any branch, so the value left under backendUrlKey is the base
						// URL of the environment just selected.
						prefs.edit()
								.putString(backendUrlKey, ServerConfig.baseUrl)
								.apply();

						CardPaddingHelper.getInstance();
						if (ServerConfig.baseUrl != null) {
							CardPaddingHelper.getInstance();
						}
					}
				};
				builder.setItems(items, listener);
				AlertDialog dialog = builder.create();
				dialog.show();
				break;
		}
	}

	@Override
	public final void setTextOrHide(TextView view, String value) {
		throw null;
	}
}
