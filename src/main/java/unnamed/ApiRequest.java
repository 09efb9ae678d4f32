package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A store API call answering with the JSON text. The page requests of a StoreFragment (kinds 1-4:
 * wallpapers, themes, ringtones, fonts) carry the store's basic authorization; kind 5 is the
 * categories list.
 */
public final class ApiRequest extends StringRequest {
    public final byte kind;

    public ApiRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, byte kind) {
        super(method, url, listener, errorListener);
        this.kind = kind;
    }

    public ApiRequest(StoreFragment fragment, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, byte kind) {
        this(Method.GET, url, listener, errorListener, kind);
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        if (kind == 5) {
            return super.getHeaders();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", StoreFragment.basicAuthHeader());
        return headers;
    }
}
