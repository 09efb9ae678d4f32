package unnamed;

import java.util.List;

/**
 * Holds a list of file filters that can be replaced as a whole or changed one filter at a time.
 */
public interface FileFilterRegistry {

    /**
     * Set the file filters.
     *
     * @param filters The filters to use
     */
    void setFileFilters(List<FileFilter> filters);

    /**
     * Get the current file filters.
     *
     * @return the current filters
     */
    List<FileFilter> getFileFilters();

    /**
     * Add a file filter to the current list of filters.
     *
     * @param filter The filter to add
     */
    void addFileFilter(FileFilter filter);

    /**
     * Remove a file filter.
     *
     * @param filter The filter to remove
     */
    boolean removeFileFilter(FileFilter filter);
}
