package unnamed;

import android.net.nsd.NsdServiceInfo;

import java.io.IOException;
import java.net.Socket;

/**
 * The LAN link's connecting thread, by kind: 0 joins the resolved host's service, 1 (the host)
 * takes the one player that connects and stops offering the game. Either way the socket then
 * carries the match (ModelController.link); a failed connect ends the link.
 */
public final class JoinTask implements Runnable {
    public final ModelController controller;
    public final NsdServiceInfo service;
    public final byte kind;

    public JoinTask(ModelController controller, NsdServiceInfo service, byte kind) {
        this.controller = controller;
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        Socket socket;
        try {
            if (kind == 0) {
                socket = new Socket(service.getHost(), service.getPort());
            } else {
                socket = controller.serverSocket.accept();
                controller.stopOffering();
            }
        } catch (IOException e) {
            controller.post(new ModelEvent((byte) 2));
            return;
        }
        controller.link(socket);
    }
}
