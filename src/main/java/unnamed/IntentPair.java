package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Attributes;

/**
 * Kind 9: what waits on the device-name prompt of MainActivity.requestFileManagerAccess. Once the
 * name step is done the file manager item opens as it would have without the prompt: behind the
 * PIN dialog when the file manager is locked, otherwise directly.
 */
public final class IntentPair implements SuccessCallback {
    public final byte kind;
    public final MainActivity activity;
    public final Attributes attributes;

    public IntentPair(byte kind, MainActivity activity, Attributes attributes, boolean unused) {
        this.kind = kind;
        this.activity = activity;
        this.attributes = attributes;
    }

    /** Kind 11: a background request's outcome, its value or the reason it failed. */
    public Object value;
    public Object error;

    public IntentPair(Object value, Object error, byte kind) {
        this(kind, null, null, false);
        this.value = value;
        this.error = error;
    }

    @Override
    public final void onSuccess() {
        if (LauncherPrefs.isLockFileManager(this.activity)) {
            new PinDialog(this.activity, this.attributes, "file_manager_pin").show();
        } else {
            this.activity.openFolder(this.attributes.name, this.attributes.pkg);
        }
    }
}
