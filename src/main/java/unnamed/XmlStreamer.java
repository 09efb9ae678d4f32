package unnamed;

import android.widget.Toast;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * Kind 5: the rows of the "Locked Apps" folder for the folder menu's "Unlock apps"
 * (IconContextMenu): none shows a message, otherwise the PIN dialog opens.
 */
public final class XmlStreamer implements IconCallback {
    public final byte kind;
    public final Object target;
    public final Object context;

    public XmlStreamer(byte kind, Object target, Object context, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onListUpdated(ArrayList list) {
        android.app.Activity activity = (android.app.Activity) this.context;
        if (list.isEmpty()) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                MiscUtils.makeToast(activity, R.string.locked_apps_not_found, Toast.LENGTH_LONG).show();
            }
        } else {
            new PinDialog(activity).show();
        }
    }
}
