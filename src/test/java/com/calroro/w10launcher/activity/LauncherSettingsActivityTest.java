package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ToggleButton;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/** Job 31: the launcher settings screen starts on a section, and toggling a row stores its preference. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsActivityTest {

    @Test
    public void togglingVoiceAssistantRowStoresPreference() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)
                .putExtra("aurora_settings_section", 4);
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();

        ToggleButton cortana = activity.findViewById(R.id.cb_cortana_enabled);
        assertTrue(cortana.isChecked());
        cortana.performClick();

        assertFalse(PreferenceStore.get(activity).getBoolean("isCortanaEnabled", true));
        assertTrue(activity.cortanaChanged);
    }
}
