/*
 * Animates a filled arc that grows clockwise from the top into a full disc. Each frame builds a
 * new ShapeDrawable in the given colour, sized from the AnimationCircular's ringSize, and sets it
 * on the ImageView.
 */
package app.ui.animation;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.obtelio.mobile.bud.common.controls.AnimationCircular;

public final class ArcProgressAnimation extends Animation {

    public final AnimationCircular circular;

    public final int color;

    public final ImageView imageView;

    public ArcProgressAnimation(AnimationCircular circular, int color, ImageView imageView) {
        super();

        this.circular = circular;
        this.color = color;
        this.imageView = imageView;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // ArcShape measures angles clockwise from three o'clock, so -90 starts at twelve; for
        // example, an interpolatedTime of 0.25 sweeps 90 degrees, from twelve to three.
        final ShapeDrawable drawable =
                new ShapeDrawable(new ArcShape(-90, (int) (360 * interpolatedTime)));

        drawable.setIntrinsicHeight(this.circular.ringSize);
        drawable.setIntrinsicWidth(this.circular.ringSize);
        drawable.getPaint().setColor(color);

        this.imageView.setImageDrawable(drawable);
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
