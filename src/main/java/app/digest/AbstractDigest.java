package app.digest;

/**
 * Base of the block digests (Sha1Digest, Sha256Digest) used by AbstractHmac. A subclass keeps its
 * own buffer and chaining state; this class only checks the arguments of an update before it hands
 * them to the subclass.
 */
public abstract class AbstractDigest {

    /** Resets the digest to its initial state, dropping any buffered input. */
    public abstract void reset();

    /**
     * Adds length bytes of input, starting at offset, to the message.
     */
    public final void update(byte[] input, int offset, int length) {
        if (input == null) {
            throw new IllegalArgumentException("The input cannot be null");
        }
        if (offset < 0 || length < 0 || length > input.length - offset) {
            throw new IndexOutOfBoundsException("offset " + offset + ", length " + length
                    + " out of bounds for input of length " + input.length);
        }
        if (length > 0) {
            doUpdate(input, offset, length);
        }
    }

    /** Processes input whose bounds update() has already checked. */
    public abstract void doUpdate(byte[] input, int offset, int length);

    /** Pads the message, returns its digest and resets the digest for the next message. */
    public abstract byte[] digest();

    /** The length of what digest() returns, in bytes. */
    public abstract int digestLength();
}
