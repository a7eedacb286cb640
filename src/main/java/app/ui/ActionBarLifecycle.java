/*
 * Declares hide, show and destroy callbacks that take no arguments.
 */
package app.ui;

/**
 * Lifecycle callbacks.
 */
public interface ActionBarLifecycle {

    void onHide();

    void onShow();

    void onDestroy();
}
