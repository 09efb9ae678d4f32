package unnamed;

import java.util.function.BiFunction;

/** Map.merge function that adds counts: an existing count plus the new one. */
public final class CountMerger implements BiFunction<Integer, Integer, Integer> {
    @Override
    public Integer apply(Integer count, Integer added) {
        return count + added;
    }
}
