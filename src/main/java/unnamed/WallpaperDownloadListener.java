/*
 * Handles a successful Volley JSON response by logging, under the tag "WallpaperDetail", the
 * activity's current wallpaperId; the response body itself is never read.
 */
package unnamed;

import android.util.Log;

import com.calroro.w10launcher.activity.WallpaperDetailActivity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class WallpaperDownloadListener implements Response.Listener<JSONObject> {
    public final WallpaperDetailActivity activity;

    public WallpaperDownloadListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Volley delivers responses on the main thread by default.
     */
    @Override
    public void onResponse(JSONObject riResp) {
        JSONObject jsonObject = riResp;
        String tag = WallpaperDetailActivity.LOG_TAG;
        Log.d("WallpaperDetail", "Download count incremented for: " + activity.wallpaperId);
    }
}
