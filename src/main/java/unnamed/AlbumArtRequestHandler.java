/*
 * Picasso request handler that serves album art for URIs built by getUri. The part after the
 * scheme is a numeric album id; load reads that album's art from the media store and falls back to
 * a bundled cover image when none can be read.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

public class AlbumArtRequestHandler extends com.squareup.picasso.RequestHandler {
    private static final String SCHEME_APP_ICON = "music-thumb";

    private final Context context;
    private final MediaMetadataRetriever mmr;

    public AlbumArtRequestHandler(Context context) {
        this.context = context;
        this.mmr = new MediaMetadataRetriever();
    }

    /**
     * Example: getUri("42") gives "music-thumb:42", which canHandleRequest accepts and load turns
     * back into id 42.
     */
    public static Uri getUri(String uriPart) {
        return Uri.fromParts(SCHEME_APP_ICON, uriPart, null);
    }

    @Override
    public boolean canHandleRequest(com.squareup.picasso.Request data) {
        return SCHEME_APP_ICON.equals(data.uri.getScheme());
    }

    @Override
    public com.squareup.picasso.RequestHandler.Result load(com.squareup.picasso.Request data, int networkPolicy) {
        String fullPath = data.uri.getSchemeSpecificPart();
        Uri sArtworkUri = Uri
                .parse("content://media/external/audio/albumart");
        Bitmap bitmap = null;
        Uri uri = ContentUris.withAppendedId(sArtworkUri, Long.parseLong(fullPath));
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException the bitmap stays null, so the album_cover drawable is converted to
        // a bitmap instead; both results are reported as loaded from disk.
        return bitmap != null ? new com.squareup.picasso.RequestHandler.Result(bitmap, com.squareup.picasso.Picasso.LoadedFrom.DISK) : new com.squareup.picasso.RequestHandler.Result(LauncherUtils.drawableToBmp(context, ContextCompat.getDrawable(context, DrawableIds.album_cover), 40), com.squareup.picasso.Picasso.LoadedFrom.DISK);

    }
}
