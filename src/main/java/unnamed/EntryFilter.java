package unnamed;

import com.calroro.w10launcher.model.FileListEntry;

/** Decides whether a listed file entry is shown. */
public interface EntryFilter {
    boolean accept(FileListEntry entry);
}
