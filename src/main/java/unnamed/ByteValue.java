package unnamed;

/** A boxed byte constant (MiscUtils.DEFAULT_BYTE). */
public final class ByteValue {
    public final byte value;

    public ByteValue(byte value) {
        this.value = value;
    }
}
