package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Small helpers of the store lists. */
public final class StoreUtils {

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The categories trimmed, without blanks and repeats (any case), "All" first when withAll. */
    public static ArrayList<String> toCategoryList(List<String> raw, boolean withAll) {
        ArrayList<String> list = new ArrayList<>();
        if (withAll) {
            list.add("All");
        }
        for (String category : raw) {
            if (isBlank(category)) {
                continue;
            }
            String name = category.trim();
            boolean seen = false;
            for (String other : list) {
                seen |= other.equalsIgnoreCase(name);
            }
            if (!seen) {
                list.add(name);
            }
        }
        return list;
    }

    /** An item without an id or a title cannot be shown or opened. */
    public static boolean isFiltered(String id, String title, String category) {
        return isFiltered(id, title);
    }

    public static boolean isFiltered(String id, String title) {
        return isBlank(id) || isBlank(title);
    }
}
