package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * Reports a finished ad-removal purchase (item type/id/name, price, currency, device id as JSON)
 * to the launcher's backend by POST.
 */
public final class PurchaseRequest extends StringRequest {
    public final String body;

    public PurchaseRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String body) {
        super(1, "https://api.launcher-config.example/functions/v1/purchases-api", listener, errorListener);
        this.body = body;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final byte[] getBody() {
        return body.getBytes(StandardCharsets.UTF_8);
    }
}
