/*
 * Abstract base for an activity-facing bridge: each instance owns a lock, and all instances share
 * one MD5 digest that is created lazily under that lock. forActivity picks an ActivityHostBridge
 * variant by whether the activity is a ToolHost. Subclasses supply the context, binding, event
 * handling and messaging.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HostBridge {

    /**
     * Static, so one digest is shared by every bridge; it is set only inside getMd5Digest.
     */
    public static MessageDigest md5Digest;
    public final Object lock;

    /**
     * Every kind value gives a new lock of its own, so kind does not change the result.
     */
    public HostBridge(byte kind) {
        switch (kind) {
            default:
                this.lock = new Object();
                break;
            case 2:
                this.lock = new Object();
        }

    }

    /**
     * Lets several bridges share one lock passed in by the caller.
     */
    public HostBridge(Object lock) {
        this.lock = lock;
    }

    /**
     * ToolHost activities get flag 1, and any other activity gets flag 0.
     */
    public static HostBridge forActivity(Activity activity) {
        HostBridge bridge;
        if (activity instanceof ToolHost) {
            bridge = new ActivityHostBridge((ToolHost) activity, (byte) 1);
        } else {
            bridge = new ActivityHostBridge(activity, (byte) 0);
        }

        return bridge;
    }

    public abstract void bind(SuspendBridge bridge);

    public abstract Context getContext();

    public MessageDigest getMd5Digest() {
        Object guard = this.lock;
        synchronized (guard) {
            MessageDigest digest = md5Digest;
            // The first call creates the digest. If MD5 is unavailable, both attempts throw, the
            // field stays null and null is returned, so the next call tries again.
            if (digest == null) {
                for (int attempt = 0; attempt < 2; ++attempt) {
                    try {
                        md5Digest = MessageDigest.getInstance("MD5");
                    } catch (NoSuchAlgorithmException e) {
                    }
                }

                return md5Digest;
            }

            return digest;
        }
    }

    public abstract void handle(HostEvent event);

    public abstract boolean isEnabled(String name);

    public abstract void refresh();

    public abstract Transformer resolve(SuspendBridge bridge);

    public abstract void scheduleUpdate(String first, String second, String third, int firstValue, int secondValue, String... rest);

    public abstract void showMessage(int messageId, String... args);

    public abstract void unbind();
}
