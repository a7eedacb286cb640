/*
 * Hosts the sign-in screen. Once the view exists, it wires a ViewPager of child fragments to a
 * TabLayout and opens on the page at index 1. Each resume puts the soft keyboard into pan mode,
 * slides the login view back if it was moved, and runs a set of root-detection checks. Those
 * results are compared with the values stored in session preferences; any key that changed is
 * rewritten, and the change list and time are reset. The pager adapter takes its pages from the
 * shared fragments list and its titles from a fixed array.
 */
package com.obtelio.mobile.bud.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.annotation.LayoutRes;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import app.root.RootChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

/****************************************************************************************************
 *                      RESPONSIBILITIES
 *  - Drives the sign in tabs
 ***************************************************************************************************/
@LayoutRes(R.layout.fragment_signin_root)
public class SignInFragment extends BaseFragment {

	@BindView(R.id.fragment_signin_root_ll)
	ViewGroup rootView;

	@BindView(R.id.tabSignIn)
	TabLayout tabLayout;

	@BindView(R.id.pager)
	ViewPager viewPager;
	
	@BindView(R.id.rootScroll)
	View loginView;

	@BindView(R.id.toolbar_actionbar)
	Toolbar toolbar;

	/**
	 * Supplies both the page count and the pages of SignInPagerAdapter. A page's index here is its
	 * tab position.
	 */
	public final ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

	/**
	 * When true, slideLoginViewBack animates loginView back to y 0, clears this flag and shows the
	 * drawer navigation.
	 */
	public boolean keyboardShifted = false;

	public SignInFragment() {
		// Set in the constructor, so the style is in place from the moment the fragment exists.
		toolbarStyle = ToolbarStyle.TERTIARY;
	}

	@Override
	public final void onPause() {
		// Resize mode shrinks the window when the soft keyboard opens. onResume() switches back to pan
		// mode.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onPause();
	}


	// Records the current root check results in the session preferences
	@Override
	public final void onResume() {
		super.onResume();
		// Pan mode shifts the window content to keep the focused field visible instead of
		// shrinking the window.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		slideLoginViewBack();

		// The instance needs a Context for the installed-app checks; the other checks are static.
		RootChecker rootChecker = new RootChecker(getContext());
		SharedPreferences sharedPreferences = getContext().getSharedPreferences(
				getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
				// Collects every change below so that a single apply at the end writes them
				// together.
				SharedPreferences.Editor editor = sharedPreferences.edit();

		// prepare map with values to save
		Map<String, Boolean> rootResults = new HashMap<>();
		rootResults.put(getString(R.string.root_check_apps_root), rootChecker.checkRootApps());
		rootResults.put(getString(R.string.root_check_apps_danger), rootChecker.checkDangerousApps());
		rootResults.put(getString(R.string.root_check_binary_su), RootChecker.checkBinary("su"));
		rootResults.put(getString(R.string.root_check_binary_busybox), RootChecker.checkBinary("busybox"));
		rootResults.put(getString(R.string.root_check_danger_props), RootChecker.checkDangerousProps());
		rootResults.put(getString(R.string.root_check_rw_system), RootChecker.checkReadWriteSystem());
		// Build.TAGS can be null, so it is guarded. A build signed with test keys carries
		// "test-keys" in its tags.
		rootResults.put(getString(R.string.root_check_test_keys), android.os.Build.TAGS != null && android.os.Build.TAGS.contains("test-keys"));
		rootResults.put(getString(R.string.root_check_test_su), RootChecker.checkTestSu());
		rootResults.put(getString(R.string.root_check_root_native), RootChecker.checkRootNative());

		// check shared prefs values vs newly calculated
		for (Map.Entry<String, Boolean> rootEntry : rootResults.entrySet()) {
			boolean newRootValue = rootEntry.getValue();
			// The default is the opposite of the new value, so a key never stored counts as
			// changed. For example, checkRootApps returns true and nothing is stored: the default
			// becomes false, the two differ, and true is written.
			boolean prevRootValue = sharedPreferences.getBoolean(rootEntry.getKey(), !rootEntry.getValue());

			if (prevRootValue != newRootValue) {
				editor.putBoolean(rootEntry.getKey(), rootEntry.getValue());
				// Runs once for each changed key, so with several changes the list and date end up
				// set by the last one.
				editor.putStringSet(getString(R.string.root_changed_list), new HashSet());
				// Local time without a zone. Locale.US keeps the digits ASCII whatever the device
				// language.
				editor.putString(getString(R.string.root_changed_date), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));

				if (rootEntry.getValue()) {
				}
			}
		}
		// save map values
		editor.putStringSet(getString(R.string.root_info), rootResults.keySet());
		// The overall flag is written on every resume, whether or not any single check changed.
		editor.putBoolean(getString(R.string.root_is_rooted), rootChecker.isRooted());
		// apply updates the in-memory preferences at once and writes to disk in the background.
		editor.apply();

		rootChecker.isRooted();
	}

	public final void slideLoginViewBack() {
		if (keyboardShifted){
			// Animates back to the top of its parent; the decelerate interpolator eases it into
			// place.
			loginView.animate()
			.setInterpolator(new DecelerateInterpolator())
			.y(0);
			keyboardShifted = false;
			showDrawerNavigation();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_primary));

		// The child fragment manager ties the page fragments to this fragment's lifecycle rather
		// than the activity's.
		SignInPagerAdapter signInPagerAdapter = new SignInPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(signInPagerAdapter);
		// Builds the tabs from the adapter's page titles and keeps tab and page selection in step.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.addOnTabSelectedListener(new SignInTabListener(this));
		// Selects the second page, index 1, as the starting tab.
		viewPager.setCurrentItem(1);
		setToolbarTitleText(null);
		
	}





	/**
	 * Custom Adapter for the view pager used to pass in the fragments to the pages with tabs.
	 *
	 */

	public final class SignInPagerAdapter extends FragmentStatePagerAdapter {

		/*
		 * Tabs to show in the view pager. Fragments are internal fragments which populate the tabs.
		 */
		public final String[] titles = {
				SignInFragment.this.getString(R.string.signin_sign_in)};

		public SignInPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			// The count comes from fragments, while getPageTitle reads titles by the same
			// position.
			return fragments.size();
		}

		@Override
		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

}
