/*
 * Holds one named date and stores it in JSON as the string from JsonDates.formatDate, reading it
 * back with JsonDates.parseDate; the base class writes or checks type and name before the value.
 */
package app.json.field;

import java.util.Date;

import data.json.JsonDates;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class DateTimeField extends TypedField {
    public Date value;

    @Override
    public void writeJson(JSONStringer js) throws JSONException {
        super.writeJson(js);
        js.key("value").value(JsonDates.formatDate(value));
    }

    @Override
    public void readJson(JSONObject object) throws JSONException {
        super.readJson(object);
        value = JsonDates.parseDate(object.getString("value"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DateTimeField that = (DateTimeField) o;
        // Two fields with null dates are equal, while a null date never equals a non-null one.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null date adds 0 to the hash, which matches the null case in equals.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String getType() {
        return "dateTime";
    }
}
