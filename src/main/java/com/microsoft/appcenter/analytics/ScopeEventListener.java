package com.microsoft.appcenter.analytics;

import com.microsoft.appcenter.ingestion.models.one.AppExtension;
import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;
import app.lorveria.volley.VolleyManager;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.channel.AbstractChannelListener;

// Listener owned by a ScopedSetting. It only reacts to events tagged with its owner,
// and only while the owner and all of its parents are enabled.
public final class ScopeEventListener extends AbstractChannelListener {

    public final ScopedSetting owner;

    public ScopeEventListener(ScopedSetting owner) {
        super();
        new VolleyManager(2);
        this.owner = owner;
    }

    /**
     * Acts only on a CommonSchemaLog whose tag is this owner, compared by identity. Every ancestor and
     * then the owner must report enabled.
     */
    @Override
    public final void onPreparingLog(Log event, String groupName) {
        boolean owned = (event instanceof CommonSchemaLog)
                && event.getTag() == this.owner;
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
            // A CommonSchemaLog whose extensions is null throws NullPointerException here.
            AppExtension appInfo = ((CommonSchemaLog) event).getExt().getApp();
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
