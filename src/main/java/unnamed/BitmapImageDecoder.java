/*
 * Decodes images into bitmap resources through the platform ImageDecoder, in a mode picked by the
 * kind byte. Kind 0 decodes an ImageDecoder.Source directly. Any other kind wraps a ByteBuffer in
 * a Source and hands it to a nested kind 0 decoder. The requested width and height go to a
 * SizeLimiter callback, and the result pairs the bitmap with the kind 0 decoder's LayoutState
 * delegate.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BitmapImageDecoder implements ResourceDecoder {

  public final byte kind;
  public final Object delegate;

  public BitmapImageDecoder(byte kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        // Kind 1 decodes byte buffers through a kind 0 source decoder.
        delegate = new BitmapImageDecoder((byte) 0);
        return;
      default:
        delegate = new LayoutState((byte) 18);
        return;
    }
  }

  @Override
  public boolean canDecode(Object data, Options options) {
    // Accepts every input; the type of data is enforced only by the casts in decode.
    return true;
  }

  @Override
  public DecodeResult decode(Object data, int width, int height, Options options)
      throws IOException {
    switch (kind) {
      case 0:
        return decodeSource((ImageDecoder.Source) data, width, height, options);
      default:
        {
          ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) data);
          return ((BitmapImageDecoder) delegate).decodeSource(source, width, height, options);
        }
    }
  }

  public BitmapResource decodeSource(ImageDecoder.Source source, int width, int height, Options options)
      throws IOException {
    Bitmap bitmap =
        ImageDecoder.decodeBitmap(
            source, new SizeLimiter(width, height, options));
    // Level 2 is Log.VERBOSE, so the size message is built only when verbose logging is enabled
    // for this tag.
    if (Log.isLoggable("BitmapImageDecoder", 2)) {
      Log.v(
          "BitmapImageDecoder",
          "Decoded ["
              + bitmap.getWidth()
              + "x"
              + bitmap.getHeight()
              + "] for ["
              + width
              + "x"
              + height
              + "]");
    }
    return new BitmapResource((LayoutState) delegate, bitmap);
  }

}
