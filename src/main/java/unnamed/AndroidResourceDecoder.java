/*
 * Decodes android.resource URIs into Bitmap resources in two steps: the injected drawable decoder
 * produces a Drawable, which DrawableToBitmapConverter then turns into a bitmap using the pool and
 * the requested size.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class AndroidResourceDecoder implements ResourceDecoder<Uri, Bitmap> {
    private final BitmapPool bitmapPool;
    private final DrawableDecoder drawableDecoder;

    public AndroidResourceDecoder(DrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
        this.drawableDecoder = drawableDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(Uri source, int width, int height, Options options) {
        Resource<Drawable> drawable = drawableDecoder.decode(source, width, height, options);
        // A null from the drawable decoder is passed straight through, so no conversion is
        // attempted.
        if (drawable == null) {
            return null;
        }

        Drawable d = drawable.get();
        return DrawableToBitmapConverter.convert(bitmapPool, d, width, height);
    }

    @Override
    public boolean handles(Uri source, Options options) {
        // Only the scheme is compared, so any URI with the android.resource scheme is accepted.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }
}
