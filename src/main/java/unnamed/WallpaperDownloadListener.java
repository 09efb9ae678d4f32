package unnamed;

import android.util.Log;

import com.calroro.w10launcher.activity.WallpaperDetailActivity;

import org.json.JSONObject;

public final class WallpaperDownloadListener implements ResponseListener {
    public final WallpaperDetailActivity activity;

    public WallpaperDownloadListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object riResp) {
        JSONObject jsonObject = (JSONObject) riResp;
        String tag = WallpaperDetailActivity.LOG_TAG;
        Log.d("WallpaperDetail", "Download count incremented for: " + activity.wallpaperId);
    }
}
