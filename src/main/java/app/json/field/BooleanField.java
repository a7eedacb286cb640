/*
 * Holds one named boolean and round-trips it through JSON as an object with type, name and value
 * keys; the base class writes or checks type and name first, and this class adds the value.
 */
package app.json.field;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class BooleanField extends TypedField {
    public boolean value;

    @Override
    public void writeJson(JSONStringer js) throws JSONException {
        super.writeJson(js);
        js.key("value").value(value);
    }

    @Override
    public void readJson(JSONObject object) throws JSONException {
        super.readJson(object);
        value = object.getBoolean("value");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a BooleanField is never equal to another field
        // subclass, even one with the same name.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        BooleanField that = (BooleanField) o;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (value ? 1 : 0);
        return result;
    }

    @Override
    public String getType() {
        return "boolean";
    }
}
