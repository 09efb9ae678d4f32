package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    public static Object pick(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }

    /** Entries MainActivity.sortWithSections adds to an app list: the tree names none. */
    public static ArrayList extraEntries(List<?> apps) {
        return new ArrayList();
    }
}
