package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The LAN link of a two-player board: NSD discovery of hosts (peers), the pending flag of a
 * posted event, and the board's handler that each link event is handed to on the main thread.
 */
public final class ModelController {
    public final NsdManager nsdManager;
    public final ArrayList peers = new ArrayList();
    public LanDiscoveryListener discovery;
    public boolean pending;
    public Consumer<ModelEvent> onEvent;

    public ModelController(Context context) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }

    public final void handleEvent(ModelEvent event) {
        if (onEvent != null) {
            onEvent.accept(event);
        }
    }
}
