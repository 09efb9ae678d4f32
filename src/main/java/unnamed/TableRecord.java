package unnamed;

/** A flat table inside a font's metadata: its buffer, its start and its vtable (MiscUtils.readMetadata). */
public final class TableRecord {
    public Object buffer;
    public int tableStart;
    public int vtableOffset;
    public int vtableSize;
}
