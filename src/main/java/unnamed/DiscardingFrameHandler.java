/*
 * Implements PushStreamObserver with callbacks that do nothing on reset and return true for
 * request headers, response headers and data.
 */
package unnamed;

import java.util.List;

/* Accepts every pushed stream and discards its data. */
public class DiscardingFrameHandler implements PushStreamObserver {
    @Override // unnamed.PushStreamObserver
    public void onReset(int streamId, StreamErrorCode errorCode) {
    }

    @Override // unnamed.PushStreamObserver
    public boolean onHeaders(int streamId, List<HeaderField> responseHeaders, boolean last) {
        return true;
    }

    @Override // unnamed.PushStreamObserver
    public boolean onRequest(int streamId, List<HeaderField> requestHeaders) {
        return true;
    }

    @Override // unnamed.PushStreamObserver
    public boolean onData(int streamId, ByteSource source, int byteCount, boolean last) {
        // Skipping exactly byteCount bytes consumes this frame's payload from source, so later
        // reads from it do not see these bytes.
        source.skip(byteCount);
        return true;
    }
}
