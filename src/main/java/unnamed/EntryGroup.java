package unnamed;

import java.util.ArrayList;

/** A named group of entries: titleRes names a built-in group, name a user's one. */
public final class EntryGroup {
    public String name;
    public int titleRes;
    public final ArrayList entries = new ArrayList();
}
