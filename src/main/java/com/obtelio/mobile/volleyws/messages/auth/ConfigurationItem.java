/*
 * One key/value pair, as listed in AppConfigs.configItems.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class ConfigurationItem {
    public String key;
    public String value;
}
