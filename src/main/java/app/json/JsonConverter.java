package app.json;

import com.google.gson.Gson;

/**
 * Turns objects into JSON text and back, field by field.
 */
public final class JsonConverter {

    private final Gson gson = new Gson();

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
