/*
 * Builds the launcher's search panel entirely in code: a row with the search field and its voice
 * button (plus a scan button on tablets), a row of five filter tabs, a scrolling results column
 * and, on phones, a fixed web row at the bottom. The results are not kept in sync automatically;
 * refreshResults clears them and rebuilds every section from getQuery() and currentFilter, reading
 * app lists from the activity, settings from fixed lists, a string-array resource and an embedded
 * JSON index, and web suggestions from the adapter of the suggestions ListView. The fields
 * currentFilter, recentFiles, fileResults and lastQuery are public and are read on each rebuild,
 * so whoever changes them must call refreshResults (and refreshFilterTabs after a filter change)
 * for the view to follow. Every result row, quick action and app tile click that goes through
 * runSafely first collapses the search in the activity and then runs its action, logging and
 * toasting any RuntimeException.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.google.gson.Gson;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.SettingsSearch;
import com.calroro.w10launcher.model.SettingsSearchObj;
import com.calroro.w10launcher.model.StartMenuApp;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A vertical LinearLayout whose tablet flag chooses between two layouts: glass cards and a
 * two-column "all" view on tablets, divider lines and a single column on phones.
 */
public final class SearchPanel extends LinearLayout {

    /**
     * Log tag passed to Logger.error in every catch block of this class.
     */
    private static final String TAG = "AuroraSearchPanel";

    public final MainActivity activity;
    /**
     * Supplied by the caller and restyled by the constructor; its trimmed text is the query read
     * by getQuery on every rebuild.
     */
    public final AutoCompleteTextView input;
    /**
     * Only its adapter is used: once to register a data-set observer, and on each rebuild to read
     * web suggestions.
     */
    public final ListView suggestions;
    public final boolean tablet;
    /**
     * Scale factor from dp to pixels, used by dp, by createRippleBackground and for the hairline
     * heights.
     */
    public final float density;
    /**
     * Outer padding in pixels, for example dp(12) = 24 px on a phone at density 2.
     */
    public final int padding;

    /**
     * Horizontal container that holds the filter tabs, each with weight 1 so they share the width
     * equally.
     */
    public final LinearLayout filterRow;
    /**
     * Every tab added by addFilterTab, in display order; refreshFilterTabs walks this list rather
     * than filterRow's children.
     */
    public final ArrayList<View> filterTabs = new ArrayList<>();
    public final ScrollView resultScroll;
    public final LinearLayout results;

    /**
     * Filter whose tab is highlighted and whose sections refreshResults builds; starts as ALL.
     */
    public SearchFilter currentFilter = SearchFilter.ALL;
    /**
     * Files listed under the "recent files" sections when the query is empty; an empty list hides
     * those sections.
     */
    public List<FileEntry> recentFiles = Collections.emptyList();
    /**
     * File matches for a query; refreshResults shows them only while the current query equals
     * lastQuery, so results for an older query never appear.
     */
    public List<FileEntry> fileResults = Collections.emptyList();
    public String lastQuery = "";

    public int searchId;
    public int flags;
    /**
     * Parsed settings index, filled lazily by refreshResults the first time a settings search runs
     * and reused afterwards.
     */
    public SettingsSearchObj settingsIndex;

    /**
     * Views are added to this vertical layout in display order: search row, filter row, phone
     * separator, result scroll, phone web row. Reordering the addView calls reorders the screen.
     * The results area stays empty until refreshResults is first called.
     */
    public SearchPanel(MainActivity activity, AutoCompleteTextView input, ListView suggestions, boolean tablet, float density) {
        super(activity);
        this.activity = activity;
        this.input = input;
        this.suggestions = suggestions;
        this.tablet = tablet;
        this.density = density;

        setOrientation(VERTICAL);
        setClickable(true);
        // Tablets get 16 dp of padding and phones 12 dp; at density 2 that is 32 px or 24 px.
        padding = dp(tablet ? 16f : 12f);
        setPadding(padding, padding, padding, padding);
        // Window insets are handled by InsetsHandler with this panel and byte code 1.
        ViewCompat.setOnApplyWindowInsetsListener(this, new InsetsHandler(this, (byte) 1));

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout search = new LinearLayout(activity);
        search.setOrientation(HORIZONTAL);
        search.setGravity(Gravity.CENTER_VERTICAL);
        // The glass pill holds the search icon, the input and the voice button.
        search.setBackground(DrawableFactory.createGlassDrawable(activity, 3, 25f, Float.NaN));
        search.setPadding(dp(14f), 0, dp(4f), 0);
        search.addView(createIcon(R.drawable.aurora_search_ic_search, 0xFFFFFFFF),
                new LinearLayout.LayoutParams(dp(22f), dp(22f)));
        // The caller's input loses its own background, compound drawables and padding so that only
        // the surrounding pill frames it; both compound-drawable setters are called so that
        // relative and absolute drawables are both cleared.
        input.setBackground(null);
        input.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        input.setCompoundDrawables(null, null, null, null);
        input.setPadding(0, 0, 0, 0);
        input.setTextColor(0xFFFFFFFF);
        input.setHintTextColor(0xB8FFFFFF);
        input.setHint(R.string.aurora_search_hint);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, tablet ? 16f : 14.5f);
        input.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        input.setSingleLine(true);
        input.setEllipsize(TextUtils.TruncateAt.END);
        // The keyboard shows a search action, and its press is handled by EditorActionHandler with
        // byte code 0.
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(new EditorActionHandler(this, (byte) 0));
        // Zero width with weight 1 lets the input take all the width left between the search icon
        // and the voice button.
        LinearLayout.LayoutParams textParams =
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        textParams.leftMargin = dp(10f);
        search.addView(input, textParams);
        ImageView voice = createIcon(R.drawable.aurora_search_ic_mic, 0xFFFFFFFF);
        voice.setPadding(dp(9f), dp(9f), dp(9f), dp(9f));
        // A RippleDrawable with neither content nor mask draws an unbounded ripple, so the press
        // effect is not clipped to the icon's square.
        voice.setBackground(new RippleDrawable(ColorStateList.valueOf(0x40FFFFFF), null, null));
        voice.setContentDescription(activity.getString(R.string.aurora_search_voice));
        // Voice button and the surrounding pill each get a PanelAction with their own byte code; a
        // tap on the pill outside the input and voice button uses code 8.
        voice.setOnClickListener(new PanelAction(this, (byte) 7));
        search.addView(voice, new LinearLayout.LayoutParams(dp(42f), dp(42f)));
        search.setOnClickListener(new PanelAction(this, (byte) 8));
        // The pill has a fixed height of 50 dp and weight 1, so on tablets the scan button keeps
        // its 50 dp square at the end of the row.
        row.addView(search, new LinearLayout.LayoutParams(0, dp(50f), 1));
        if (tablet) {
            ImageView scan = createIcon(R.drawable.aurora_search_ic_scan, 0xFFFFFFFF);
            scan.setPadding(dp(13f), dp(13f), dp(13f), dp(13f));
            scan.setBackground(DrawableFactory.createGlassDrawable(activity, 3, 16f, Float.NaN));
            scan.setForeground(createRippleBackground(16f));
            scan.setContentDescription(activity.getString(R.string.aurora_search_scan));
            // The scan button exists only on tablets; phones reach scanning through no control in
            // this row.
            scan.setOnClickListener(new MultiClickListener(this, activity, (byte) 2));
            LinearLayout.LayoutParams scanParams = new LinearLayout.LayoutParams(dp(50f), dp(50f));
            scanParams.leftMargin = dp(12f);
            row.addView(scan, scanParams);
        }
        addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        filterRow = new LinearLayout(activity);
        filterRow.setOrientation(HORIZONTAL);
        filterRow.setGravity(Gravity.CENTER_VERTICAL);
        if (tablet) {
            filterRow.setBackground(DrawableFactory.createGlassDrawable(activity, 3, 24f, Float.NaN));
            filterRow.setPadding(dp(4f), dp(4f), dp(4f), dp(4f));
        }
        // Order of these calls is the order of the tabs; each call appends to both filterRow and
        // filterTabs.
        addFilterTab(SearchFilter.ALL, R.drawable.aurora_start_all_apps, R.string.aurora_search_all);
        addFilterTab(SearchFilter.APPS, R.drawable.aurora_search_ic_apps, R.string.aurora_search_apps);
        addFilterTab(SearchFilter.FILES, R.drawable.aurora_search_ic_folder, R.string.aurora_search_files);
        addFilterTab(SearchFilter.SETTINGS, R.drawable.aurora_search_ic_gear, R.string.aurora_search_settings);
        addFilterTab(SearchFilter.WEB, R.drawable.aurora_search_ic_globe, R.string.aurora_search_web);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabParams.topMargin = dp(tablet ? 12f : 10f);
        addView(filterRow, tabParams);
        // Marks the ALL tab as active, since currentFilter starts as ALL and no tab is styled
        // until this runs.
        refreshFilterTabs();

        if (!tablet) {
            // Phones get a thin divider under the tabs instead of the glass background tablets
            // use.
            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BitFormatter.toPixels(density, 0.8f, 1));
            separatorParams.topMargin = dp(8f);
            View separator = new View(getContext());
            separator.setBackgroundColor(0x24FFFFFF);
            addView(separator, separatorParams);
        }

        resultScroll = new ScrollView(activity);
        resultScroll.setVerticalScrollBarEnabled(false);
        resultScroll.setClipToPadding(false);
        results = new LinearLayout(activity);
        results.setOrientation(VERTICAL);
        resultScroll.addView(results, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the scroll view all vertical space left over, which
        // keeps the phone web row pinned at the bottom.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        scrollParams.topMargin = dp(tablet ? 12f : 2f);
        addView(resultScroll, scrollParams);

        // On phones the web row sits outside the scroll; on tablets refreshResults appends it
        // inside the results instead.
        if (!tablet) {
            LinearLayout.LayoutParams webRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50f));
            webRowParams.topMargin = dp(8f);
            addView(createWebRow(), webRowParams);
        }

        // Text changes in the input are routed to TextChangeHandler with byte code 1.
        input.addTextChangedListener(new TextChangeHandler(this, (byte) 1));
        // The observer is attached only if an adapter is already set when the panel is built; an
        // adapter set later is not observed.
        Adapter adapter = suggestions.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataChangeHandler(this, (byte) 0));
        }
    }

    /**
     * Tablets lay each tab out as icon beside label (46 dp high), phones as icon above a smaller
     * label (56 dp high). The tab's tag is its SearchFilter, which refreshFilterTabs compares
     * against currentFilter, and the same filter value is handed to the click listener.
     */
    public final void addFilterTab(SearchFilter type, int iconRes, int textRes) {
        LinearLayout tab = new LinearLayout(getContext());
        boolean wide = tablet;
        tab.setOrientation(wide ? HORIZONTAL : VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = createIcon(iconRes, 0xFFFFFFFF);
        TextView label = createLabel(getContext().getString(textRes), wide ? 15.5f : 12f, 0xFFFFFFFF, false);
        label.setGravity(Gravity.CENTER);
        if (wide) {
            tab.addView(icon, new LinearLayout.LayoutParams(dp(22f), dp(22f)));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = dp(8f);
            tab.addView(label, textParams);
        } else {
            tab.addView(icon, new LinearLayout.LayoutParams(dp(21f), dp(21f)));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = dp(3f);
            tab.addView(label, textParams);
            tab.setPadding(dp(2f), 0, dp(2f), 0);
        }
        tab.setTag(type);
        tab.setContentDescription(getContext().getString(textRes));
        tab.setOnClickListener(new MultiClickListener(this, type, (byte) 4));
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, dp(wide ? 46f : 56f), 1f);
        tabParams.leftMargin = dp(2f);
        tabParams.rightMargin = dp(2f);
        filterRow.addView(tab, tabParams);
        filterTabs.add(tab);
    }

    /**
     * Gives the tab whose tag is currentFilter a glass background and the selected state, and
     * every other tab only a ripple. Identity comparison is enough because the tags are the enum
     * constants themselves. Call it after every change to currentFilter.
     */
    public final void refreshFilterTabs() {
        for (View tab : filterTabs) {
            boolean active = tab.getTag() == currentFilter;
            tab.setBackground(active ? DrawableFactory.createGlassDrawable(getContext(), 4, tablet ? 22f : 18f, Float.NaN)
                    : createRippleBackground(tablet ? 22f : 18f));
            tab.setSelected(active);
        }
    }

    /**
     * Rebuilds all result sections from scratch, so no row survives between calls. An empty query
     * shows a starter layout for the current filter; a non-empty query shows matching apps, files,
     * settings and web suggestions. Sections go either to column or to secondary, which differ
     * only in the tablet ALL layout.
     */
    public final void refreshResults() {
        results.removeAllViews();
        String query = getQuery();
        LinearLayout column;
        LinearLayout secondary;
        // The expanded layout shows the "all" view in two side-by-side columns.
        if (tablet && currentFilter == SearchFilter.ALL) {
            LinearLayout split = new LinearLayout(getContext());
            split.setOrientation(HORIZONTAL);
            column = createColumn();
            secondary = createColumn();
            split.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            secondaryParams.leftMargin = dp(14f);
            split.addView(secondary, secondaryParams);
            results.addView(split);
        } else {
            // In every other case both targets are the results container itself, so sections
            // simply stack in the order they are added.
            column = results;
            secondary = results;
        }

        if (query.isEmpty()) {
            switch (currentFilter) {
                case APPS:
                    // Apps are sorted with ItemComparator byte code 2 before being shown in the
                    // grid.
                    ArrayList<AppDetail> installedApps = allApps();
                    Collections.sort(installedApps, new ItemComparator((byte) 2));
                    addAppGrid(addSection(R.drawable.aurora_search_ic_apps, column, text(R.string.aurora_search_apps)), installedApps);
                    break;
                case FILES:
                    // Passing true while the filter is FILES and the query is empty makes
                    // addFileEntries append the "This PC" row after the five shortcuts.
                    addFileEntries(addSection(R.drawable.aurora_search_ic_folder, column, text(R.string.aurora_search_files)), fileShortcuts(), true);
                    if (!recentFiles.isEmpty()) {
                        addRecentFiles(addSection(R.drawable.aurora_search_ic_clock, column, text(R.string.aurora_search_recent_files)), recentFiles);
                    }
                    break;
                case SETTINGS:
                    LinearLayout settingsSection = addSection(R.drawable.aurora_search_ic_gear, column, text(R.string.aurora_search_settings));
                    // System settings (all five entries) and the launcher's own option pages share
                    // one section.
                    addSettingsRows(settingsSection, settingsEntries(true));
                    addSettingsRows(settingsSection, settingsOptionEntries());
                    break;
                case WEB:
                    // Four starter suggestions, which is every label addStarterSuggestions has.
                    addStarterSuggestions(addSection(R.drawable.aurora_search_ic_globe, column, text(R.string.aurora_search_web_search)), 4);
                    break;
                case ALL:
                default:
                    // Collects at most four top apps in priority order: recent apps (only if
                    // enabled), then start-menu apps, then the first unhidden apps of allApps. For
                    // example, one recent match and two start-menu matches leave one slot for the
                    // first unhidden app not already chosen.
                    LinearLayout appsSection = addSection(0, column, text(R.string.aurora_search_top_apps));
                    ArrayList<AppDetail> allApps = allApps();
                    ArrayList<AppDetail> topApps = new ArrayList<>();
                    if (LauncherPrefs.isRecentAppsEnabled(activity)) {
                        ArrayList<RecentAppPackage> recentItems = new ArrayList<>();

                        try {
                            // The activity's list is copied before it is walked; a
                            // RuntimeException while copying or reading is logged and leaves
                            // recentItems with whatever had been gathered.
                            ArrayList<RecentAppPackage> recentAppsCopy = new ArrayList<>(activity.appInfos);
                            int count = recentAppsCopy.size();
                            for (int i = 0; i < count; i++) {
                                RecentAppPackage recentItem = recentAppsCopy.get(i);
                                if (recentItem != null && recentItem.isApp()) {
                                    recentItems.add(recentItem);
                                }
                            }
                        } catch (RuntimeException e) {
                            Logger.error(TAG, e);
                        }

                        // Recent items are sorted with ItemComparator byte code 3 and then matched
                        // to installed apps in that order, so earlier items win the four slots.
                        Collections.sort(recentItems, new ItemComparator((byte) 3));
                        int recentCount = recentItems.size();
                        for (int i = 0; i < recentCount; i++) {
                            RecentAppPackage recentItem = recentItems.get(i);
                            addMatchingApp(topApps, allApps, recentItem.getPkg(), recentItem.getInfoName(), recentItem.getUserId());
                        }
                    }

                    try {
                        // Same snapshot-and-catch pattern as for recent apps; addMatchingApp
                        // ignores each call once four apps are already chosen.
                        ArrayList<StartMenuApp> menuAppsCopy = new ArrayList<>(activity.iconPaths);
                        int count2 = menuAppsCopy.size();
                        for (int i2 = 0; i2 < count2; i2++) {
                            StartMenuApp startMenuApp = menuAppsCopy.get(i2);
                            if (startMenuApp != null) {
                                addMatchingApp(topApps, allApps, startMenuApp.pkg, startMenuApp.infoName, startMenuApp.userId);
                            }
                        }
                    } catch (RuntimeException e) {
                        Logger.error(TAG, e);
                    }

                    int appCount = allApps.size();
                    // The fill loop ends as soon as four apps are chosen or allApps runs out, so
                    // fewer than four tiles appear only when there are not enough unhidden apps.
                    for (int i3 = 0; i3 < appCount && topApps.size() < 4; i3++) {
                        AppDetail appDetail = allApps.get(i3);
                        if (!topApps.contains(appDetail) && !appDetail.isHidden) {
                            topApps.add(appDetail);
                        }
                    }
                    addAppGrid(appsSection, topApps);

                    // Quick actions, with four tiles, and recent files appear only in the tablet
                    // layout, in the left column.
                    if (tablet) {
                        LinearLayout actionsSection = addSection(R.drawable.aurora_search_ic_bolt, column, text(R.string.aurora_search_quick_actions));
                        LinearLayout actions = new LinearLayout(getContext());
                        actions.setOrientation(HORIZONTAL);
                        actions.setPadding(0, dp(4f), 0, dp(2f));
                        addQuickAction(actions, R.drawable.aurora_search_ic_scan, R.string.aurora_search_scan, new PanelAction(this, (byte) 0));
                        addQuickAction(actions, R.drawable.aurora_search_ic_download, R.string.aurora_search_open_downloads, new PanelAction(this, (byte) 1));
                        addQuickAction(actions, R.drawable.aurora_search_ic_pc, R.string.aurora_search_this_pc, new PanelAction(this, (byte) 5));
                        addQuickAction(actions, R.drawable.aurora_start_apps, R.string.explore_title, new PanelAction(this, (byte) 2));
                        actionsSection.addView(actions);

                        if (!recentFiles.isEmpty()) {
                            addRecentFiles(addSection(R.drawable.aurora_search_ic_clock, column, text(R.string.aurora_search_recent_files)), recentFiles);
                        }
                    }

                    // settingsEntries(false) yields three rows: display, Wi-Fi and launcher
                    // settings.
                    addSettingsRows(addSection(R.drawable.aurora_search_ic_gear, secondary, text(R.string.aurora_search_settings)), settingsEntries(false));

                    // Phones show just Downloads and Documents; false keeps the "This PC" row out.
                    if (!tablet) {
                        ArrayList<FileLocation> limitedFiles = new ArrayList<>();
                        limitedFiles.add(new FileLocation(R.string.aurora_search_downloads, LauncherUtils.getDownloadsDirectory()));
                        limitedFiles.add(new FileLocation(R.string.aurora_search_documents, LauncherUtils.getDocumentsDirectory()));
                        addFileEntries(addSection(R.drawable.aurora_search_ic_folder, secondary, text(R.string.aurora_search_files)), limitedFiles, false);
                    }

                    // Tablets get four starter suggestions under a different heading, phones
                    // three.
                    addStarterSuggestions(
                            addSection(
                                    R.drawable.aurora_search_ic_globe,
                                    secondary,
                                    text(tablet ? R.string.aurora_search_web_suggestions : R.string.aurora_search_web_search)
                            ),
                            tablet ? 4 : 3
                    );
                    break;
            }
        } else {
            // Set by every section that is added; the web section sets it whenever it is shown, so
            // the "no results" text can only appear under the APPS, FILES or SETTINGS filters.
            boolean searched = false;
            // Lowercased once with the default locale; searchApps and matchesQuery lowercase their
            // candidates with the same locale, so matching ignores case.
            String lowerQuery = query.toLowerCase(Locale.getDefault());
            boolean allFilter = currentFilter == SearchFilter.ALL;
            if (allFilter || currentFilter == SearchFilter.APPS) {
                ArrayList<AppDetail> matchingApps = searchApps(lowerQuery);
                if (!matchingApps.isEmpty()) {
                    addAppGrid(
                            addSection(R.drawable.aurora_search_ic_apps, column, text(R.string.aurora_search_apps)),
                            allFilter ? matchingApps.subList(0, Math.min(matchingApps.size(), 8)) : matchingApps
                    );
                    searched = true;
                }
            }

            if (allFilter || currentFilter == SearchFilter.FILES) {
                // File shortcuts match on their localized label only, for example a query "down"
                // keeps the Downloads shortcut.
                ArrayList<FileLocation> searchableFiles = new ArrayList<>();
                ArrayList<FileLocation> availableFiles = fileShortcuts();
                int availableSize = availableFiles.size();
                for (int i = 0; i < availableSize; i++) {
                    FileLocation fileLocation = availableFiles.get(i);
                    if (text(fileLocation.labelRes).toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                        searchableFiles.add(fileLocation);
                    }
                }

                List<FileEntry> recentMatches;
                // fileResults belong to lastQuery, so they are shown only when that is still the
                // current query; otherwise no recent-file matches appear.
                if (query.equals(lastQuery)) {
                    recentMatches = fileResults;
                } else {
                    recentMatches = Collections.<FileEntry>emptyList();
                }
                if (!searchableFiles.isEmpty() || !recentMatches.isEmpty()) {
                    LinearLayout filesSection = addSection(R.drawable.aurora_search_ic_folder, column, text(R.string.aurora_search_files));
                    addFileEntries(filesSection, searchableFiles, true);
                    // Under ALL at most four file matches are listed; a subList view of the stored
                    // list is passed, not a copy.
                    addRecentFiles(filesSection, allFilter ? recentMatches.subList(0, Math.min(recentMatches.size(), 4)) : recentMatches);
                    searched = true;
                }
            }

            if (allFilter || currentFilter == SearchFilter.SETTINGS) {
                ArrayList<SearchItem> matchingSettings = new ArrayList<>();
                // Lowercased titles (Locale.ROOT) of settings already listed, used to drop indexed
                // settings that would repeat them.
                ArrayList<String> seenNames = new ArrayList<>();

                ArrayList<SearchItem> systemSettings = settingsEntries(true);
                int systemSettingsCount = systemSettings.size();
                for (int i = 0; i < systemSettingsCount; i++) {
                    SearchItem item = systemSettings.get(i);
                    if (matchesQuery(item.title, lowerQuery) || matchesQuery(item.subtitle, lowerQuery)) {
                        matchingSettings.add(item);
                        seenNames.add(item.title.toString().toLowerCase(Locale.ROOT));
                    }
                }

                // Option page names; an indexed setting's position must be a valid index into this
                // array to be shown.
                String[] globalSettingsOptions = getResources().getStringArray(R.array.settings_main_options);
                ArrayList<SearchItem> globalSettingItems = settingsOptionEntries();
                int globalSettingsCount = globalSettingItems.size();
                for (int i = 0; i < globalSettingsCount; i++) {
                    SearchItem item = globalSettingItems.get(i);
                    if (matchesQuery(item.title, lowerQuery)) {
                        matchingSettings.add(item);
                        seenNames.add(item.title.toString().toLowerCase(Locale.ROOT));
                    }
                }

                // The index is parsed once and cached in settingsIndex; if parsing throws, the
                // field stays null and parsing is tried again on the next search.
                if (settingsIndex == null) {
                    try {
                        // Each entry pairs a setting name with a position given as a string, which
                        // is later parsed and used as an index into settings_main_options.
                        settingsIndex = new Gson().fromJson(
                            "{\"settings_search\":[{\"name\":\"Remove Ads\",\"pos\":\"0\"},{\"name\":\"Theme / Icon Pack\",\"pos\":\"0\"},{\"name\":\"Wallpapers\",\"pos\":\"0\"},{\"name\":\"Appearance\",\"pos\":\"0\"},{\"name\":\"Depth wallpaper settings\",\"pos\":\"0\"},{\"name\":\"Live blur\",\"pos\":\"0\"},{\"name\":\"Static blur\",\"pos\":\"0\"},{\"name\":\"Motion effect\",\"pos\":\"0\"},{\"name\":\"Desktop Columns\",\"pos\":\"0\"},{\"name\":\"Hide Taskbar Icons\",\"pos\":\"0\"},{\"name\":\"Set Pin\",\"pos\":\"1\"},{\"name\":\"Lock Screen\",\"pos\":\"1\"},{\"name\":\"Show Hidden Apps\",\"pos\":\"1\"},{\"name\":\"Lock File Manager\",\"pos\":\"1\"},{\"name\":\"Enable Launcher Lock\",\"pos\":\"1\"},{\"name\":\"Set Default Launcher\",\"pos\":\"2\"},{\"name\":\"System Settings\",\"pos\":\"2\"},{\"name\":\"Notification Settings\",\"pos\":\"2\"},{\"name\":\"Notification Badges\",\"pos\":\"2\"},{\"name\":\"Show Status Bar & Nav Keys\",\"pos\":\"2\"},{\"name\":\"Date Format\",\"pos\":\"2\"},{\"name\":\"Desktop Page Animation\",\"pos\":\"2\"},{\"name\":\"Icon Removal Effect\",\"pos\":\"2\"},{\"name\":\"Select Desktop tile style\",\"pos\":\"2\"},{\"name\":\"Notification Alerts\",\"pos\":\"2\"},{\"name\":\"Launch at Phone Startup\",\"pos\":\"2\"},{\"name\":\"More Apps\",\"pos\":\"3\"},{\"name\":\"Create New App Shortcut\",\"pos\":\"3\"},{\"name\":\"Show Recent Apps\",\"pos\":\"3\"},{\"name\":\"Gestures\",\"pos\":\"4\"},{\"name\":\"Enable Voice Assistant\",\"pos\":\"4\"},{\"name\":\"Transparent Taskbar\",\"pos\":\"4\"},{\"name\":\"Backup Data\",\"pos\":\"5\"},{\"name\":\"Restore Data\",\"pos\":\"5\"},{\"name\":\"Daily Checkin\",\"pos\":\"6\"},{\"name\":\"Spin Wheel\",\"pos\":\"6\"}]}",
                            SettingsSearchObj.class
                        );
                    } catch (RuntimeException runtimeException) {
                        Logger.error(TAG, runtimeException);
                    }
                }

                if (settingsIndex != null && settingsIndex.settings_search != null) {
                    // When true, entries at position 6 are skipped, matching
                    // settingsOptionEntries, which drops option 6 under the same preference.
                    boolean hideAds = LauncherPrefs.isAdFreeByClassPrefs(activity);
                    ArrayList<SettingsSearch> allIndexedSettings = settingsIndex.settings_search;
                    int indexedCount = allIndexedSettings.size();
                    for (int i = 0; i < indexedCount; i++) {
                        SettingsSearch indexedSetting = allIndexedSettings.get(i);
                        // An entry is considered only if it has a name, the name contains the
                        // query, and no equal title (ignoring case) was listed already.
                        if (indexedSetting != null && indexedSetting.name != null && matchesQuery(indexedSetting.name, lowerQuery) && !seenNames.contains(indexedSetting.name.toLowerCase(Locale.ROOT))) {
                            int position = 0;
                            try {
                                position = Integer.parseInt(indexedSetting.pos);
                            } catch (NumberFormatException e) {
                                // Unparsable positions fall back to the first settings page.
                            }
                            // Entries outside 0 to length-1 are dropped. For example, an entry
                            // with pos "6" is shown only when the options array has at least seven
                            // names and the preference read into hideAds is false.
                            if ((!hideAds || position != 6) && position >= 0 && position < globalSettingsOptions.length) {
                                seenNames.add(indexedSetting.name.toLowerCase(Locale.ROOT));
                                // The subtitle is the launcher path string formatted with the
                                // option page name; name and position are added to seenNames so
                                // the same name is listed once.
                                matchingSettings.add(new SearchItem(
                                    indexedSetting.name,
                                    getContext().getString(R.string.aurora_search_launcher_path, globalSettingsOptions[position]),
                                    R.drawable.aurora_search_ic_gear,
                                    2,
                                    new IndexedAction(this, position, (byte) 1)
                                ));
                            }
                        }
                    }
                }

                if (!matchingSettings.isEmpty()) {
                    addSettingsRows(
                        addSection(R.drawable.aurora_search_ic_gear, secondary, text(R.string.aurora_search_settings)),
                        allFilter ? matchingSettings.subList(0, Math.min(matchingSettings.size(), 4)) : matchingSettings
                    );
                    searched = true;
                }
            }
            if (allFilter || currentFilter == SearchFilter.WEB) {
                LinearLayout webSection = addSection(R.drawable.aurora_search_ic_globe, secondary, text(R.string.aurora_search_web));
                // Maximum number of adapter suggestions: four under ALL, ten under the WEB filter.
                int limit = allFilter ? 4 : 10;
                // The first web row always offers a search for the query itself, even when offline
                // or without an adapter.
                addResultRow(webSection, createIcon(R.drawable.aurora_search_ic_globe, -1), dp(22f), getContext().getString(R.string.aurora_search_search_for, query), null, null,
                        new TextAction(this, query, (byte) 4));

                // When offline, an offline notice replaces the suggestion rows.
                if (!LauncherUtils.isOnline(getContext())) {
                    TextView offline = createLabel(text(R.string.aurora_search_offline), 13f, 0xB8FFFFFF, false);
                    offline.setPadding(dp(8f), dp(6f), dp(8f), dp(8f));
                    webSection.addView(offline);
                } else {
                    Adapter suggestionAdapter = suggestions.getAdapter();
                    if (suggestionAdapter != null) {
                        int visibleCount = 0;
                        // Counts only rows actually added, so skipped items do not use up the
                        // limit; an item equal to the query, ignoring case, is skipped because the
                        // first row already covers it.
                        for (int i = 0; i < suggestionAdapter.getCount() && visibleCount < limit; i++) {
                            Object value = suggestionAdapter.getItem(i);
                            if (value != null && !value.toString().equalsIgnoreCase(query)) {
                                String suggestion = value.toString();
                                addResultRow(webSection, createIcon(R.drawable.aurora_search_ic_search, 0xB8FFFFFF), dp(22f), suggestion, null, null,
                                        new TextAction(this, suggestion, (byte) 5));
                                visibleCount++;
                            }
                        }
                    }
                }
                searched = true;
            }

            if (!searched) {
                // Added directly to results rather than to a column, as a centered message with
                // the query inserted.
                TextView empty = createLabel(getContext().getString(R.string.aurora_search_no_results, query), 14f, 0xB8FFFFFF, false);
                empty.setGravity(Gravity.CENTER);
                empty.setPadding(dp(8f), dp(28f), dp(8f), dp(28f));
                results.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        // On tablets the web row ends the secondary target: the right column in the split ALL
        // layout, otherwise the results list.
        if (tablet) {
            LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(54f));
            webParams.topMargin = dp(14f);
            secondary.addView(createWebRow(), webParams);
        }
    }

    /**
     * Lays apps out in rows of four, or eight on tablets for any filter but ALL, starting a new
     * row every columns items. A partial last row is padded with empty weight-1 views so its tiles
     * keep the same width as the full rows above. For example, ten apps in four columns give rows
     * of 4, 4 and 2, and the last row gets two spacers.
     */
    public final void addAppGrid(LinearLayout section, List<AppDetail> apps) {
        int columns = (!tablet || currentFilter == SearchFilter.ALL) ? 4 : 8;
        int tileSize = dp(tablet ? 52f : 46f);
        LinearLayout row = null;
        for (int i = 0; i < apps.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                section.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            AppDetail app = apps.get(i);
            LinearLayout tile = createColumn();
            tile.setGravity(Gravity.CENTER_HORIZONTAL);
            tile.setPadding(dp(2f), dp(6f), dp(2f), dp(6f));
            tile.setBackground(createRippleBackground(14f));
            ImageView icon = new ImageView(getContext());

            try {
                // The icon is loaded through Picasso from a URI built from label, user id and
                // package joined together; a RuntimeException here is logged and the tile is still
                // added, without an icon.
                Picasso loader = IconLoaders.create(this.activity);
                Uri uri = AppIconFetcher.appIconUri(app.label + app.userId + app.pkg);
                loader.load(uri).into(icon, null);
            } catch (RuntimeException e) {
                Logger.error(TAG, e);
            }
            tile.addView(icon, new LinearLayout.LayoutParams(tileSize, tileSize));
            TextView label = createLabel(app.label == null ? "" : app.label, 12.5f, 0xFFFFFFFF, true);
            label.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = dp(5f);
            tile.addView(label, labelParams);
            tile.setContentDescription(app.label == null ? "" : app.label);
            // The tile's click goes to MultiClickListener with the app and byte code 3, not
            // through runSafely.
            tile.setOnClickListener(new MultiClickListener(this, app, (byte) 3));
            row.addView(tile, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            // Zero means the last row is full, so no spacers are needed; an empty list never
            // creates a row and skips this.
            int filled = apps.size() % columns;
            if (filled != 0) {
                for (int i = filled; i < columns; i++) {
                    row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
                }
            }
        }
    }

    /**
     * Five fixed folder shortcuts in display order; it is static and builds a new list on each
     * call, so callers may modify the result.
     */
    public static ArrayList<FileLocation> fileShortcuts() {
        ArrayList<FileLocation> locations = new ArrayList<>();
        locations.add(new FileLocation(R.string.aurora_search_downloads, LauncherUtils.getDownloadsDirectory()));
        locations.add(new FileLocation(R.string.aurora_search_documents, LauncherUtils.getDocumentsDirectory()));
        locations.add(new FileLocation(R.string.aurora_search_pictures, LauncherUtils.getPicturesFolder()));
        locations.add(new FileLocation(R.string.aurora_search_music, LauncherUtils.getMusicDirectory()));
        locations.add(new FileLocation(R.string.aurora_search_camera, LauncherUtils.getDcimFolder()));
        return locations;
    }

    /**
     * Adds one folder row per location with a path subtitle and a TaskRunner click action. The
     * extra "This PC" row needs all three conditions, so under a non-empty query it is never
     * added.
     */
    public final void addFileEntries(LinearLayout section, ArrayList<FileLocation> locations, boolean explicitSearch) {
        int locationCount = locations.size();
        for (int i = 0; i < locationCount; i++) {
            FileLocation location = locations.get(i);
            ImageView directoryIcon = new ImageView(getContext());
            directoryIcon.setImageResource(R.drawable.dir_icon);
            directoryIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addResultRow(
                section,
                directoryIcon,
                dp(40f),
                text(location.labelRes),
                getContext().getString(R.string.aurora_search_path, text(location.labelRes)),
                null,
                new TaskRunner(this, location, (byte) 12)
            );
        }

        // getQuery() is read again here rather than passed in, so this depends on the input's
        // current text.
        if (explicitSearch && currentFilter == SearchFilter.FILES && getQuery().isEmpty()) {
            addResultRow(
                section,
                createIconTile(R.drawable.aurora_search_ic_pc, 1),
                dp(40f),
                text(R.string.aurora_search_this_pc),
                null,
                null,
                new PanelAction(this, (byte) 5)
            );
        }
    }

    /**
     * Each entry gets one row whose subtitle combines the parent folder's name (empty for a root
     * path) with a relative time such as "5 minutes ago". Images, judged by a MIME type starting
     * with "image/", use the image icon and accent 3; everything else uses the file icon and
     * accent 1.
     */
    public final void addRecentFiles(LinearLayout section, List<FileEntry> entries) {
        long now = System.currentTimeMillis();
        for (FileEntry entry : entries) {
            boolean image = entry.mimeType != null && entry.mimeType.startsWith("image/");
            File parent = new File(entry.path).getParentFile();
            // Minute resolution means anything newer than a minute is shown in the format
            // DateUtils uses for its smallest unit.
            CharSequence time = DateUtils.getRelativeTimeSpanString(entry.modifiedAt, now, DateUtils.MINUTE_IN_MILLIS);
            String meta = getContext().getString(R.string.aurora_search_file_meta, parent != null ? parent.getName() : "", time);
            ImageView tile = createIconTile(image ? R.drawable.aurora_search_ic_image : R.drawable.aurora_search_ic_file, image ? 3 : 1);
            addResultRow(section, tile, dp(40f), entry.name, meta, null, new TaskRunner(this, entry, (byte) 10));
        }
    }

    /**
     * Adds one row per item with a colored icon tile; each row's click runs the item's action
     * through runSafely.
     */
    public final void addSettingsRows(LinearLayout section, List<SearchItem> items) {
        for (SearchItem item : items) {
            addResultRow(section, createIconTile(item.iconRes, item.accent), dp(40f), item.title, item.subtitle, null, item.action);
        }
    }

    /**
     * With true the list has five entries (display, Wi-Fi, Bluetooth, sound, launcher settings),
     * with false three; the launcher settings entry is always last.
     */
    public final ArrayList<SearchItem> settingsEntries(boolean advancedMatches) {
        ArrayList<SearchItem> list = new ArrayList<>();
        list.add(createSettingsEntry(R.string.aurora_search_display, Settings.ACTION_DISPLAY_SETTINGS, R.string.aurora_search_display_sub, R.drawable.aurora_search_ic_display, 0));
        list.add(createSettingsEntry(R.string.aurora_search_wifi, Settings.ACTION_WIFI_SETTINGS, R.string.aurora_search_wifi_sub, R.drawable.aurora_search_ic_wifi, 3));
        if (advancedMatches) {
            list.add(createSettingsEntry(R.string.aurora_search_bluetooth, Settings.ACTION_BLUETOOTH_SETTINGS, R.string.aurora_search_bluetooth_sub, R.drawable.aurora_search_ic_bluetooth, 1));
            list.add(createSettingsEntry(R.string.aurora_search_sound, Settings.ACTION_SOUND_SETTINGS, R.string.aurora_search_sound_sub, R.drawable.aurora_search_ic_sound, 0));
        }
        list.add(new SearchItem(text(R.string.aurora_search_launcher_settings), text(R.string.aurora_search_launcher_settings_sub),
                R.drawable.aurora_search_ic_home, 2, new PanelAction(this, (byte) 3)));
        return list;
    }

    /**
     * Creates one entry per option page in the resource array, each opening its page through
     * IndexedAction. Index 6 is left out when the ad-free preference is set, but i still matches
     * each entry's array index, so the remaining pages keep their positions.
     */
    public final ArrayList<SearchItem> settingsOptionEntries() {
        ArrayList<SearchItem> list = new ArrayList<>();
        String[] options = getResources().getStringArray(R.array.settings_main_options);
        boolean hideAdsOption = LauncherPrefs.isAdFreeByClassPrefs(activity);

        for (int i = 0; i < options.length; i++) {
            if (hideAdsOption && i == 6) {
                continue;
            }

            list.add(new SearchItem(options[i], text(R.string.aurora_search_launcher_settings), R.drawable.aurora_search_ic_gear, 2,
                    new IndexedAction(this, i, (byte) 0)));
        }
        return list;
    }

    /**
     * Adds an 86 dp tile with weight 1, so the tiles in one row share its width equally; the
     * tile's click runs the action through runSafely.
     */
    public final void addQuickAction(LinearLayout row, int icon, int title, Runnable action) {
        LinearLayout tile = createColumn();
        tile.setGravity(Gravity.CENTER);
        tile.setPadding(dp(4f), dp(8f), dp(4f), dp(8f));
        tile.setBackground(DrawableFactory.createGlassDrawable(getContext(), 3, 16f, Float.NaN));
        tile.setForeground(createRippleBackground(16f));
        tile.addView(createIcon(icon, 0xFFFFFFFF), new LinearLayout.LayoutParams(dp(24f), dp(24f)));
        TextView label = createLabel(text(title), 13f, 0xFFFFFFFF, false);
        label.setGravity(Gravity.CENTER);
        label.setMaxLines(2);
        label.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(6f);
        tile.addView(label, labelParams);
        tile.setContentDescription(text(title));
        tile.setOnClickListener(view -> {
            runSafely(action);
        });
        LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(0, dp(86f), 1f);
        tileParams.leftMargin = dp(4f);
        tileParams.rightMargin = dp(4f);
        row.addView(tile, tileParams);
    }

    /**
     * Appends a section to the end of parent and returns it so that the caller can add rows, so
     * the order of calls is the order on screen. On tablets each section is a glass card, spaced
     * 14 dp from a preceding sibling; on phones a divider line is inserted before every section
     * but the first. An icon of 0 means the heading has no icon and no left margin.
     */
    public final LinearLayout addSection(int icon, LinearLayout parent, String title) {
        LinearLayout section = createColumn();
        LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (tablet) {
            section.setBackground(DrawableFactory.createGlassDrawable(getContext(), 3, 20f, Float.NaN));
            section.setPadding(dp(12f), dp(10f), dp(12f), dp(10f));
            sectionParams.topMargin = parent.getChildCount() > 0 ? dp(14f) : 0;
        } else {
            if (parent.getChildCount() > 0) {
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BitFormatter.toPixels(density, 0.8f, 1));
                lineParams.topMargin = dp(4f);
                View line = new View(getContext());
                line.setBackgroundColor(0x24FFFFFF);
                parent.addView(line, lineParams);
            }
            section.setPadding(0, dp(8f), 0, dp(4f));
        }

        LinearLayout heading = new LinearLayout(getContext());
        heading.setOrientation(HORIZONTAL);
        heading.setGravity(Gravity.CENTER_VERTICAL);
        heading.setPadding(dp(4f), 0, dp(4f), 0);
        if (icon != 0) {
            heading.addView(createIcon(icon, 0xFFFFFFFF), new LinearLayout.LayoutParams(dp(20f), dp(20f)));
        }
        TextView titleView = createLabel(title, tablet ? 17f : 15.5f, 0xFFFFFFFF, false);
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = icon != 0 ? dp(10f) : 0;
        heading.addView(titleView, titleParams);
        section.addView(heading, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(32f)));
        parent.addView(section, sectionParams);
        return section;
    }

    /**
     * Adds one clickable row: icon, title with an optional subtitle, an optional badge and a
     * trailing chevron, all clicks running through runSafely. The "row" tag is what lets the next
     * call detect a preceding row, and section headings are untagged, so the first row under a
     * heading has no divider.
     */
    public final void addResultRow(LinearLayout section, ImageView icon, int iconSize, CharSequence title, CharSequence subtitle, TextView badge, Runnable action) {
        // Rows that follow another row get a divider aligned with the text column.
        if (section.getChildCount() > 0 && "row".equals(section.getChildAt(section.getChildCount() - 1).getTag())) {
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BitFormatter.toPixels(density, 0.8f, 1));
            // The inset equals the row padding plus icon plus text margin, so the line starts
            // under the text. At density 2 with a 40 dp icon that is 28 + 8 + 80 = 116 px.
            int inset = dp(14f) + dp(4f) + iconSize;
            lineParams.setMarginStart(inset);
            View line = new View(getContext());
            line.setBackgroundColor(0x24FFFFFF);
            section.addView(line, lineParams);
        }

        LinearLayout row = new LinearLayout(getContext());
        row.setTag("row");
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(4f), dp(5f), dp(4f), dp(5f));
        // Rows with a subtitle are taller: 56 dp on phones or 52 dp on tablets, against 44 dp or
        // 40 dp for single-line rows.
        row.setMinimumHeight(dp(subtitle != null ? (tablet ? 52 : 56) : (tablet ? 40 : 44)));
        row.setBackground(createRippleBackground(14f));
        row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout text = createColumn();
        text.addView(createLabel(title, 15f, 0xFFFFFFFF, true));
        if (subtitle != null) {
            text.addView(createLabel(subtitle, 12.5f, 0xB8FFFFFF, true));
        }
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        textParams.setMarginStart(dp(14f));
        textParams.setMarginEnd(dp(6f));
        row.addView(text, textParams);
        if (badge != null) {
            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            badgeParams.setMarginEnd(dp(6f));
            row.addView(badge, badgeParams);
        }
        row.addView(createIcon(R.drawable.aurora_search_ic_chevron, 0xCCFFFFFF), new LinearLayout.LayoutParams(dp(20f), dp(20f)));
        // The spoken description joins title and subtitle with a comma when a subtitle exists.
        row.setContentDescription(subtitle == null ? title : title + ", " + subtitle);
        row.setOnClickListener(view -> {
            runSafely(action);
        });
        section.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds at most min(count, 4) suggestion rows from the fixed label list; each tap runs a
     * TextAction carrying the label text.
     */
    public final void addStarterSuggestions(LinearLayout section, int count) {
        int[] labels = {
                R.string.aurora_search_starter_weather,
                R.string.aurora_search_starter_ai,
                R.string.aurora_search_starter_news,
                R.string.aurora_search_starter_themes
        };
        for (int i = 0; i < Math.min(count, labels.length); i++) {
            String labelText = text(labels[i]);
            ImageView icon = createIcon(R.drawable.aurora_search_ic_search, 0xB8FFFFFF);
            int iconSize = dp(22f);
            TextView badge = null;
            // The weather suggestion shows the cached temperature while it is at most six hours old.
            if (i == 0) {
                float[] weather = WeatherCache.getLastTemperatures(getContext());
                // A null cache or a NaN first value means no badge.
                float tempC = weather == null ? Float.NaN : weather[0];
                if (!Float.isNaN(tempC)) {
                    SharedPreferences prefs = WeatherCache.getPreferences(getContext());
                    // A missing timestamp makes the age Long.MAX_VALUE, which always fails the
                    // check below; 21600000 ms is 6 × 60 × 60 × 1000.
                    long age = prefs.contains("fetched_at") ? System.currentTimeMillis() - prefs.getLong("fetched_at", 0L) : Long.MAX_VALUE;
                    if (age <= 21600000L) {
                        String unit = LauncherPrefs.getWeatherUnit(getContext());
                        boolean fahrenheit = "F".equals(unit);
                        // Converts from Celsius only when the unit preference is exactly "F"; for
                        // example, 20 °C becomes 68 °F, and 21.6 °C rounds to "22°C".
                        float value = fahrenheit ? tempC * 9f / 5f + 32f : tempC;
                        badge = createLabel(String.format(Locale.getDefault(), "%d°%s", Integer.valueOf(Math.round(value)), fahrenheit ? "F" : "C"), 13.5f, 0xFFFFFFFF, false);
                        badge.setBackground(DrawableFactory.createGlassDrawable(getContext(), 3, 12f, Float.NaN));
                        badge.setPadding(dp(10f), dp(3f), dp(10f), dp(3f));
                    }
                }
            }
            addResultRow(section, icon, iconSize, labelText, null, badge, new TextAction(this, labelText, (byte) 0));
        }
    }

    /**
     * Builds the "search on the web" pill; it is used both as the phone's fixed bottom row and as
     * the last item inside tablet results, and each call creates a new view.
     */
    public final LinearLayout createWebRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16f), 0, dp(16f), 0);
        row.setBackground(DrawableFactory.createGlassDrawable(getContext(), 4, 27f, 0f));
        row.setForeground(createRippleBackground(27f));
        row.addView(createIcon(R.drawable.aurora_search_ic_globe, -1), new LinearLayout.LayoutParams(dp(24f), dp(24f)));
        TextView label = createLabel(text(R.string.aurora_search_on_web), 16f, 0xFFFFFFFF, true);
        ViewGroup.MarginLayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        textParams.setMarginStart(dp(14f));
        row.addView(label, textParams);
        row.addView(createIcon(R.drawable.aurora_search_ic_open, 0xFFFFFFFF), new LinearLayout.LayoutParams(dp(20f), dp(20f)));
        row.setContentDescription(text(R.string.aurora_search_on_web));
        row.setOnClickListener(new PanelAction(this, (byte) 6));
        return row;
    }

    /**
     * Wraps a system Settings action string in a TextAction with byte code 2; accentIndex later
     * picks the icon tile's colors.
     */
    public final SearchItem createSettingsEntry(int titleRes, final String action, int descriptionRes, int iconRes, int accentIndex) {
        return new SearchItem(text(titleRes), text(descriptionRes), iconRes, accentIndex, new TextAction(this, action, (byte) 2));
    }

    /**
     * The four color pairs are read from WallpaperPalette on every call, so tiles use the palette
     * current at build time. accentIndex is reduced modulo 4, for example 6 picks the third pair.
     */
    public final ImageView createIconTile(int icon, int accentIndex) {
        int[][] pairs = {
                {WallpaperPalette.primaryColor(), WallpaperPalette.primaryTextColor()},
                {WallpaperPalette.secondaryColor(), WallpaperPalette.primaryColor()},
                {WallpaperPalette.primaryTextColor(), WallpaperPalette.secondaryColor()},
                {WallpaperPalette.primarySurfaceColor(), WallpaperPalette.primaryColor()}
        };
        int[] pair = pairs[Math.abs(accentIndex) % pairs.length];
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {
                0xFF000000 | pair[0],
                0xFF000000 | pair[1]
        });
        background.setCornerRadius(dp(12f));
        ImageView imageView = createIcon(icon, -1);
        imageView.setBackground(background);
        imageView.setPadding(dp(9f), dp(9f), dp(9f), dp(9f));
        return imageView;
    }

    /**
     * Returns a fresh list with the activity's installed apps that are non-null and have both
     * label and package. Hidden apps are kept; callers that must skip them check isHidden
     * themselves. If the copy throws, the exception is logged and an empty list is returned.
     */
    public final ArrayList<AppDetail> allApps() {
        ArrayList<AppDetail> apps = new ArrayList<>();
        try {
            ArrayList<AppDetail> source = new ArrayList<>(activity.installedApps);
            int sourceSize = source.size();
            for (int i = 0; i < sourceSize; i++) {
                AppDetail app = source.get(i);
                if (app != null && app.label != null && app.pkg != null) {
                    apps.add(app);
                }
            }
        } catch (RuntimeException e) {
            Logger.error(TAG, e);
        }
        return apps;
    }

    /**
     * Expects an already lowercased query. Apps whose label starts with the query come first, then
     * apps whose label only contains it, each group in allApps order. For example, "ca" puts
     * "Calculator" before "Pocket Cast".
     */
    public final ArrayList<AppDetail> searchApps(String query) {
        ArrayList<AppDetail> startingMatches = new ArrayList<>();
        ArrayList<AppDetail> containingMatches = new ArrayList<>();
        ArrayList<AppDetail> apps = allApps();
        int appCount = apps.size();
        for (int i = 0; i < appCount; i++) {
            AppDetail app = apps.get(i);
            String label = app.label == null ? "" : app.label;
            String lowerLabel = label.toLowerCase(Locale.getDefault());
            if (lowerLabel.startsWith(query)) {
                startingMatches.add(app);
            } else if (lowerLabel.contains(query)) {
                containingMatches.add(app);
            }
        }
        startingMatches.addAll(containingMatches);
        return startingMatches;
    }

    /**
     * The search is collapsed before the action runs, and it stays collapsed even if the action
     * throws; a RuntimeException is logged and reported with a long toast instead of propagating
     * to the click handler.
     */
    public final void runSafely(Runnable action) {
        MainActivity activity = this.activity;
        activity.collapseSearch();
        try {
            action.run();
        } catch (RuntimeException e) {
            Logger.error(TAG, e);
            MiscUtils.makeToast(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sizes are in sp, so labels follow the user's font scale; single-line labels are cut with an
     * ellipsis at the end.
     */
    public final TextView createLabel(CharSequence text, float sizeSp, int color, boolean singleLine) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (singleLine) {
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return textView;
    }

    /**
     * The color filter tints the whole drawable; -1 is opaque white, the same as 0xFFFFFFFF.
     */
    public final ImageView createIcon(int icon, int color) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(icon);
        imageView.setColorFilter(color);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    public final LinearLayout createColumn() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(VERTICAL);
        return layout;
    }

    /**
     * The white rounded shape is passed as the mask, not as content: nothing is drawn at rest and
     * the ripple is clipped to the rounded corners. The radius is in dp and scaled here, for
     * example 14 dp at density 2 gives 28 px.
     */
    public final RippleDrawable createRippleBackground(float radius) {
        GradientDrawable content = new GradientDrawable();
        content.setColor(-1);
        content.setCornerRadius(radius * density);
        return new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), null, content);
    }

    /**
     * Rounds to the nearest pixel, for example 12.5 dp at density 2.75 is 34.375, which gives 34
     * px.
     */
    public final int dp(float value) {
        return Math.round(value * density);
    }

    /**
     * The trim means a query of only spaces counts as empty and shows the starter layout.
     */
    public final String getQuery() {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    /**
     * Null text never matches; the query must already be lowercase, since only the text is
     * lowercased here.
     */
    public static boolean matchesQuery(CharSequence text, String query) {
        return text != null && text.toString().toLowerCase(Locale.getDefault()).contains(query);
    }

    public final String text(int resId) {
        return getContext().getString(resId);
    }

    // Adds the app for the given package, preferring an entry whose activity and user both match.
    public static void addMatchingApp(ArrayList<AppDetail> matches, ArrayList<AppDetail> apps, String pkg, String appName, String userId) {
        // Does nothing once four apps are chosen or when the package is null.
        if (matches.size() < 4 && pkg != null) {
            AppDetail fallback = null;
            int appCount = apps.size();
            for (int i = 0; i < appCount; i++) {
                AppDetail app = apps.get(i);
                if (pkg.equals(app.pkg) && !app.isHidden) {
                    // An empty activity name matches any activity of the package; an empty user id
                    // matches only entries that have no user id either.
                    boolean sameName = TextUtils.isEmpty(appName) || appName.equals(app.activityInfoName);
                    boolean sameUser = TextUtils.isEmpty(userId) ? TextUtils.isEmpty(app.userId) : userId.equals(app.userId);
                    if (sameName && sameUser) {
                        // An exact match on both activity and user ends the search at once.
                        fallback = app;
                        break;
                    }
                    // Otherwise the first entry matching the activity name is kept as a fallback.
                    // For example, if the same activity is listed for user "0" and user "10" and
                    // the request is for "10", the loop first keeps the user "0" entry, then
                    // replaces it with the "10" entry and stops.
                    if (fallback == null && sameName) {
                        fallback = app;
                    }
                }
            }
            // A package already chosen from an earlier source is not added a second time.
            if (fallback != null && !matches.contains(fallback)) {
                matches.add(fallback);
            }
        }
    }
}
