/*
 * Loads the cached settings JSON by reading the whole cache file into a buffer sized to the file,
 * then parsing the bytes as UTF-8.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/** Kind 10: the settings JSON stored in the holder's settings cache file, or null when there is none. */
public final class SettingsFetch implements Callable<Object> {
    public final WorkerHolder holder;
    public final byte kind;

    public SettingsFetch(WorkerHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        File file = (File) ((FileManager) ((ThemeDrawables) holder.extra).cacheFile).file;
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked for, so this loops until the buffer
            // is full or the stream ends; if the file shrank in the meantime, only the bytes read
            // are parsed.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            // Text that is not a JSON object makes JSONObject throw JSONException out of call.
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }
}
