package unnamed;

import java.util.HashMap;

/** Flags by key; value is the flag a key has when none is stored. */
public final class FlagMap extends HashMap {
    public final boolean value;

    public FlagMap(boolean value) {
        this.value = value;
    }
}
