/*
 * A Picasso RequestHandler that forwards both canHandleRequest and load to one AppIconFetcher of
 * kind 0. getUri builds the URI that the fetcher accepts.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.calroro.w10launcher.model.AppDetail;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.HashMap;

/** Loads an app's icon for an "app-icon:" URI (label + userId + pkg); AppIconFetcher kind 0 does the work. */
public final class AppIconRequestHandler extends RequestHandler {
    public final AppIconFetcher fetcher;

    public AppIconRequestHandler(Context context, HashMap<String, UserHandleInfo> userHandles, HashMap<String, AppDetail> apps) {
        // The context and the userId-to-profile and app maps go to the fetcher as given.
        this.fetcher = new AppIconFetcher(context, userHandles, apps, (byte) 0);
    }

    public static Uri getUri(String key) {
        return AppIconFetcher.appIconUri(key);
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return fetcher.canHandleRequest(request);
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        return fetcher.load(request, networkPolicy);
    }
}
