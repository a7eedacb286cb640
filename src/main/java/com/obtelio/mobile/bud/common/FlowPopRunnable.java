package com.obtelio.mobile.bud.common;

import androidx.fragment.app.FragmentManager;

import app.dialogs.ActionCallback;

/**
 * Cancel action given to the confirmation dialog by FlowFragment.allowsBackPress. The pop is
 * enqueued rather than run inline.
 */
public final class FlowPopRunnable implements ActionCallback {

	public final FragmentStack navigator;

	public FlowPopRunnable(FragmentStack navigator) {
		this.navigator = navigator;
	}

	@Override
	public void run() {
		// Pops the top back stack entry unless the manager's state is already saved
		FragmentManager fragmentManager = navigator.fragmentManager;
		if (!fragmentManager.isStateSaved()) {
			fragmentManager.popBackStack();
		}
	}
}
