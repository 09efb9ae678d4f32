/*
 * Loader that accepts media-store video URIs. It builds a fetch request, keyed by the URI and
 * using a video thumbnail fetcher, only when the size is thumbnail-sized and the options ask for
 * the default frame; otherwise it returns null. The nested factory builds a new loader on each
 * call from its stored context and has nothing to release on teardown.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/** An {@link SourceLoader} that loads local videos as thumbnails. */
public class VideoThumbnailLoader implements SourceLoader {
  /** Factory for producing {@link VideoThumbnailLoader}s from {@link Uri}s. */
  public static class VideoLoaderFactory implements SourceLoaderFactory {
    private final Context context;

    public VideoLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public SourceLoader build(LoaderRegistry multiFactory) {
        return new VideoThumbnailLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  private final Context context;

  public VideoThumbnailLoader(Context context) {
    // Keeps the application context rather than the caller's possibly shorter-lived one.
    this.context = context.getApplicationContext();
  }

  @Override
  public boolean handles(Object model) {
    // The untyped overloads cast to Uri, so a non-Uri model throws ClassCastException.
    return handles((Uri) model);
  }

  public boolean handles(Uri uri) {
    return MediaStoreUris.isMediaStoreVideoUri(uri);
  }

  @Override
  public FetchRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
    return buildLoadData((Uri) model, width, height, options);
  }

  public FetchRequest buildLoadData(Uri uri, int width, int height, LoadOptions options) {
    if (MediaStoreUris.isThumbnailSize(width, height) && isRequestingDefaultFrame(options)) {
      return new FetchRequest(
          new SourceKey(uri) /* sourceKey */,
          ThumbnailFetcher.buildVideoFetcher(context, uri));
    }
    return null;
  }

  private boolean isRequestingDefaultFrame(LoadOptions options) {
    // Only an explicit -1 counts as the default frame; a missing option yields false.
    Long frameTimeMicros = (Long) options.get(VideoFrameDecoder.TARGET_FRAME);
    return frameTimeMicros != null && frameTimeMicros == -1L;
  }
}
