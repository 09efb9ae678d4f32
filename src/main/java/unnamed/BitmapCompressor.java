/*
 * Shrinks an image file so it fits within a maximum width and height, keeping its aspect ratio,
 * then writes it to a path in a chosen format. compressImage opens the output stream, calls
 * decodeSampledBitmapFromFile and compresses the result at quality 100. Decoding first reads only
 * the bounds, then picks a power-of-two sample size with calculateInSampleSize and decodes at that
 * size. It then redraws the image onto a bitmap of the exact target size through a centered scale
 * matrix. One shared instance is exposed as INSTANCE.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class BitmapCompressor {
    public static final BitmapCompressor INSTANCE;

    /**
     * Returns 1 when the image already fits. Otherwise it doubles the sample while half of each
     * side, divided by the sample, still covers the request. Example: 4000x3000 with a request of
     * 1000x750 gives halves of 2000x1500. These pass at samples 1 and 2, so the sample reaches 4,
     * where 1500/4=375 ends the loop and 4 is returned.
     */
    private final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        int inSampleSize1;
        if ((height <= reqHeight) && (width <= reqWidth)) {
            inSampleSize1 = 1;
        } else {
            inSampleSize1 = 0;
        }
        int inSampleSize2;
        if (inSampleSize1 != 0) {
            inSampleSize2 = 1;
        } else {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            for (; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {}
            inSampleSize2 = inSampleSize;
        }
        return inSampleSize2;

    }

    /**
     * A bitmap can be reused only if its allocation holds the sampled width times the sampled
     * height times the bytes per pixel of its own config.
     */
    private final boolean canUseForInBitmap(Bitmap bitmap, BitmapFactory.Options options) {
        return bitmap.getAllocationByteCount() >= options.outWidth / options.inSampleSize * (options.outHeight / options.inSampleSize) * getBytesPerPixel(bitmap.getConfig());
    }

    private final Bitmap decodeSampledBitmapFromFile(File file, float width, float height) {
        BitmapFactory.Options options;
        Bitmap bitmap;
        int desireWidth;
        int desireHeight;
        Bitmap reUsableBitmap;
        float scaleX;
        float scaleY;
        float focusX;
        float focusY;
        Matrix m;
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        desireHeight = options.outHeight;
        desireWidth = options.outWidth;
        // A size of zero or less means the bounds pass could not read the file. Null is then
        // returned, and compressImage writes nothing into its stream.
        if (desireWidth <= 0 || desireHeight <= 0) {
            return null;
        }
        float actualRatio = (float) desireWidth / (float) desireHeight;
        float maxRatio = width / height;
        // Only images larger than the box are shrunk, and the side that overflows more in ratio is
        // pinned to the box. Example: 4000x3000 into 1080x1920 has a ratio of 1.33, above 0.56, so
        // the width becomes 1080 and the height 1080/4000*3000=810.
        if (desireHeight > height || desireWidth > width) {
            if (actualRatio < maxRatio) {
                desireWidth = (int) (height / (float) desireHeight * (float) desireWidth);
                desireHeight = (int) height;
            } else if (actualRatio > maxRatio) {
                desireHeight = (int) (width / (float) desireWidth * (float) desireHeight);
                desireWidth = (int) width;
            } else {
                desireWidth = (int) width;
                desireHeight = (int) height;
            }
        }
        // The sample size only gets close to the target in powers of two without going below it;
        // the matrix below does the exact scaling.
        options.inSampleSize = this.calculateInSampleSize(options, desireWidth, desireHeight);
        options.inJustDecodeBounds = false;
        if (bitmap != null) {
            if (this.canUseForInBitmap(bitmap, options)) {
                options.inMutable = true;
                options.inBitmap = bitmap;
            }
        }
        // Gives the decoder a 16 KB scratch buffer.
        options.inTempStorage = new byte[16384];
        try {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        try {
            reUsableBitmap = Bitmap.createBitmap(desireWidth, desireHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            reUsableBitmap = null;
        }
        // After the full decode, outWidth and outHeight hold the sampled size, so these factors
        // map the decoded bitmap onto the target size.
        scaleX = (float) desireWidth / (float) options.outWidth;
        scaleY = (float) desireHeight / (float) options.outHeight;
        focusX = (float) desireWidth / 2.0F;
        focusY = (float) desireHeight / 2.0F;
        m = new Matrix();
        m.setScale(scaleX, scaleY, focusX, focusY);
        // If the target bitmap could not be allocated, requireNonNull throws NullPointerException
        // here instead of drawing.
        Canvas canvas = new Canvas(Objects.requireNonNull(reUsableBitmap));
        canvas.setMatrix(m);
        // Places the bitmap with its center on the target's center and scales it around that
        // point; flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the scaling.
        canvas.drawBitmap(bitmap, (focusX - (bitmap.getWidth() / 2)), (focusY - (bitmap.getHeight() / 2)), new Paint(2));
        // The decoded pixels are no longer needed once they are drawn onto the target.
        bitmap.recycle();
        m = new Matrix();
        // The identity matrix makes this a same-size copy of the drawn target.
        Bitmap scaledBitmap = Bitmap.createBitmap(reUsableBitmap, 0, 0, reUsableBitmap.getWidth(), reUsableBitmap.getHeight(), m, true);
        return scaledBitmap;
    }

    /**
     * A null config makes this switch throw NullPointerException, and any config not listed counts
     * as one byte.
     */
    private final int getBytesPerPixel(Bitmap.Config config) {
        switch (config) {
            case ARGB_8888:
                return 4;
            case RGB_565:
            case ARGB_4444:
                return 2;
            default:
                return 1;
        }
    }

    public final File compressImage(File file, float maxWidth, float maxHeight, Bitmap.CompressFormat compressFormat, String parthLocation) {
        try {
            String filename = parthLocation;
            File f = new File(filename).getParentFile();
            if (f != null) {
                if (!f.exists()) {
                    f.mkdirs();
                }
            }
            FileOutputStream out = null;
            try {
                // The output file is opened before decoding, so it is created or truncated even
                // when decoding returns null.
                out = new FileOutputStream(filename);
                Bitmap scaledBitmap = decodeSampledBitmapFromFile(file, maxWidth, maxHeight);
                if (scaledBitmap != null) {
                    scaledBitmap.compress(compressFormat, 100, out);
                }
            } finally {
                // Flushing and closing run whether or not decoding or compressing throws.
                if (out != null) {
                    out.flush();
                    out.close();
                }
            }
            return new File(filename);
        } catch (IOException e) {
            // The checked IOException leaves the method without being declared, by way of rethrow.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure removes the cast to T, so any Throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    /**
     * Private, so the instance set in the static block stays the only one.
     */
    private BitmapCompressor() {
    }

    static {
        BitmapCompressor instance = new BitmapCompressor();
        INSTANCE = instance;
    }
}
