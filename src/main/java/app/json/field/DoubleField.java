/*
 * Holds one named double and round-trips it through JSON under the value key, after the base class
 * writes or checks type and name.
 */
package app.json.field;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class DoubleField extends TypedField {
    public double value;

    @Override
    public void writeJson(JSONStringer js) throws JSONException {
        super.writeJson(js);
        js.key("value").value(value);
    }

    @Override
    public void readJson(JSONObject object) throws JSONException {
        super.readJson(object);
        value = object.getDouble("value");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DoubleField that = (DoubleField) o;
        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which keeps equals consistent with the bit-based hash below.
        return Double.compare(that.value, value) == 0;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        long temp = Double.doubleToLongBits(value);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String getType() {
        return "double";
    }
}
