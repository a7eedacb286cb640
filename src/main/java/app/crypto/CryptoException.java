/*
 * Checked crypto exception whose message falls back to the class name and which never reports a
 * cause.
 */
package app.crypto;

public class CryptoException extends Exception {
	
	public final String message;

	public CryptoException(String message) {
		this.message = message;
	}
	
	public final Throwable getCause() {
		return null;
	}

	public final String getMessage() {
		return message == null ? getClass().getName() : message;
	}

	/**
	 * Returns the message alone, without the class-name prefix Throwable normally adds.
	 */
	public final String toString() {
		return getMessage();
	}
}
