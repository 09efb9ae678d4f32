/*
 * Runs the explorer's FTP page end to end. A paid flag is set first and storage is granted with
 * one file, then Start is clicked while the device's network interfaces are replaced by a mock.
 * The test then checks the shown link, lists the storage with a real FTP client over loopback, and
 * clicks the same button again to stop the server. Port 9998 is an actual socket in this test, so
 * the server has to be listening between the two clicks and closed after the second.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.FileExplorerFragment;

/**
 * Job 17: in the file explorer's FTP page, Start serves the device storage on port 9998 and shows its
 * ftp:// link; an FTP client lists the storage; Stop closes the port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FtpShareTest {

    @Test
    public void startServesStorageOverFtpAndStopClosesIt() throws Exception {
        assertTrue(new File(LauncherTestSupport.grantStorage(), "Shared.txt").createNewFile());
        Context app = RuntimeEnvironment.getApplication();
        // A user who bought ad removal (the FTP page is for them), stored as the purchase flow stores it.
        app.getSharedPreferences(MainActivity.class.getName(), 0).edit().putBoolean("isAdRemoved", true).commit();
        MainActivity activity = LauncherTestSupport.startLauncher();
        activity.fileExplorerIcon.performClick();
        settle();
        FileExplorerFragment explorer = activity.firstFolderFragment;
        explorer.getView().findViewById(R.id.tv_network_ftp).performClick();

        // The device's Wi-Fi address (this build machine has no site-local one); nothing is sent to it.
        InetAddress wifi = InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 23});
        // The mocked interface reports a single address, the site-local one built above. No real
        // interface is asked.
        NetworkInterface wlan = mock(NetworkInterface.class);
        when(wlan.getInetAddresses()).thenReturn(Collections.enumeration(Collections.singletonList(wifi)));
        // CALLS_REAL_METHODS keeps every other NetworkInterface static method real. The static
        // mock lasts only for this try block, so the address has to be looked up during the Start
        // click itself.
        try (MockedStatic<NetworkInterface> interfaces = mockStatic(NetworkInterface.class, CALLS_REAL_METHODS)) {
            interfaces.when(NetworkInterface::getNetworkInterfaces)
                    .thenReturn(Collections.enumeration(Collections.singletonList(wlan)));
            explorer.startServer.performClick();
        }
        settle();
        // The link is built from the mocked address and the fixed port.
        assertEquals("ftp://192.168.1.23:9998", ((TextView) explorer.getView().findViewById(R.id.ftp_server_link)).getText().toString());

        FTPClient client = new FTPClient();
        // The client reaches the server through loopback. The mocked address is used only for the
        // shown link.
        client.connect("127.0.0.1", 9998);
        // An anonymous login with any password is expected to be accepted.
        assertTrue(client.login("anonymous", "guest@"));
        // In passive mode the client opens the data connection to the server, which is what the
        // listing needs here.
        client.enterLocalPassiveMode();
        String[] names = client.listNames();
        client.logout();
        client.disconnect();
        assertTrue(Arrays.toString(names), Arrays.asList(names).contains("Shared.txt"));

        // Start works as a toggle, so a second click on the same button stops the server.
        explorer.startServer.performClick();
        settle();
        assertFalse(portOpen());
    }

    /**
     * This reports whether a TCP connection to the port succeeds. Try-with-resources closes the
     * socket at once, and a refused connection counts as closed.
     */
    private static boolean portOpen() {
        try (Socket socket = new Socket("127.0.0.1", 9998)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The same settle loop as in the explorer test: ten rounds of a 100 ms real sleep plus a 100
     * ms main-looper advance.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
