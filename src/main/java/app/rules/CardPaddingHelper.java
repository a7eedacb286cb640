package app.rules;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardViewDelegate;
import androidx.cardview.widget.RoundRectDrawable;
import androidx.cardview.widget.RoundRectDrawableWithShadow;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.dialogs.ActionCallback;
import app.endpoint.ServerConfig;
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

    /** Points the requests made from now on at the given server base URL. */
    public void updateInstanceBaseUrl(String baseUrl) {
        ServerConfig.baseUrl = baseUrl;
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

    /**
     * Stores radius and padding flags on the card background, then sets the card's padding from
     * them.
     */
    public void updateCardPadding(CardViewDelegate cardViewDelegate, float radius) {
        CardViewDelegate backgroundHelper = cardViewDelegate;
        RoundRectDrawable cardBackground = (RoundRectDrawable) backgroundHelper.getCardBackground();
        boolean actualUseCompatPadding = backgroundHelper.getUseCompatPadding();
        boolean preventCornerOverlap = backgroundHelper.getPreventCornerOverlap();
        float maxShadowSize;

        // The background is rebuilt and invalidated only when the radius or either flag changed.
        cardBackground.setPadding(radius, actualUseCompatPadding, preventCornerOverlap);

        // Without compat padding, all four padding sides are zero.
        if (! backgroundHelper.getUseCompatPadding()) {
            backgroundHelper.setShadowPadding(0, 0, 0, 0);
        } else {
            Drawable drawable = backgroundHelper.getCardBackground();
            cardBackground = (RoundRectDrawable) drawable;
            float shadowSize = cardBackground.getRadius();
            radius = cardBackground.getPadding();
            boolean backgroundPadding = backgroundHelper.getPreventCornerOverlap();

            if (backgroundPadding) {
                // When corner overlap is prevented, horizontal padding adds the fraction (1 -
                // COS_45) of the corner radius to the shadow size.
                maxShadowSize = (float) ((1.0D - RoundRectDrawableWithShadow.COS_45) * (double) shadowSize + (double) radius);
            } else {
                maxShadowSize = radius;
            }

            // Rounding up keeps fractional sizes from shrinking the padding: 4.1 becomes 5.
            int paddingHorizontal = (int) Math.ceil((double) maxShadowSize);
            int paddingVertical = (int) Math.ceil((double) RoundRectDrawableWithShadow.calculateVerticalPadding(radius, shadowSize, backgroundHelper.getPreventCornerOverlap()));
            // Left and right share the horizontal value, top and bottom the vertical one.
            backgroundHelper.setShadowPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }
    }

}
