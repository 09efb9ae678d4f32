package unnamed;

/** Reads a stored preset id. */
public final class PresetIds {
    /** The preset of the stored id, or null when none is stored. */
    public static SuspendSource parse(String id) {
        return id == null ? null : new SuspendSource(id);
    }
}
