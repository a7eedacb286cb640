/*
 * Holds a random non-negative nonce fixed at class load and a soft-token identity field that the
 * constructor leaves unset.
 */
package app.entrust;

import java.security.SecureRandom;

import app.token.SoftToken;

public final class IdentitySession {
    public static final String sessionNonce = String.valueOf(new SecureRandom().nextInt() & 0x7fffffff);
    public SoftToken identity;

    public IdentitySession(String id, String password) {
    }
}
