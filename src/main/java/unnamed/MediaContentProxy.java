/*
 * Binder proxy whose getMediaContent sends transaction code 4 and converts the reply binder into
 * an ObjectWrapper through ClassRegistry.asInterface.
 */
package unnamed;

import android.os.IBinder;

public final class MediaContentProxy extends RemoteProxyBase implements MediaContent {
    public MediaContentProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IMediaContent", (byte) 4);
    }

    @Override
    public final ObjectWrapper getMediaContent() {
        return ClassRegistry.asInterface(transactAndReadReply(obtainData(), 4));
    }
}
