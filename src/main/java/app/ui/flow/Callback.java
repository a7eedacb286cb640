/*
 * A generic single-method callback that receives one value of type T.
 */
package app.ui.flow;

public interface Callback<T> {
    void accept(T param);
}
