/*
 * Holds one resource and does one action on it when release is called; the event passed in is
 * ignored.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ResourceReleaser implements Callback {
    public final Object resource;
    public final byte kind;

    public ResourceReleaser(Object resource, byte kind) {
        this.kind = kind;
        this.resource = resource;
    }

    // Kind 0 closes the channel; any other kind wakes the threads waiting on the resource.
    @Override
    public final void release(Event2 event) {
    	if (kind == 0) {
            FileChannel ch = (FileChannel) resource;

            try {
                ch.close();
            } catch (IOException e) {
                // A failed close is logged, not rethrown.
                ErrorLogger.INSTANCE.log(e);
            }
    	}
    	else {
        // notifyAll needs the object's monitor, so it is held for the call.
        synchronized (resource) {
            resource.notifyAll();
            return;
        }
    }
    }
}
