/*
 * Binds the HMAC logic in AbstractHmac to a new Sha1Digest engine.
 */
package app.digest;

public final class HmacSha1 extends AbstractHmac {
    public HmacSha1() {
        super(new Sha1Digest());
    }
}
