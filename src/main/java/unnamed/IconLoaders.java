package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.activity.MainActivity;
import com.squareup.picasso.Picasso;

/**
 * Picasso loaders for MainActivity's icons: "app-icon" URIs resolve through its apps by key
 * (label + userId + pkg), "recent-app-icon" and "recent-res" through its recent apps.
 */
public final class IconLoaders {

    public static Picasso create(Activity activity) {
        MainActivity main = (MainActivity) activity;
        return new Picasso.Builder(activity)
                .addRequestHandler(new AppIconFetcher(activity, main.activityInfoMap, main.detailsByKey, (byte) 0))
                .addRequestHandler(new AppIconFetcher(activity, main.appInfos, main.activityInfoMap))
                .build();
    }
}
