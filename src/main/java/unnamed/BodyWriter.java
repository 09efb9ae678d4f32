/*
 * Copies an HTTP response body into a caller's stream through an 8 KB buffer, closing the body's
 * input stream afterwards but leaving the output stream open.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Copies a downloaded body into a stream (kind 0: an HTTP response body). */
public final class BodyWriter {
    public final ResponseBody body;
    public final byte kind;

    public BodyWriter(ResponseBody body, byte kind) {
        this.body = body;
        this.kind = kind;
    }

    public final void writeTo(OutputStream out) throws IOException {
        try (InputStream in = body.byteStream()) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; only the n bytes actually filled are
            // written.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
