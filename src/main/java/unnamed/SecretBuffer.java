/*
 * Byte buffer that collects a message through the inherited write methods, then signs or verifies
 * it with 25519 or 448 keys. Each operation reads buf up to count and hands those bytes to a
 * signing or verifying routine. It then calls reset, which zeroes the written bytes, so each
 * message serves one operation. The operations synchronize on the buffer, as the inherited writes
 * do, so a write cannot interleave with one.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class SecretBuffer extends ByteArrayOutputStream {
    public final int mode;

    public SecretBuffer(int mode) {
        super();
        this.mode = mode;
    }

    public synchronized byte[] sign(PrivateKey25519 privateKey) {
        byte[] signature = new byte[64];
        byte[] data = this.buf;
        int length = this.count;
        PublicKey25519 publicKey = privateKey.getPublicKey();
        byte[] encodedPublicKey = new byte[32];
        // Signing takes the 32-byte encoded public key as well as the private key bytes; only the
        // first count bytes of buf are signed.
        SharedUtils.encodePublicKey(publicKey.keyBytes, encodedPublicKey, 0);
        SharedUtils.sign(privateKey.keyBytes, encodedPublicKey, (byte) 0, data, length, signature);
        reset();
        return signature;
    }

    public synchronized byte[] seal(PrivateKey448 privateKey, byte[] context) {
        byte[] signature;
        signature = new byte[114];
        byte[] data = this.buf;
        privateKey.sign(this.count, context, data, signature);
        reset();
        return signature;
    }

    public synchronized boolean verify(PublicKey25519 publicKey, byte[] signature) {
        // A signature of the wrong length fails at once, but the buffer is still cleared so the
        // next message starts empty.
        if (64 != signature.length) {
            reset();
            return false;
        }
        byte[] data = this.buf;
        int length = this.count;
        boolean valid = SharedUtils.verify(signature, publicKey.keyBytes, (byte) 0, data, length);
        reset();
        return valid;
    }

    public boolean verifyWithContext(PublicKey448 publicKey, byte[] context, byte[] signature) {
        synchronized (this) {
            boolean valid = false;
            if (114 == signature.length) {
                byte[] data = this.buf;
                int length = this.count;
                publicKey.getClass();
                if (context == null) {
                    throw new NullPointerException("'ctx' cannot be null");
                }
                // Contexts longer than 255 bytes are rejected with IllegalArgumentException.
                if (context.length <= 255) {
                    valid = LinkUtils.verifySignature(signature, publicKey.keyBytes, context, (byte) 0, data, length);
                    reset();
                    return valid;
                }
                throw new IllegalArgumentException("ctx");
            }
            reset();
            return false;
        }
    }

    @Override // java.io.ByteArrayOutputStream
    public final void reset() {
        // Both modes do the same: zero bytes 0 to count-1 so the written message is overwritten,
        // then set count to 0.
        int currentMode = this.mode;
        synchronized (this) {
            switch (currentMode) {
                case 0:
                    int size = this.count;
                    Arrays.fill(this.buf, 0, size, (byte) 0);
                    this.count = 0;
                    return;
                default:
                    int length = this.count;
                    Arrays.fill(this.buf, 0, length, (byte) 0);
                    this.count = 0;
                    return;
            }
        }
    }
}
