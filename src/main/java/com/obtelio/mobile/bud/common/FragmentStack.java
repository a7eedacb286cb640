/*
 * Treats one FragmentManager container as a screen stack. pushFragment replaces the container
 * content in an animated transaction that is committed and executed immediately, currentFragment
 * reads what the container holds, and popToRoot unwinds every entry. confirmCancel and
 * showConfirmDialog either run a cancel callback at once or ask the user first, using the current
 * screen's resources.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class FragmentStack {

	/**
	 * The order follows setCustomAnimations: enter and exit for a push, then enter and exit for a
	 * pop, so a pushed screen slides in from the right and a popped one comes back from the left.
	 */
	public static final int[] DEFAULT_ANIMATIONS = new int[] {
			R.anim.slide_in_right, R.anim.slide_out_left,
			android.R.anim.slide_in_left, android.R.anim.slide_out_right };

	public static final int[] SCALE_ANIMATIONS = new int[] {
			R.anim.scaledown, R.anim.scaleup,
			R.anim.scaledown, R.anim.scaleup };

	public final FragmentManager fragmentManager;
	public final int flowContainerId;

	public FragmentStack(FragmentManager fragmentManager, int flowContainerId) {
		this.fragmentManager = fragmentManager;
		this.flowContainerId = flowContainerId;
	}

	public void popToRoot() {
		int backStackCount = getBackStackCount();
		if (backStackCount > 0) {
			FragmentManager fragmentManager = this.fragmentManager;
			int rootFragmentId = fragmentManager.getBackStackEntryAt(0).getId();
			if (rootFragmentId < 0) {
				throw new IllegalArgumentException("Bad id: " + rootFragmentId);
			}
			// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the first entry is popped
			// together with everything above it.
			fragmentManager.popBackStack(
					rootFragmentId, 1);
		}
	}

	public void commitTransaction(FragmentTransaction transaction, boolean addToBackStack) {
		if (addToBackStack) {
			transaction.addToBackStack(null);

		}
		BaseFragment current = currentFragment(); // Could be null
		// A resumed fragment (state 4) uses the regular commit
		if (current == null || current.isResumed()) {
			try {
				transaction.commit();
			} catch (IllegalStateException e) {
				StringWriter errors = new StringWriter();
				e.printStackTrace(new PrintWriter(errors));
				String errorFormat = "Exception committing fragment transactions: %s";
				String stackFormat = "Stacktrace:%n%s";
				String.format(errorFormat, e);
				String.format(stackFormat, errors.toString());
			}
		} else {
			// When the current screen is not resumed, state loss is allowed, so a push made after
			// state is saved does not throw.
			transaction.commitAllowingStateLoss();
		}
		try {
			// Executing pending work here means currentFragment() and getBackStackCount() already
			// reflect the commit when this method returns.
			fragmentManager.executePendingTransactions();
		} catch (IllegalStateException e) {
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			String errorFormat = "Exception executing fragment transactions: %s";
			String stackFormat = "Stacktrace:%n%s";
			String.format(errorFormat, e);
			String.format(stackFormat, errors.toString());
		}
	}

	public void confirmCancel(boolean up, ActionCallback cancelCallback) {
		String title = currentFragment().getActivity()
				.getString(R.string.cancel_tx);
		showConfirmDialog(up, title, cancelCallback);
	}

	public void showConfirmDialog(boolean up, String title, final ActionCallback cancelCallback) {
		final BaseFragment currentFragment = currentFragment();

		if (TextUtils.isEmpty(title)) {
			int subtitleResId = currentFragment.getDefaultSubtitleResId();
			title = (subtitleResId == -1) ? "" : currentFragment.getActivity().getString(subtitleResId);
		}

		// Without a current screen, or when it does not allowsSomething(up), the callback runs
		// directly, so FlowFragment.allowsBackPress then pops a screen with no dialog.
		if (currentFragment == null || !currentFragment.allowsSomething(up) ) {
			cancelCallback.run();
		} else {
			Context context = currentFragment.getActivity();

			int message = currentFragment.getDefaultTitleResId();
			if (message == -1) {
				message = R.string.nav_out_confirm_message;
			}
			String msg= currentFragment.getActivity().getString(message);
			ActionCallback positiveCallback = null;
			String negativeButtonText = context.getString(R.string.dialog_no);
			String positiveButtonText = context.getString(R.string.dialog_yes);
			String neutralButtonText = "";
			DialogFactory.showTouchAwareDialog(context, title, msg, positiveCallback, cancelCallback, negativeButtonText, positiveButtonText, neutralButtonText).show();
		}
	}

	public FragmentTransaction createTransaction(int[] anims) {
		FragmentManager fragmentManager = this.fragmentManager;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// anims must hold at least four ids.
		transaction.setCustomAnimations(anims[0], anims[1], anims[2], anims[3]);
		return transaction;
	}
	
	public BaseFragment currentFragment() {
		// Null when the container is empty; anything placed there must be a BaseFragment or this
		// cast throws.
		return (BaseFragment) fragmentManager
				.findFragmentById(flowContainerId);
	}

	public int getBackStackCount() {
		return fragmentManager.getBackStackEntryCount();
	}

	public void pushFragment(BaseFragment newFragment, boolean addToBackStack) {
		FragmentTransaction transaction = createTransaction(DEFAULT_ANIMATIONS);
		// The tag is the count before this push, so the first screen is tagged "0" and the next
		// "1".
		transaction.replace(flowContainerId, newFragment, Integer.toString(getBackStackCount()));
		commitTransaction(transaction, addToBackStack);
	}
}
