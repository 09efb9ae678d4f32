/*
 * Declares reads of an image's orientation, type and JPEG MPF flag, each able to throw
 * IOException, plus bitmap decoding with BitmapFactory options and a call to stop buffer growth.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageHeaderReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    int getImageOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    boolean hasJpegMpf() throws IOException;

    void stopGrowingBuffers();
}
