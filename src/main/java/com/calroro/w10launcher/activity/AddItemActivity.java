/*
 * Shows a confirmation screen for a widget pin request: onCreate reads the request from the
 * launching intent and shows the widget's preview and its app's label. The buttons either pass the
 * widget to MainActivity through static fields or just close.
 */
package com.calroro.w10launcher.activity;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import unnamed.BaseActivity;
import unnamed.ErrorLogger;

/** Confirmation screen for widget pin requests. */
public class AddItemActivity extends BaseActivity {
    /**
     * Set in onCreate only when the request yields provider info, and passed on unchanged by
     * onPlaceAutomaticallyClick.
     */
    public AppWidgetProviderInfo widgetProviderInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_confirmation_activity);

        // The preview size is 160 dp in pixels, e.g. 480 px at density 3.0.
        int cellSize = (int) (160 * getResources().getDisplayMetrics().density);
        ImageView widgetCell = findViewById(R.id.widget_cell);
        TextView appName = findViewById(R.id.widget_appName);

        Parcelable extra = getIntent().getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST);
        LauncherApps.PinItemRequest request =
                extra instanceof LauncherApps.PinItemRequest ? (LauncherApps.PinItemRequest) extra : null;
        // Without a pin request there is nothing to confirm, so the screen closes at once.
        if (request == null) {
            finish();
            return;
        }

        widgetProviderInfo = request.getAppWidgetProviderInfo(this);
        if (widgetProviderInfo == null) return;

        widgetCell.setImageDrawable(
                widgetProviderInfo.loadPreviewImage(this, cellSize));

        PackageManager packageManager = getPackageManager();
        try {
            appName.setText((String)
                    packageManager.getApplicationLabel(
                            packageManager.getApplicationInfo(
                                    widgetProviderInfo.provider.getPackageName(), 0)));
        } catch (Exception e) {
            // A failed lookup only leaves the app name blank, because the preview is already set.
            ErrorLogger.log("AddItemActivity", e);
        }
    }

    public void onPlaceAutomaticallyClick(View v) {
        // Hands the widget over through MainActivity's static fields and closes without placing
        // anything here.
        MainActivity.pendingWidgetInfo = widgetProviderInfo;
        MainActivity.wallpaperChanged = true;
        finish();
    }

    public void onCancelClick(View v) {
        finish();
    }
}
