package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ViewIds;

/** Job 33: backup and restore are premium rows; unpaid, both show their pro badge and offer premium instead of copying data. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @Test
    public void unpaidBackupAndRestoreOfferPremium() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)
                .putExtra("aurora_settings_section", 5);
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pro_backup).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pro_restore).getVisibility());

        for (int row : new int[]{R.id.ll_backup, R.id.tv_restore}) {
            activity.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(ViewIds.btn_pay_now));
            dialog.dismiss();
        }
        assertNull(ShadowToast.getLatestToast());
    }
}
