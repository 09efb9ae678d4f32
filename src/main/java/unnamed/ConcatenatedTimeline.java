/*
 * Joins several child timelines into one, with window and period indices running through the
 * children in list order. The constructor records each child's first global window and period
 * index in two offset arrays. Each lookup searches these arrays for the owning child, asks that
 * child with a local index, and shifts the answer back into global indices. Period uids become
 * pairs of the child's uid and the child's own period uid, and childIndexByUid maps the first half
 * back to a child. Moving between children follows either list order or the order held in
 * shuffleOrder.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Concatenates multiple {@link Timeline}s.
 */
public final class ConcatenatedTimeline extends Timeline {

  /**
   * Global index of each child's first window, as running totals; children with 2, 0 and 3 windows
   * give {0, 2, 2}, so an empty child shares its offset with the next child.
   */
  public final int[] windowOffsets;
  /**
   * Global index of each child's first period, built the same way as windowOffsets.
   */
  public final int[] periodOffsets;
  public final Timeline[] timelines;
  /**
   * Uid of each child, at the same position as its timeline in timelines.
   */
  public final Object[] uids;
  /**
   * Maps a child uid back to its position; if two children share a uid, put keeps the later
   * position.
   */
  public final HashMap<Object, Integer> childIndexByUid;
  /**
   * Taken from the shuffle order's length rather than from timelines.length, and used as the bound
   * when stepping through children in list order.
   */
  public final int childCount;
  public final int totalWindowCount;
  public final int totalPeriodCount;
  public final ShuffleOrder shuffleOrder;

  public static final int START;

  static {
    START = 0;
  }

  /**
   * @param timelineHolders The ordered list of {@link TimelineHolder}s.
   * @param shuffleOrder The {@link ShuffleOrder} for the concatenated timeline.
   */
  public ConcatenatedTimeline(
      ArrayList<?> timelineHolders, ShuffleOrder shuffleOrder) {
    // Unpacks the holders into parallel timeline and uid arrays, in list order.
    this(
        timelinesOf(timelineHolders),
        uidsOf(timelineHolders),
        shuffleOrder);
  }

  /**
   * @param timelines The timelines.
   * @param uids The uids corresponding to each timeline in {@code timelines}.
   * @param shuffleOrder The {@link ShuffleOrder} for the concatenated timeline.
   */
  public ConcatenatedTimeline(
      Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
    this.shuffleOrder = shuffleOrder;
    this.childCount = shuffleOrder.shuffled.length;
    // The caller's array is kept as is, not copied, so later writes to it change this timeline.
    this.timelines = timelines;
    windowOffsets = new int[timelines.length];
    periodOffsets = new int[timelines.length];
    this.uids = uids;
    childIndexByUid = new HashMap<>();
    int timelineIndex = 0;
    int windowOffset = 0;
    int periodOffset = 0;
    int index = 0;
    while (timelineIndex < timelines.length) {
      Timeline timeline = timelines[timelineIndex];
      this.timelines[index] = timeline;
      // The offset is stored before this child's count is added, so it is the index of the child's
      // first window.
      windowOffsets[index] = windowOffset;
      periodOffsets[index] = periodOffset;
      windowOffset += timeline.getWindowCount();
      periodOffset += this.timelines[index].getPeriodCount();
      childIndexByUid.put(uids[index], index);
      timelineIndex++;
      index++;
    }
    // The final running totals equal the summed window and period counts of all children.
    totalWindowCount = windowOffset;
    totalPeriodCount = periodOffset;
  }

  @Override
  public int getWindowCount() {
    return totalWindowCount;
  }

  @Override
  public Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
    // windowOffsets is sorted ascending and searched to find the owning child; the child's offsets
    // then make the index local, e.g. global window 3 in a child starting at 2 becomes local
    // window 1.
    int childIndex = ArrayUtil.binarySearch(windowOffsets, windowIndex + 1, false, false);
    int firstWindowIndexInChild = windowOffsets[childIndex];
    int firstPeriodIndexInChild = periodOffsets[childIndex];
    timelines[childIndex]
        .getWindow(windowIndex - firstWindowIndexInChild, window, defaultPositionProjectionUs);
    Object childUid = uids[childIndex];
    // A child window with its own uid gets it paired with the child's uid.
    window.uid = Window2.SINGLE_WINDOW_UID != window.uid
        ? Pair.create(childUid, window.uid) : childUid;
    // The child fills period indices in its own numbering, so both ends are moved into the global
    // period range.
    window.firstPeriodIndex += firstPeriodIndexInChild;
    window.lastPeriodIndex += firstPeriodIndexInChild;
    return window;
  }

  @Override
  public int getPeriodCount() {
    return totalPeriodCount;
  }

  @Override
  public Period getPeriod(int periodIndex, Period period, boolean setIds) {
    // The owning child is found from periodOffsets in the same way getWindow uses windowOffsets.
    int childIndex = ArrayUtil.binarySearch(periodOffsets, periodIndex + 1, false, false);
    int firstWindowIndexInChild = windowOffsets[childIndex];
    int firstPeriodIndexInChild = periodOffsets[childIndex];
    timelines[childIndex]
        .getPeriod(periodIndex - firstPeriodIndexInChild, period, setIds);
    // Only the window index is shifted; the period index itself is not stored on the Period.
    period.windowIndex += firstWindowIndexInChild;
    if (setIds) {
      // The uid is wrapped only when ids are asked for, giving the same pair form that
      // getUidOfPeriod returns.
      period.uid = Pair.create(uids[childIndex], period.uid);
    }
    return period;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Period uids made by this timeline are always Pairs, so any other object cannot belong to it.
    if (!(uid instanceof Pair)) {
      return -1;
    }
    Pair<?, ?> childUid = (Pair<?, ?>) uid;
    Object concatenatedUid = childUid.first;
    Object periodUid = childUid.second;
    Integer index = childIndexByUid.get(concatenatedUid);
    index = index == null ? -1 : index;
    // An unknown child uid, or one whose child cannot find the period, both give -1.
    if (index == -1) {
      return -1;
    }
    int periodIndexInChild = timelines[index]
        .getIndexOfPeriod(periodUid);
    return periodIndexInChild == -1 ? -1
        : periodOffsets[index] + periodIndexInChild;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    int childIndex = ArrayUtil.binarySearch(periodOffsets, periodIndex + 1, false, false);
    int firstPeriodIndexInChild = periodOffsets[childIndex];
    Object periodUidInChild = timelines[childIndex]
        .getUidOfPeriod(periodIndex - firstPeriodIndexInChild);
    // Pairs the child uid with the child's period uid, the form getIndexOfPeriod and
    // getPeriodByUid take apart.
    return Pair.create(uids[childIndex], periodUidInChild);
  }

  @Override
  public int getNextWindowIndex(int windowIndex,
                                int repeatMode, boolean shuffleModeEnabled) {
    int childIndex = ArrayUtil.binarySearch(windowOffsets, windowIndex + 1, false, false);
    int firstWindowIndexInChild = windowOffsets[childIndex];
    // Repeat-all (2) is handled across children here, so the child is queried with repeat-off (0).
    int nextWindowIndexInChild = timelines[childIndex].getNextWindowIndex(
        windowIndex - firstWindowIndexInChild,
        repeatMode == 2 ? 0 : repeatMode,
        shuffleModeEnabled);
    // The child still has a next window, so only the child offset needs adding.
    if (nextWindowIndexInChild != -1) {
      return firstWindowIndexInChild + nextWindowIndexInChild;
    }
    int nextChildIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
    // Empty children have no window to land on and are skipped, in list or shuffled order as
    // asked.
    while (nextChildIndex != -1 && timelines[nextChildIndex].isEmpty()) {
      nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
    }
    // With no later non-empty child, repeat-all wraps to the first window overall; every other
    // mode ends with -1.
    return nextChildIndex != -1
        ? (windowOffsets[nextChildIndex]
        + timelines[nextChildIndex].getFirstWindowIndex(shuffleModeEnabled))
        : 2 == repeatMode ? getFirstWindowIndex(shuffleModeEnabled)
        : -1;
  }

  @Override
  public int getPreviousWindowIndex(int windowIndex) {
    int childIndex = ArrayUtil.binarySearch(windowOffsets, windowIndex + 1, false, false);
    int firstWindowIndexInChild = windowOffsets[childIndex];
    // Moving backwards always uses list order and the child's own one-argument lookup, whatever
    // the shuffle setting.
    int previousWindowIndexInChild = timelines[childIndex].getPreviousWindowIndex(
        windowIndex - firstWindowIndexInChild);
    if (previousWindowIndexInChild != -1) {
      return firstWindowIndexInChild + previousWindowIndexInChild;
    }
    // Steps back through empty children until one with windows is found, or none is left.
    int previousChildIndex = getPreviousChildIndex(childIndex, false);
    while (previousChildIndex != -1 && timelines[previousChildIndex].isEmpty()) {
      previousChildIndex = getPreviousChildIndex(previousChildIndex, false);
    }
    return (previousChildIndex != -1)
        ? (windowOffsets[previousChildIndex]
        + timelines[previousChildIndex].getLastWindowIndex(false))
        : -1;
  }

  @Override
  public int getFirstWindowIndex(boolean shuffleModeEnabled) {
    // Find the first non-empty child.
    if (childCount == 0) {
      return -1;
    }
    // Since childCount equals shuffled.length and is non-zero here, shuffle mode always starts
    // from shuffled[0].
    int firstChildIndex =
        shuffleModeEnabled
            ? (shuffleOrder.shuffled.length > 0 ? shuffleOrder.shuffled[0] : -1)
            : (0);
    // If every child from the start on is empty, the loop ends with -1.
    while (timelines[firstChildIndex].isEmpty()) {
      int nextChildIndex = getNextChildIndex(firstChildIndex, shuffleModeEnabled);
      if (nextChildIndex == -1) {
        return -1;
      }
      firstChildIndex = nextChildIndex;
    }
    return windowOffsets[firstChildIndex]
        + timelines[firstChildIndex].getFirstWindowIndex(shuffleModeEnabled);
  }

  @Override
  public int getLastWindowIndex(boolean shuffleModeEnabled) {
    // Find the last non-empty child.
    if (childCount == 0) {
      return -1;
    }
    int[] shuffled = shuffleOrder.shuffled;
    // In shuffle mode the last child is the final entry of the shuffle order, not the last in list
    // order.
    int lastChildIndex =
        shuffleModeEnabled
            ? (shuffled.length > 0 ? shuffled[shuffled.length - 1] : -1)
            : (childCount - 1);
    while (timelines[lastChildIndex].isEmpty()) {
      int previousChildIndex = getPreviousChildIndex(lastChildIndex, shuffleModeEnabled);
      if (previousChildIndex == -1) {
        return -1;
      }
      lastChildIndex = previousChildIndex;
    }
    return windowOffsets[lastChildIndex]
        + timelines[lastChildIndex].getLastWindowIndex(shuffleModeEnabled);
  }

  @Override
  public Period getPeriodByUid(Object uid, Period period) {
    // The uid must be a Pair whose first element is a known child uid; otherwise the cast fails,
    // or index -1 is used on windowOffsets and throws.
    Pair<?, ?> childUid = (Pair<?, ?>) uid;
    Object concatenatedUid = childUid.first;
    Object periodUid = childUid.second;
    Integer index = childIndexByUid.get(concatenatedUid);
    index = index == null ? -1 : index;
    int firstWindowIndexInChild = windowOffsets[index];
    timelines[index]
        .getPeriodByUid(periodUid, period);
    period.windowIndex += firstWindowIndexInChild;
    // The Period gets back the full pair it was asked with, not the child's inner uid.
    period.uid = uid;
    return period;
  }

  public int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
    if (shuffleModeEnabled) {
      // In shuffle mode the child's place in the shuffle order is found and the next place is
      // taken; with shuffled {2, 0, 1}, child 0 sits at place 1, so its next is child 1, and child
      // 1 at the last place gives -1.
      int shuffledIndex = shuffleOrder.indexInShuffled[childIndex] + 1;
      int[] shuffled = shuffleOrder.shuffled;
      return shuffledIndex < shuffled.length ? shuffled[shuffledIndex] : -1;
    } else {
      // In list order the last child, childCount - 1, has no next.
      return childIndex < childCount - 1 ? childIndex + 1 : -1;
    }
  }

  public int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
    if (shuffleModeEnabled) {
      // The shuffled counterpart of list-order stepping back; the child at shuffled place 0 has no
      // previous.
      int shuffledIndex = shuffleOrder.indexInShuffled[childIndex] - 1;
      return shuffledIndex >= 0 ? shuffleOrder.shuffled[shuffledIndex] : -1;
    } else {
      return childIndex > 0 ? childIndex - 1 : -1;
    }
  }

  private static Timeline[] timelinesOf(ArrayList<?> timelineHolders) {
    Timeline[] timelines = new Timeline[timelineHolders.size()];
    int index = 0;
    for (Object timelineHolder : timelineHolders) {
      // Every element must be a TimelineHolder, or the cast throws ClassCastException.
      timelines[index++] = ((TimelineHolder) timelineHolder).getTimeline();
    }
    return timelines;
  }

  private static Object[] uidsOf(ArrayList<?> timelineHolders) {
    Object[] uids = new Object[timelineHolders.size()];
    int index = 0;
    for (Object timelineHolder : timelineHolders) {
      // Same order as timelinesOf, so uid i belongs to timeline i.
      uids[index++] = ((TimelineHolder) timelineHolder).getUid();
    }
    return uids;
  }

}
