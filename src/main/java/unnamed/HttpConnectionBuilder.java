/*
 * Lets callers plug in how an HttpURLConnection is created for a URL.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public interface HttpConnectionBuilder {
  public HttpURLConnection build(URL url) throws IOException;
}
