package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of a background fetch that has a cached or no answer to fall back on, by kind:
 * 9 MainActivity's app configs, 26 the store categories. The error is only logged.
 */
public final class RequestErrorHandler implements Response.ErrorListener {
    public final byte kind;

    public RequestErrorHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger.logException(this.kind == 26 ? "ThemesNewActivity" : "MainActivity", error);
    }
}
