/*
 * Holds one named long and round-trips it through JSON under the value key, after the base class
 * writes or checks type and name.
 */
package app.json.field;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class LongField extends TypedField {
    public long value;

    @Override
    public void writeJson(JSONStringer js) throws JSONException {
        super.writeJson(js);
        js.key("value").value(value);
    }

    @Override
    public void readJson(JSONObject object) throws JSONException {
        super.readJson(object);
        value = object.getLong("value");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LongField longField = (LongField) o;
        return value == longField.value;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // XOR folds the high 32 bits into the low 32 so both halves affect the int hash; for
        // example, value 1L<<32 gives (2^32 + 1) cast to int, which is 1.
        result = 31 * result + (int) (value ^ (value >>> 32));
        return result;
    }

    @Override
    public String getType() {
        return "long";
    }
}
