package com.microsoft.appcenter.crashes;

import n3.b_2;
import n3.e_2;

import t3.d_2;

import y3.c_2;

public final class a_2 implements Runnable {

    public final Crashes$c c;

    public final d_2 a;

    public final Crashes.d_2 b;

    public a_2(Crashes$c outer, d_2 log, Crashes.d_2 callback) {
        this.c = outer;
        this.a = log;
        this.b = callback;
    }

    @Override
    public void run() {
        d_2 log = a;
        // Only an e_2 log is passed to u and triggers the callback.
        if (log instanceof e_2) {
            e_2 managedErrorLog = (e_2) log;

            c.this$0.u(managedErrorLog);

            // The callback is handed to c_2.a as its own Runnable and does not run inline here.
            c_2.a(new Runnable() {
                @Override
                public void run() {
                    a_2.this.b.a();
                }
            });
        } else if (!(log instanceof b_2) && !(log instanceof n3.d_2)) {
            // fails on a null log
            log.getClass();
        }
    }
}
