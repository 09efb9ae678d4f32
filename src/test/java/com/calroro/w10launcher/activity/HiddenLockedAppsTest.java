/*
 * Covers the app-privacy settings and how they act on the launcher. An unpaid user gets the
 * premium dialog instead of a PIN prompt. Hidden and locked apps, written straight into the Room
 * database before launch, shape the start menu and the tap on an app. The Set PIN dialog, opened
 * by the lock switches of a paid user, saves the PIN and turns the lock on only when both fields
 * match. State passes between steps through the database and the preference keys "hideAppPin" and
 * "isLockLauncher", so each test seeds or clears them before the UI reads them.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.HiddenAppPackageTable;
import unnamed.LauncherPrefs;
import unnamed.LockedAppEntity;
import unnamed.PreferenceStore;
import unnamed.StartMenuAdapter;

/** Job 15: the PIN row is premium-only (unpaid: premium dialog); hidden apps stay out of the start menu, locked ones ask for the PIN. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HiddenLockedAppsTest {

    @Test
    public void unpaidPinRowShowsPremiumDialogAndSavesNoPin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)
                .putExtra("aurora_settings_section", 1);
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();

        settings.findViewById(R.id.ll_pin_hide_app).performClick();
        // The dialog is shown through posted work, and idling the main looper runs that work
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The pay button is what marks this as the premium dialog rather than a PIN prompt.
        assertNotNull(dialog.findViewById(R.id.btn_pay_now));
        assertTrue(LauncherPrefs.getHideAppPin(settings).isEmpty());
    }

    @Test
    public void hiddenAppIsLeftOutAndLockedAppAsksForPin() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherTestSupport.install("com.example.bank", "Bank");
        LauncherTestSupport.install("com.example.diary", "Diary");
        // Room rejects queries on the main thread, so the inserts run on a worker. get() blocks
        // until they finish and rethrows any failure, so the launcher starts with both rows in
        // place.
        Executors.newSingleThreadExecutor().submit(() -> {
            HiddenAppPackageTable hidden = new HiddenAppPackageTable();
            hidden.setName("Diary");
            hidden.setPkg("com.example.diary");
            FileExplorerApp.getDatabase().hiddenAppDao().insert(hidden);
            LockedAppEntity locked = new LockedAppEntity();
            locked.setName("Bank");
            locked.setPkg("com.example.bank");
            locked.setCurrentUser(true);
            FileExplorerApp.getDatabase().lockedAppDao().bulkInsert(Collections.singletonList(locked));
            return null;
        }).get();
        // The PIN is stored under "hideAppPin" before launch. Later the locked-app prompt compares
        // what is typed against "1234".
        PreferenceStore.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("hideAppPin", "1234").commit();

        MainActivity activity = LauncherTestSupport.startLauncher();

        StartMenuAdapter adapter = activity.startMenuAdapter;
        int bank = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            Object item = adapter.items.get(i);
            // The hidden app must not appear anywhere in the start menu's items. The locked app is
            // still listed, and its position is kept.
            assertFalse(item instanceof AppDetail && "Diary".equals(((AppDetail) item).label));
            if (item instanceof AppDetail && "Bank".equals(((AppDetail) item).label)) {
                bank = i;
            }
        }
        assertTrue(bank >= 0);

        // This loop drains every activity started during launch. After it, the next started
        // activity can only be one caused by the taps below.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the first-run intro screen the launcher opens at start
        }
        // A holder is built and bound for the Bank row directly, so the tap works whether or not
        // the list has laid that row out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(activity.appsRecycler, adapter.getItemViewType(bank));
        adapter.bindViewHolder(row, bank);
        row.itemView.performClick();
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pin.isShowing());
        ((EditText) pin.findViewById(R.id.et_userName)).setText("9999");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong PIN gives the toast and starts nothing.
        assertEquals("Security pin is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        row.itemView.performClick();
        pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.et_userName)).setText("1234");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the right PIN, the tap launches the locked app's package.
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.bank", launched.getComponent().getPackageName());
    }

    /** With no PIN yet, the file-manager and launcher lock switches open Set PIN; a mismatch is refused, and the first PIN set turns the lock on. */
    @Test
    public void firstPinSetTurnsTheLockOn() throws Exception {
        MainActivity launcher = DesktopHomeTest.startPaid();
        LauncherSettingsActivity settings = LauncherSettingsActivityTest.openSettings(launcher, 1);

        settings.lockFileToggle.performClick();
        // The confirmation "1243" does not match "1234", so no PIN is saved.
        setPin(settings, "1243");
        assertTrue(LauncherPrefs.getHideAppPin(settings).isEmpty());
        // The dialog is still the latest one after the refusal, and this time the matching pair
        // saves the PIN and turns the file-manager lock on.
        setPin(settings, "1234");
        assertEquals("1234", LauncherPrefs.getHideAppPin(settings));
        assertTrue(LauncherPrefs.isLockFileManager(settings));
        assertTrue(settings.lockFileToggle.isChecked());

        // the launcher lock, again with no PIN yet
        PreferenceStore.getPreferences(settings).edit().remove("hideAppPin").commit();
        settings.lockLauncherToggle.performClick();
        setPin(settings, "1234");
        assertTrue(PreferenceStore.getPreferences(settings).getBoolean("isLockLauncher", false));
        assertTrue(settings.lockLauncherToggle.isChecked());
        // Screen off is the event that should bring up the launcher's password panel once the
        // launcher lock is on.
        launcher.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.ll_launcher_password).getVisibility());
    }

    /** The Set PIN dialog's new PIN "1234" and its confirmation typed, then Done. */
    private static void setPin(LauncherSettingsActivity settings, String confirm) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<EditText> inputs = new ArrayList<>();
        // The dialog's first two shown text fields are taken as the new PIN and its confirmation.
        // Fields that are hidden are skipped, so a hidden old-PIN field does not shift the order.
        collectShown(dialog.getWindow().getDecorView(), inputs);
        inputs.get(0).setText("1234");
        inputs.get(1).setText(confirm);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text fields under the view, in layout order. */
    static void collectShown(View view, List<EditText> inputs) {
        // isShown also needs every ancestor to be visible, so a field inside a hidden group is
        // left out.
        if (view instanceof EditText && view.isShown()) {
            inputs.add((EditText) view);
        }
        // The loop test stops at once for views that are not groups, which makes this a
        // depth-first walk in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectShown(((ViewGroup) view).getChildAt(i), inputs);
        }
    }
}
