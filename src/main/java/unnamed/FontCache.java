package unnamed;

import android.graphics.Typeface;
import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * Downloaded fonts by URL: the loaded typefaces, the URLs whose download is running and the
 * HTTP client the downloads share (made on first use).
 */
public final class FontCache {
    public static final FontCache INSTANCE = new FontCache();
    public static volatile OkHttpClient httpClient;
    public static final Set<String> pendingDownloads = ConcurrentHashMap.newKeySet();
    public static final Map<String, Typeface> typefaces = new ConcurrentHashMap<>();

    /** Loads the file as a typeface and keeps it under the URL; null when it is no font. */
    public static Typeface loadFont(File file, String url) {
        try {
            Typeface typeface = Typeface.createFromFile(file);
            typefaces.put(url, typeface);
            return typeface;
        } catch (RuntimeException e) {
            Log.w("FontCache", "Not a font: " + file, e);
            return null;
        }
    }
}
