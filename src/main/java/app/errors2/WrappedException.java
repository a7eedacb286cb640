/*
 * Passes category first and title second to ServiceError's two-argument constructor, the reverse
 * of this constructor's parameter order.
 */
package app.errors2;

public final class WrappedException extends ServiceError {
    public WrappedException(String title, String category) {
        super(category, title);
    }
}
