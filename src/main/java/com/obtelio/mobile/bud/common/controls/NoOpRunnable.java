/*
 * A Runnable that does nothing, for continuations where nothing follows.
 */
package com.obtelio.mobile.bud.common.controls;

public final class NoOpRunnable implements Runnable {
    public NoOpRunnable() {
    }

    @Override
    public final void run() {
    }
}
