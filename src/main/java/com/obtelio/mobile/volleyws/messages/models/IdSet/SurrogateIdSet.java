/*
 * String-to-string lookup backed by a HashMap: findDataForKey returns null for an unknown key, and
 * setDataForKey overwrites any value already under that key.
 */
package com.obtelio.mobile.volleyws.messages.models.IdSet;

import java.util.HashMap;
import java.util.Map;

/**
 * A key/value store of surrogate ids.
 */

public class SurrogateIdSet {

    private Map<String, String> surrogateIdMap = new HashMap<String, String>();

    public String findDataForKey(String key) {
        return surrogateIdMap.get(key);
    }

    public void setDataForKey(String key, String value) {
        surrogateIdMap.put(key, value);
    }
}
