/*
 * Bottom sheet behavior whose two touch callbacks always return false. The behavior never
 * intercepts or consumes a touch, so a user drag never moves the sheet and events go on to the
 * sheet's child views. The sheet can only move through calls made in code.
 */
package com.obtelio.mobile.bud.signin.bottomsheet.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
	public CustomBottomSheetBehavior() {
		// Empty constructor
	}

	/**
	 * Used when the behavior is named in layout XML; the empty constructor serves creation in
	 * code.
	 */
	public CustomBottomSheetBehavior(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public final boolean onInterceptTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent event) {
		return false;
	}


	@Override
	public final boolean onTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent event) {
		return false;
	}


}
