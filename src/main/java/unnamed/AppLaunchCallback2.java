package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * MainActivity's callback for two waits. As the listener of an acknowledged one-time purchase
 * (MainActivity.billingListener) it refreshes the premium state on the UI thread once the
 * acknowledgement went through. As the callback of the device-name prompt it opens the file
 * explorer.
 */
public final class AppLaunchCallback2 implements AcknowledgePurchaseResponseListener, SuccessCallback {
    public final MainActivity activity;

    public AppLaunchCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.getResponseCode() == 0) {
            this.activity.runOnUiThread(new ServerStartTask(this, (byte) 20));
        }
    }

    @Override
    public final void onSuccess() {
        this.activity.openFileExplorer();
    }
}
