package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.real.launcher.wp.ten.R;

/**
 * The desktop's widget picker: lists the launcher's own widgets, and a tap adds one to the current
 * page through MainActivity.scheduleAction, as the older WidgetsDialog does. Search and both clocks
 * are free; the others need LAUNCHER_WIDGETS unlocked, or the premium dialog opens instead.
 */
public final class WorldClockView implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public static final String[] NAMES = {"Search", "Clock", "Analog clock", "Battery", "Material battery",
            "Material battery 2", "Battery mix 1", "Battery mix 2", "Battery mix 3", "RAM", "Material RAM",
            "Storage", "Material storage", "Notes", "Material notes", "Weather", "Music", "Material music"};
    /** {height, type} of each entry of NAMES, the pairs WidgetsDialog passes to scheduleAction. */
    public static final int[][] PARAMS = {{20, 10006}, {60, 10001}, {60, 10008}, {200, 10002}, {200, 100011},
            {200, 100013}, {200, 100014}, {200, 100015}, {200, 100016}, {270, 10005}, {270, 10010},
            {130, 10003}, {130, 10009}, {130, 100012}, {130, 100017}, {270, 10004}, {340, 10007}, {340, 100018}};
    public static final int FREE_COUNT = 3;

    public final MainActivity activity;
    public AlertDialog dialog;
    /** The city search (StartDelayTask kind 13): all loaded zones, whether they are in, its adapter and field. */
    public final java.util.ArrayList zones = new java.util.ArrayList();
    public boolean loaded;
    public TimeZoneAdapter adapter;
    public android.widget.TextView searchField;

    public WorldClockView(MainActivity activity) {
        this.activity = activity;
    }

    public final void show() {
        dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogCustomGrayBg))
                .setTitle(R.string.widgets)
                .setItems(NAMES, this)
                .setOnDismissListener(this)
                .show();
    }

    /** Redraws the dialog's list after the adapter's filter changed. */
    public final void refreshList() {
        if (dialog != null && dialog.getListView() != null) {
            dialog.getListView().invalidateViews();
        }
    }

    /** Adds a picked entry to the current page, as a tap on its row does. */
    public final void addEntry(WidgetEntry entry) {
        close();
        activity.scheduleAction(PARAMS[entry.position][0], entry.type, false, new PinHolder(activity, (byte) 1));
    }

    /** A group's row: its entry at index is added. */
    public final void insertWidget(MidiPlayer row, int index) {
        addEntry(((WidgetGroup) row.group).entries.get(index));
    }

    /** The row (and its entry at index) the search shows first. */
    public MidiPlayer selectedRow;
    public int selectedIndex;

    public final void select(MidiPlayer row, int index) {
        selectedRow = row;
        selectedIndex = index;
        refreshList();
    }

    public final void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        if (which >= FREE_COUNT && LockFeature.LAUNCHER_WIDGETS.isLocked(activity)) {
            new PremiumFeaturesDialog(activity).showDialog();
            return;
        }
        activity.scheduleAction(PARAMS[which][0], PARAMS[which][1], false, new PinHolder(activity, (byte) 1));
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        activity.setFlags();
    }
}
