package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

/**
 * The card padding rule of CardPaddingHelper. It reads the card view's package-private
 * background types, so it lives in their package.
 */
public class CardViewPadding {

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
                maxShadowSize = (float) ((1.0D - Math.cos(Math.toRadians(45))) * (double) shadowSize + (double) radius);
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
