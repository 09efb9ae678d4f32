/*
 * Fetches data for a request in one of three ways, chosen by type. Type 0 looks up a content Uri
 * (held in stream) through the Context's ContentResolver and delivers the File at the stored path.
 * Type 1 decodes the byte array held in source with the ByteDecoder held in stream. Any other type
 * opens an InputStream for a string source through AdFactory and keeps it in stream. loadData
 * reports through the callback's onReady or onFailed. For the stream type, close() then closes the
 * stream that loadData stored. getDataClass reports File, the decoder's resource class, or
 * InputStream, to match.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class DataFetcher implements DataFetch {
    /**
     * The single column queried; type 0 reads the file path from it.
     */
    public static final String[] DATA_COLUMNS = {"_data"};
    public Object stream;
    public final Object source;
    public final byte type;

    public DataFetcher(Object source, Object stream, byte kind) {
        this.type = kind;
        this.source = source;
        this.stream = stream;
    }

    /**
     * Always type 2 with a string source. stream stays null until loadData opens it.
     */
    public DataFetcher(String uri, AdFactory factory) {
        this.type = (byte) 2;
        this.source = uri;
    }

    private final void cancelFilePath() {
    }

    private final void cancelBytes() {
    }

    private final void cleanupFilePath() {
    }

    private final void cleanupBytes() {
    }

    private final void cancelDataUri() {
    }

    @Override
    public final Class getDataClass() {
        switch (this.type) {
            case 0: {
                return File.class;
            }
            case 1: {
                return ((ByteDecoder) this.stream).getResourceClass();
            }
        }
        return InputStream.class;
    }

    @Override
    public final void cancel() {
        switch (this.type) {
            case 0: {
                this.cancelFilePath();
                return;
            }
            case 1: {
                this.cancelBytes();
                return;
            }
        }
        this.cancelDataUri();
    }

    @Override
    public final void close() {
        switch (this.type) {
            case 0: {
                this.cleanupFilePath();
                return;
            }
            case 1: {
                this.cleanupBytes();
                return;
            }
        }
        try {
            ((ByteArrayInputStream) this.stream).close();
            return;
        }
        catch (IOException iOException) {
            return;
        }
    }

    @Override
    public final void loadData(Priority priority, DataCallback dataCallback) {
        switch (this.type) {
            case 0: {
                ContentResolver contentResolver = ((Context) this.source).getContentResolver();
                Uri uri = (Uri)this.stream;
                Cursor cursor = contentResolver.query(uri, DATA_COLUMNS, null, null, null);
                String path = null;
                try {
                    // A null or empty cursor, or an empty path, is reported as
                    // FileNotFoundException through onFailed rather than thrown.
                    // getColumnIndexOrThrow still throws if the column is absent.
                    if (cursor != null && cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                }
                finally {
                    // The cursor is closed in finally, even when reading the path throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (TextUtils.isEmpty(path)) {
                    dataCallback.onFailed(new FileNotFoundException("Failed to find file path for: " + uri));
                    return;
                }
                dataCallback.onReady(new File(path));
                return;
            }
            case 1: {
                dataCallback.onReady(((ByteDecoder) this.stream).decode((byte[]) this.source));
                return;
            }
        }
        try {
            this.stream = AdFactory.openStream((String) this.source);
            dataCallback.onReady(this.stream);
            return;
        }
        catch (IllegalArgumentException illegalArgumentException) {
            dataCallback.onFailed(illegalArgumentException);
            return;
        }
    }

    @Override
    public final int getDataSource() {
        switch (this.type) {
            case 0: {
                return 1;
            }
            case 1: {
                return 1;
            }
        }
        return 1;
    }
}
