/*
 * Base class for named, typed JSON fields. writeJson emits the type and name keys. readJson
 * rejects any object whose type string differs from the subclass's getType, and only then reads
 * the name.
 */
package app.json.field;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.json.JsonRecord;

public abstract class TypedField implements JsonRecord {
    public String name;

    public abstract String getType();

    @Override
    public void writeJson(JSONStringer js) throws JSONException {
        js.key("type").value(getType());
        js.key("name").value(name);
    }

    @Override
    public void readJson(JSONObject object) throws JSONException {
        // For example, a BooleanField reading an object whose type is "long" throws "Invalid type"
        // and leaves its name unchanged.
        if (!object.getString("type").equals(getType())) {
            throw new JSONException("Invalid type");
        }
        name = object.getString("name");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o != null && getClass() == o.getClass()) {
            TypedField that = (TypedField) o;
            return name != null ? name.equals(that.name) : that.name == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
