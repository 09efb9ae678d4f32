/*
 * Creates one shared Codec at class load, configured with EncoderConfig((byte) 9).
 */
package unnamed;

public abstract class CodecHolder {
    public static final Codec ENCODER;

    static {
        EncoderConfig config = new EncoderConfig((byte) 9);
        ENCODER = new Codec(config);
    }
}
