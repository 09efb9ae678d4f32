/*
 * Mutable record of one file-system entry: its name, the File, a size, a directory flag, a
 * modification date and a selection flag. The path constructor reads only the name and the
 * directory flag from the File. Size and lastModified stay 0 and null until their setters run, and
 * isSelected starts false.
 */
package com.calroro.w10launcher.model;

import java.io.File;
import java.util.Date;

public class FileListEntry {
    private String name;
    private File file;
    private long size;
    private boolean isDirectory;
    private Date lastModified;
    private boolean isSelected;

    /**
     * Leaves every field at its default: null references, size 0 and both flags false.
     */
    public FileListEntry() {
    }

    /**
     * A null path throws NullPointerException from the File constructor.
     */
    public FileListEntry(String path) {
        file = new File(path);
        name = file.getName();
        // File.isDirectory() returns false for a path that does not exist, so a missing path reads
        // as a plain file.
        isDirectory = file.isDirectory();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(boolean isDirectory) {
        this.isDirectory = isDirectory;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
