package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The font download folder: font files are written there whole (through a temporary file), and
 * its index keeps, per URL, the time its last download failed.
 */
public final class FontStore {
    public static final FontStore INSTANCE = new FontStore();
    public static final Map<String, Long> failedAt = new ConcurrentHashMap<>();
    /** The folder of the fonts, known from the first file written there. */
    public static volatile File dir;

    /** Writes the file through a temporary one, so a broken download leaves no partial font. */
    public static void writeTo(File file, BodyWriter writer) throws IOException {
        dir = file.getParentFile();
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            writer.writeTo(out);
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Could not move " + tmp + " to " + file);
        }
    }

    /** Saves the failure times as index.json in the font folder. */
    public static synchronized void saveIndex() {
        File folder = dir;
        if (folder == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(folder, "index.json"))) {
            out.write(new JSONObject((Map) failedAt).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("FontCache", "Could not save the font index", e);
        }
    }
}
