/*
 * Crypto exception with a fixed message telling callers to re-encrypt the data and decrypt again.
 */
package app.crypto;

public final class KeyUnusableException extends CryptoException {
	
	public KeyUnusableException() {
		super("Encryption Key might not usable any more."
				+ "Re encrypt data using reEncryptData method and try to decrypt the newly encrypted data");
	}

}
