/*
 * Binds the HMAC logic in AbstractHmac to a new Sha256Digest engine.
 */
package app.digest;

public final class HmacSha256 extends AbstractHmac {
    public HmacSha256() {
        super(new Sha256Digest());
    }
}
