/*
 * A header view that plays a success or failure animation. It fades out the info area, grows from
 * the collapsed to the expanded height, animates the circular graphic, then fades in the text
 * container. showSuccess and showFailure each start a chain of small runnables and step listeners
 * in this package; each step holds the one before it and reaches this header through that chain.
 * When the chain ends, the listener receives onAnimationFinished if one is set. The constructor
 * must run with an Activity context outside edit mode, because the animation and text methods use
 * the views and metrics it sets up.
 */
package com.obtelio.mobile.bud.common.controls;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.animation.AnimationCallback;
import app.ui.animation.AnimatorEndListener;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.DateUtils;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class AnimatedHeader extends LinearLayout {
    /**
     * Passed as the duration to playAnimator to keep the duration defined in the animator
     * resource.
     */
    public static final int NO_DELAY = 0;

    /**
     * Heights and circle offsets in dp, converted to pixels with metrics each time they are used.
     */
    public final int collapsedHeightDp =56;
    public final int expandedHeightDp = 140;
    public final int successOffsetDp = 50;
    public final int failureOffsetDp = 15;

    public Context context;
    /**
     * Filled from the activity's default display in the constructor and used for every dp-to-pixel
     * conversion.
     */
    public DisplayMetrics metrics;
    public AnimationCircular circularAnimation;
    public TextView headerMessage;
    public TextView dateTime;
    public TextView infoText;
    public RelativeLayout textContainer;
    public FrameLayout animationWrapper;
    public FrameLayout infoWrapper;

    /**
     * Notified when a success or failure chain finishes; null means no one is notified.
     */
    public AnimationCallback listener;

    public AnimatedHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing below runs, so all view fields stay null there.
        if (!isInEditMode()) {
            this.context = context;

            setBackgroundColor(getResources().getColor(R.color.theme_primary, null));

            // The cast requires the context to be an Activity.
            this.metrics = new DisplayMetrics();
            ((Activity) getContext())
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.animated_header, this, true);

            this.circularAnimation = findViewById(R.id.header_circular_animation);
            this.headerMessage = findViewById(R.id.header_message);
            this.dateTime = findViewById(R.id.header_datetime);
            this.infoText = findViewById(R.id.header_info_text);
            this.textContainer = findViewById(R.id.header_text_container);
            this.animationWrapper = findViewById(R.id.animation_wrapper);
            this.infoWrapper = findViewById(R.id.header_info_wrapper);

            // Starts with only the info area showing; the text container appears once a result
            // animation runs.
            this.textContainer.setVisibility(GONE);
            this.infoWrapper.setVisibility(VISIBLE);
        }
    }

    public void animateLayout(final Runnable continuation) {
        // Example: at density 2.0 the wrapper runs from 112 px to 280 px, and at interpolated time
        // 0.5 it is 112 + 168 × 0.5 = 196 px.
        final float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, collapsedHeightDp,
                metrics);

        final float expandedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, expandedHeightDp,
                metrics);

        // Snaps the wrapper to the collapsed height first. Each animation frame then moves it
        // toward the expanded height and requests layout. The cast requires the wrapper's parent to be a
        // LinearLayout.
        animationWrapper.getLayoutParams().height = (int) height;

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ((LinearLayout.LayoutParams) animationWrapper.getLayoutParams()).height =
                        (int) (height + (expandedHeight - height) * interpolatedTime);
                animationWrapper.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Runs for 250 ms with deceleration, so most of the growth happens early; the continuation
        // runs when the animation ends.
        animation.setDuration(250);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new AnimationEndListener(continuation));
        animationWrapper.startAnimation(animation);
    }

    public void applyTextColors() {
        headerMessage.setTextColor(getResources().getColor(R.color.animation_header_titletext, null));
        dateTime.setTextColor(getResources().getColor(R.color.animation_header_date, null));
    }

    public void playAnimator(int targetViewId, int animatorId, BaseInterpolator interpolator, int duration, Runnable continuation) {
        // The target is looked up by id among this header's descendants.
        Animator anim = AnimatorInflater.loadAnimator(context, animatorId);
        anim.setTarget(findViewById(targetViewId));
        anim.setInterpolator(interpolator);
        // Zero keeps the animator's own duration; any other value overrides it.
        if (duration != NO_DELAY) {
            anim.setDuration(duration);
        }
        anim.addListener(new AnimatorEndListener(continuation));
        anim.start();
    }

    public void showFailure() {
        showFailure(R.drawable.animation_failureicon);
    }

    /**
     * Failure chain with the given drawable in the circle instead of the failure icon.
     */
    public void showFailure(int startImageResId) {
        // The circle is pushed down 15 dp here, against 50 dp for success.
        this.circularAnimation.setTranslationY(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, failureOffsetDp, metrics));

        this.circularAnimation.setResourceCircleColor(R.color.animation_header_oval);
        this.circularAnimation.setStartImage(context.getDrawable(startImageResId));

        applyTextColors();

        this.circularAnimation.setVisibility(VISIBLE);
        this.textContainer.setVisibility(VISIBLE);

        // Fades out the info area over 250 ms, then continues the failure chain with
        // FailureAnimationStarter.
        playAnimator(
                R.id.header_info_wrapper,
                R.animator.fade_out,
                new LinearInterpolator(),
                250,
                new FailureAnimationStarter(this));
    }

    public void showSuccess() {
        this.circularAnimation.setTranslationY(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, successOffsetDp, metrics));

        this.circularAnimation.setResourceCircleColor(R.color.animation_header_oval);
        // Sets the same colours as applyTextColors, written inline.
        this.headerMessage.setTextColor(getResources().getColor(R.color.animation_header_titletext, null));
        this.dateTime.setTextColor(getResources().getColor(R.color.animation_header_date, null));

        this.circularAnimation.setVisibility(VISIBLE);
        this.textContainer.setVisibility(VISIBLE);

        // Fades out the info area over 250 ms, then continues with SuccessAnimationStarter.
        playAnimator(
                R.id.header_info_wrapper,
                R.animator.fade_out,
                new LinearInterpolator(),
                250,
                new SuccessAnimationStarter(this));
    }

    public TextView getHeaderMessage() {
        return this.headerMessage;
    }

    public void setDateTime(Date date) {
        // A null date leaves the shown date unchanged.
        if (date != null) {
            this.dateTime.setText(DateUtils.formatHeaderDate(getContext(), date));
        }
    }

    public void setHeaderInfoText(String loadingText) {
        this.infoText.setText(loadingText);
    }

    public void setHeaderText(String headerText) {
        this.headerMessage.setText(headerText);
    }

    public void setListener(AnimationCallback listener) {
        this.listener = listener;
    }
}
