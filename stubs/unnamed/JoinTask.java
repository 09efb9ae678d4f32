package unnamed;

import android.net.nsd.NsdServiceInfo;

// Stand-in: joining a host found on the local network (the LAN link's connection to the resolved
// service). The tool screen itself is not in this tree; only branches that no code constructs name it.
public final class JoinTask implements Runnable {

    public JoinTask(ModelController controller, NsdServiceInfo service, byte kind) {
    }

    @Override
    public void run() {
    }
}
