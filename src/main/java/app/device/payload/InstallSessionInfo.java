/*
 * Holds four values describing an installation (library version, epoch, sequence number and
 * install UUID) and moves them to and from JSON through the JsonRecord contract. writeJson hands
 * each field to JsonHelpers.putOptional, and readJson rebuilds the fields from a parsed
 * JSONObject. equals and hashCode compare all four fields and treat null as a value of its own, so
 * two empty instances are equal.
 */
package app.device.payload;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.json.JsonRecord;
import data.json.JsonHelpers;

public final class InstallSessionInfo implements JsonRecord {
    public String libVer;
    public String epoch;
    public Long seq;
    public UUID installId;

    @Override
    public void writeJson(JSONStringer w) throws JSONException {
        JsonHelpers.putOptional(w, "libVer", this.libVer);
        JsonHelpers.putOptional(w, "epoch", this.epoch);
        JsonHelpers.putOptional(w, "seq", this.seq);
        JsonHelpers.putOptional(w, "installId", this.installId);
    }

    @Override
    public void readJson(JSONObject o) throws JSONException {
        // The null fallback means a missing key leaves the field null, not an empty string, which
        // keeps equals and hashCode consistent with what was read.
        this.libVer = o.optString("libVer", null);
        this.epoch = o.optString("epoch", null);
        this.seq = JsonHelpers.optLong(o, "seq");
        // The has() check leaves installId null when the key is absent. Malformed UUID text makes
        // UUID.fromString throw IllegalArgumentException, which is not a JSONException and so is
        // not covered by the throws clause.
        if (o.has("installId")) {
            this.installId = UUID.fromString(o.getString("installId"));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InstallSessionInfo that = (InstallSessionInfo) o;

        // Each null-safe check makes two nulls match and a null never match a non-null value.
        if (libVer != null ? !libVer.equals(that.libVer) : that.libVer != null) return false;
        if (epoch != null ? !epoch.equals(that.epoch) : that.epoch != null) return false;
        if (seq != null ? !seq.equals(that.seq) : that.seq != null) return false;
        return installId != null ? installId.equals(that.installId) : that.installId == null;

    }

    @Override
    public int hashCode() {
        // Builds the hash from the same four fields equals compares, with null counting as 0. For
        // example, an instance with every field null hashes to 0.
        int result = libVer != null ? libVer.hashCode() : 0;
        result = 31 * result + (epoch != null ? epoch.hashCode() : 0);
        result = 31 * result + (seq != null ? seq.hashCode() : 0);
        result = 31 * result + (installId != null ? installId.hashCode() : 0);
        return result;
    }
}
