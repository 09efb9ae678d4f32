package unnamed;

import java.util.List;

public final class ListHelper {
    /**
     * The element n places from the end: fromEnd(1, list) is the last one.
     */
    public static Object fromEnd(int n, List list) {
        return list.get(list.size() - n);
    }
}
