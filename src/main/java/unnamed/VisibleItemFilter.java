package unnamed;

import com.calroro.w10launcher.model.FileListEntry;

/** Filters out hidden entries, after applying an optional wrapped filter. */
public class VisibleItemFilter implements EntryFilter {
  private final EntryFilter wrappedFilter;

  /** Construct a filter with a wrapped filter */
  public VisibleItemFilter(EntryFilter wrappedFilter) {
    this.wrappedFilter = wrappedFilter;
  }

  /** Construct the simple filter with no wrapped filters */
  public VisibleItemFilter() {
    this(null);
  }

  /**
   * The wrapped filter, when present, runs first. An entry passes only if that filter accepts it
   * and it is not hidden.
   */
  @Override
  public boolean accept(FileListEntry entry) {
    if (wrappedFilter != null) {
      if (!wrappedFilter.accept(entry)) {
        return false;
      }
    }
    if (entry.getFile().isHidden()) {
      return false;
    }
    return true;
  }
}
