/*
 * Opens a GET connection to the URL, connects synchronously, and hands the connection to
 * HttpUrlResponse; bad URLs and connection failures surface as IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlFetcher implements HttpFetcher {

    @Override
    public FetchResponse fetchSync(String url) throws IOException {

        URL targetUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) targetUrl.openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        return new HttpUrlResponse(conn);
    }
}
