package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LauncherPrefs;

/** Job 21: the weather unit picked (°C/°F) is kept, and the location lookup asks for the location permission first and runs once it is granted. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSettingsTest {

    @Test
    public void unitChoicePersistsAndLocationAsksForPermission() {
        WeatherSettings settings = Robolectric.buildActivity(WeatherSettings.class).setup().get();
        assertTrue(settings.binding.tvCelsius.isSelected());

        ((View) settings.binding.tvCelsius.getParent()).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u00B0F").performClick();
        assertEquals("F", LauncherPrefs.getWeatherUnit(settings));
        assertTrue(settings.binding.tvFahrenheit.isSelected());

        settings.binding.llGetLocation.performClick();
        PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(28, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);

        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        settings.onRequestPermissionsResult(28, request.requestedPermissions, new int[] {0});
        // The lookup resumes: its progress dialog is up while the location is found.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNotNull(findText(progress.getWindow().getDecorView(), "Please wait"));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
