/*
 * One-shot result holder. The first set stores the value, releases the latch, and runs any
 * listeners on the main thread, which then clears the listener list. Later calls find the latch at
 * zero and change nothing; synchronized keeps two calls from both storing a value.
 */
package util.future;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import util.executor.MainThreadExecutor;

public final class SettableFuture<T> {

    public final CountDownLatch latch = new CountDownLatch(1);

    public T value;

    public Collection<FutureListener<T>> listeners;

    public synchronized void set(final T value) {
        boolean set = false;

        while (!set) {
                try {
                    // A zero wait only tests the count, returning true once a value was set; an
                    // interrupt leads to another try.
                    set = latch.await(0L, TimeUnit.MILLISECONDS);
                    break;
                } catch (InterruptedException e) {
                    // ignore interruption
                }
            }

            if (!set) {
                this.value = value;
                latch.countDown();
                if (listeners != null) {
                    // Listeners run later on the main thread, not inside set, and the list is
                    // cleared only after all of them have run.
                    MainThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (final FutureListener<T> listener : listeners) {
                                listener.onComplete();
                            }
                            listeners = null;
                        }
                    });
                }
            }
        }

}
