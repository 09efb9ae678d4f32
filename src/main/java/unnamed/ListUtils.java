package unnamed;

import java.util.List;

public final class ListUtils {
    public static Object pick(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }
}
