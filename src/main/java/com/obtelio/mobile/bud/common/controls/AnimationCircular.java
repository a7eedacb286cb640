/*
 * A frame layout that inflates a circle with two ring images and a centre icon, and reads colours,
 * sizes and a start image from XML attributes. Setters only store values, which take effect on the
 * next playAnimationSequence call. That call draws a filled oval sized in dp and shows the start
 * image. It then starts an arc animation on each ring in its own colour, and at the same time an
 * inflated fade-in animator on the confirmation view. Only the animator's end reaches the
 * AnimationCallback listener. In edit mode nothing is inflated and the view fields stay null.
 */
package com.obtelio.mobile.bud.common.controls;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obtelio.mobile.android.R;

import app.ui.animation.AnimationCallback;
import app.ui.animation.AnimatorEndListener;
import app.ui.animation.AnimationEndListener;
import app.ui.animation.ArcProgressAnimation;

public class AnimationCircular extends FrameLayout {

    public int ring1Color;
    public int ring2Color;
    public int circleColor;
    public int circleSize;
    public int ringSize;

    public Drawable startImage;
    public DisplayMetrics displayMetrics;
    public final Context context;

    public AnimationCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // In the layout editor the Activity cast and inflation are skipped, so displayMetrics and
        // the child views stay null.
        if(!isInEditMode()){
            displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            if (attrs != null) {
                TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Options, 0, 0);

                // Indices are positions in the Options styleable array. Each read falls back to a
                // colour resource or a fixed number when the attribute is absent.
                setRing1Color(ta.getColor(3, context.getColor(R.color.animation_header_arc_first)));
                setRing2Color(ta.getColor(4, context.getColor(R.color.animation_header_arc_second)));
                setCircleColor(ta.getColor(0, context.getColor(R.color.animation_header_oval)));
                // circleSize defaults to 72 and is treated as dp by drawCircle. ringSize defaults
                // to 82.
                setCircleSize(ta.getInteger(1, 72));
                setRingSize(ta.getInteger(5, 82));
                startImage = ta.getDrawable(6);
                // attribute at index 2 is read but its drawable is not used
                ta.getDrawable(2);
                // Recycling must come after the last read from ta.
                ta.recycle();
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is true, so the inflated views become children of this frame and the
            // findViewById calls below can reach them.
            inflater.inflate(R.layout.animated_circle, this, true);
            centerIcon = findViewById(R.id.center_icon);
            ringShape1 = findViewById(R.id.ringshape1);
            ringShape2 = findViewById(R.id.ringshape2);
        }
    }

    /**
     * res is a colour resource id, resolved to a colour at once. Like the other setters, it only
     * stores the value until drawCircle reads it.
     */
    public void setResourceCircleColor(int res){
        this.circleColor = context.getColor(res);
    }

    public void setCircleColor(int color){
        this.circleColor = color;
    }

    public void setRing1Color(int color){
        this.ring1Color = color;
    }

    public void setRing2Color(int color){
        this.ring2Color = color;
    }

    public void setCircleSize(int size){
        this.circleSize = size;
    }

    public void setRingSize(int size){
        this.ringSize = size;
    }

    public void setStartImage(Drawable drawable){
        // A null drawable is ignored, keeping the previous image and visibility. A non-null one is
        // also stored, so the next drawCircle shows it again.
        if(drawable != null){
            this.startImage = drawable;
            centerIcon.setImageDrawable(drawable);
            centerIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike setStartImage, this does not change startImage, so a later drawCircle puts the start
     * image back over it.
     */
    public void setFinalImage(Drawable drawable){
        if(drawable != null){
            centerIcon.setImageDrawable(drawable);
            centerIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void playAnimationSequence(){

        // The circle and start icon are set first, and then all three animations are started back
        // to back, so they run at once.
        drawCircle();

        // Both rings get a duration of 0 and end actions whose run bodies are empty.
        animateView(ringShape1, ring1Color, new AccelerateDecelerateInterpolator(), 0, new Ring1EndAction());
        animateView(ringShape2, ring2Color, new AccelerateDecelerateInterpolator(), 0, new Ring2EndAction());
        runAnimator(R.id.confirm_animation, R.animator.fade_in, new OvershootInterpolator(), new Runnable() {
            @Override
            public void run() {
                // The listener is optional; without one the sequence ends silently.
                if(listener != null){
                    listener.onAnimationFinished();
                }
            }
        });
    }

    public AnimationCallback listener;

    public void setListener(AnimationCallback listener) {
        this.listener = listener;
    }

    /**
     * id is a view id looked up inside this layout, and animator is an animator resource id.
     * endAction runs through AnimatorEndListener.
     */
    public final void runAnimator(final int id, final int animator, BaseInterpolator interpolator, Runnable endAction){

        Animator transAnimator = AnimatorInflater.loadAnimator(context, animator);
        transAnimator.setTarget(findViewById(id));
        transAnimator.setInterpolator(interpolator);
        transAnimator.addListener(new AnimatorEndListener(endAction));
        transAnimator.start();
    }

    public final void animateView(ImageView view, int color, AccelerateDecelerateInterpolator accInterpolator, int duration, Runnable runnable){
        // The arc animation is given this layout, the ring colour and the target view, and it runs
        // on that view. Its duration is in milliseconds.
        ArcProgressAnimation animation = new ArcProgressAnimation(AnimationCircular.this, color, view);
        animation.setDuration(duration);
        animation.setInterpolator(accInterpolator);
        animation.setAnimationListener(new AnimationEndListener(runnable));
        view.startAnimation(animation);
    }

    public final void drawCircle(){
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.getPaint().setColor(circleColor);

        // For example, circleSize 72 at density 1.5 gives 108 px and at density 2.0 gives 144 px.
        // Math.round handles fractional results.
        final int circleHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleSize, displayMetrics));

        // Equal intrinsic width and height make the oval a circle.
        oval.setIntrinsicHeight(circleHeight);
        oval.setIntrinsicWidth(circleHeight);

        ImageView circle = findViewById(R.id.circle);
        circle.setImageDrawable(oval);
        // Reapplies the stored start image; when it is null the centre icon is left as it was.
        setStartImage(startImage);
    }

    public ImageView centerIcon;
    public ImageView ringShape1;
    public ImageView ringShape2;

    public static final int NONE = 0;

    /**
     * Used as the end action of the first ring; its run does nothing, so a ring finishing triggers
     * no further step.
     */
    public static final class Ring1EndAction implements Runnable{
        @Override
        public void run() {
        }
    };

    public static final class Ring2EndAction implements Runnable{

        @Override
        public void run() {
        }
    }

}
