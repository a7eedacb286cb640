package com.obtelio.mobile.volleyws.messages.models.common;

import java.util.Map;

/**
 * Contract for objects that expose their data as string key-value pairs.
 */
public interface RequestData {

    public Map<String, String> getValueMap();
}
