package app.analytics;

import app.device.payload.AppInfo;
import app.device.payload.BaseEvent;
import app.lorveria.volley.VolleyManager;
import logs.LogEntry;
import pipeline.BaseChannelListener;

// Listener owned by a ScopedSetting. It only reacts to events tagged with its owner,
// and only while the owner and all of its parents are enabled.
public final class ScopeEventListener extends BaseChannelListener {

    public final ScopedSetting owner;

    public ScopeEventListener(ScopedSetting owner) {
        super();
        new VolleyManager(2);
        this.owner = owner;
    }

    /**
     * Acts only on a BaseEvent whose tag is this owner, compared by identity. Every ancestor and
     * then the owner must report enabled.
     */
    @Override
    public final void onLog(LogEntry event) {
        boolean owned = (event instanceof BaseEvent)
                && event.tag == this.owner;
        boolean apply = false;

        if (owned) {
            ScopedSetting node = this.owner.parent;
            // Walks up from the parent. The first disabled ancestor ends the walk with nothing
            // applied. The owner is checked only after all ancestors pass.
            while (true) {
                boolean parentsEnabled;
                if (node != null) {
                    if (node.isEnabled()) {
                        node = node.parent;
                        continue;
                    }
                    parentsEnabled = false;
                } else {
                    parentsEnabled = true;
                }
                if (parentsEnabled && this.owner.isEnabled()) {
                    apply = true;
                }
                break;
            }
        }

        if (apply) {
            // A BaseEvent whose extensions is null throws NullPointerException here.
            AppInfo appInfo = ((BaseEvent) event).extensions.appInfo;
            // Each pass walks the parent chain and only touches every parent's listener.
            for (ScopedSetting node = this.owner.parent; node != null; node = node.parent) {
                node.eventListener.getClass();
            }
            ScopedSetting parent = this.owner.parent;
            for (ScopedSetting node = parent; node != null; node = node.parent) {
                node.eventListener.getClass();
            }
            for (ScopedSetting node = parent; node != null; node = node.parent) {
                node.eventListener.getClass();
            }
            for (; parent != null; parent = parent.parent) {
                parent.eventListener.getClass();
            }
        }
    }
}
