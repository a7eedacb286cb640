/*
 * Plays the failure form of the header animation on an AnimatedHeader. It hides the info area and,
 * from the Runnable given to animateLayout, recolours the circular animation's rings and circle
 * with failure colours and starts its sequence. When that sequence reports it has finished, the
 * header text container fades in, and then the header's own listener, if set, is told the run is
 * over.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.AnimatedHeader;

public final class HeaderFailureRunnable implements Runnable {

    public final AnimatedHeader header;

    public HeaderFailureRunnable(AnimatedHeader header) {
        this.header = header;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE takes the info area out of layout before animateLayout runs.
        this.header.infoWrapper.setVisibility(View.GONE);

        this.header.animateLayout(new Runnable() {

            @Override
            public final void run() {
                // getColor with a null theme resolves the colour without theme attributes; both
                // rings take the same fail colour.
                HeaderFailureRunnable.this.header.circularAnimation.setRing1Color(
                    HeaderFailureRunnable.this.header.getResources().getColor(R.color.header_animation_fail_ring, null));

                HeaderFailureRunnable.this.header.circularAnimation.setRing2Color(
                    HeaderFailureRunnable.this.header.getResources().getColor(R.color.header_animation_fail_ring, null));

                HeaderFailureRunnable.this.header.circularAnimation.setCircleColor(
                    HeaderFailureRunnable.this.header.getResources().getColor(R.color.animation_header_oval_failure, null));

                HeaderFailureRunnable.this.header.circularAnimation.playAnimationSequence();

                // This callback chains the text fade after the circular animation's completion, so
                // the header text appears only once that animation reports it is done.
                HeaderFailureRunnable.this.header.circularAnimation.setListener(new AnimationCallback() {

                    @Override
                    public final void onAnimationFinished() {
                        HeaderFailureRunnable.this.header.playAnimator(
                                R.id.header_text_container, // ID of view to animate
                                R.animator.fade_in, // ID of animator XML to use
                                new DecelerateInterpolator(), // TimeInterpolator for view,
                                250, // Duration of animation in ms.
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // The header listener is read when the fade's Runnable
                                        // runs, so a listener set during the animation still gets
                                        // the call; null means no one is notified.
                                        if (HeaderFailureRunnable.this.header.listener != null) {
                                            HeaderFailureRunnable.this.header.listener.onAnimationFinished();
                                        }
                                    }
                                });
                    }
                });
            }
        });
    }
}
