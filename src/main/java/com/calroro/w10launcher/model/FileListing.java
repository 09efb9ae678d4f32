/*
 * Wraps a list of FileListEntry children. The list object passed in is stored as it is, so later
 * changes to it show through getChildren().
 */
package com.calroro.w10launcher.model;

import java.util.List;

public class FileListing {
    private final List<FileListEntry> children;
    /**
     * Starts false and changes only through setExcludeFromMedia.
     */
    private boolean excludeFromMedia;

    public FileListing(List<FileListEntry> children) {
        this.children = children;
    }

    public List<FileListEntry> getChildren() {
        return children;
    }

    public void setExcludeFromMedia(boolean excludeFromMedia) {
        this.excludeFromMedia = excludeFromMedia;
    }
}
