/*
 * Base type that holds a settings set in a public field, theme.
 */
package app.rules;

import app.config.SettingSet;

public abstract class StateHolder {
    public SettingSet theme;
}
