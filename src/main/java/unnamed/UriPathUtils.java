/*
 * Splits the tree URI's document id into volume and relative path, finds the mounted storage
 * volume it names and joins the two.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import java.io.File;

/** The file system path of a storage-access tree URI ("primary:Download" gives /storage/emulated/0/Download). */
public final class UriPathUtils {
    /** Null when the URI isn't a tree or its volume isn't mounted. */
    public static String getFullPathFromTreeUri(Uri treeUri, Context context) {
        if (treeUri == null) return null;
        String docId;
        try {
            docId = DocumentsContract.getTreeDocumentId(treeUri);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Limit 2 keeps later colons in the path; "primary:" gives ["primary", ""], which maps to
        // the volume root.
        String[] parts = docId.split(":", 2);
        StorageManager storage = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : storage.getStorageVolumes()) {
            // The primary volume is called "primary"; others are matched by UUID.
            boolean match = volume.isPrimary() ? "primary".equals(parts[0]) : parts[0].equals(volume.getUuid());
            // Null while the volume isn't mounted, so the loop moves on.
            File root = volume.getDirectory();
            if (match && root != null) {
                String sub = parts.length > 1 ? parts[1] : "";
                return sub.isEmpty() ? root.getPath() : new File(root, sub).getPath();
            }
        }
        return null;
    }
}
