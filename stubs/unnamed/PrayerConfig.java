package unnamed;

// Stand-in: the QR tool's encoded code (version, size in modules, error-correction level, the dark
// modules; dataCapacity gives a version's byte capacity at a level). The tool screen itself is not in
// this tree; only branches that no code constructs name it.
public final class PrayerConfig {
    public int version;
    public int size;
    public int ecc;

    public boolean isDark(int x, int y) {
        return false;
    }

    public static int dataCapacity(int version, int ecc) {
        return 0;
    }
}
