/*
 * Carries a list of ticket keys plus device make and model, serialized through JsonRecord. The
 * list goes through JsonHelpers' string-list helpers and the two strings go through the
 * optional-value helpers. equals and hashCode include all three fields.
 */
package app.device.payload;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.json.JsonRecord;
import data.json.JsonHelpers;

public final class SupportTicketInfo implements JsonRecord {
    public List<String> ticketKeys;
    public String devMake;
    public String devModel;

    @Override
    public void writeJson(JSONStringer w) throws JSONException {
        JsonHelpers.putStringList(w, "ticketKeys", this.ticketKeys);
        JsonHelpers.putOptional(w, "devMake", this.devMake);
        JsonHelpers.putOptional(w, "devModel", this.devModel);
    }

    @Override
    public void readJson(JSONObject o) throws JSONException {
        // optStringList supplies the list, so the list's type and mutability come from that
        // helper.
        this.ticketKeys = JsonHelpers.optStringList(o, "ticketKeys");
        this.devMake = o.optString("devMake", null);
        this.devModel = o.optString("devModel", null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SupportTicketInfo that = (SupportTicketInfo) o;

        // List.equals compares element by element in order, so the same keys in a different order
        // make two instances unequal.
        if (ticketKeys != null ? !ticketKeys.equals(that.ticketKeys) : that.ticketKeys != null)
            return false;
        if (devMake != null ? !devMake.equals(that.devMake) : that.devMake != null) return false;
        return devModel != null ? devModel.equals(that.devModel) : that.devModel == null;

    }

    @Override
    public int hashCode() {
        // List.hashCode depends on element order too, which keeps it in step with equals.
        int result = ticketKeys != null ? ticketKeys.hashCode() : 0;
        result = 31 * result + (devMake != null ? devMake.hashCode() : 0);
        result = 31 * result + (devModel != null ? devModel.hashCode() : 0);
        return result;
    }
}
