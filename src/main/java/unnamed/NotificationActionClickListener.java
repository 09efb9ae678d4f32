package unnamed;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calroro.w10launcher.model.ActionParsable;

import java.util.ArrayList;

/**
 * Click on a notification action (kind 0: notification is the Notification, actionsLayout its
 * action row; ActionRunnable 21 fires it or opens the reply row) or on the reply row's send button
 * (kind 1: notification is the action list, actionsLayout the reply row): the typed text goes to
 * the action's remote inputs and its pending intent is sent.
 */
public final class NotificationActionClickListener implements View.OnClickListener {
    public final NotificationAdapterHelper helper;
    public final Object notification;
    public final int actionIndex;
    public final View actionsLayout;
    public final byte kind;

    public NotificationActionClickListener(NotificationAdapterHelper helper, Object notification, int actionIndex, View actionsLayout, byte kind) {
        this.helper = helper;
        this.notification = notification;
        this.actionIndex = actionIndex;
        this.actionsLayout = actionsLayout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                new ActionRunnable(this, (byte) 21).run();
                return;
            default:
                ActionParsable action = ((ArrayList<ActionParsable>) notification).get(actionIndex);
                // The reply row's first child is its text field.
                EditText input = (EditText) ((ViewGroup) actionsLayout).getChildAt(0);
                Bundle results = new Bundle();
                for (RemoteInput remoteInput : action.remoteInputs) {
                    results.putCharSequence(remoteInput.getResultKey(), input.getText());
                }
                Intent intent = new Intent();
                RemoteInput.addResultsToIntent(action.remoteInputs, intent, results);
                try {
                    action.pendingIntent.send(helper.context, 0, intent);
                } catch (Exception e) {
                    Logger.logException("CustomNotificationAdapter", e);
                    return;
                }
                input.setText("");
                actionsLayout.setVisibility(View.GONE);
                return;
        }
    }
}
