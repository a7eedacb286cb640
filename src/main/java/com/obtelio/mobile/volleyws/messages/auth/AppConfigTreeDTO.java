/*
 * Root of a configuration tree, where each top-level ConfigurationNodeDTO may nest further nodes.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import java.util.List;

public class AppConfigTreeDTO {
    public List<ConfigurationNodeDTO> node;
}
