package unnamed;

/** A recently modified file found in MediaStore: when it changed (millis), its path, name and MIME type. */
public final class FileEntry {
    public final long modifiedAt;
    public final String path;
    public final String name;
    public final String mimeType;

    public FileEntry(long modifiedAt, String path, String name, String mimeType) {
        this.modifiedAt = modifiedAt;
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
    }
}
