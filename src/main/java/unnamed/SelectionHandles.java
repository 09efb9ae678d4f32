package unnamed;

public abstract class SelectionHandles {
    public static final ConfigKey3 handleInfo = new ConfigKey3("SelectionHandleInfo");

    // Unpacks the two floats, lowers the second one by 1 and packs them again.
    public static final long adjustPackedCoords(long packed) {
        float intBitsToFloat = Float.intBitsToFloat((int) (packed >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (packed & 0xffffffffL)) - 1.0F;
        long highBits = Float.floatToRawIntBits(intBitsToFloat);
        // The low word is masked so sign extension of a negative float's bits can't overwrite the
        // high float.
        return Float.floatToRawIntBits(intBitsToFloat2) & 0xffffffffL | highBits << 32;
    }
}
