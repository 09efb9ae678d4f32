/*
 * Checks for and unpacks theme packs under the app's external files directory, in
 * theme_packs/<icon pack id>. isExtracted treats a pack as present once its directory lists at
 * least one name; unzip writes a zip's entries into a directory, streaming each file's bytes
 * through copy.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The theme packs under the app's external files ("theme_packs/<icon pack id>"). */
public final class ThemePackUtils {

    public static boolean isExtracted(Context context, String iconPackId) {
        File dir = new File(context.getExternalFilesDir("theme_packs"), iconPackId);
        // list() gives null when the directory is missing or not a directory, so that case and an
        // empty directory both mean not extracted.
        String[] names = dir.list();
        return names != null && names.length > 0;
    }

    /** Unpacks the zip into dir; entries that would land outside dir are refused. */
    public static boolean unzip(File zipFile, File dir) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            // The trailing separator stops a sibling such as /x/packs2 from passing a prefix check
            // against /x/packs.
            String base = dir.getCanonicalPath() + File.separator;
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File target = new File(dir, entry.getName());
                // Canonical paths resolve ".." and links, so an entry like ../a.png fails here;
                // unzip then returns false and keeps the entries already written.
                if (!target.getCanonicalPath().startsWith(base)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Files can come without a directory entry before them, so their parents are made
                // here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(zip, out);
                }
            }
            return true;
        } catch (IOException e) {
            Logger.logException("ThemePackUtils", e);
            return false;
        }
    }

    /**
     * On a ZipInputStream, read reports -1 at the end of the current entry, so one call copies
     * exactly one entry.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
