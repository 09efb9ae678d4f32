/*
 * Keeps one shared FtpServerHelper that holds the running Apache FtpServer and the running flag.
 * startServer builds a user from the FtpServerConfig (name, home directory, and write permission
 * when writable) and saves it in a new properties user manager. It then binds a listener on the
 * given port with anonymous login enabled and starts the server. stopServer stops the server and
 * clears both fields. Both static methods reach the state through getInstance.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.util.ArrayList;
import java.util.List;

/**
 * The explorer's FTP share: one Apache FtpServer (on MINA) per process, started on a port with a
 * FtpServerConfig and stopped again; running tells the FTP page which button to show.
 */
public final class FtpServerHelper {
    /**
     * Created lazily by getInstance; being static, it outlives any one activity.
     */
    public static FtpServerHelper instance;
    public boolean running;
    public FtpServer server;

    /**
     * synchronized, so two concurrent first calls cannot create two helpers.
     */
    public static synchronized FtpServerHelper getInstance(MainActivity activity) {
        if (instance == null) {
            instance = new FtpServerHelper();
        }
        return instance;
    }

    /**
     * A server that cannot start (the port is taken, say) leaves running false and shows a toast.
     */
    public static void startServer(Context context, FtpServerConfig config, MainActivity host, int port) {
        FtpServerHelper helper = getInstance(host);
        try {
            BaseUser user = new BaseUser();
            user.setName(config.userName);
            user.setHomeDirectory(config.homeDirectory.getAbsolutePath());
            List<Authority> authorities = new ArrayList<>();
            if (config.writable) {
                authorities.add(new WritePermission());
            }
            user.setAuthorities(authorities);
            // A new user manager is made on each start and given only this one user.
            UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
            userManager.save(user);

            ListenerFactory listenerFactory = new ListenerFactory();
            listenerFactory.setPort(port);
            ConnectionConfigFactory connectionConfig = new ConnectionConfigFactory();
            // Anonymous login is enabled, which matches the "anonymous" account name that
            // FtpServerConfigFactory supplies.
            connectionConfig.setAnonymousLoginEnabled(true);

            FtpServerFactory serverFactory = new FtpServerFactory();
            serverFactory.setUserManager(userManager);
            serverFactory.addListener("default", listenerFactory.createListener());
            serverFactory.setConnectionConfig(connectionConfig.createConnectionConfig());
            FtpServer server = serverFactory.createServer();
            // helper.server and running are set only after start() returns.
            server.start();
            helper.server = server;
            helper.running = true;
        } catch (FtpException | RuntimeException e) {
            Log.e("FtpServerHelper", "Could not start the FTP server", e);
            helper.running = false;
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static void stopServer(MainActivity activity) {
        FtpServerHelper helper = getInstance(activity);
        // The null check lets stop be called when nothing was started; running is cleared either
        // way.
        if (helper.server != null) {
            helper.server.stop();
            helper.server = null;
        }
        helper.running = false;
    }
}
