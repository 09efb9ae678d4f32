/*
 * Shows one theme passed in by the launching intent, lets the user download, unlock and apply it,
 * and returns results to the caller through setResult. onCreate decodes the theme JSON, fills the
 * text views and preview pager, and queues the preview loader and an applied-state check on the
 * shared static executor. downloadTheme passes paid themes through unlock checks before starting a
 * download thread. applyThemePack extracts the pack, rebuilds the icon mapping table from
 * appfilter.xml, and stores icon paths, colors, the wallpaper and widget images. It then
 * broadcasts a refresh and posts its outcome with runOnUiThread. taskInProgress is raised when a
 * download or apply starts, and while it is set a back press shows a wait dialog instead of
 * closing.
 */
package com.calroro.w10launcher.activity;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewpager2.widget.ViewPager2;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.LauncherParam;
import com.calroro.w10launcher.model.ThemeItem;
import com.calroro.w10launcher.model.XMLParserObj;
import com.google.android.material.loadingindicator.LoadingIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.DispatchTask2;
import unnamed.AppearanceUtils;
import unnamed.AppFilterParser;
import unnamed.AppSettings;
import unnamed.AppliedStateCheck;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.CrashLogger;
import unnamed.AuroraDialogUtils;
import unnamed.DialogUtils;
import unnamed.ExecutorFactory;
import unnamed.FolderIconStore;
import unnamed.IconCache;
import unnamed.PreferenceHelper;
import unnamed.PreviewIconsLoader;
import unnamed.LauncherUtils;
import unnamed.RewardUnlockDialog;
import unnamed.ThemeDetailClickListener;
import unnamed.ThemeDetailTask;
import unnamed.ThemeDownloadTask;
import unnamed.LocalThemeInfoDao;
import unnamed.ThemeInfo;
import unnamed.ThemePackUtils;
import unnamed.ToastHelper;
import unnamed.UiUtils;
import unnamed.UnlockClickListener;
import unnamed.ThemePreviewAdapter;
import unnamed.WidgetSettings;
import unnamed.Widget;
import unnamed.UnlockStore;
import unnamed.WidgetBackgroundCache;

public class ThemeDetailActivity extends BaseActivity {
    public ViewPager2 previewPager;
    public TextView titleText, priceText, statsText;
    public Button applyButton;
    public LoadingIndicator previewLoading;
    public ImageView backButton, shareButton;
    public LoadingIndicator progressIndicator;
    public ThemeItem themeItem;
    /**
     * Holds this same instance, assigned in onCreate; the methods below use it as their Context,
     * so it must be set before any listener or task can run.
     */
    public ThemeDetailActivity activity;
    /**
     * Stays -1 when the intent carries no "position"; setUpdatedResult sends nothing back in that
     * case.
     */
    public int position = -1;
    /**
     * Reset to 0 at every download start and used both as the format argument of the button label
     * and as the level of the progress drawable.
     */
    public int downloadProgress = 0;
    public ValueAnimator progressAnimator;
    /**
     * Set by startApply and downloadTheme before their worker thread starts; handleBackPressed
     * reads it to keep the user on this screen.
     */
    public boolean taskInProgress = false;
    /**
     * Chooses between the "updating" and "downloading" button label and is handed to the download
     * task.
     */
    public boolean isUpdate;
    /**
     * Static, so every instance of this activity queues its preview loading and applied-state
     * checks on this one executor, in submission order.
     */
    public static final ThreadPoolExecutor EXECUTOR = ExecutorFactory.newExecutor(1, null);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated only after whatever applyTheme
        // sets is in place.
        AppearanceUtils.applyTheme(this);
        setContentView(R.layout.activity_theme_detail);
        // Must come before the click listeners and background tasks below are created, since they
        // reach back through this field.
        activity = this;
        LauncherUtils.setViewInsets(
                findViewById(android.R.id.content),
                getColor(R.color.w11s_page),
                true,
                true
        );

        getWindow();
        AppearanceUtils.applyStatusBarStyle(this);

        // Initialize views
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        titleText = findViewById(R.id.tv_theme_title);
        priceText = findViewById(R.id.tv_price);
        statsText = findViewById(R.id.tv_theme_stats);
        applyButton = findViewById(R.id.btn_apply);
        previewPager = findViewById(R.id.vp_previews);
        progressIndicator = findViewById(R.id.progressBar);
        previewLoading = findViewById(R.id.pb_preview_loading);

        // Get data from intent
        String itemJson = getIntent().getStringExtra("item_json");
        // The theme arrives as Gson JSON; when the extra is missing, themeItem stays null and
        // every theme-dependent step below is skipped, leaving only the back and share buttons
        // wired.
        if (itemJson != null) {
            themeItem = new Gson().fromJson(
                    itemJson,
                    TypeToken.get(ThemeItem.class)
            );
        }
        position = getIntent().getIntExtra("position", -1);

        // Update theme details and preview images
        if (themeItem != null) {
            titleText.setText(themeItem.name);
            // The label depends only on isPaid, for example a paid theme shows R.string.price_paid
            // whatever its unlock state.
            priceText.setText(activity.getString(
                    themeItem.isPaid
                            ? R.string.price_paid
                            : R.string.price_free
            ));
            // The stats line needs the icon pack, since it shows the pack size formatted by
            // LauncherUtils next to the download count; without a pack the view keeps its layout
            // text.
            if (themeItem.iconPack != null) {
                statsText.setText(getString(
                        R.string.stats_format,
                        LauncherUtils.formatFileSize(themeItem.iconPack.iconPackSize),
                        String.valueOf(themeItem.downloadCount)
                ));
            }
            ThemePreviewAdapter adapter = new ThemePreviewAdapter(this, themeItem);
            previewPager.setAdapter(adapter);
            // Keeps up to three preview pages on each side of the current one alive, so swiping
            // back does not rebind them.
            previewPager.setOffscreenPageLimit(3);
            // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its over-scroll
            // removes the edge glow when swiping past the first or last preview.
            previewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

            // Load the preview zip
            if (themeItem.iconPack != null &&
                    themeItem.iconPack.previewIconsZip != null &&
                    !themeItem.iconPack.previewIconsZip.isEmpty()) {

                // A null pack id falls back to the literal "default" as the id handed to the
                // preview loader.
                String itemId = (themeItem.iconPack.id != null) ? themeItem.iconPack.id : "default";

                // Queued on the shared executor, so it runs after any earlier task queued by
                // another instance.
                EXECUTOR.execute(
                        new PreviewIconsLoader(
                                this,
                                itemId,
                                adapter,
                                (byte) 25
                        )
                );
            }
        }

        // Set up back button
        backButton.setOnClickListener(new ThemeDetailClickListener(this, (byte) 1));
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(
                this,
                new BackPressCallback(
                        (byte) 23,
                        this,
                        false
                )
        );

        // Set up share button
        shareButton.setOnClickListener(new ThemeDetailClickListener(this, (byte) 2));

        // Queued after the preview loader on the same executor, so the applied-state check runs
        // only once that loader finishes.
        if (themeItem != null && themeItem.iconPack != null) {
            final String iconPackId = themeItem.iconPack.id;
            EXECUTOR.execute(
                    new AppliedStateCheck(
                            this,
                            iconPackId,
                            (byte) 1
                    )
            );
        }

    }

    public final void setApplyButtonBackground() {
        // 28 dp turned into pixels, for example 56 px on a screen with density 2.0.
        float radius = 28 * getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        background.setColor(Color.parseColor("#0084FF"));
        applyButton.setBackground(background);
    }

    public final void startApply() {
        // The flag and disabled button are set before the worker thread starts, so a back press or
        // second tap during the work is already caught.
        progressIndicator.setVisibility(View.VISIBLE);
        applyButton.setEnabled(false);
        taskInProgress = true;
        new Thread(
                new ThemeDetailTask(
                        this,
                        (byte) 4
                )
        ).start();
    }

    public final void setUpdatedResult() {
        // Only sends a result when the screen was opened with a list position and a decoded theme;
        // the caller gets the theme JSON and that position back, and isWallpaperApplied is always
        // true here. The activity is not finished.
        if (position != -1 && themeItem != null) {
            // Create the intent to send back
            Intent resultIntent = new Intent();
            String updatedJson = new Gson().toJson(themeItem);
            resultIntent.putExtra("updated_theme_json", updatedJson);
            resultIntent.putExtra("updated_position", position);
            resultIntent.putExtra("isWallpaperApplied", true);
            setResult(RESULT_OK, resultIntent);
        }
    }

    /**
     * Saves to appfilter.xml in the parent of externalDir, not inside it: for theme_packs/abc.zip
     * it writes theme_packs/appfilter.xml, the shared file applyThemePack looks for first. An
     * existing file is overwritten, and I/O errors reach the caller.
     */
    public static void downloadAppFilter(
            File externalDir,
            String iconPackUrl
    )
            throws IOException
    {
        // Ensure directory exists
        File parentDir = externalDir.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }

        File outputFile = new File(parentDir, "appfilter.xml");

        // Download appfilter.xml
        URL url = new URL(iconPackUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Both connect and read give up after 15 seconds with an IOException that propagates to
        // the caller.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);

        // The stream and file close before the finally block disconnects; an HTTP error status
        // makes getInputStream throw, so nothing is copied in that case.
        try (
                InputStream input = connection.getInputStream();
                FileOutputStream output = new FileOutputStream(outputFile)
        ) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static void downloadWallpaper(
            File zipFile,
            String wallpaperUrl
    )
            throws IOException
    {
        // Ensure directory exists
        File parentDir = zipFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }

        // replace() swaps every ".zip" in the name, for example abc.zip becomes abc_wallpaper.jpg;
        // applyWallpaper derives the same name, so both rules must change together.
        String wallpaperName = zipFile.getName().replace(".zip", "_wallpaper.jpg");
        File outputFile = new File(parentDir, wallpaperName);

        // Download the wallpaper next to the zip
        URL url = new URL(wallpaperUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);

        try (
                InputStream input = connection.getInputStream();
                FileOutputStream output = new FileOutputStream(outputFile)
        ) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A null or empty url returns at once and leaves prefKey untouched. Any failure is logged and
     * swallowed, so one bad image never stops the caller. Changes are only staged on the editor;
     * the caller must apply or commit it.
     */
    public static void downloadWidgetImage(
            String url,
            File dir,
            String filename,
            SharedPreferences.Editor editor,
            String prefKey
    ) {
        if (url == null || url.isEmpty()) return;
        try {
            File imgFile = new File(dir, filename);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream is = conn.getInputStream();
                 FileOutputStream fos = new FileOutputStream(imgFile)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                // Staged only after the whole body has been copied, so a failed download never
                // records a path.
                editor.putString(prefKey, imgFile.getAbsolutePath());
                Log.d("ThemeApply", "Saved widget image: " + imgFile.getAbsolutePath());
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.e("ThemeApply", "Error downloading widget image: " + url, e);
        }
    }

    public final void applyWallpaper(File zipFile) {
        // Must match the name built in downloadWallpaper, otherwise the file is reported missing
        // and nothing is applied.
        String wallpaperName = zipFile.getName().replace(".zip", "_wallpaper.jpg");
        File wallpaperFile = new File(zipFile.getParentFile(), wallpaperName);
        if (!wallpaperFile.exists()) {
            Log.e("ThemeApply", "Wallpaper file missing: " + wallpaperFile.getAbsolutePath());
            return;
        }
        try {
            // When canSetWallpaper returns false, no wallpaper is set, but the method still goes
            // on to make the local PNG copy below.
            if (UiUtils.canSetWallpaper(activity)) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                // Home screen first, then lock screen
                try (InputStream input = new FileInputStream(wallpaperFile)) {
                    wallpaperManager.setStream(input, null, true, WallpaperManager.FLAG_SYSTEM);
                }
                try (InputStream input = new FileInputStream(wallpaperFile)) {
                    wallpaperManager.setStream(input, null, true, WallpaperManager.FLAG_LOCK);
                }
            }
            Log.d("ThemeApply", "Wallpaper applied from: " + wallpaperFile.getName());
        } catch (IOException e) {
            Log.e("ThemeApply", "Error applying wallpaper from disk", e);
            return;
        }

        // Keep a local PNG copy for the motion effect
        try {
            // decodeFile returns null for a file it cannot decode, and then no copy is written and
            // no path stored.
            Bitmap bitmap = BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath());
            if (bitmap != null) {
                File localFile = new File(getFilesDir(), "launcher_wallpaper.png");
                try (FileOutputStream output = new FileOutputStream(localFile)) {
                    // PNG is lossless, so the quality value 100 has no effect; the path is stored
                    // only after compress returns without throwing.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                    AppSettings.setLocalWallpaperPath(activity, localFile.getAbsolutePath());
                    Log.d("ThemeApply", "Saved local wallpaper for motion effect: " + localFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Log.e("ThemeApply", "Error saving local copy for motion effect", e);
        }
    }

    public final void applyThemePack() {
        try {
            // Needs themeItem and its iconPack to be non-null; any exception from here on is
            // caught by the handler at the end of the method.
            String iconId = themeItem.iconPack.id;
            // The downloaded pack sits at theme_packs/<id>.zip and is extracted to
            // theme_packs/<id>.
            File zipFile = new File(
                    getExternalFilesDir("theme_packs"),
                    iconId + ".zip"
            );
            File extractDir = new File(
                    activity.getExternalFilesDir("theme_packs"),
                    iconId
            );
            // The canonical-path check rejects an id whose ".." segments would place the
            // extraction directory outside theme_packs, before anything is unzipped or the
            // database touched.
            if (!isInsideDir(activity.getExternalFilesDir("theme_packs"), extractDir)) {
                // Show error and return
                runOnUiThread(
                        new ThemeDetailTask(
                                this,
                                (byte) 6
                        )
                );
                return;
            }

            // Extract the theme pack unless it is already extracted
            if (!ThemePackUtils.isExtracted(activity, iconId)) {
                if (!ThemePackUtils.unzip(zipFile, extractDir)) {
                    // Show error and return
                    runOnUiThread(
                            new ThemeDetailTask(
                                    this,
                                    (byte) 6
                            )
                    );
                    return;
                }
            }

            // Check for appfilter.xml in downloaded theme pack first, then fallback to extracted directory
            File appfilterFile = new File(getExternalFilesDir("theme_packs"), "appfilter.xml");
            if (appfilterFile.exists()) {
                Log.d("ThemeApply", "Using downloaded appfilter.xml: " + appfilterFile.getAbsolutePath());
            } else {
                appfilterFile = new File(extractDir, "appfilter.xml");
                Log.d("ThemeApply", "Using extracted appfilter.xml: " + appfilterFile.getAbsolutePath());
            }

            // Parse appfilter.xml
            List<XMLParserObj> parsedEntries = AppFilterParser.parse(appfilterFile);
            // Returning here, before deleteAll below, leaves the previous icon table in place when
            // the pack yields no entries.
            if (parsedEntries.isEmpty()) {
                // Show error and return
                runOnUiThread(
                        new ThemeDetailTask(
                                this,
                                (byte) 7
                        )
                );
                return;
            }

            // Get database instance
            FileExplorerApp myApp = FileExplorerApp.getInstance();
            LocalThemeInfoDao database = FileExplorerApp.getDatabase().localThemeInfoDao();
            // The old mapping is wiped before the new rows are built; an exception between here
            // and insertAll leaves the table empty.
            database.deleteAll();

            // Collect all entries to insert
            List<ThemeInfo> entriesToInsert = new ArrayList<>();
            int skippedNoComponent = 0, skippedIconFileNotFound = 0;
            // First pass over the entries: each one needs both a component split by splitComponent
            // and an icon file found under the extraction directory, otherwise it only increments
            // a skip counter.
            for (XMLParserObj entry : parsedEntries) {
                String rawPackage = entry.pkgName;
                String[] components = AppFilterParser.splitComponent(rawPackage);
                if (components == null) {
                    skippedNoComponent++;
                    Log.d("ThemeApply", "Skipped: no component parts for: " + entry.pkgName);
                    continue;
                }

                // Index 0 is stored as the package name and index 1 as the activity name of the
                // row.
                String componentId = components[0];
                String componentName = components[1];
                String drawable = entry.iconName;
                File iconFile = AppFilterParser.findIcon(
                        extractDir,
                        drawable
                );
                if (iconFile == null) {
                    skippedIconFileNotFound++;
                    Log.w("ThemeApply", "Skipped: icon file NOT FOUND for drawable: " + drawable + " (pkg: " + componentId + ")");
                    continue;
                }

                Log.d("ThemeApply", "Adding entry: pkg=" + componentId + ", activity=" + componentName + ", drawable=" + drawable + ", iconPath=" + iconFile.getAbsolutePath());

                ThemeInfo iconEntity = new ThemeInfo();
                iconEntity.pkgName = componentId;
                iconEntity.info = componentName;
                iconEntity.iconName = drawable;
                entriesToInsert.add(iconEntity);
            }
            Log.i("ThemeApply", "Theme parsing complete: " + entriesToInsert.size() + " icons added, " + skippedNoComponent + " skipped (no component), " + skippedIconFileNotFound + " skipped (icon file not found)");
            // Launcher system icons
            Log.i("ThemeApply", "Processing system icons...");
            int systemIconsProcessed = 0;
            // Second pass over the same entries, matching launcher-internal keys; a key that also
            // passed the first pass produces a second row.
            for (XMLParserObj entry : parsedEntries) {
                String pkgName = entry.pkgName;
                String drawable = entry.iconName;

                // Handle ComponentInfo format for system icons
                if (pkgName.startsWith("ComponentInfo{") && pkgName.endsWith("}")) {
                    pkgName = pkgName.substring(14, pkgName.length() - 1);
                    // Extract just the package part before the '/'
                    if (pkgName.contains("/")) {
                        pkgName = pkgName.substring(0, pkgName.indexOf("/"));
                    }
                }
                // Matching uses contains, so any key holding one of these substrings is accepted,
                // not only exact matches.
                if (pkgName.contains("computer.this.pc") ||
                        pkgName.contains("computer.recycle.bin") ||
                        pkgName.contains("computer.theme") ||
                        pkgName.contains("launcher_widget_setting") ||
                        pkgName.contains("launcher_wallpaper") ||
                        pkgName.contains("launcher_app_locked") ||
                        pkgName.contains("launcher_flash") ||
                        pkgName.contains("launcher_booster") ||
                        pkgName.contains("computer.desktop.newfolder") ||
                        pkgName.contains("computer.normal.startmenu") ||
                        pkgName.contains("computer.selected.startmenu") ||
                        pkgName.contains("computer.taskbar.arrow") ||
                        pkgName.contains("computer.taskbar.people") ||
                        pkgName.contains("computer.taskbar.cortana") ||
                        pkgName.contains("computer.notification") ||
                        pkgName.contains("computer.new.notification")) {
                    File iconFile = AppFilterParser.findIcon(
                            extractDir,
                            drawable
                    );
                    // Keys whose drawable has no file are dropped without being counted or logged.
                    if (iconFile == null) continue;
                    ThemeInfo entity = new ThemeInfo();
                    entity.pkgName = pkgName;
                    // These keys have no activity part, so the row's info is left empty.
                    entity.info = ""; // Empty activity name
                    entity.iconName = drawable;
                    entriesToInsert.add(entity);
                    systemIconsProcessed++;
                    Log.d("ThemeApply", "Added system icon: " + pkgName + " (original: " + entry.pkgName + ") -> " + drawable);
                    // The folder drawable is recorded both per pack id in FolderIconStore and in
                    // AppSettings; if several entries match, the last one wins.
                    if (pkgName.contains("computer.desktop.newfolder")) {
                        FolderIconStore.save(
                                iconId,
                                drawable
                        );
                        // Also update the folder icon in shared preferences
                        AppSettings.setFolderIconName(
                                activity,
                                drawable
                        );
                        Log.d("ThemeApply", "Updated folder icon: " + drawable);
                    }
                }
            }
            Log.i("ThemeApply", "System icon processing complete: " + systemIconsProcessed + " system icons added");

            // Save icon background and mask
            try {
                // Clear any previous theme configuration before saving new one
                getSharedPreferences(
                        "theme_prefs",
                        MODE_PRIVATE
                ).edit()
                        .remove("local_launcher_params_json")
                        .remove("local_launcher_theme_icons")
                        .remove("local_icon_bg_path")
                        .remove("local_icon_mask_path")
                        .remove("local_front_panel_path")
                        .remove("use_foreground_icon")
                        .apply();
                Log.i("ThemeApply", "Cleared previous theme configuration");
                
                // Save LauncherParam JSON - entry at index 1 contains the icon_size_factor
                if (parsedEntries.size() > 1 && parsedEntries.get(1).pkgName != null && 
                    !parsedEntries.get(1).pkgName.isEmpty() && parsedEntries.get(1).pkgName.contains("icon_size_factor")) {
                    // apply() updates the in-memory preferences at once, so the getString further
                    // down sees this value without waiting for the disk write.
                    getSharedPreferences("theme_prefs", MODE_PRIVATE).edit()
                            .putString("local_launcher_params_json", parsedEntries.get(1).pkgName)
                            .apply();
                    Log.d("ThemeApply", "Saved LauncherParam JSON: " + parsedEntries.get(1).pkgName);
                }
                // Process theme icons list - entry at index 2 contains comma-separated icon names
                if (parsedEntries.size() > 2 && parsedEntries.get(2).pkgName != null && 
                    !parsedEntries.get(2).pkgName.isEmpty() && parsedEntries.get(2).pkgName.contains(",")) {
                    // For example "{a, b,,c}" loses its braces, splits into "a", " b", "" and "c",
                    // drops the blank after trimming, and keeps only names whose file exists,
                    // giving "a,c" if b is missing.
                    String commaSeparated = parsedEntries.get(2).pkgName;
                    // Remove any curly braces if present
                    commaSeparated = commaSeparated.replace("{", "").replace("}", "");

                    // Get individual icons
                    String[] icons = commaSeparated.split(",");
                    StringBuilder validIcons = new StringBuilder();
                    int validCount = 0, skippedCount = 0;
                    for (String icon : icons) {
                        icon = icon.trim();
                        if (!icon.isEmpty()) {
                            // Check if icon file exists
                            File iconFile = AppFilterParser.findIcon(
                                    extractDir,
                                    icon
                            );
                            if (iconFile != null) {
                                // Icon exists, add to valid list
                                if (validCount > 0) validIcons.append(",");
                                validIcons.append(icon);
                                validCount++;
                            } else {
                                skippedCount++;
                                Log.d("ThemeApply", "Skipping non-existent icon: " + icon);
                            }
                        }
                    }

                    // Save only valid icons
                    String validIconsList = validIcons.toString();
                    getSharedPreferences("theme_prefs", MODE_PRIVATE).edit()
                            .putString("local_launcher_theme_icons", validIconsList)
                            .apply();
                    Log.d("ThemeApply", "Saved theme icons list: " + validCount + " valid icons, " + skippedCount + " skipped");
                    Log.d("ThemeApply", "Valid icons: " + validIconsList);
                }
                // Get background for blank icon
                File bgIconPath = AppFilterParser.findIcon(extractDir, "blank");
                if (bgIconPath != null) {
                    getSharedPreferences(
                            "theme_prefs",
                            MODE_PRIVATE).edit().putString(
                            "local_icon_bg_path",
                            bgIconPath.getAbsolutePath()
                    ).apply();
                    Log.d("ThemeApply", "Saved icon background path: " + bgIconPath.getAbsolutePath());
                }
                // Save useForegroundIcon to preferences
                getSharedPreferences(
                        "theme_prefs",
                        MODE_PRIVATE
                ).edit().putBoolean(
                        "use_foreground_icon",
                        themeItem.useForegroundIcon
                ).apply();

                // Parse LauncherParam for masks and front panel
                String launcherParamJson = getSharedPreferences(
                        "theme_prefs",
                        MODE_PRIVATE
                ).getString(
                        "local_launcher_params_json",
                        null
                );
                if (launcherParamJson != null && !launcherParamJson.isEmpty()) {
                    // A malformed JSON is caught locally, so the steps after this block still run.
                    try {
                        LauncherParam param = new Gson().fromJson(launcherParamJson, LauncherParam.class);
                        if (param != null) {
                            if (param.icon_mask != null && !param.icon_mask.isEmpty()) {
                                // Each path is saved only when its named drawable resolves to a
                                // file in the extracted pack.
                                File maskIconPath = AppFilterParser.findIcon(
                                        extractDir,
                                        param.icon_mask
                                );
                                if (maskIconPath != null) {
                                    getSharedPreferences("theme_prefs", MODE_PRIVATE).edit()
                                            .putString("local_icon_mask_path", maskIconPath.getAbsolutePath())
                                            .apply();
                                    Log.d("ThemeApply", "Saved icon mask path: " + maskIconPath.getAbsolutePath());
                                }
                            }
                            if (param.front_panel != null && !param.front_panel.isEmpty()) {
                                File frontPanelPath = AppFilterParser.findIcon(
                                        extractDir,
                                        param.front_panel
                                );
                                if (frontPanelPath != null) {
                                    getSharedPreferences("theme_prefs", MODE_PRIVATE).edit()
                                            .putString("local_front_panel_path", frontPanelPath.getAbsolutePath())
                                            .apply();
                                    Log.d("ThemeApply", "Saved front panel path: " + frontPanelPath.getAbsolutePath());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("ThemeApply", "Error parsing LauncherParam JSON", e);
                    }
                }
            } catch (Exception e) {
                Log.e("ThemeApply", "Error parsing icon background and mask", e);
            }

            // Bulk insert all entries
            if (!entriesToInsert.isEmpty()) {
                database.insertAll(entriesToInsert);
                Log.i("ThemeApply", "Inserted " + entriesToInsert.size() + " total entries into database");
            }

            // Clear any previous external theme to ensure mutual exclusivity
            AppSettings.setExternalTheme(activity, null);
            Log.i("ThemeApply", "Cleared external theme to ensure mutual exclusivity");

            // Save the applied local theme ID
            getSharedPreferences("theme_prefs", MODE_PRIVATE).edit()
                    .putString("applied_local_icon_pack_id", iconId)
                    .putString("applied_local_theme_id", themeItem.id)
                    .apply();

            // Clear and refresh cache
            IconCache.clear();
            IconCache.reload(activity);

            // Apply the wallpaper saved next to the zip
            applyWallpaper(zipFile);

            // Enable masking for icons without themed versions
            ArrayList<String> iconsToMask = new ArrayList<>();
            iconsToMask.add("SystemIcon");
            iconsToMask.add("LockedAppFolderIcon");
            FileExplorerApp.getDatabase().viewItemDao().setMaskForIcons(iconsToMask);
            Log.i("ThemeApply", "Set useMask=true for icons without themed versions");

            // Process widget images from apply process
            if (themeItem.widgets != null && !themeItem.widgets.isEmpty()) {
                saveWidgetImages(
                        themeItem.widgets,
                        zipFile.getParentFile()
                );
            }
            // Apply ThemeItem JSON fields for themeColor, textColor, buttonColor, menuColor
            // Always update ThemeColor preferences
            SharedPreferences.Editor editor = PreferenceHelper.getPreferences(getApplicationContext()).edit();
            // Theme values are written as given, including null for fields the theme JSON lacks.
            editor.putString("taskbar_color", themeItem.themeColor);

            editor.putString("startmenu_color", themeItem.menuColor);
            editor.putInt("color_pos", -1);
            editor.apply();

            // The override is cleared and the text color always written, but the label color only
            // changes when textColor is non-empty, so an empty value keeps the previous label
            // color.
            AppSettings.setOverrideColor(
                    activity,
                    ""
            ); // Clear override color
            AppSettings.setTextColor(
                    activity,
                    themeItem.textColor
            );

            if (themeItem.textColor != null && !themeItem.textColor.isEmpty()) {
                AppSettings.setLabelColor(
                        activity,
                        themeItem.textColor
                );
            }
            AppSettings.setButtonColor(
                    activity,
                    themeItem.buttonColor
            );
            AppSettings.setWidgetTextColor(
                    activity,
                    themeItem.widgetTextColor
            );
            AppSettings.setWidgetBg1(
                    activity,
                    themeItem.widgetBg1
            );
            AppSettings.setWidgetBg2(
                    activity,
                    themeItem.widgetBg2
            );
            AppSettings.setWidgetEmptyColor(
                    activity,
                    themeItem.widgetEmpty
            );
            AppSettings.setWidgetFillColor(
                    activity,
                    themeItem.widgetFill
            );
            // Handle widgetBack
            if (themeItem.widgetBackground != null && !themeItem.widgetBackground.isEmpty()) {
                // Download and set widgetBack - save path to SharedPreferences and clear cache
                SharedPreferences.Editor prefsEditor = getSharedPreferences("theme_prefs", MODE_PRIVATE).edit();
                downloadWidgetImage(
                        themeItem.widgetBackground,
                        zipFile.getParentFile(),
                        "widget_bg.png",
                        prefsEditor,
                        "widget_back_path"
                );
                prefsEditor.apply();
                // Clear cache so it loads from new path
                synchronized (WidgetBackgroundCache.class) {
                    WidgetBackgroundCache.cachedImage = null;
                    WidgetBackgroundCache.loadedAt = 0;
                    WidgetBackgroundCache.cachedPath = null;
                }
                // Reload cache immediately
                WidgetBackgroundCache.load(activity);
            } else {
                // Clear widget background and cache
                AppSettings.clearWidgetBackground(activity);
                synchronized (WidgetBackgroundCache.class) {
                    WidgetBackgroundCache.cachedImage = null;
                    WidgetBackgroundCache.loadedAt = 0;
                    WidgetBackgroundCache.cachedPath = null;
                }
            }

            // Notify that theme colors changed
            Intent colorIntent = new Intent(MainActivity.REFRESH_ICONS_ACTION);
            // Setting the package limits delivery to receivers inside this app.
            colorIntent.setPackage(getPackageName()); // Explicit intent
            sendBroadcast(colorIntent);

            // Report success on the UI thread
            runOnUiThread(
                    new ThemeDetailTask(
                            this,
                            (byte) 8
                    )
            );

        } catch (Exception e) {
            // Any failure is logged and handed to the UI thread together with the exception.
            CrashLogger.log("ThemeDetailActivity", e);
            runOnUiThread(
                    new DispatchTask2(
                            this,
                            e,
                            (byte) 26
                    )
            );
        }
    }

    /**
     * Clock keys are removed first on the same editor, so a theme without a clock widget leaves
     * none behind. Each widget gets its own folder under zipDir/widgets; image failures are
     * skipped one by one, and later clock widgets overwrite the keys of earlier ones.
     */
    public final void saveWidgetImages(List<WidgetSettings> widgets, File zipDir) {
        SharedPreferences prefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("local_clock_bg");
        editor.remove("local_clock_hour");
        editor.remove("local_clock_minute");
        editor.remove("local_clock_second");
        editor.remove("show_date");

        for (WidgetSettings tw : widgets) {
            if (tw.widget == null) continue;
            Widget widget = tw.widget;
            // A widget without an id gets a folder name from the current time, so reapplying the
            // theme creates a new folder.
            String widgetId = (widget.id != null) ? widget.id : ("widget_" + System.currentTimeMillis());
            File widgetsBase = new File(zipDir, "widgets");
            File widgetDir = new File(zipDir, "widgets/" + widgetId);
            // Rejects an id whose canonical path leaves the widgets folder, for example one with
            // ".." segments.
            if (!isInsideDir(widgetsBase, widgetDir)) {
                Log.w("ThemeApply", "Skipped widget with invalid id: " + widgetId);
                continue;
            }
            if (!widgetDir.exists()) widgetDir.mkdirs();

            // Type names match case-insensitively, so "analog clock" and "CLOCK" are both handled.
            if ("Analog Clock".equalsIgnoreCase(widget.type) ||
                    "Clock".equalsIgnoreCase(widget.type)) {
                // Save analog clock images
                downloadWidgetImage(widget.backgroundImage, widgetDir, "clock_bg.png", editor, "local_clock_bg");
                downloadWidgetImage(widget.hourHandImage, widgetDir, "clock_hour.png", editor, "local_clock_hour");
                downloadWidgetImage(widget.minuteHandImage, widgetDir, "clock_minute.png", editor, "local_clock_minute");
                downloadWidgetImage(widget.secondHandImage, widgetDir, "clock_second.png", editor, "local_clock_second");
                // commit writes everything staged on this editor so far, including the removals
                // above; the apply at the end writes whatever is staged after it.
                editor.putBoolean("show_date", widget.showDate).commit();
            }
        }
        editor.apply();
        Log.d("ThemeApply", "Widget images processed and saved.");
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing, for example base
     * /x/theme_packs and file /x/theme_packs/../other give /x/other and return false. The trailing
     * separator keeps /x/theme_packs2 from passing as inside /x/theme_packs, and the base itself
     * is not counted as inside it. A null base is treated as the current directory, and any I/O
     * error returns false.
     */
    private static boolean isInsideDir(File base, File file) {
        try {
            String basePath = (base != null ? base : new File("")).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Paid themes pass through an unlock gate only when the premium lock is on and the user is not
     * premium. Once a theme is unlocked, or needs no gate, the method checks the URL, resets the
     * progress UI and starts the download task on a new thread.
     */
    public final void downloadTheme(File externalDir) {
        // Premium check for paid themes
        if (themeItem.isPaid && AppSettings.isPremiumLockEnabled(this.activity) && !MainActivity.isPremium) {
            final Context context = this.activity;
            final String itemId = themeItem.id;
            boolean alreadyUnlocked = false;
            if (itemId != null && !itemId.isEmpty()) {
                final SharedPreferences prefs = PreferenceHelper.getPreferences(context.getApplicationContext());
                // A missing preference store counts as not unlocked; an id only counts as unlocked
                // when it equals the stored check-in id.
                final String lastId = prefs != null ? prefs.getString("checkin_theme_unlocked_id", "") : "";
                alreadyUnlocked = itemId.equals(lastId);
            }
            // Without free unlocks the reward dialog is shown with a DispatchTask2 holding
            // externalDir; otherwise the free unlock dialog is used, always with isUpdate false.
            if (!alreadyUnlocked && !UnlockStore.isUnlocked(activity, "Theme", themeItem.id)) {
                if (!AppSettings.isFreeUnlockEnabled(activity)) {
                    new RewardUnlockDialog(this, "Theme", themeItem.id, themeItem.name, new DispatchTask2(this, externalDir, (byte) 25)).show();
                    return;
                }
                showUnlockDialog(externalDir, false);
                return;
            }
        }
        // A missing pack URL stops here with a toast, before any progress state is changed.
        if (themeItem.iconPack.iconPackUrl == null) {
            ToastHelper.make(
                    activity,
                    R.string.download_url_not_found,
                    0
            ).show();
            return;
        }

        downloadProgress = 0;
        // A still-running animation from an earlier attempt is cancelled so it cannot overwrite
        // the reset progress.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        taskInProgress = true;
        applyButton.setEnabled(false);
        // Set initial button text and progress
        applyButton.setText(activity.getString(
                isUpdate ? R.string.theme_updating : R.string.theme_downloading,
                downloadProgress
        ));
        applyButton.setBackgroundResource(R.drawable.btn_progress_bg);
        // The new background drawable starts at level 0, matching the 0 shown in the label.
        applyButton.getBackground().setLevel(downloadProgress); // Reset drawable to 0 progress
        // The flag's value at this moment is handed to the task, so later changes to the field do
        // not affect this download.
        final boolean isUpdate = this.isUpdate;
        new Thread(new ThemeDownloadTask(
                (byte) 4,
                this,
                externalDir,
                isUpdate
        )).start();
    }

    /**
     * The positive button hands externalDir and isUpdate to UnlockClickListener; the negative
     * button has no listener, so it only dismisses the dialog.
     */
    public final void showUnlockDialog(File externalDir, boolean isUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(
                        this,
                        R.style.AlertDialogCustom
                )
        );
        String title = this.activity.getString(R.string.unlock_premium_theme);
        builder.setTitle(title);
        builder.setMessage(this.activity.getString(
                R.string.free_theme_unlock_x,
                themeItem.name
        ));
        builder.setPositiveButton(this.activity.getString(R.string.unlock_for_free),
                new UnlockClickListener((byte) 1, this, externalDir, isUpdate));

        // Add cancel button - just dismiss the dialog
        builder.setNegativeButton(
                this.activity.getString(R.string.cancel),
                null
        );
        AlertDialog dialog = builder.create();
        AuroraDialogUtils.applyDialogWindowStyle(dialog);
        DialogUtils.showIfActive(
                this,
                dialog
        );
    }

    /**
     * While a task runs, a wait dialog is shown and the activity stays open; otherwise the
     * activity finishes.
     */
    public final void handleBackPressed() {
        if (taskInProgress) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            builder.setTitle(activity.getString(R.string.please_wait));
            builder.setMessage(activity.getString(R.string.task_in_progress));
            builder.setPositiveButton(activity.getString(android.R.string.ok), null);
            final AlertDialog dialog = builder.create();
            // The positive button only exists once the dialog has been shown, so the early return
            // keeps the button lookup from running on a dialog that was never displayed.
            if (!DialogUtils.showIfActive(this, dialog)) {
                return;
            }
            final Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            okButton.setTextColor(UiUtils.getDialogButtonColor(dialog));
        } else {
            finish();
        }
    }

    /**
     * The premium dialog's "Pay now": the purchase request goes up to the launcher screen, which
     * starts the purchase (the extras MainActivity reads with isRemoveAds).
     */
    public final void onPremiumPurchaseRequested(String sku, String price, String currency) {
        // The result replaces any result set earlier by setUpdatedResult, and the activity
        // finishes at once so the caller receives it; with no theme, the id and name extras are
        // null.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("isRemoveAds", true);
        resultIntent.putExtra("skuToUse", sku);
        resultIntent.putExtra("purchase_item_type", "Theme");
        resultIntent.putExtra("purchase_item_id", themeItem != null ? themeItem.id : null);
        resultIntent.putExtra("purchase_item_name", themeItem != null ? themeItem.name : null);
        resultIntent.putExtra("purchase_price", price);
        resultIntent.putExtra("purchase_currency", currency);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
