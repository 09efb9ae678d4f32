/*
 * Holds a newly created MediaCodec.CryptoInfo together with mode, count, time and flag fields that
 * callers set directly.
 */
package unnamed;

import android.media.MediaCodec;

/** Wrapper around MediaCodec.CryptoInfo with extra fields. */
public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public int mode;
    public int count;
    public long timeUs;
    public int flags;

    public CryptoInfoHolder() {
        cryptoInfo = new MediaCodec.CryptoInfo();
    }
}
