package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Turns objects into JSON text and back, field by field.
 */
public final class JsonConverter {

    // Map keys that are objects (Account) are written as [key, value] pairs, so they read back.
    private final Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

    public JsonConverter() {
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /** The object of the given class that the JSON text describes; null for null text. */
    public Object fromJson(Class<?> type, String json) {
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, type);
    }
}
