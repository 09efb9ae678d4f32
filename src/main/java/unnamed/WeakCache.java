/*
 * Holds one process-wide WeakHashMap, whose entries are removed once their keys are no longer
 * strongly reachable.
 */
package unnamed;

import java.util.WeakHashMap;

public abstract class WeakCache {
  public static final WeakHashMap cache = new WeakHashMap();
}
