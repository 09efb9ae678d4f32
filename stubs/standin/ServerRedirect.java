// Part of the stand-in server (StandInServer): the setting that points the app at it. When the system property
// launcher.server holds the server's base URL, every https request of the app (HttpURLConnection, and so Volley
// and Glide; the font downloads' OkHttp client) goes to <base>/<host><path>?<query> instead of the host.
package standin;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import okhttp3.OkHttpClient;
import unnamed.FontCache;

public final class ServerRedirect {
    public static final String PROPERTY = "launcher.server";

    private ServerRedirect() {
    }

    /** Installs the redirect when the setting is there (the URL handler once for the whole JVM). */
    public static synchronized void installIfSet() {
        if (System.getProperty(PROPERTY) == null) return;
        if (System.getProperty(PROPERTY + ".installed") == null) {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Handler() : null);
            System.setProperty(PROPERTY + ".installed", "true");
        }
        FontCache.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(redirect(chain.request().url().host(), chain.request().url().encodedPath()
                        + (chain.request().url().encodedQuery() == null ? "" : "?" + chain.request().url().encodedQuery()))).build())).build();
    }

    /** The stand-in server's URL for a host and the path (with its query) asked of it. */
    public static String redirect(String host, String file) {
        return System.getProperty(PROPERTY) + "/" + host + file;
    }

    private static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return new URL(redirect(url.getHost(), url.getFile())).openConnection();
        }
    }
}
