package app.rules;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView$a;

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

    /**
     * Stores radius and padding flags on the card background, then sets the card's padding from
     * them.
     */
    public void updateCardPadding(m.a_2 cardViewDelegate, float radius) {
        CardView$a backgroundHelper = ((CardView$a) cardViewDelegate);
        m.b_2 cardBackground = (m.b_2) backgroundHelper.a;
        boolean actualUseCompatPadding = backgroundHelper.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = backgroundHelper.this$0.getPreventCornerOverlap();
        float maxShadowSize;

        // The background is rebuilt and invalidated only when the radius or either flag changed.
        if (radius != cardBackground.e || cardBackground.f != actualUseCompatPadding || cardBackground.g != preventCornerOverlap) {
            cardBackground.e = radius;
            cardBackground.f = actualUseCompatPadding;
            cardBackground.g = preventCornerOverlap;
            cardBackground.c(null);
            cardBackground.invalidateSelf();
        }

        // Without compat padding, all four padding sides are zero.
        if (! backgroundHelper.this$0.getUseCompatPadding()) {
            backgroundHelper.a(0, 0, 0, 0);
        } else {
            Drawable drawable = backgroundHelper.a;
            cardBackground = (m.b_2) drawable;
            float shadowSize = cardBackground.a;
            radius = cardBackground.e;
            boolean backgroundPadding = backgroundHelper.this$0.getPreventCornerOverlap();

            if (backgroundPadding) {
                // When corner overlap is prevented, horizontal padding adds the fraction (1 -
                // m.c_2.a) of the shadow size to the radius.
                maxShadowSize = (float) ((1.0D - m.c_2.a) * (double) shadowSize + (double) radius);
            } else {
                int factor = m.c_2.b;
                maxShadowSize = radius;
            }

            // Rounding up keeps fractional sizes from shrinking the padding: 4.1 becomes 5.
            int paddingHorizontal = (int) Math.ceil((double) maxShadowSize);
            int paddingVertical = (int) Math.ceil((double) m.c_2.a(radius, shadowSize, backgroundHelper.this$0.getPreventCornerOverlap()));
            // Left and right share the horizontal value, top and bottom the vertical one.
            backgroundHelper.a(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }
    }

}
