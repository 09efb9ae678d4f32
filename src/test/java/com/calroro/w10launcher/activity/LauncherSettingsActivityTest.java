package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.background.WallpapersActivity;
import com.real.launcher.wp.ten.R;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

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

    /**
     * Job 31: a subscriber with a picked wallpaper turns the motion effect on: the wallpaper is enlarged and moves
     * with the device's tilt, after the result and after a restart; turned off, it stops and goes back in place.
     */
    @Test
    public void motionEffectTiltsTheWallpaperUntilTurnedOff() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        LauncherTestSupport.startServer();
        MainActivity launcher = DesktopHomeTest.startPaid();
        applyWallpaper(launcher);

        toggle(launcher, 0, R.id.cb_motion_effect);
        assertTrue(shadowOf(sensors).hasListener(launcher, accelerometer));
        assertEquals(1.1f, launcher.wallpaperImage.getScaleX(), 0f);
        for (int i = 0; i < 2; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{4f, 1f, 9f}).build());
        }
        assertTrue(launcher.wallpaperImage.getTranslationX() < 0);
        assertTrue(launcher.wallpaperImage.getTranslationY() < 0);

        launcher = LauncherTestSupport.startLauncher();
        assertTrue(shadowOf(sensors).hasListener(launcher, accelerometer));
        toggle(launcher, 0, R.id.cb_motion_effect);
        assertFalse(shadowOf(sensors).hasListener(launcher));
        assertEquals(1f, launcher.wallpaperImage.getScaleX(), 0f);
        assertEquals(0f, launcher.wallpaperImage.getTranslationX(), 0f);
    }

    /**
     * Job 31: in the classic look (aurora glass, whose taskbar is glass anyway, switched off in the desktop style), a
     * subscriber's transparent taskbar is translucent after the result and at the next start; turned off, opaque again.
     */
    @Test
    public void transparentTaskbarIsTranslucentUntilTurnedOff() throws Exception {
        turnAuroraOff();
        MainActivity launcher = LauncherTestSupport.startLauncher();
        assertEquals(PixelFormat.OPAQUE, launcher.bottomLayer.getBackground().getOpacity());

        toggle(launcher, 4, R.id.cb_transparent_taskbar);
        LauncherTestSupport.waitFor(() -> launcher.bottomLayer.getBackground().getOpacity() != PixelFormat.OPAQUE);
        assertEquals(PixelFormat.TRANSLUCENT, launcher.bottomLayer.getBackground().getOpacity());

        MainActivity again = LauncherTestSupport.startLauncher();
        LauncherTestSupport.waitFor(() -> again.bottomLayer.getBackground().getOpacity() != PixelFormat.OPAQUE);
        assertEquals(PixelFormat.TRANSLUCENT, again.bottomLayer.getBackground().getOpacity());

        toggle(again, 4, R.id.cb_transparent_taskbar);
        LauncherTestSupport.waitFor(() -> again.bottomLayer.getBackground().getOpacity() == PixelFormat.OPAQUE);
        assertEquals(PixelFormat.OPAQUE, again.bottomLayer.getBackground().getOpacity());
    }

    /** As a subscriber, aurora glass turned off in Launcher Settings › Desktop › Tile style. */
    static LauncherSettingsActivity turnAuroraOff() throws InterruptedException {
        LauncherSettingsActivity settings = openSettings(DesktopHomeTest.startPaid(), 2);
        settings.findViewById(R.id.ll_desktop_tile_style).performClick();
        Supplier<View> aurora = () -> ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(R.id.desktop_style_aurora_switch);
        LauncherTestSupport.waitFor(() -> aurora.get() != null);
        aurora.get().performClick();
        return settings;
    }

    /** Launcher Settings from the desktop's long-press menu, on the section. */
    static LauncherSettingsActivity openSettings(MainActivity launcher, int section) {
        DesktopHomeTest.clickText(DesktopHomeTest.openDesktopMenu(launcher), launcher.getString(R.string.launcher_settings));
        ShadowActivity.IntentForResult opened;
        do { // what the launcher opened before (at a restart, its prompts) is passed; settings answer under request 13
            opened = shadowOf(launcher).getNextStartedActivityForResult();
        } while (opened.requestCode != 13);
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, opened.intent).setup().get();
        ((ListView) settings.findViewById(R.id.lv_quick_access)).performItemClick(null, section, section);
        DesktopHomeTest.idle(2);
        return settings;
    }

    /** The section's toggle tapped in Launcher Settings, then back: the screen's result handed to the launcher. */
    private static void toggle(MainActivity launcher, int section, int toggle) throws InterruptedException {
        LauncherSettingsActivity settings = openSettings(launcher, section);
        settings.findViewById(toggle).performClick();
        settings.getOnBackPressedDispatcher().onBackPressed();
        LauncherTestSupport.waitFor(settings::isFinishing);
        returnResult(launcher, settings.getIntent(), settings);
    }

    /** The desktop menu's Wallpapers: the first stock wallpaper applied from its detail screen, the results handed back. */
    private static void applyWallpaper(MainActivity launcher) throws InterruptedException {
        DesktopHomeTest.clickText(DesktopHomeTest.openDesktopMenu(launcher), launcher.getString(R.string.wallpapers));
        ShadowActivity.IntentForResult opened = DesktopHomeTest.started(launcher, WallpapersActivity.class);
        WallpapersActivity wallpapers = Robolectric.buildActivity(WallpapersActivity.class, opened.intent).setup().get();
        RecyclerView grid = wallpapers.findViewById(R.id.rv_wallpapers);
        LauncherTestSupport.waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(wallpapers).getNextStartedActivityForResult();
        WallpaperDetailActivity screen = Robolectric.buildActivity(WallpaperDetailActivity.class, detail.intent).setup().get();
        screen.applyButton.performClick();
        LauncherTestSupport.waitFor(screen::isFinishing);
        returnResult(wallpapers, detail.intent, screen);
        returnResult(launcher, opened.intent, wallpapers);
    }

    private static void returnResult(Activity caller, Intent opened, Activity screen) {
        shadowOf(caller).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        DesktopHomeTest.idle(5);
    }
}
