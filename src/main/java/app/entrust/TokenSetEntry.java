/*
 * Row and record model for token sets. Each constructor fixes type by the fields it fills: 1 with
 * a value, 2 with an identity, 4 with an id and token only.
 */
package app.entrust;

import app.token.SoftToken;

public final class TokenSetEntry {
    public SoftToken identity;
    public String id;
    public boolean selected;
    public int type;
    public String value;
    public String token;

    public TokenSetEntry() {
    }

    public TokenSetEntry(String id, SoftToken identity, boolean selected) {
        this.type = 2;
        this.id = id;
        this.identity = identity;
        this.selected = selected;
    }

    public TokenSetEntry(String id, String token) {
        this.type = 4;
        this.id = id;
        this.token = token;
    }

    public TokenSetEntry(String id, String token, SoftToken identity) {
        this.type = 2;
        this.id = id;
        this.token = token;
        this.identity = identity;
    }

    public TokenSetEntry(String value) {
        this.type = 1;
        this.value = value;
    }

    /**
     * The flag argument is ignored and type stays 0; saveIdentity uses this form for the records
     * it persists.
     */
    public TokenSetEntry(String id, String token, int flag) {
        this.id = id;
        this.token = token;
    }
}
