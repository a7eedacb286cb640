/*
 * Reads optional fields from a JSONObject and writes them to a JSONStringer for App Center log
 * models. The reading helpers return null when the key is absent or the value is not an array, so
 * callers can tell absent from empty. The writing helpers emit nothing for null, leaving the key
 * out entirely. Model lists hand each element's body to Model.read and Model.write.
 */
package data.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import com.microsoft.appcenter.ingestion.models.Model;

public final class JsonHelpers {
    /**
     * Builds the list through the factory, sized to the array, with one new model per element that
     * reads itself; a non-object element throws JSONException from getJSONObject.
     */
    public static <M extends Model> List<M> parseModelList(JSONObject json, String key, ModelFactory<M> modelFactory) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<M> list = modelFactory.createList(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            M model = modelFactory.create();
            model.read(item);
            list.add(model);
        }
        return list;
    }

    /**
     * has() is checked first because getInt throws on a missing key; a present but non-numeric
     * value still throws.
     */
    public static Integer optInteger(JSONObject json, String key) throws JSONException {
        if (json.has(key)) {
            return Integer.valueOf(json.getInt(key));
        }
        return null;
    }

    public static Long optLong(JSONObject json, String key) throws JSONException {
        if (json.has(key)) {
            return Long.valueOf(json.getLong(key));
        }
        return null;
    }

    public static ArrayList optStringList(JSONObject json, String key) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /**
     * A null value omits the key rather than writing JSON null.
     */
    public static void putOptional(JSONStringer writer, String key, Object value) throws JSONException {
        if (value != null) {
            writer.key(key).value(value);
        }
    }

    /**
     * Each model writes only its own fields, so object() and endObject() wrap every element here.
     */
    public static void putModelList(JSONStringer writer, String key, List<? extends Model> list) throws JSONException {
        if (list != null) {
            writer.key(key).array();
            Iterator<? extends Model> it = list.iterator();
            while (it.hasNext()) {
                writer.object();
                it.next().write(writer);
                writer.endObject();
            }
            writer.endArray();
        }
    }

    public static void putStringList(JSONStringer writer, String key, List<String> list) throws JSONException {
        if (list != null) {
            writer.key(key).array();
            for (String value : list) {
                writer.value(value);
            }
            writer.endArray();
        }
    }
}
