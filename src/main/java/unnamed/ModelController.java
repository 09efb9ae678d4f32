package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The LAN link of a two-player board: NSD discovery of hosts (peers), the pending flag of a
 * posted event, and the board's handler that each link event is handed to on the main thread.
 * Hosting offers the game as an NSD service and takes one TCP connection; the match then goes
 * over the socket as lines. Events: 0 connected, 1 a line from the peer (first), 2 the link ended.
 */
public final class ModelController {
    public static final String SERVICE_TYPE = "_boardgame._tcp";
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Writes and closes off the main thread, in order. */
    public final ExecutorService sender = Executors.newSingleThreadExecutor();
    public ServerSocket serverSocket;
    public NsdManager.RegistrationListener registration;
    public Socket socket;
    public PrintWriter writer;
    public boolean hosting;
    public boolean connected;
    public boolean greeted;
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

    /** Offers the game (service prefix-name, attributes n the name and v the protocol version 1) and waits for one player. */
    public final void host(String prefix, String name) throws IOException {
        hosting = true;
        serverSocket = new ServerSocket(0);
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(prefix + "-" + name);
        info.setServiceType(SERVICE_TYPE);
        info.setPort(serverSocket.getLocalPort());
        info.setAttribute("n", name);
        info.setAttribute("v", "1");
        registration = new NsdManager.RegistrationListener() {
            @Override public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) { }
            @Override public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) { }
            @Override public void onServiceRegistered(NsdServiceInfo serviceInfo) { }
            @Override public void onServiceUnregistered(NsdServiceInfo serviceInfo) { }
        };
        nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, registration);
        new Thread(new JoinTask(this, null, (byte) 1), "LanLink-host").start();
    }

    /** Looks for hosts of this game; the lobby lists them on the overlay's join sheet. */
    public final void discover(String prefix, OnlineMenuOverlay overlay) {
        LanDiscovery run = new LanDiscovery(overlay.getContext(), prefix);
        LobbyState lobby = new LobbyState();
        lobby.discovery = run;
        lobby.overlay = overlay;
        discovery = new ServiceDiscoveryListener(this, run, new CallbackPair(run, lobby));
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discovery);
    }

    /** On the link's thread: connected, then each line of the peer, until it goes. */
    public final void link(Socket socket) {
        this.socket = socket;
        try {
            writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            post(new ModelEvent((byte) 0));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                ModelEvent event = new ModelEvent((byte) 1);
                event.first = line;
                post(event);
            }
        } catch (IOException e) {
        }
        post(new ModelEvent((byte) 2));
    }

    public final void post(ModelEvent event) {
        pending = true;
        handler.post(new TaskDispatcher(new ControllerHolder(this, null), event, (byte) 11));
    }

    public final void send(String line) {
        if (writer != null) sender.execute(new TaskDispatcher(writer, line, (byte) 10));
    }

    /** The game is taken (or given up): no longer offered, no more connections. */
    public final void stopOffering() {
        NsdManager.RegistrationListener listener = registration;
        registration = null;
        if (listener != null) {
            try {
                nsdManager.unregisterService(listener);
            } catch (RuntimeException e) {
            }
        }
        sender.execute(new TaskDispatcher(serverSocket, null, (byte) 9));
    }

    public final void close() {
        connected = false;
        LanDiscoveryListener listener = discovery;
        discovery = null;
        if (listener instanceof ServiceDiscoveryListener) ((ServiceDiscoveryListener) listener).discovery.stopped = true;
        if (listener != null) {
            try {
                nsdManager.stopServiceDiscovery(listener);
            } catch (RuntimeException e) {
            }
        }
        stopOffering();
        sender.execute(new TaskDispatcher(null, socket, (byte) 9));
        sender.shutdown();
    }
}
