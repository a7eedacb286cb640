package app.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A value that writes itself to JSON and reads itself back.
 */
public interface JsonRecord {

    void writeJson(JSONStringer writer) throws JSONException;

    void readJson(JSONObject object) throws JSONException;
}
