package unnamed;

import androidx.collection.SimpleArrayMap;

/** The animation handler's map of animations to their delayed start times. */
public class LookupMap extends SimpleArrayMap {
}
