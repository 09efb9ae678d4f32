/*
 * Runs one of four UI follow-ups, chosen by kind at the top of run. The constructors fill
 * different fields, so a kind only works when built through one that sets what its branch reads.
 * Kind 3 reads host and pinState, kind 2 reads sbn and context, and kind 0 reads activity and
 * context. Kind 5 reads only context and saved. Kind 2 flattens a StatusBarNotification into a
 * broadcast that only this app's own package receives.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.widget.Toast;

import com.calroro.w10launcher.activity.ClockSettingsActivity;
import com.calroro.w10launcher.model.ActionParsable;
import com.calroro.w10launcher.notifications.NotificationService;

import java.util.ArrayList;
import com.real.launcher.wp.ten.R;

/**
 * Kind 0: the clock face picture was saved (or not); the widgets are told, or a failure toast
 * is shown. Kind 5: the cropped wallpaper (ItemSelector) was set or not; a toast says which.
 * Kind 2: a notification was posted (added true) or removed (added false); it goes to the action
 * centre as the "from_notification_service" broadcast, under the extras
 * MainActivity.postNotification reads. Kind 3: the hide-app PIN is asked for by a user without
 * premium; one who already hides or locks apps (saved) gets the PIN dialog, anyone else the
 * premium offer.
 */
public final class NotificationTask implements Runnable {
    public final byte kind;
    public final ClockSettingsActivity activity;
    public final Context context;
    /**
     * The outcome flag. It means the picture or wallpaper was saved, or for kind 3 that app hiding
     * is already in use. For kind 2 it means the notification was added rather than removed, and
     * it is sent as isAdded.
     */
    public final boolean saved;
    public final ItemSelector selector;
    /**
     * These three fields are set only by the delegating constructors, after this(...) returns, so
     * they cannot be final.
     */
    public StatusBarNotification sbn;
    public android.app.Activity host;
    public PinDialogState pinState;

    public NotificationTask(byte kind, android.app.Activity host, PinDialogState pinState, boolean saved) {
        // The null cast picks the ClockSettingsActivity overload over the ItemSelector one, since
        // both would accept a bare null. The host also fills context.
        this(kind, (ClockSettingsActivity) null, host, saved);
        this.host = host;
        this.pinState = pinState;
    }

    public NotificationTask(byte kind, NotificationService service, StatusBarNotification sbn, boolean added) {
        // The service is the Context whose package name addresses the broadcast and whose
        // PackageManager finds the app label; added lands in saved.
        this(kind, (ClockSettingsActivity) null, service, added);
        this.sbn = sbn;
    }

    public NotificationTask(byte kind, ClockSettingsActivity activity, Context context, boolean saved) {
        this.kind = kind;
        this.activity = activity;
        this.context = context;
        this.saved = saved;
        this.selector = null;
    }

    public NotificationTask(byte kind, ItemSelector selector, Context context, boolean saved) {
        this.kind = kind;
        this.activity = null;
        this.context = context;
        this.saved = saved;
        this.selector = selector;
    }

    @Override
    public final void run() {
        // Kinds 2, 3 and 5 are tested first. Every other kind, kind 0 included, falls through to
        // the clock path at the end, which needs activity set when saved is true.
        if (kind == 2) {
            sendNotification();
            return;
        }
        if (kind == 3) {
            if (saved) {
                // Only the host constructor sets pinState; the other constructors leave it null.
                pinState.show();
            } else {
                new PremiumFeaturesDialog(host).showDialog();
            }
            return;
        }
        if (kind == 5) {
            Toast.makeText(context, saved ? R.string.wallpaper_set_successfully : R.string.unable_to_set_wallpaper,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (saved) {
            activity.notifyWidgetsChanged();
        } else {
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendNotification() {
        Notification n = sbn.getNotification();
        Bundle extras = n.extras;
        // The action carries this app's package name, and setPackage limits delivery to this
        // package, so only the app's own receiver gets the extras.
        Intent intent = new Intent("from_notification_service" + context.getPackageName());
        intent.setPackage(context.getPackageName());
        // EXTRA_TEMPLATE holds the style class name, e.g. android.app.Notification$BigTextStyle;
        // the part after the last '$' is BigTextStyle. With no '$', lastIndexOf gives -1, so the
        // whole string, or the empty default, is kept.
        String template = extras.getString(Notification.EXTRA_TEMPLATE, "");
        intent.putExtra("template", template.substring(template.lastIndexOf('$') + 1));
        // The numeric id is sent as a String.
        intent.putExtra("id", String.valueOf(sbn.getId()));
        intent.putExtra("key", sbn.getKey());
        intent.putExtra("group_key", sbn.getGroupKey());
        intent.putExtra("tag", sbn.getTag());
        intent.putExtra("uId", sbn.getUid());
        intent.putExtra("package", sbn.getPackageName());
        intent.putExtra("postTime", sbn.getPostTime());
        intent.putExtra("isClearable", sbn.isClearable());
        intent.putExtra("isOngoing", sbn.isOngoing());
        intent.putExtra("isGroup", sbn.isGroup());
        intent.putExtra("isAppGroup", sbn.isAppGroup());
        intent.putExtra("isAdded", saved);
        intent.putExtra("color", n.color);
        intent.putExtra("pendingIntent", n.contentIntent);
        try {
            // The label lookup throws when the package cannot be found; the catch then sends the
            // package name as appName, so that extra is always present.
            CharSequence label = context.getPackageManager().getApplicationLabel(
                    context.getPackageManager().getApplicationInfo(sbn.getPackageName(), 0));
            intent.putExtra("appName", label.toString());
        } catch (Exception e) {
            intent.putExtra("appName", sbn.getPackageName());
        }
        // Missing text extras go out as null, and missing ints and booleans below as 0 and false.
        intent.putExtra("title", extras.getCharSequence(Notification.EXTRA_TITLE));
        intent.putExtra("text", extras.getCharSequence(Notification.EXTRA_TEXT));
        intent.putExtra("bigText", extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        intent.putExtra("titleBig", extras.getCharSequence(Notification.EXTRA_TITLE_BIG));
        intent.putExtra("subText", extras.getCharSequence(Notification.EXTRA_SUB_TEXT));
        intent.putExtra("summaryText", extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));
        intent.putExtra("info_text", extras.getCharSequence(Notification.EXTRA_INFO_TEXT));
        intent.putExtra("conversation_title", extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE));
        intent.putExtra("substName", extras.getCharSequence("android.substName"));
        intent.putExtra("isGroupConversation", extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION));
        intent.putExtra("progressMax", extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        intent.putExtra("progress", extras.getInt(Notification.EXTRA_PROGRESS));
        intent.putExtra("progressIndeterminate", extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        intent.putExtra("showChronometer", extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));
        // Only bitmaps are passed: postNotification reads both as Bitmap.
        Object icon = extras.get(Notification.EXTRA_LARGE_ICON);
        Object picture = extras.get(Notification.EXTRA_PICTURE);
        // A large icon held as an Icon object, or as any other non-Bitmap type, becomes a null
        // extra.
        intent.putExtra("icon", icon instanceof android.graphics.Bitmap ? (android.graphics.Bitmap) icon : null);
        intent.putExtra("picture", picture instanceof android.graphics.Bitmap ? (android.graphics.Bitmap) picture : null);
        // Each action keeps its icon, PendingIntent and remote inputs. A notification without
        // actions still sends an empty list.
        ArrayList<ActionParsable> actions = new ArrayList<>();
        if (n.actions != null) {
            for (Notification.Action action : n.actions) {
                actions.add(new ActionParsable(action.icon, action.actionIntent, action.getRemoteInputs()));
            }
        }
        intent.putExtra("actions", actions);
        context.sendBroadcast(intent);
    }
}
