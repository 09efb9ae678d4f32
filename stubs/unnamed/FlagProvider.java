package unnamed;

import java.util.HashMap;

// Stand-in: the ads SDK's remote flag values (none set). Library-internal code; only branches that
// no code constructs name it.
public class FlagProvider {
    public static final FlagProvider INSTANCE = new FlagProvider();
    public static final FlagProvider instance = INSTANCE;
    public final HashMap<Object, Object> flags = new HashMap<>();
}
