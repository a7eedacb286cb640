package util.future;

/**
 * Told once, on the main thread, when a SettableFuture gets its value.
 */
public interface FutureListener<T> {
    void onComplete();
}
