/*
 * Extends a scroll view so that each scroll offset change is passed on to every listener in a
 * public list, which callers fill directly.
 */
package com.obtelio.mobile.bud.common.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

public class ObservableScrollView
		extends ScrollView {

	public interface OnScrollChangedListener {
		// monitor scroll changes
		void onScrollChanged();
	};

	public final ArrayList<OnScrollChangedListener> scrollListeners = new ArrayList<OnScrollChangedListener>();

	public ObservableScrollView( Context context,
										  AttributeSet attrs ) {
		super( context, attrs );

	}

	@Override
	public final int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();

	}

	@Override
	public final void onScrollChanged( int l,
														int t,
														int oldl,
														int oldt ) {
		super.onScrollChanged( l, t, oldl, oldt );
		// The base handler runs first, then listeners are called in list order; they get no
		// offsets and must read them from the view.
		for ( OnScrollChangedListener listener : scrollListeners ) {
			listener.onScrollChanged();
		}
	}

}
