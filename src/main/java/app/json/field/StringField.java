/*
 * Holds one named string and round-trips it through JSON under the value key, after the base class
 * writes or checks type and name.
 */
package app.json.field;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class StringField extends TypedField {
    public String value;

    @Override
    public void writeJson(JSONStringer js) throws JSONException {
        super.writeJson(js);
        js.key("value").value(value);
    }

    @Override
    public void readJson(JSONObject object) throws JSONException {
        super.readJson(object);
        // getString throws JSONException when the value key is absent, so a missing value fails
        // the read rather than leaving value null.
        value = object.getString("value");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        StringField that = (StringField) o;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String getType() {
        return "string";
    }
}
