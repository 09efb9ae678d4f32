/*
 * Robolectric tests of the widget-pin confirmation screen and of the default size options a widget
 * provider gets. The first test builds a request through pinRequest and runs AddItemActivity
 * twice, once for each button. After each run it checks the static MainActivity.pendingWidgetInfo.
 * The second test starts the launcher through LauncherTestSupport and reads the size bundle from
 * LauncherUtils.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LauncherUtils;

/** Job 19: a pin-widget request shows the widget's preview and app; "Place automatically" hands the widget to the launcher, "Cancel" only closes. */
@RunWith(RobolectricTestRunner.class)
public class AddItemActivityTest {

    @Test
    public void pinRequestIsShownAndPlacedOrCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, "com.example.ClockWidgetProvider");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = context.getPackageName();
        info.providerInfo.applicationInfo = context.getApplicationInfo();
        info.previewImage = R.drawable.clock_widget;
        // pendingWidgetInfo is static and outlives each activity, so it is cleared first. A value
        // left by an earlier test would otherwise decide the null check below.
        MainActivity.pendingWidgetInfo = null;

        AddItemActivity cancelled = Robolectric.buildActivity(AddItemActivity.class, pinRequest(info)).setup().get();
        ImageView preview = cancelled.findViewById(R.id.widget_cell);
        // The preview must be drawn from the provider's previewImage resource.
        assertEquals(R.drawable.clock_widget, shadowOf(preview.getDrawable()).getCreatedFromResId());
        // providerInfo points at this app's own package, so the app label expected is this app's
        // name.
        assertEquals("Desktop Launcher", ((TextView) cancelled.findViewById(R.id.widget_appName)).getText().toString());
        cancelled.findViewById(R.id.cancel_button).performClick();
        assertTrue(cancelled.isFinishing());
        // Cancel must finish without handing any widget to the launcher.
        assertNull(MainActivity.pendingWidgetInfo);

        // A second activity with a new request tests the other button on its own.
        AddItemActivity placed = Robolectric.buildActivity(AddItemActivity.class, pinRequest(info)).setup().get();
        placed.findViewById(R.id.place_automatically_button).performClick();
        assertTrue(placed.isFinishing());
        // assertSame: the very object from the request is handed over, not a copy.
        assertSame(info, MainActivity.pendingWidgetInfo);
    }

    /** A provider's default widget options give its minimum size in dips, less the widget's padding. */
    @Test
    public void defaultWidgetOptionsGiveTheProviderSize() throws InterruptedException {
        MainActivity activity = LauncherTestSupport.startLauncher();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(activity, "com.example.ClockWidgetProvider");
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are given in pixels as dips times density; e.g. at density 2, 250 dp becomes 500
        // px. The options must come back in dips.
        info.minWidth = (int) (250 * density);
        info.minHeight = (int) (110 * density);

        Bundle options = LauncherUtils.getDefaultOptionsForWidget(activity, info);
        int width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        // The ranges leave room for padding taken off: width from 201 to 250 dp and height from 61
        // to 110 dp.
        assertTrue(width > 200 && width <= 250);
        assertTrue(height > 60 && height <= 110);
        // Min and max are equal, so the widget is given one fixed size.
        assertEquals(width, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH));
        assertEquals(height, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
    }

    /** The request as the system hands it over when another app calls requestPinAppWidget. */
    private static Intent pinRequest(AppWidgetProviderInfo info) {
        // Stubs the binder side of the request: it is always valid, accepts any options and
        // returns only the widget info, with no shortcut or extras.
        IPinItemRequest inner = new IPinItemRequest.Stub() {
            @Override public boolean isValid() { return true; }
            @Override public boolean accept(Bundle options) { return true; }
            @Override public ShortcutInfo getShortcutInfo() { return null; }
            @Override public AppWidgetProviderInfo getAppWidgetProviderInfo() { return info; }
            @Override public Bundle getExtras() { return null; }
        };
        // Uses the pin-widget action and request extra that the system puts on such an intent.
        return new Intent(LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                new LauncherApps.PinItemRequest(inner, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET));
    }
}
