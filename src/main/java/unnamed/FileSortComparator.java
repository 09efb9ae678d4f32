/*
 * Compares two explorer entries in two stages. The folder/file split is decided first; the single
 * key chosen by sortField is compared after that, with its sign flipped for descending order.
 */
package unnamed;

import com.calroro.w10launcher.model.FileListEntry;

import java.util.Comparator;

/**
 * Order of the explorer's listing: folders first when showDirsFirst is set, then by sortField
 * (1 name, 2 modified time, 3 size), times sortDirection (1 ascending, -1 descending).
 */
public class FileSortComparator implements Comparator<FileListEntry> {
    public boolean showDirsFirst = true;
    public int sortField = 1;
    public int sortDirection = 1;

    public FileSortComparator() {
    }

    public FileSortComparator(int sortField, int sortDirection) {
        this.sortField = sortField;
        this.sortDirection = sortDirection;
    }

    @Override
    public int compare(FileListEntry first, FileListEntry second) {
        // When exactly one entry is a directory, the directory comes first whatever the
        // sortDirection, so folders stay on top even in a descending sort.
        if (showDirsFirst && first.isDirectory() != second.isDirectory()) {
            return first.isDirectory() ? -1 : 1;
        }
        int result;
        switch (sortField) {
            case 2:
                result = Long.compare(first.getLastModified().getTime(), second.getLastModified().getTime());
                break;
            case 3:
                result = Long.compare(first.getSize(), second.getSize());
                break;
            // Any field other than 2 or 3, including 1, compares names ignoring case.
            default:
                result = first.getName().compareToIgnoreCase(second.getName());
                break;
        }
        // Multiplying by -1 reverses the order: sizes 10 and 20 give -1 ascending and 1
        // descending.
        return result * sortDirection;
    }
}
