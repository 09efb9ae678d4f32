/*
 * Tracks one disk-cache entry: its two clean files and their temporary dirty counterparts, the
 * stored lengths, and the edit and reader state the cache relies on. snapshot opens the clean
 * files for reading and counts each reader while the cache is open. If a clean file has gone
 * missing, snapshot drops the entry.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

public final class CacheEntryEditor {
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean detached;
    public TypedHolder currentEditor;
    public int readerCount;
    public long sequenceNumber;

    /**
     * Builds file names from the key: "abc" gives clean files "abc.0" and "abc.1" and dirty files
     * "abc.0.tmp" and "abc.1.tmp". The builder is reset to the "abc." prefix on each pass so the
     * names don't pile up. The key must not be null.
     */
    public CacheEntryEditor(DiskCache cache, String key) {
        key.getClass();
        this.cache = cache;
        this.key = key;
        cache.getClass();
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList();
        this.dirtyFiles = new ArrayList();
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final CacheSnapshot snapshot() throws CloneNotSupportedException {
        TimeZone timeZone = TimeZones.DEFAULT;
        DiskCache cache = this.cache;
        // Returns null unless the entry is readable, and also while the cache is open and the
        // entry has an editor or is detached.
        if (!this.readable) {
            return null;
        }
        if (!cache.closed && (this.currentEditor != null || this.detached)) {
            return null;
        }
        // The lengths are cloned so the snapshot keeps its values if the entry changes later.
        long[] lengthsCopy = this.lengths.clone();
        ArrayList sources = new ArrayList();
        try {
            for (int i = 0; i < 2; i++) {
                DataSource source = cache.fileSystem.openSource((FilePath) this.cleanFiles.get(i));
                if (!cache.closed) {
                    // Sources are wrapped and counted only while the cache is open, so the reader
                    // count matches the number of wrappers.
                    this.readerCount++;
                    source = new TrackedSource(source, cache, this);
                }
                sources.add(source);
            }
            return new CacheSnapshot(this.cache, this.key, this.sequenceNumber, sources, lengthsCopy);
        } catch (FileNotFoundException unused) {
            Iterator it = sources.iterator();
            while (it.hasNext()) {
                Closeables.closeQuietly((DataSource) it.next());
            }
            try {
                this.cache.removeEntry(this);
                return null;
            } catch (IOException unused2) {
                return null;
            }
        }
    }
}
