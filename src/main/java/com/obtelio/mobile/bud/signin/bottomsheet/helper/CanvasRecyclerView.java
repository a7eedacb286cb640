/*
 * Keeps the Canvas most recently passed to onDraw so other code can read it through getCanvas. The
 * field stays null until the view has drawn at least once.
 */
package com.obtelio.mobile.bud.signin.bottomsheet.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CanvasRecyclerView extends RecyclerView {

	public Canvas canvas;

	public CanvasRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * Returns the last canvas drawn by this view
	 * @return latest canvas
	 */
	public Canvas getCanvas() {
		return this.canvas;
	}

	@Override
	public final void onDraw(final Canvas c) {
		this.canvas = c;
		super.onDraw(c);
	}

}
