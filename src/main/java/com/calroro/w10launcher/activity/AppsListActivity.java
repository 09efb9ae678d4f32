/*
 * Runs an app picker dialog with two tabs, a search box and, in add-apps mode, a multi-select with
 * Cancel and Add buttons. onCreate reads the mode from intent extras, sizes the window, wires the
 * views and builds an adapter over filteredApps. It then posts a DrawClickRunnable on EventBus
 * with the show-hidden-apps preference. filterApps rebuilds filteredApps from the source list the
 * current tab selects and refreshes the adapter. setShowingLauncherTab and updateTabStyles switch
 * tabs, and updateSubtitle shows the selection count against maxSelection.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import unnamed.AuroraDialogUtils;
import unnamed.AppPickerAdapter;
import unnamed.AppPickerClickListener;
import unnamed.DrawClickRunnable;
import unnamed.LogoTextWatcher;
import unnamed.WallpaperPalette;
import unnamed.EventBus;
import unnamed.LauncherPrefs;

public class AppsListActivity extends Activity {

    public static final int zero = 0x0;

    /**
     * Source lists for the two tabs, read by filterApps; onCreate itself never fills them.
     */
    public final ArrayList installedApps = new ArrayList<>();
    public final ArrayList launcherApps = new ArrayList<>();
    /**
     * Shared by reference with the adapter, so filterApps changes it in place instead of replacing
     * it.
     */
    public final ArrayList filteredApps = new ArrayList<>();
    public final HashMap iconMap = new HashMap<>();
    public String sectionName;
    public String itemName;
    public String folderName;
    public int position;
    public int pageNo;
    /**
     * The upper bound shown in the subtitle's count; updateSubtitle only displays it.
     */
    public int maxSelection = 0x14; // 0x14 = 20
    public boolean isTaskBar;
    public boolean isAddApps;
    public boolean showingLauncherTab;
    public AppPickerAdapter adapter;

    /**
     * Its size sets the subtitle's count and whether Add is enabled.
     */
    public final HashSet selectedApps = new HashSet<>();
    public TextView subtitleView;
    public EditText searchField;
    public View clearButton;
    public View progressView;
    public View emptyView;
    public TextView addButton;
    public TextView installedTabView;
    public TextView launcherTabView;

    public final void filterApps(String query) {
        // Trims and lower-cases with the default locale, so "  Ca " becomes "ca" and matches
        // labels such as "Camera" in any case.
        String lowerQuery = query.trim().toLowerCase(Locale.getDefault());
        List source = showingLauncherTab ? launcherApps : installedApps;
        filteredApps.clear();
        for (int i = 0; i < source.size(); i++) {
            AppDetail app = (AppDetail) source.get(i);
            // Items with no package name and the "#picker-heading" activityInfoName are section headers;
            // only show them when not searching.
            if (app.pkg == null && "#picker-heading".equals(app.activityInfoName)) {
                if (lowerQuery.isEmpty()) {
                    filteredApps.add(app);
                }
                continue;
            }
            // An empty query keeps every app; otherwise labels match as substrings, and an app
            // with a null label never matches a non-empty query.
            if (lowerQuery.isEmpty() || (app.label != null && app.label.toLowerCase(Locale.getDefault()).contains(lowerQuery))) {
                filteredApps.add(app);
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view appears only when the progress view is not visible and nothing passed the
        // filter, so it stays hidden during a load.
        emptyView.setVisibility(progressView.getVisibility() != View.VISIBLE && filteredApps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void setShowingLauncherTab(boolean showLauncher) {
        // Choosing the tab that is already shown returns early, which leaves the scroll position
        // and filter as they are.
        if (showingLauncherTab == showLauncher) {
            return;
        }
        showingLauncherTab = showLauncher;
        updateTabStyles();
        // Re-applies the current search text to the new tab's list, then scrolls to the top
        // because positions from the other list no longer apply.
        filterApps(searchField.getText().toString());
        ((RecyclerView) findViewById(R.id.app_picker_list)).scrollToPosition(0);
    }

    /**
     * Marks one tab as active from showingLauncherTab: it gets the bg_app_picker_tab_on
     * background, activeColor text and the selected state. The other tab loses its background and
     * takes inactiveColor.
     */
    public final void updateTabStyles() {
        boolean isDark = AuroraDialogUtils.isThemeEnabled(this);
        int activeColor = AuroraDialogUtils.getContrastingColor(this);
        int inactiveColor = isDark ? -1275068417 : -1728053248;
        // A tint is set only when the theme is enabled; otherwise null clears any tint on both
        // tabs.
        ColorStateList offBackgroundTint = isDark ? ColorStateList.valueOf(AuroraDialogUtils.resolveThemedColor(this, -16746284)) : null;
        installedTabView.setBackgroundTintList(offBackgroundTint);
        launcherTabView.setBackgroundTintList(offBackgroundTint);
        installedTabView.setBackgroundResource(showingLauncherTab ? 0 : R.drawable.bg_app_picker_tab_on);
        installedTabView.setTextColor(showingLauncherTab ? inactiveColor : activeColor);
        installedTabView.setSelected(!showingLauncherTab);
        launcherTabView.setBackgroundResource(showingLauncherTab ? R.drawable.bg_app_picker_tab_on : 0);
        launcherTabView.setTextColor(showingLauncherTab ? activeColor : inactiveColor);
        launcherTabView.setSelected(showingLauncherTab);
    }

    public final void updateSubtitle() {
        // The count and the Add button belong to add-apps mode only, so other modes return here.
        if (!isAddApps) {
            return;
        }
        // Fills the format with the folder name, the selection count and the maximum, e.g.
        // folderName, 3 and 20.
        subtitleView.setText(getString(R.string.app_picker_selected_of, folderName, selectedApps.size(), maxSelection));
        boolean hasSelection = !selectedApps.isEmpty();
        addButton.setEnabled(hasSelection);
        // An alpha of 0.38 marks Add as disabled, the same state onCreate sets before anything is
        // selected.
        addButton.setAlpha(hasSelection ? 1.0f : 0.38f);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_picker);

        itemName = getIntent().getStringExtra("name");
        sectionName = getIntent().getStringExtra("section");
        // Defaults are isTaskBar true, position and pageNo -1, and isAddApps false; a position of
        // -1 is treated below as no position.
        isTaskBar = getIntent().getBooleanExtra("isTaskBar", true);
        position = getIntent().getIntExtra("position", -1);
        isAddApps = getIntent().getBooleanExtra("isAddApps", false);
        folderName = getIntent().getStringExtra("folderName");
        pageNo = getIntent().getIntExtra("pageNo", -1);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(zero));
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The dialog is 92% of the screen width at full height, e.g. round(1080 × 0.92) = 994
            // px.
            window.setLayout(Math.round(metrics.widthPixels * 0.92f), ViewGroup.LayoutParams.MATCH_PARENT);
            // Top and bottom padding is 10% of the screen height, or 3% below 480 dp, e.g. 240 px
            // each on a 2400 px tall screen.
            int verticalInset = Math.round(metrics.heightPixels * (getResources().getConfiguration().screenHeightDp >= 480 ? 0.1f : 0.03f));
            findViewById(R.id.app_picker_frame).setPadding(0, verticalInset, 0, verticalInset);
        }

        TextView titleView = findViewById(R.id.app_picker_title);
        subtitleView = findViewById(R.id.app_picker_subtitle);
        searchField = findViewById(R.id.app_picker_search);
        clearButton = findViewById(R.id.app_picker_clear);
        progressView = findViewById(R.id.app_picker_progress);
        emptyView = findViewById(R.id.app_picker_empty);
        addButton = findViewById(R.id.app_picker_add);
        // With the theme enabled, the frame's first child gets a card background built with 24.0f
        // and a draw listener, and Add takes the wallpaper's primary colour.
        if (AuroraDialogUtils.isThemeEnabled(this)) {
            View frame = ((ViewGroup) findViewById(R.id.app_picker_frame)).getChildAt(zero);
            if (frame != null && AuroraDialogUtils.isThemeEnabled(frame.getContext())) {
                frame.setBackground(AuroraDialogUtils.createCardBackground(24.0f, frame.getContext()));
                AuroraDialogUtils.installDrawListener(frame);
            }
            addButton.setTextColor(WallpaperPalette.primaryColor());
        }
        installedTabView = findViewById(R.id.app_picker_tab_installed);
        launcherTabView = findViewById(R.id.app_picker_tab_launcher);
        // Each AppPickerClickListener gets its own byte tag: 0 and 1 for the tabs here, then 2, 3
        // and 4 for Cancel, Add and the clear button.
        installedTabView.setOnClickListener(new AppPickerClickListener(this, (byte) 0));
        launcherTabView.setOnClickListener(new AppPickerClickListener(this, (byte) 1));
        updateTabStyles();

        if (isAddApps) {
            titleView.setText(R.string.add_apps);
            subtitleView.setText(folderName);
            findViewById(R.id.app_picker_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.app_picker_cancel).setOnClickListener(new AppPickerClickListener(this, (byte) 2));
            addButton.setOnClickListener(new AppPickerClickListener(this, (byte) 3));
            // Add starts disabled because nothing is selected yet; updateSubtitle enables it
            // later.
            addButton.setEnabled(false);
            addButton.setAlpha(0.38f);
        } else {
            int title;
            // The title is change_app when a position was given or the caller is the taskbar. The
            // taskbar hint is used only for the taskbar with no position, so isTaskBar true with
            // position 2 gives change_app with the tile hint.
            if (position != -1 || isTaskBar) {
                title = R.string.change_app;
            } else {
                title = R.string.add_apps;
            }
            titleView.setText(title);
            int hintRes = (position == -1 && isTaskBar)
                    ? R.string.app_picker_taskbar_hint
                    : R.string.app_picker_tile_hint;
            subtitleView.setText(hintRes);

            // On screens under 480 dp tall the hint is hidden.
            if (getResources().getConfiguration().screenHeightDp < 480) {
                subtitleView.setVisibility(View.GONE);
            }
        }

        RecyclerView listView = findViewById(R.id.app_picker_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds filteredApps and iconMap by reference, so later filtering only needs
        // notifyDataSetChanged.
        adapter = new AppPickerAdapter(this, filteredApps, isAddApps, iconMap, this);
        listView.setAdapter(adapter);
        searchField.addTextChangedListener(new LogoTextWatcher(this, (byte) 0));

        clearButton.setOnClickListener(new AppPickerClickListener(this, (byte) 4));
        boolean showHiddenApps = LauncherPrefs.isShowHiddenApp(this);
        // Runs last, after the adapter, search watcher and clear button are set up, passing this
        // activity and the show-hidden-apps preference.
        EventBus.post(new DrawClickRunnable((byte) 0, this, showHiddenApps));
    }
}
