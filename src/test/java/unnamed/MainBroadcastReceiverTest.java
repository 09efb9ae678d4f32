package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 53: Wi-Fi, Bluetooth and airplane-mode broadcasts reach the launcher's system-state receiver and update the action-centre tiles. */
@RunWith(RobolectricTestRunner.class)
public class MainBroadcastReceiverTest {

    @Test
    public void systemStateBroadcastsUpdateActionCenterTiles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher's own type-4 receiver, fired directly: its registration (the startup task) comes after the
        // remote-config fetch at 3 s, which needs Volley's Apache HTTP classes that this JVM lacks.
        MainBroadcastReceiver receiver = activity.broadcastHelper4;

        receiver.onReceive(context, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)));
        idle(50);
        assertEquals(Color.BLACK, activity.wifiText.getCurrentTextColor());
        assertEquals(DrawableIds.wifi_off, shadowOf(activity.bgIcon.getDrawable()).getCreatedFromResId());
        receiver.onReceive(context, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        idle(50);
        assertEquals(Color.WHITE, activity.wifiText.getCurrentTextColor());
        assertEquals(DrawableIds.wifi_disc, shadowOf(activity.bgIcon.getDrawable()).getCreatedFromResId());

        // Bluetooth on (12 = STATE_ON) and airplane mode on light their tiles (the background lands 300 ms later).
        receiver.onReceive(context, new Intent("android.bluetooth.adapter.action.STATE_CHANGED").putExtra("android.bluetooth.adapter.extra.STATE", 12));
        receiver.onReceive(context, new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true));
        idle(350);
        assertEquals(DrawableIds.ripple_action_center_bg_on, createdFrom(activity.leftPanel));
        assertEquals(DrawableIds.ripple_action_center_bg_on, createdFrom(activity.airplaneLayout));
    }

    private static int createdFrom(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
