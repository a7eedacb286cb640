/*
 * Tells a swipe from a tap on one card row. DOWN records the start point, and each MOVE records
 * the latest point and marks the gesture as moved. UP then decides the outcome. A horizontal move
 * past a twentieth of the row width shows the delete icon when leftward and hides it when
 * rightward. A smaller move that stays within the row height, or no move at all, counts as a tap
 * that plays feedback and toggles the radio.
 */
package com.obtelio.mobile.bud.common;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final CardListAdapter.CardViewHolder viewHolder;
    /**
     * upX and upY hold the last MOVE position, not the UP position; UP reads them only when moved
     * is true.
     */
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public boolean moved;
    public SwipeTouchListener(CardListAdapter.CardViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        moved = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                upX = event.getX();
                upY = event.getY();
                moved = true;
                break;

            // Cancel ends the gesture without toggling the radio button or changing the delete
            // icon.
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                return false;

            case MotionEvent.ACTION_UP:
                boolean handled = true;
                if (moved) {
                    // getMeasuredWidth() returns an int, so the division truncates before
                    // widening: a 1080 px row gives 54, and a 1090 px row also gives 54. deltaX is
                    // the start minus the last move, so a leftward swipe is positive; starting at
                    // 600 and ending at 500 gives 100, which passes 54 and shows the icon.
                    float cutoffDiff = viewHolder.itemView.getMeasuredWidth() / 20;
                    float deltaX = downX - upX;
                    float deltaY = downY - upY;
                    boolean xCutoffPassed = Math.abs(deltaX) > cutoffDiff;
                    // yCutoffPassed holds when vertical travel is below the row height, for
                    // example under 150 on a 150 px row; a larger vertical move makes onTouch
                    // return false.
                    boolean yCutoffPassed = Math.abs(deltaY) < viewHolder.itemView.getMeasuredHeight();
                    if (xCutoffPassed) {
                        if (deltaX > 0) {
                            if (viewHolder.deleteIcon.getVisibility() != View.VISIBLE) {
                                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (viewHolder.deleteIcon.getVisibility() != View.GONE) {
                                viewHolder.deleteIcon.setVisibility(View.GONE);
                                viewHolder.numberText.setSelected(false);
                            }
                        }
                    } else {
                        if (yCutoffPassed) {
                            viewHolder.animateTapFeedback();
                            viewHolder.radioButton.toggle();
                        } else {
                            handled = false;
                        }
                    }
                    moved = false;
                } else {
                    // A plain tap on a view with the delete icon's id returns false, so its own
                    // click handling runs instead of a radio toggle.
                    if (v.getId() == viewHolder.deleteIcon.getId()) {
                        return false;
                    }
                    viewHolder.animateTapFeedback();
                    viewHolder.radioButton.toggle();
                }
                // Returning true consumes the UP, so a handled tap or swipe does not also deliver
                // a click to the touched view.
                return handled;
        }
        // DOWN and MOVE return false, so the view still receives them in its own touch handling.
        return false;
    }
}
