// Bank server stand-in for local runs and tests (stubs/bank-server), not the real bank: JSON helpers for reading requests and building replies.
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Bank server stand-in (stubs/bank-server): small JSON helpers used by the handlers to read the
 * app's request messages and to build reply messages in the same field names.
 */
final class J {
    private J() {
    }

    /** Builds an object from key/value pairs; null values are left out, as the app's Gson does. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = v(kv[i + 1]);
            if (!v.isJsonNull()) o.add((String) kv[i], v);
        }
        return o;
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(v(x));
        return a;
    }

    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Number) return new JsonPrimitive((Number) x);
        if (x instanceof Iterable) return a((Iterable<?>) x);
        return new JsonPrimitive(x.toString());
    }

    /** Follows a dotted path ("createSingle.amount.value"); null when any step is missing. */
    static JsonElement at(JsonObject o, String path) {
        JsonElement cur = o;
        for (String p : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) return null;
            cur = cur.getAsJsonObject().get(p);
        }
        return cur == null || cur.isJsonNull() ? null : cur;
    }

    static String s(JsonObject o, String path) {
        JsonElement e = at(o, path);
        if (e == null || !e.isJsonPrimitive()) return null;
        String s = e.getAsString();
        return s.isEmpty() ? null : s;
    }

    static JsonObject obj(JsonObject o, String path) {
        JsonElement e = at(o, path);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String path) {
        JsonElement e = at(o, path);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean bool(JsonObject o, String path) {
        JsonElement e = at(o, path);
        return e != null && e.isJsonPrimitive() && "true".equalsIgnoreCase(e.getAsString());
    }

    /** First of the given paths that carries a value. */
    static String first(JsonObject o, String... paths) {
        for (String p : paths) {
            String s = s(o, p);
            if (s != null) return s;
        }
        return null;
    }

    /** Deep copy, so stored data is never shared with a reply. */
    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }
}
