/*
 * Holds a local identifier and a locale string and converts them to and from JSON via JsonRecord.
 * equals and hashCode cover both fields and treat two nulls as equal.
 */
package app.device.payload;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.json.JsonRecord;
import data.json.JsonHelpers;

public final class LocaleInfo implements JsonRecord {
    public String localId;
    public String locale;

    @Override
    public void writeJson(JSONStringer w) throws JSONException {
        JsonHelpers.putOptional(w, "localId", this.localId);
        JsonHelpers.putOptional(w, "locale", this.locale);
    }

    @Override
    public void readJson(JSONObject o) {
        // Absent keys leave the fields null, not empty strings.
        this.localId = o.optString("localId", null);
        this.locale = o.optString("locale", null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocaleInfo that = (LocaleInfo) o;

        if (localId != null ? !localId.equals(that.localId) : that.localId != null) return false;
        return locale != null ? locale.equals(that.locale) : that.locale == null;

    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, using 0 for null.
        int result = localId != null ? localId.hashCode() : 0;
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }
}
