/*
 * Builds a long-press menu for home-screen items and carries out the action the user picks. The
 * constructor inflates the menu layout once and empties its container. The caller then sets
 * currentItem and the two action tags, and fills the container with views whose int tags select an
 * action. onClick maps a tag to tile resizing, an item action, attributes, removal, emptying the
 * recycle bin or a properties dialog, and every path ends by clearing the container and dismissing
 * the menu through homeView. matchesItem recognises special items by package or localized label,
 * and showThisPcProperties gathers hardware, OS and radio state into one dialog.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.BatteryManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.Attributes;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public final class HomeItemContextMenu implements View.OnClickListener {

    public final View menuView;
    public final LinearLayout menuContainer;
    public final LinearLayout blurMenuLayout;
    public final TextView itemLabel;

    public final HomeScreenView homeView;
    public final MainActivity activity;

    /**
     * Item the menu acts on. It must be set before any click or matchesItem call, because both
     * read its fields without a null check.
     */
    public ViewItem currentItem;

    /**
     * Tag that routes a click to the tile-size dialog, disabled at -1 because onClick also
     * requires zero or more. This check runs before the switch, so a non-negative value shadows
     * the switch case with the same number: a value of 0 would open the tile dialog instead of
     * attributes.
     */
    public int openActionTag = -1;
    /**
     * Tag that routes a click to ItemActionHelper, also disabled at -1. It is tested after
     * openActionTag, so if both hold the same value the tile dialog wins.
     */
    public int secondaryActionTag = -1;

    public HomeItemContextMenu(MainActivity activity, HomeScreenView homeView) {

        this.activity = activity;
        this.homeView = homeView;

        // Inflated without a parent, so attaching the menu is left to the caller.
        menuView = LayoutInflater.from(activity).inflate(R.layout.context_menu, null, false);
        menuContainer = menuView.findViewById(R.id.menu_container);
        blurMenuLayout = menuView.findViewById(R.id.ll_blur_menu);

        LinearLayout mainWrapper = menuView.findViewById(R.id.ll_main);
        itemLabel = menuView.findViewById(R.id.item_lable);

        mainWrapper.setOnClickListener(this);
        // Tag -1 marks the background wrapper. A click on it matches neither action tag, because
        // both require zero or more, and it matches no switch case, so it only dismisses the menu.
        mainWrapper.setTag(-1);

        // The container starts empty; entries are added from outside and are removed again after
        // every click.
        menuContainer.removeAllViews();
    }

    @Override
    public final void onClick(View v) {
        // Every view wired to this listener must carry an Integer tag, otherwise the unboxing cast
        // throws.
        int action = (int) v.getTag();

        if (action == openActionTag && openActionTag >= 0) {
            new TileLayoutHelper(activity, currentItem, homeView).showTileSizeDialog();
            menuContainer.removeAllViews();
            homeView.dismissMenu();
            return;
        }

        if ((int) v.getTag() == secondaryActionTag && secondaryActionTag >= 0) {
            ItemActionHelper.handleItemAction(activity, currentItem, homeView, null);
            menuContainer.removeAllViews();
            homeView.dismissMenu();
            return;
        }

        if ((int) v.getTag() != -1) {
            switch ((int) v.getTag()) {

                case 0:

                    // Locked Apps opens as a folder by its label; any other item opens its
                    // attributes with its label and package.
                    if (matchesItem(R.string.locked_apps, "launcher_app_locked")) {
                        homeView.openFolder(currentItem.label);
                    } else {
                        activity.onAttributesClicked(new Attributes(currentItem.label, false, R.drawable.transparent, currentItem.pkg, false));
                    }
                    break;

                case 1:
                    // Removes the item, shows the page title for its package, and then turns the
                    // same object into an empty placeholder: type AppEmpty, a blank label and no
                    // icon.
                    homeView.removeItem(currentItem);
                    activity.showPageTitle(currentItem.pkg);
                    currentItem.type = "AppEmpty";
                    currentItem.label = "";
                    currentItem.icon = null;
                    break;

                case 2:

                    if (matchesItem(R.string.recycle_bin, "computer.recycle.bin")) {
                        File trashDir = LauncherUtils.getRecycleBinDir();
                        // listFiles gives null when the directory is missing or unreadable. A null
                        // result and an empty array both lead to the already-empty toast.
                        File[] trashedItems = trashDir.listFiles();
                        if (trashedItems != null && trashedItems.length > 0) {
                            // The same callback instance goes to the Yes button and to the dismiss
                            // listener.
                            RecycleBinCallback retryCallback = new RecycleBinCallback(activity, homeView, (byte) 4);
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
                            dialogBuilder.setTitle(R.string.empty_recycle_bin);
                            dialogBuilder.setMessage(R.string.delete_all_files_dialog);
                            dialogBuilder.setIcon(R.drawable.recycle_bin_filled);
                            // Not cancelable, so back presses and outside touches do not close it;
                            // only Yes or No does.
                            dialogBuilder.setCancelable(false);

                            dialogBuilder.setPositiveButton(activity.getString(R.string.yes),
                                    new PositiveClickListener(retryCallback, (byte) 2));

                            dialogBuilder.setNegativeButton(activity.getString(R.string.no),
                                    new NegativeClickListener((byte) 4));

                            Dialog confirmDialog = dialogBuilder.create();
                            DialogRegistry.attachDialogWithTint(activity, confirmDialog);
                            confirmDialog.setOnDismissListener(new DismissListener(retryCallback, (byte) 4));
                        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                            MiscUtils.makeToast(activity, R.string.recycle_bin_already_empty, Toast.LENGTH_SHORT).show();
                        }
                    } else if (matchesItem(R.string.this_pc, "computer.this.pc")) {
                        showThisPcProperties();
                    } else if (matchesItem(R.string.locked_apps, "launcher_app_locked")) {
                        // Loads the Locked Apps icon asynchronously for the pager's current page,
                        // passing this menu through a DelegateHolder.
                        DesktopUtils.loadIconAsync(activity, "Locked Apps", activity.pager.getCurrentItem(), new DelegateHolder(this, (byte) 23));
                    }

                    break;

                case 3:
                    // showThisPcProperties checks the item itself, so this case also handles the
                    // recycle bin and does nothing for other items.
                    showThisPcProperties();

                    break;
            }
        }

        // Reached after the switch and for tag -1 or unknown tags; the two action-tag branches
        // above repeat these steps before returning early.
        menuContainer.removeAllViews();
        homeView.dismissMenu();
    }

    /**
     * True if the item's package equals pkg or its label equals the localized string, so a
     * shortcut whose label differs still matches by package. Calling equals on the non-null
     * argument keeps a null package or label from throwing.
     */
    public final boolean matchesItem(int labelResId, String pkg) {
        return pkg.equals(currentItem.pkg) || activity.getString(labelResId).equals(currentItem.label);
    }

    public final void showThisPcProperties() {
        if (matchesItem(R.string.this_pc, "computer.this.pc")) {
            // The holder carries the activity and the two-decimal formatter and is later handed to
            // the dialog's dismiss listener.
            TypedHolder holder = new TypedHolder(activity, null, (byte) 0);
            holder.primary = activity;
            // The formatter uses exactly two fraction digits, so a value of 4 prints as 4.00.
            // Every memory, storage and screen-size figure below uses it.
            holder.secondary = NumberFormat.getNumberInstance();
            ((NumberFormat) holder.secondary).setMinimumFractionDigits(2);
            ((NumberFormat) holder.secondary).setMaximumFractionDigits(2);
            ContextThemeWrapper ctx = new ContextThemeWrapper(activity, R.style.AlertDialogCustom);
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(activity.getString(R.string.system_details));
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.this_pc_properties_layout, null);
            String cpuArch = System.getProperty("os.arch");
            ((TextView) dialogView.findViewById(R.id.tv_processor)).setText(activity.getString(R.string.pc_cpu_architecture, cpuArch));
            int cores = Runtime.getRuntime().availableProcessors();
            ((TextView) dialogView.findViewById(R.id.tv_cores)).setText(activity.getString(R.string.pc_cpu_cores, cores));
            String abis = String.join(", ", android.os.Build.SUPPORTED_ABIS);
            ((TextView) dialogView.findViewById(R.id.tv_abi)).setText(activity.getString(R.string.pc_supported_abis, abis));

            NumberFormat formatter = (NumberFormat) holder.secondary;
            // Byte counts are divided by 1073741824 (2^30) to give gibibytes: a totalMem of
            // 4294967296 gives 4.0, shown as 4.00. Without an ActivityManager the RAM rows keep
            // their layout text.
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                ((TextView) dialogView.findViewById(R.id.tv_ram)).setText(activity.getString(R.string.pc_total_ram, formatter.format(mi.totalMem / 1073741824f)));
                ((TextView) dialogView.findViewById(R.id.tv_available_ram)).setText(activity.getString(R.string.pc_available_ram, formatter.format(mi.availMem / 1073741824f)));
            }

            String path = Environment.getDataDirectory().getPath();
            android.os.StatFs stat = new android.os.StatFs(path);
            // Block count times block size is multiplied in long before the float division, so
            // large volumes do not overflow. For example, 30000000 blocks of 4096 bytes is
            // 122880000000 bytes, about 114.44.
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            long availBlocks = stat.getAvailableBlocksLong();
            ((TextView) dialogView.findViewById(R.id.tv_internal_storage)).setText(activity.getString(R.string.pc_internal_storage, formatter.format(totalBlocks * blockSize / 1073741824f)));
            ((TextView) dialogView.findViewById(R.id.tv_available_storage)).setText(activity.getString(R.string.pc_available_storage, formatter.format(availBlocks * blockSize / 1073741824f)));
            String manufacturer = android.os.Build.MANUFACTURER;
            ((TextView) dialogView.findViewById(R.id.tv_manufacturer)).setText(activity.getString(R.string.pc_manufacturer, manufacturer));
            String model = android.os.Build.MODEL;
            ((TextView) dialogView.findViewById(R.id.tv_model)).setText(activity.getString(R.string.pc_model, model));
            String brand = android.os.Build.BRAND;
            ((TextView) dialogView.findViewById(R.id.tv_brand)).setText(activity.getString(R.string.pc_brand, brand));
            String device = android.os.Build.DEVICE;
            ((TextView) dialogView.findViewById(R.id.tv_device)).setText(activity.getString(R.string.pc_device, device));
            String board = android.os.Build.BOARD;
            ((TextView) dialogView.findViewById(R.id.tv_board)).setText(activity.getString(R.string.pc_board, board));
            String androidVer = android.os.Build.VERSION.RELEASE;
            ((TextView) dialogView.findViewById(R.id.tv_android)).setText(activity.getString(R.string.pc_android_version, androidVer));
            int apiLevel = android.os.Build.VERSION.SDK_INT;
            ((TextView) dialogView.findViewById(R.id.tv_api_level)).setText(activity.getString(R.string.pc_api_level, apiLevel));
            String secPatch = android.os.Build.VERSION.SECURITY_PATCH;
            ((TextView) dialogView.findViewById(R.id.tv_security_patch)).setText(activity.getString(R.string.pc_security_patch, secPatch));
            String buildId = android.os.Build.DISPLAY;
            ((TextView) dialogView.findViewById(R.id.tv_build_id)).setText(activity.getString(R.string.pc_build_id, buildId));

            // Fall back to the third token of /proc/version when the property is missing
            String kernelVersion = System.getProperty("os.version");
            // At first this flag means the property is null or empty; inside the read it is reused
            // to mean the line has at least three tokens. The line "Linux version 4.14.190 ..."
            // splits into Linux, version and 4.14.190, so it yields 4.14.190.
            boolean isUnavailable = kernelVersion == null || kernelVersion.isEmpty();
            if (isUnavailable) {
                try {
                    java.io.FileReader fileReader = new java.io.FileReader("/proc/version");
                    java.io.BufferedReader reader = new java.io.BufferedReader(fileReader);
                    String versionLine = reader.readLine();
                    reader.close();
                    if (versionLine != null) {
                        String[] parts = versionLine.split("\\s+");
                        isUnavailable = parts.length >= 3;
                        if (isUnavailable) kernelVersion = parts[2];
                    }
                } catch (java.io.IOException e) {
                    Logger.logError("ThisPCPropertiesDialog", e);
                }
                // If the file gave nothing, the property is read again with Unknown as its
                // default, which applies only when the property is absent.
                if (kernelVersion == null || kernelVersion.isEmpty())
                    kernelVersion = System.getProperty("os.version", "Unknown");
            }
            ((TextView) dialogView.findViewById(R.id.tv_kernel)).setText(activity.getString(R.string.pc_kernel_version, kernelVersion));

            ((TextView) dialogView.findViewById(R.id.tv_resolution)).setText(activity.getString(R.string.pc_screen_resolution, LauncherUtils.getHeightOrWidth(activity, false), LauncherUtils.getHeightOrWidth(activity, true)));
            // A size of zero or less hides the row instead of printing it.
            if (LauncherUtils.screenSize(activity) > 0.0) {
                ((TextView) dialogView.findViewById(R.id.tv_screen)).setText(activity.getString(R.string.pc_screen_size, formatter.format(LauncherUtils.screenSize(activity))));
            } else {
                dialogView.findViewById(R.id.tv_screen).setVisibility(View.GONE);
            }

            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            String bucket;
            // The six standard buckets get fixed labels; any other density, such as 420, goes
            // through ErrorUtils.formatDpi with the " dpi" suffix.
            switch (dm.densityDpi) {
                case DisplayMetrics.DENSITY_LOW: bucket = "LDPI (~120 dpi)"; break;
                case DisplayMetrics.DENSITY_MEDIUM: bucket = "MDPI (~160 dpi)"; break;
                case DisplayMetrics.DENSITY_HIGH: bucket = "HDPI (~240 dpi)"; break;
                case DisplayMetrics.DENSITY_XHIGH: bucket = "XHDPI (~320 dpi)"; break;
                case DisplayMetrics.DENSITY_XXHIGH: bucket = "XXHDPI (~480 dpi)"; break;
                case DisplayMetrics.DENSITY_XXXHIGH: bucket = "XXXHDPI (~640 dpi)"; break;
                default: bucket = ErrorUtils.formatDpi(dm.densityDpi, " dpi", new StringBuilder()); break;
            }
            ((TextView) dialogView.findViewById(R.id.tv_dpi)).setText(activity.getString(R.string.pc_screen_density, bucket));

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // The rate is truncated rather than rounded, so 59.94 shows as 59.
                float rate = wm.getDefaultDisplay().getRefreshRate();
                ((TextView) dialogView.findViewById(R.id.tv_refresh_rate)).setText(activity.getString(R.string.pc_refresh_rate, (int) rate));
            }

            // Battery design capacity comes from the hidden PowerProfile class via reflection
            TextView batteryTv = dialogView.findViewById(R.id.tv_battery);
            Object pp = null;
            // capacity stays -1 if either reflective step fails. A failed construction leaves pp
            // null, the instance call then throws, and the row shows -1.
            float capacity = -1;
            try {
                Class<?> pp2 = Class.forName("com.android.internal.os.PowerProfile");
                pp = pp2.getConstructor(Context.class).newInstance(activity);
            } catch (Exception e) {
                Logger.logError("Util", e);
            }

            try {
                Class<?> pp2 = Class.forName("com.android.internal.os.PowerProfile");
                java.lang.reflect.Method m = pp2.getMethod("getAveragePower", String.class);
                // getAveragePower returns a boxed double, which is unboxed and narrowed to float;
                // the int cast at display time drops any fraction.
                capacity = (float) (double) m.invoke(pp, "battery.capacity");
            } catch (Exception e) {
                Logger.logError("Util", e);
            }
            batteryTv.setText(activity.getString(R.string.pc_battery_capacity, (int) capacity));

            BatteryManager bm = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
                int batteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                ((TextView) dialogView.findViewById(R.id.tv_battery_health)).setText(activity.getString(R.string.pc_battery_level, batteryLevel));
            } else {
                ((TextView) dialogView.findViewById(R.id.tv_battery_health)).setText(activity.getString(R.string.pc_battery_health_na));
            }

            android.hardware.SensorManager sm = (android.hardware.SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            if (sm != null) {
                List<Sensor> allSensors = sm.getSensorList(Sensor.TYPE_ALL);
                // The header counts every sensor the manager reports. A bullet follows for each
                // accelerometer, gyroscope, proximity or light sensor that is present, and
                // fingerprint, a package feature rather than a sensor, comes last. The row is
                // filled only when a SensorManager is returned.
                StringBuilder sensorText = new StringBuilder(activity.getString(R.string.pc_sensors_detected, allSensors.size()) + "\n");
                boolean hasAccel = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
                boolean hasGyro = sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
                boolean hasProx = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null;
                boolean hasLight = sm.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
                boolean hasFp = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);

                if (hasAccel) sensorText.append("• ").append(activity.getString(R.string.sensor_accelerometer)).append(" ");
                if (hasGyro) sensorText.append("• ").append(activity.getString(R.string.sensor_gyroscope)).append(" ");
                if (hasProx) sensorText.append("• ").append(activity.getString(R.string.sensor_proximity)).append(" ");
                if (hasLight) sensorText.append("• ").append(activity.getString(R.string.sensor_light)).append(" ");
                if (hasFp) sensorText.append("• ").append(activity.getString(R.string.sensor_fingerprint));

                ((TextView) dialogView.findViewById(R.id.tv_sensors)).setText(sensorText.toString());
            }

            activity.getPackageManager();
            BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
            // There are three states: no adapter gives not available, an adapter that is off gives
            // available, and an enabled adapter gives enabled.
            String btStatus = bt != null ? activity.getString(R.string.available) : activity.getString(R.string.not_available);
            if (bt != null && bt.isEnabled()) btStatus = activity.getString(R.string.enabled);
            ((TextView) dialogView.findViewById(R.id.tv_bluetooth)).setText(activity.getString(R.string.pc_bluetooth, btStatus));

            WifiManager wm2 = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi has only two states, and a missing manager counts as disabled.
            String wifiStatus = wm2 != null && wm2.isWifiEnabled() ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled);
            ((TextView) dialogView.findViewById(R.id.tv_wifi)).setText(activity.getString(R.string.pc_wifi, wifiStatus));

            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsOn = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            ((TextView) dialogView.findViewById(R.id.tv_gps)).setText(activity.getString(R.string.pc_gps, gpsOn ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled)));

            NfcAdapter nfcAd = NfcAdapter.getDefaultAdapter(activity);
            // NFC has three states: no adapter, enabled or disabled.
            String nfcStatus = nfcAd == null ? activity.getString(R.string.not_available) : (nfcAd.isEnabled() ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled));
            ((TextView) dialogView.findViewById(R.id.tv_nfc)).setText(activity.getString(R.string.pc_nfc, nfcStatus));
            builder.setView(dialogView);
            // Not cancelable, so the dialog closes only through its OK button.
            builder.setCancelable(false);
            builder.setIcon(R.drawable.this_pc);
            builder.setPositiveButton(android.R.string.ok, new NegativeClickListener((byte) 14));
            Dialog d = builder.create();
            DialogRegistry.attachDialog(activity, d);
            d.setOnDismissListener(new DismissListener(holder, (byte) 16));
        } else if (matchesItem(R.string.recycle_bin, "computer.recycle.bin")) {
            // Recycle bin properties are worked out from the bin directory on a named background
            // thread, which keeps that work off the calling thread. An item matching neither
            // branch does nothing.
            DocumentTarget ctx = new DocumentTarget(activity);
            File f = LauncherUtils.getRecycleBinDir();
            DispatchTask2 r = new DispatchTask2(ctx, f, (byte) 13);
            Thread t = new Thread(r, "recycle_bin_properties");
            t.start();
        }
    }
}
