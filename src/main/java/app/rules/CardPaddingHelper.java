package app.rules;

import android.view.View;


import com.google.android.material.behavior.SwipeDismissBehavior;

import app.dialogs.ActionCallback;
import app.factory.ValueFactory;
import app.view.ViewCallback;

import java.util.concurrent.ConcurrentHashMap;

public class CardPaddingHelper implements ViewCallback, ActionCallback, ValueFactory {

    public CardPaddingHelper() {

    }

    /**
     * The behavior clamps each distance to the range 0 to 1, so 0.1 and 0.6 pass through unchanged.
     */
    public CardPaddingHelper(SwipeDismissBehavior behavior) {
        behavior.setStartAlphaSwipeDistance(0.1F);
        behavior.setEndAlphaSwipeDistance(0.6F);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    public static int defaultMode = 7;

    public static CardPaddingHelper instance;
    public static EntitlementChecker delegate;

    /**
     * Lazily creates one shared instance on first use.
     */
    public static CardPaddingHelper getInstance() {
        if (instance == null) {
            instance = new CardPaddingHelper();
        }
        return instance;
    }

    /**
     * Animation hooks for helpers that follow a view animation: called when it starts and when it
     * ends. The shared helper takes no action; subclasses override the hook they need.
     */
    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    @Override
    public void onView(View v) {

    }

    @Override
    public Object create() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public void onAction() {

    }

    @Override
    public void run() {

    }
}
