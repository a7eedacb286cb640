/*
 * Flat list of key/value configuration items, unlike the nested AppConfigTreeDTO.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import java.util.List;

public class AppConfigs {
    public List<ConfigurationItem> configItems;
}
