package app.digest;

/**
 * setKey must run before digest(); until then both pads hold only zero bytes.
 */
public abstract class AbstractHmac {
    public final AbstractDigest engine;
    public final int blockSize = 64;
    // inner pad in the first block, outer pad in the second
    public final byte[] pads = new byte[128];
    public byte[] key;

    public AbstractHmac(AbstractDigest hashEngine) {
        this.engine = hashEngine;
    }

    /**
     * Both digest classes end digest() with reset(), so the engine starts from a fresh state for the outer
     * hash. The inner pad is loaded again at the end, so the same key can sign another message.
     */
    public final byte[] digest() {
        AbstractDigest hashEngine = this.engine;
        byte[] inner = hashEngine.digest();
        int blockSize = this.blockSize;
        byte[] pads = this.pads;
        // outer hash over the outer pad and the inner digest
        hashEngine.update(pads, blockSize, blockSize);
        hashEngine.update(inner, 0, inner.length);
        byte[] digest = hashEngine.digest();
        // prime the engine with the inner pad for the next message
        hashEngine.reset();
        hashEngine.update(pads, 0, blockSize);
        return digest;
    }

    public final void setKey(byte[] keyData) {
        if (keyData == null) {
            throw new IllegalArgumentException("The key cannot be null");
        }

        int keyLength = keyData.length;
        int blockSize = this.blockSize;
        AbstractDigest hashEngine = this.engine;

        // keys longer than a block are hashed first
        if (keyLength > blockSize) {
            hashEngine.reset();
            hashEngine.update(keyData, 0, keyData.length);
            keyData = hashEngine.digest();
            keyLength = keyData.length;
        }

        int i = 0;
        byte[] pads = this.pads;
        while (i < keyLength) {
            byte keyByte = keyData[i];
            pads[i] = (byte) (keyByte ^ 0x36);
            pads[blockSize + i] = (byte) (keyByte ^ 0x5C);
            i++;
        }

        // This zero-pads the key: 0 ^ 0x36 is 0x36, so an empty key leaves the pads as plain 0x36
        // and 0x5C bytes.
        while (i < blockSize) {
            pads[i] = 0x36;
            pads[blockSize + i] = 0x5C;
            i++;
        }

        // reset() first throws away anything the engine held before it takes the inner pad.
        hashEngine.reset();
        hashEngine.update(pads, 0, blockSize);
    }
}
