/*
 * First success step, run after the info area fades out. It hides that area, then grows the header
 * and continues with SuccessCircleRunnable.
 */
package com.obtelio.mobile.bud.common.controls;

import android.view.View;

public final class SuccessAnimationStarter implements Runnable {
    public final AnimatedHeader header;

    public SuccessAnimationStarter(AnimatedHeader header) {
        this.header = header;
    }

    @Override
    public final void run() {
        this.header.infoWrapper.setVisibility(View.GONE);
        this.header.animateLayout(new SuccessCircleRunnable(this));
    }
}
