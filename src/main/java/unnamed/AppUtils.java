package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Helpers of the photo and image tools: their background executor and main-thread hand-off,
 * their working folders, image decoding and sizes, file names, copies, sharing and toasts.
 */
public final class AppUtils {
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void runInBackground(Runnable task) {
        executor.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }

    public static void runOnUi(Runnable task) {
        mainHandler.post(task);
    }

    /** A folder of the app's cache (dropped by the system when space runs low). */
    public static File getCacheSubdir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** A folder of the app's own files, kept until the app is removed. */
    public static File dataDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static File storageDir(Context context, String name) {
        return dataDir(context, name);
    }

    public static Bitmap.CompressFormat webpFormat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
    }

    /** {width, height} of an image file without decoding its pixels ({-1, -1} if unreadable). */
    public static int[] readImageSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Decodes the file with its longer side reduced by powers of two to at most maxSide. */
    public static Bitmap decodeBitmap(int maxSide, File file) {
        int[] size = readImageSize(file);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(size[0], size[1]) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** For example "Photo_20240131_142502.jpg". */
    public static String newFileName(String prefix, String extension) {
        return prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "." + extension;
    }

    public static boolean copyUriToFile(Context context, Uri uri, File out) {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return false;
            }
            AppearanceUtils.copyStream(input, new FileOutputStream(out), true);
            return out.length() > 0;
        } catch (Exception e) {
            out.delete();
            return false;
        }
    }

    /** Renders source in the background and writes it to the picked document uri. */
    public static void importImage(Activity activity, Uri uri, Supplier<Bitmap> source, Bitmap.CompressFormat format, int quality) {
        runInBackground(() -> {
            Bitmap bitmap = source.get();
            if (bitmap == null) return;
            try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(format, quality, out);
            } catch (Exception e) {
                Logger.logError("AppUtils", e);
            }
            bitmap.recycle();
        });
    }

    /** Renders source in the background and keeps it as a new file in the folder of the app's files. */
    public static void saveBitmap(Activity activity, String folder, Supplier<Bitmap> source, Bitmap.CompressFormat format, int quality) {
        runInBackground(() -> {
            Bitmap bitmap = source.get();
            if (bitmap == null) return;
            File out = new File(storageDir(activity, folder), newFileName("Photo", format == Bitmap.CompressFormat.PNG ? "png" : "jpg"));
            try (java.io.OutputStream stream = new java.io.FileOutputStream(out)) {
                bitmap.compress(format, quality, stream);
            } catch (Exception e) {
                Logger.logError("AppUtils", e);
            }
            bitmap.recycle();
        });
    }

    public static void shareFiles(Activity activity, ArrayList uris, String mimeType) {
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType(mimeType);
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, (Uri) uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void showToast(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int textRes) {
        showToast(context, textRes);
    }

    public static void showError(Context context, int textRes) {
        showToast(context, textRes);
    }

    public static void showMessage(Context context, int textRes) {
        showToast(context, textRes);
    }
}
