/*
 * Shows the splash layout, then after two seconds finishes this activity and starts
 * PreAuthMainActivity from a Timer task. onDestroy cancels the timer, so the sign-in activity is
 * not started if this one is destroyed before the delay passes.
 */
package com.obtelio.mobile.bud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtelio.mobile.android.R;

import compat.CompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends CompatActivity {
    private Timer timer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.signin_splash_screen);
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public final void run() {
                SplashActivity.this.finish();
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, PreAuthMainActivity.class));

            }
        };
        // The task runs once, 2000 ms after onCreate, on the Timer's own background thread rather
        // than the main thread.
        timer.schedule(task, 2000);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void preventClicks(View view) {
    }
}
