package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stand-in for the watch-face kit's size table: the width/height ratio of each face by name. That
 * library is not available (WidgetInstanceFactory knows no face), so the table is empty.
 */
public final class SizeTable {
    public static final HashMap<String, Float> ratios = new HashMap<>();
    public static final Lazy<List<Spec>> specs = LazyKt.lazyOf(Collections.emptyList());

    public static final class Spec {
        public String name;
        public float widthUnits;
        public int heightUnits;
    }
}
