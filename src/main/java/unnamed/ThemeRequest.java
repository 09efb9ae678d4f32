/*
 * Fetches one store market page as a Volley GET string request and sends the store's basic
 * authorization with it.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** A page of a store market tab (ThemeFragment), with the store's basic authorization. */
public final class ThemeRequest extends StringRequest {
    public final ThemeFragment fragment;

    public ThemeRequest(ThemeFragment fragment, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on each call, so the Authorization header is the only header this
        // request adds.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", StoreFragment.basicAuthHeader());
        return headers;
    }
}
