/*
 * Holds the WireTemplatesLoader step, so WireTemplatesLoaderCallback can walk back through it to
 * the chain's shared state.
 */
package app.transfer.templates;

import app.network.callbacks.WireTemplateManager;

public final class WireTemplatesCallbackAdapter implements WireTemplateManager.WireTemplateObserver {
    public final WireTemplatesLoader delegate;

    public WireTemplatesCallbackAdapter(WireTemplatesLoader wireTemplatesLoader) {
        this.delegate = wireTemplatesLoader;
    }
}
