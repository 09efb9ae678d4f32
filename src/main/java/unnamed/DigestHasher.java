/*
 * Pairs a caller-supplied MessageDigest with a DataBuffer that each instance creates for itself
 * and exposes through getOutput.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHasher implements BufferOwner {
    public final DataBuffer output = new DataBuffer();

    @Override
    public final DataBuffer getOutput() {
        return this.output;
    }

    public final MessageDigest digest;

    public DigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }
}
