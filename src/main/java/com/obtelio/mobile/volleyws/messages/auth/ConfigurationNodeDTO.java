/*
 * Tree node made of a token, a value and child nodes of the same type, which can nest to any
 * depth.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import java.util.List;

public class ConfigurationNodeDTO {
    public String token;
    public String value;
    public List<ConfigurationNodeDTO> node;
}
