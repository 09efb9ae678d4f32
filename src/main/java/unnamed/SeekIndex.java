/*
 * Holds parallel per-entry arrays of offsets, sizes, times and flags, plus summary values, and
 * answers time lookups over them. When times are already ascending, lookups search timesUs
 * directly. Otherwise they binary-search sortedIndices, which must list every entry in ascending
 * time order, and return the entry index found there. An empty index yields -1 from both finders.
 */
package unnamed;

import java.util.Arrays;

/**
 * Index of entries with their offsets, sizes, times and flags.
 */
public final class SeekIndex {
    public final long[] offsets;
    public final int maxSize;
    public final long[] timesUs;
    public final TrackInfo sourceInfo;
    public final int[] sizes;
    public final int[] flags;
    /** Indices into {@link #timesUs} in ascending time order. */
    public final int[] sortedIndices;
    public final boolean isTimeSorted;
    public final long durationUs;
    public final int chunkCount;

    public SeekIndex(
            TrackInfo sourceInfo,
            long[] offsets,
            int[] sizes,
            int maxSize,
            long[] timesUs,
            int[] flags,
            int[] sortedIndices,
            boolean isTimeSorted,
            long durationUs,
            int chunkCount) {
        gxb.e(sizes.length == timesUs.length);
        gxb.e(offsets.length == timesUs.length);
        gxb.e(flags.length == timesUs.length);
        this.sourceInfo = sourceInfo;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSize = maxSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.sortedIndices = sortedIndices;
        this.isTimeSorted = isTimeSorted;
        this.durationUs = durationUs;
        this.chunkCount = chunkCount;
        if (flags.length > 0) {
            // Mark the final entry.
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * Returns the index of the last entry at or before the given time (the first of equal times),
     * or -1 if there is none.
     */
    public final int findEarlierIndex(long timeUs) {
        if (timesUs.length > 0) {
            if (isTimeSorted) {
                return ArrayUtil.binarySearchFloor(timesUs, timeUs, false);
            } else {
                int lastIndex = -1;
                int lowerIndex = 0;
                int upperIndex = sortedIndices.length - 1;

                while (lowerIndex <= upperIndex) {
                    // Computing the midpoint this way cannot overflow int, unlike (lower + upper)
                    // / 2.
                    int midIndex = lowerIndex + (upperIndex - lowerIndex) / 2;
                    long midTimeUs = timesUs[sortedIndices[midIndex]];
                    // Moving right on a match finds the last sorted position whose time is at most
                    // the target.
                    if (midTimeUs <= timeUs) {
                        lastIndex = midIndex;
                        lowerIndex = midIndex + 1;
                    } else {
                        upperIndex = midIndex - 1;
                    }
                }
                if (lastIndex != -1) {
                    long time = timesUs[sortedIndices[lastIndex]];
                    if (time == timeUs) {
                        // Example: with times [30,10,20,20] and sortedIndices [1,2,3,0], target 20
                        // stops at position 2, steps back to position 1 and returns entry 2.
                        // Target 25 returns entry 3, and target 5 returns -1.
                        while (lastIndex > 0 && timesUs[sortedIndices[lastIndex - 1]] == time) {
                            lastIndex--;
                        }
                    }
                    // Maps the sorted position back to an entry index.
                    return sortedIndices[lastIndex];
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first entry at or after the given time (the last of equal times),
     * or -1 if there is none.
     */
    public final int findLaterIndex(long timeUs) {
        if (timesUs.length > 0) {
            if (isTimeSorted) {
                String tag = ArrayUtil.TAG;
                // With duplicate times, Arrays.binarySearch may land on any equal element. A miss
                // returns -(insertion point) - 1, which ~i turns back into the insertion point.
                int i = Arrays.binarySearch(timesUs, timeUs);
                if (i < 0) {
                    i = ~i;
                    // Example: with times [10,20,20,30], target 25 gives insertion point 3. Target
                    // 40 gives 4, which is past the end, so the result is -1.
                    return i < timesUs.length ? i : -1;
                }
                // Steps forward to the last equal time; for example, target 20 ends at index 2.
                while (i + 1 < timesUs.length && timesUs[i + 1] == timeUs) {
                    i++;
                }
                return i;
            } else {
                int lastIndex = -1;
                int lowerIndex = 0;
                int upperIndex = sortedIndices.length - 1;

                while (lowerIndex <= upperIndex) {
                    int midIndex = lowerIndex + (upperIndex - lowerIndex) / 2;
                    long midTimeUs = timesUs[sortedIndices[midIndex]];
                    // Moving left on a match finds the first sorted position whose time is at
                    // least the target.
                    if (midTimeUs >= timeUs) {
                        lastIndex = midIndex;
                        upperIndex = midIndex - 1;
                    } else {
                        lowerIndex = midIndex + 1;
                    }
                }
                if (lastIndex == -1) {
                    return -1;
                }
                long time = timesUs[sortedIndices[lastIndex]];
                // Example: with times [30,10,20,20] and sortedIndices [1,2,3,0], target 20 starts
                // at position 1, advances to position 2 and returns entry 3. Target 15 returns
                // entry 2, and target 35 returns -1.
                if (time == timeUs) {
                    while (lastIndex < sortedIndices.length - 1
                            && timesUs[sortedIndices[lastIndex + 1]] == time) {
                        lastIndex++;
                    }
                }
                return sortedIndices[lastIndex];
            }
        }
        return -1;
    }
}
