/*
 * Plays several roles through mode. The two constants carry mode 0 and print as their tag. The
 * no-argument constructor builds a mode-2 instance whose tag begins with the process uid and pid
 * and ends with a fixed suffix, used as a log prefix. accept sends a callback binder and the tag
 * to a remote service, and onResult hands the tag to a StringReceiver.
 */
package unnamed;

import android.os.Parcel;
import android.util.Log;

public final class KeyFormat implements ErrorListener, RemoteCall {
    public static final KeyFormat TINK = new KeyFormat("TINK", (byte) 0);
    public static final KeyFormat NO_PREFIX = new KeyFormat("NO_PREFIX", (byte) 0);
    public final byte mode;
    public final String tag;

    public KeyFormat(String str, byte mode) {
        this.mode = mode;
        this.tag = str;
    }

    public KeyFormat() {
        this.mode = (byte) 2;
        // The prefix is built by TextBuilder.interleave from the uid, the pid and the label
        // strings, and the suffix is appended after it.
        this.tag = TextBuilder.interleave(android.os.Process.myUid(), android.os.Process.myPid(), "UID: [", "]  PID: [", "] ")
                .concat("PhoneskyVerificationUtils");
    }

    public void logWarning(String str) {
        // Level 5 is Log.WARN, so the message is built and written only when warnings are enabled
        // for the PlayCore tag.
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", new StringBuilder(this.tag).append(" : ").append(str).toString());
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        ReportMeta reportMeta = (ReportMeta) obj2;
        // obj must be a RemoteClient, since its service is cast to RemoteServiceProxy below.
        ClientBase client = (RemoteClient) obj;
        int flags = ThemeRepository.DEFAULT_FLAGS;
        CallbackBinder callback = new CallbackBinder(reportMeta);
        BinderProxyBase proxy = (RemoteServiceProxy) client.getService();
        // Sends the callback and tag to the remote service as transaction code 5
        Parcel parcel = proxy.obtainParcel();
        ParcelUtil.writeBinder(parcel, callback);
        parcel.writeString(this.tag);
        proxy.transact(parcel, 5);
    }

    @Override
    public void onResult(Object obj) {
        ((StringReceiver) obj).receive(this.tag);
    }

    @Override
    public String toString() {
        // Only mode 0 prints its tag. Other modes fall back to Object's class-and-hash form.
        switch (this.mode) {
            case 0:
                return this.tag;
            default:
                return super.toString();
        }
    }
}
