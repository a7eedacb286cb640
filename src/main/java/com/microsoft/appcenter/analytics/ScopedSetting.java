package com.microsoft.appcenter.analytics;

import com.microsoft.appcenter.analytics.Analytics;

import app.device.payload.EventNameRules;
import app.prefs.AppPreferences;

import java.util.HashMap;
import java.util.regex.Pattern;

// An analytics scope identified by a key, with an optional parent scope and its own event listener.
public final class ScopedSetting {

    public final String key;
    public final ScopedSetting parent;
    public final ScopeEventListener eventListener;

    /**
     * A scope built here is a root: parent is always null, so the enabled check covers only this
     * scope's own key.
     */
    public ScopedSetting(String key) {
        new HashMap<>();
        this.key = key;
        this.parent = null;
        this.eventListener = new ScopeEventListener(this);
    }

    // Reads the stored enabled flag for the first part of the key; defaults to enabled.
    public final boolean isEnabled() {
        String prefix = Analytics.getInstance().getEnabledPreferenceKeyPrefix() + "/";
        Pattern pattern = EventNameRules.namePattern;
        // Only the text before the first hyphen selects the stored flag. Key "ads-eu" reads prefix
        // + "ads", so scopes sharing that first part share one flag.
        String[] parts = this.key.split("-");
        String fullKey = prefix + parts[0];
        return AppPreferences.preferences.getBoolean(fullKey, true);
    }
}
