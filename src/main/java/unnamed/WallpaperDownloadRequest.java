/*
 * Sends a Volley JSON request that is always a POST, with the body and callbacks supplied by the
 * caller. Its only header is the Authorization value built by StoreFragment.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Reports a wallpaper download (POST of its id) to the wallpaper service, with the store authorization. */
public final class WallpaperDownloadRequest extends JsonObjectRequest {
    public final WallpaperDetailActivity activity;

    public WallpaperDownloadRequest(WallpaperDetailActivity activity, String url, JSONObject body,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", StoreFragment.basicAuthHeader());
        return headers;
    }
}
