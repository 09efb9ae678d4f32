package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.real.launcher.wp.ten.R;

/**
 * Shown over a tool that needs a permission it does not have: why it is needed, and a button
 * that asks for it. Once the system will no longer ask (denied for good), the button opens the
 * app's settings instead. The tool's onResume checks the grant again.
 */
public final class PermissionPrompt extends LinearLayout {
    public final Activity activity;
    public final String permission;
    public final int requestCode;
    public final TextView button;
    public boolean asked;

    public PermissionPrompt(Activity activity, String permission, int whyRes, int requestCode) {
        super(activity);
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = ViewFactory2.dpToPx(24f, activity);
        setPadding(pad, pad, pad, pad);
        TextView why = ViewFactory2.createText(activity, 16f, R.color.tg_text_primary, false);
        why.setGravity(Gravity.CENTER);
        why.setText(whyRes);
        addView(why);
        button = ViewFactory2.createButton(activity, activity.getString(R.string.allow), view -> onButton());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = ViewFactory2.dpToPx(16f, activity);
        addView(button, params);
    }

    public final boolean deniedForGood() {
        return asked && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public final void onButton() {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return;
        if (deniedForGood()) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
            return;
        }
        asked = true;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Updates the button for the current answer; the tools call it from onResume.
     */
    public final void refresh() {
        button.setText(deniedForGood() ? R.string.open_settings : R.string.allow);
    }
}
