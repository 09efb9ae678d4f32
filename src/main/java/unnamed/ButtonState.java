package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * One Runnable per owner action, selected by kind: 2 points the swipe-down gesture back at the
 * status bar (GestureDao), 4 refreshes the home icon backgrounds after
 * a theme change, 20 reloads a tool page's phrases (its error/empty-state button), 27 redraws the
 * QR code once typing pauses.
 */
public final class ButtonState implements Runnable, View.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final Object argument;

    public ButtonState(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = null;
    }

    public ButtonState(MainActivity activity, WidgetHost host) {
        this.kind = -1;
        this.owner = activity;
        this.argument = host;
    }

    @Override
    public final void onClick(View view) {
        run();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // The one-time revert (MainActivityTask 20): swipe down expands the status bar again.
                GestureDao gestures = (GestureDao) owner;
                gestures.deleteItemByGesture("Swipe down");
                GestureEntry down = new GestureEntry();
                down.setGestureName("Swipe down");
                down.setGestureActionType("function");
                down.setAppName("Expand status bar");
                gestures.insert(down);
                return;
            }
            case 4:
                ((MainBroadcastReceiver) owner).activity.updateIconBackground();
                return;
            case 20:
                ((ToolPageView) owner).loadPhrases();
                return;
            case 27:
                ((QrMakerView) owner).regenerate();
                return;
            default:
                return;
        }
    }
}
