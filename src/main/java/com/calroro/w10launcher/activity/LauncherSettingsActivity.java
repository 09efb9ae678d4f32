/*
 * Runs the launcher's two-pane settings screen: a list of categories on the left and, on the
 * right, the rows of the chosen section, with an optional "aurora" glass look over the wallpaper.
 * onCreate checks and binds the layout, builds the section list and a searchable catalogue of
 * setting names, and calls bindSection, which inflates one section layout and points its rows at
 * onClick or at dedicated listeners. onClick picks what to do from the view id: it opens other
 * screens, shows option dialogs, or runs gated premium actions through runGated. Several boolean
 * change flags are collected by finishWithResults into one result intent for the caller. Backup
 * and restore go through storage permission checks that come back in onActivityResult,
 * onPermissionResult or onPermissionsDenied, using request codes 43 and 44.
 */
package com.calroro.w10launcher.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBindings;

import com.calroro.w10launcher.background.WallpapersActivity;
import com.calroro.w10launcher.model.QuickAccess;
import com.calroro.w10launcher.model.SettingsSearchObj;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;
import com.real.launcher.wp.ten.R;

import pub.devrel.easypermissions.AppSettingsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import unnamed.AppearanceUtils;
import unnamed.AuroraDialogUtils;
import unnamed.BadgeColorClickListener;
import unnamed.BadgeColorSwatch;
import unnamed.BadgeConfig;
import unnamed.BadgeStyleChangeListener;
import unnamed.BannerAdListener;
import unnamed.ToolHost;
import unnamed.BindingErrors;
import com.google.android.gms.ads.AdView;
import unnamed.ClassLoaderCheck;
import unnamed.ComponentInitializer;
import unnamed.ConfigBuilder;
import unnamed.ConsentDismissListener;
import unnamed.ConsentErrorListener;
import unnamed.ConsentRequestConfig;
import unnamed.DialogClickListener;
import unnamed.DialogRegistry;
import unnamed.DrawableFactory;
import androidx.activity.EdgeToEdge;
import unnamed.EventBus;
import unnamed.FontContextWrapper;
import unnamed.GridSpec;
import unnamed.HolderWrapper;
import unnamed.Interpolation;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.LazyProvider;
import unnamed.LegacyInsetsHelper;
import unnamed.LockFeature;
import unnamed.Logger;
import unnamed.MaterialProgressDialog;
import unnamed.MiscUtils;
import unnamed.MotionEffectToggleListener;
import unnamed.MultiDialogClickListener;
import unnamed.OnDismissListener;
import unnamed.PermissionCallbackTarget;
import unnamed.PermissionUtils;
import unnamed.PermissionUtils2;
import unnamed.PinCancelListener;
import unnamed.ConfirmationDialog;
import unnamed.LauncherDefaultHelper;
import unnamed.PremiumFeaturesDialog;
import unnamed.PinConfirmListener;
import unnamed.PinDialog;
import unnamed.PinDialogViews;
import unnamed.PinSubmitListener;
import unnamed.PoolCallback;
import unnamed.PreferenceStore;
import unnamed.PrivacyConsentForm;

import unnamed.QuickAccessAdapter;
import unnamed.QuickAccessItemClickListener;
import unnamed.RestoreTask;
import unnamed.SettingsCallback;
import unnamed.SettingsCardStyles;
import unnamed.SettingsClickAction;
import unnamed.SettingsHolder;
import unnamed.SettingsHolder2;
import unnamed.SettingsOrTodoFilter;
import unnamed.SettingsRefreshCallback;
import unnamed.SettingsRowAction;
import unnamed.SettingsRowClickListener;
import unnamed.SettingsSearchAdapter;
import unnamed.SettingsSearchWatcher;
import unnamed.SpinHelper;
import unnamed.SwitchChangeListener;
import unnamed.TaskDispatcher;
import unnamed.TaskWidgetHolder;
import unnamed.ThemeIndicatorView;
import unnamed.DesktopStyleDialog;
import unnamed.TileStyleListener;
import unnamed.UnexpectedStateReporter;
import unnamed.ValueWriter;
import unnamed.WallpaperDrawable;
import unnamed.WallpaperPalette;

/**
 * Serves as the click listener for every section row that is wired with setOnClickListener(this),
 * and also implements OnDismissListener.
 */
public class LauncherSettingsActivity extends ToolHost implements View.OnClickListener, OnDismissListener {

    /**
     * Index of the section shown when the launching intent gives no section or one out of range; 0
     * is the case that inflates the personalisation layout.
     */
    public static final int DEFAULT_SECTION = 0;
    /**
     * The toggles are kept as fields because bindSection assigns them and other methods read them.
     * lockLauncherToggle is only assigned once section 1 has been bound, and onPermissionResult
     * case 49 calls it, so that path expects the security section to be bound.
     */
    public ToggleButton hideAppsToggle;
    public ToggleButton lockFileToggle;
    public ToggleButton lockLauncherToggle;
    public ToggleButton liveBlurToggle;
    public ToggleButton staticBlurToggle;
    /**
     * Label of the PIN row; bindSection changes its text to change_pin once a PIN is stored.
     */
    public TextView pinHideAppView;
    /**
     * Created only when ads are shown, so it stays null otherwise; this is why onPause, onResume
     * and onDestroy check it before use.
     */
    public AdView adView;
    /**
     * Each flag, when true, makes finishWithResults add one boolean extra to the result intent.
     */
    public boolean hideTaskBarChanged;
    public boolean cortanaChanged;
    public boolean transparentTaskbarChanged;
    public boolean desktopTileChanged;
    public boolean dateFormatChanged;
    public boolean adsRemovedChanged;
    public boolean blurChanged;
    public boolean pageAnimationChanged;
    public boolean motionEffectChanged;
    public boolean recentAppsChanged;
    /**
     * Sent as the skuToUse extra together with isRemoveAds when adsRemovedChanged is true.
     */
    public String removeAdsSku;
    /**
     * Centre of the circular reveal, read from the launching intent. It is used again by
     * finishWithResults so the closing animation shrinks back to the same point.
     */
    public int revealX;
    public int revealY;
    /**
     * Registered in onCreate with the back-press dispatcher, so back presses go through this
     * callback and not straight to finish.
     */
    public final ClassLoaderCheck classLoaderCheck = new ClassLoaderCheck(
            (byte) 17, this, false);
    /**
     * Built in onCreate; the consent row shows it while a consent form loads, and
     * dismissProgressDialog hides it.
     */
    public MaterialProgressDialog progressDialog;
    /**
     * Read once in onCreate. It selects the glass styling, the header, the layout variant chosen
     * by inflateSection, and whether regaining focus refreshes the grid value.
     */
    public boolean auroraEnabled;
    public LayoutInflater inflater;
    /**
     * Set to this in onCreate and null before that, which is what the null checks in the toast
     * paths guard against.
     */
    public LauncherSettingsActivity launcherActivity;

    /** Right-pane subsection container (Personalization, Security, …). */
    public FrameLayout subsectionLayout;
    /**
     * Runs before onCreate, so every resource and view made later uses the wrapped context. The
     * font wrapper is applied only when the saved path points to a file that still exists; a
     * missing key or a deleted font falls back to the plain context.
     */
    @Override
    public final void attachBaseContext(Context context) {
        SharedPreferences themePrefs = context.getSharedPreferences("theme_prefs", MODE_PRIVATE);
        String fontPath = themePrefs.getString("applied_font_path", null);
        if (fontPath != null && new File(fontPath).exists()) {
            super.attachBaseContext(new FontContextWrapper(context, fontPath));
        } else {
            super.attachBaseContext(context);
        }
    }

    /**
     * Asked for a consent update by the consent row when no consent form is loaded yet.
     */
    public SettingsHolder2 settingsHolder;

    /**
     * Holds the root layout and the four header buttons; its root is cast to RelativeLayout for
     * the reveal and conceal animations.
     */
    public ComponentInitializer binding;

    /**
     * When consentForm is non-null the consent row shows it at once; otherwise consentParams is
     * passed with a request for an updated consent state.
     */
    public PrivacyConsentForm consentForm;
    public ConsentRequestConfig consentParams;

    /**
     * Follows a fixed order: inflate and check the views, set the content, apply the aurora
     * styling, start the reveal, then build the section list, search, ads and header listeners. A
     * missing required view ends the method early, with no content view set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before the content is set so that the inset handling in setViewInsets below
        // applies to a full-screen window.
        EdgeToEdge.enable(this);

        // Inflated with no parent, so the root keeps its own layout params; it must be a
        // RelativeLayout because of the cast before setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.launcher_settings_layout, null, false);
        FrameLayout subsection = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_subsection);
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
        ImageView guideButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_guide);
        ImageView rateUsButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_rate_us);
        ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_share);
        // Kept so that its three child views can be checked inside the header itself.
        View header = ViewBindings.findChildViewById(rootView, R.id.ll_aurora_settings_header);
        // Every required view is checked in layout order; the first missing one is reported.
        int missingId = 0;
        if (ViewBindings.findChildViewById(rootView, R.id.ac_tv_search_settings) == null) {
            missingId = R.id.ac_tv_search_settings;
        } else if (ViewBindings.findChildViewById(rootView, R.id.adContainer) == null) {
            missingId = R.id.adContainer;
        } else if (subsection == null) {
            missingId = R.id.fl_subsection;
        } else if (backButton == null) {
            missingId = R.id.iv_back;
        } else if (guideButton == null) {
            missingId = R.id.iv_guide;
        } else if (rateUsButton == null) {
            missingId = R.id.iv_rate_us;
        } else if (shareButton == null) {
            missingId = R.id.iv_share;
        } else if (header == null) {
            missingId = R.id.ll_aurora_settings_header;
        } else {
            // The header's children are checked only after the header is found, and they report
            // and return on their own. The remaining top-level views are checked only after the
            // header passes.
            int headerMissingId = 0;
            if (ViewBindings.findChildViewById(header, R.id.iv_aurora_settings_header_badge) == null) {
                headerMissingId = R.id.iv_aurora_settings_header_badge;
            } else if (ViewBindings.findChildViewById(header, R.id.tv_aurora_settings_header_subtitle) == null) {
                headerMissingId = R.id.tv_aurora_settings_header_subtitle;
            } else if (ViewBindings.findChildViewById(header, R.id.tv_aurora_settings_header_title) == null) {
                headerMissingId = R.id.tv_aurora_settings_header_title;
            }
            if (headerMissingId != 0) {
                BindingErrors.report("Missing required view with ID: "
                        .concat(header.getResources().getResourceName(headerMissingId)));
                // Returning here leaves the activity with no content view, since setContentView
                // has not run yet.
                return;
            }
            // These views are only checked for presence; later code finds them again with
            // findViewById.
            if (ViewBindings.findChildViewById(rootView, R.id.ll_new_version) == null) {
                missingId = R.id.ll_new_version;
            } else if (ViewBindings.findChildViewById(rootView, R.id.ll_settings_categories) == null) {
                missingId = R.id.ll_settings_categories;
            } else if (ViewBindings.findChildViewById(rootView, R.id.ll_settings_pane) == null) {
                missingId = R.id.ll_settings_pane;
            } else if (ViewBindings.findChildViewById(rootView, R.id.lv_quick_access) == null) {
                missingId = R.id.lv_quick_access;
            } else if (ViewBindings.findChildViewById(rootView, R.id.tv_settings_title) == null) {
                missingId = R.id.tv_settings_title;
            }
        }
        // Reports the first missing id by resource name, for example the name of
        // ac_tv_search_settings if the search field is absent, and stops setup.
        if (missingId != 0) {
            BindingErrors.report("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
            return;
        }

        RelativeLayout rootLayout = (RelativeLayout) rootView;
        // The binding stores the views that later code reaches through it: the root and the back,
        // guide, rate and share buttons.
        binding = new ComponentInitializer(rootLayout, subsection, backButton, guideButton, rateUsButton, shareButton);
        setContentView(rootLayout);
        launcherActivity = this;
        Window window = getWindow();

        auroraEnabled = LauncherPrefs.isAuroraGlass(this);
        // In aurora mode -2 is passed in place of the settings background colour, because the
        // wallpaper drawable set below becomes the background.
        LauncherUtils.setViewInsets(findViewById(android.R.id.content),
                auroraEnabled ? -2 : launcherActivity.getColor(R.color.setting_screen_bg), true, true);
        AppearanceUtils.applyStatusBarStyle(this);
        // Aurora mode puts a wallpaper drawable on the content view and clears the root background
        // so it shows through. It also restyles the title, the header buttons, the category
        // column, the search field and the pane as glass panels.
        if (auroraEnabled) {
            View root = (RelativeLayout) binding.root;
            Resources res = getResources();
            // Initialised before getCachedBitmap is read on the next line.
            WallpaperPalette.initialize(this);
            findViewById(android.R.id.content).setBackground(
                    new WallpaperDrawable(WallpaperPalette.getCachedBitmap()));
            root.setBackground(null);

            Window win = getWindow();
            View decor = getWindow().getDecorView();
            WindowInsetsControllerCompat wic = new WindowInsetsControllerCompat(win, decor);
            // Passing false turns off the light-bar look, so the status and navigation bar icons
            // draw light over the darker wallpaper.
            wic.setAppearanceLightStatusBars(false);
            wic.setAppearanceLightNavigationBars(false);

            TextView title = findViewById(R.id.tv_settings_title);
            title.setTextColor(Color.WHITE);
            title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            // The title uses the header title dimension scaled by 1.10; for example, 20 px becomes
            // 22 px.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    res.getDimension(R.dimen.aurora_settings_header_title) * 1.10f);

            // Gives each of the four header buttons a white tint and a round ripple background.
            int[] headerBtnIds = {R.id.iv_back, R.id.iv_rate_us, R.id.iv_share, R.id.iv_guide};
            for (int id : headerBtnIds) {
                ImageView b = findViewById(id);
                b.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                b.setBackground(SettingsCardStyles.createCardRipple(50f, this));
            }

            int margin = res.getDimensionPixelSize(R.dimen.aurora_settings_panel_margin);
            int pad = res.getDimensionPixelSize(R.dimen.aurora_settings_panel_pad);
            // Converts the pixel dimension back to dp for the glass drawable calls; for example,
            // 48 px at density 3 gives 16.
            float radiusDp = res.getDimension(R.dimen.aurora_settings_panel_radius)
                    / res.getDisplayMetrics().density;

            View category = findViewById(R.id.ll_settings_categories);
            LinearLayout.LayoutParams catLp = (LinearLayout.LayoutParams) category.getLayoutParams();
            // Gives the category column a fixed width at full height, with start and bottom
            // margins that match the pane.
            catLp.width = res.getDimensionPixelSize(R.dimen.aurora_settings_left_width);
            catLp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            catLp.setMarginStart(margin);
            catLp.bottomMargin = margin;
            category.setLayoutParams(catLp);
            category.setBackground(DrawableFactory.createGlassDrawable(this, 1, radiusDp, Float.NaN));
            // The top padding is twice the side padding, leaving more room above the first
            // category.
            category.setPadding(pad, pad * 2, pad, pad);

            ((ListView) findViewById(R.id.lv_quick_access)).setSelector(android.R.color.transparent);

            TextView search = findViewById(R.id.ac_tv_search_settings);
            // The search field gets its own glass shape with a fixed 22 radius, in place of the
            // panel radius.
            search.setBackground(DrawableFactory.createGlassDrawable(this, 3, 22f, Float.NaN));
            search.setTextColor(Color.WHITE);
            search.setHintTextColor(0xC8DCE8FF);
            search.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.search_settings_icon, 0, 0, 0);
            search.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));
            search.setCompoundDrawablePadding(pad * 2);
            // The start padding (three pad units) is wider than the end padding (two) to fit the
            // search icon placed at the start.
            search.setPaddingRelative(pad * 3, 0, pad * 2, 0);
            ViewGroup.MarginLayoutParams smp = (ViewGroup.MarginLayoutParams) search.getLayoutParams();
            smp.leftMargin = pad;
            smp.rightMargin = pad;
            search.setLayoutParams(smp);

            View pane = findViewById(R.id.ll_settings_pane);
            LinearLayout.LayoutParams paneLp = (LinearLayout.LayoutParams) pane.getLayoutParams();
            paneLp.setMarginStart(margin);
            paneLp.setMarginEnd(margin);
            paneLp.bottomMargin = margin;
            pane.setLayoutParams(paneLp);
            // The pane uses the same glass style and radius as the category column, so the two
            // panels match.
            pane.setBackground(DrawableFactory.createGlassDrawable(this, 1, radiusDp, Float.NaN));
            pane.setPadding(pad, pad, pad, pad * 2);

            View sub = findViewById(R.id.fl_subsection);
            // The background is cleared so the pane's glass shows through behind the section
            // content.
            sub.setBackground(null);
            sub.setPadding(pad, 0, pad, 0);

            // The header row becomes visible only in aurora mode.
            findViewById(R.id.ll_aurora_settings_header).setVisibility(View.VISIBLE);
        }

        // Without extras the reveal starts at (50, 1400); the same values feed the closing
        // animation.
        revealX = getIntent().getIntExtra("x", 50);
        revealY = getIntent().getIntExtra("y", 1400);
        LauncherUtils.openWithCircularReveal((RelativeLayout) binding.root, revealX, revealY);
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, classLoaderCheck);
        progressDialog = new MaterialProgressDialog(launcherActivity);
        progressDialog.setTitle(launcherActivity.getString(R.string.please_wait));
        // The underlying dialog is created now, so later show calls from the consent row find it
        // already built.
        progressDialog.dialog.create();
        progressDialog.setMessage(launcherActivity.getString(R.string.loading_form));

        // Build the settings catalogue from an inline JSON string.
        SettingsSearchObj searchObj = new Gson()
                .fromJson("{\"settings_search\":[" +
                        "{\"name\":\"Remove Ads\",\"pos\":\"0\"}," +
                        "{\"name\":\"Theme / Icon Pack\",\"pos\":\"0\"}," +
                        "{\"name\":\"Wallpapers\",\"pos\":\"0\"}," +
                        "{\"name\":\"Appearance\",\"pos\":\"0\"}," +
                        "{\"name\":\"Depth wallpaper settings\",\"pos\":\"0\"}," +
                        "{\"name\":\"Live blur\",\"pos\":\"0\"}," +
                        "{\"name\":\"Static blur\",\"pos\":\"0\"}," +
                        "{\"name\":\"Motion effect\",\"pos\":\"0\"}," +
                        "{\"name\":\"Desktop Columns\",\"pos\":\"0\"}," +
                        "{\"name\":\"Hide Taskbar Icons\",\"pos\":\"0\"}," +
                        "{\"name\":\"Set Pin\",\"pos\":\"1\"}," +
                        "{\"name\":\"Lock Screen\",\"pos\":\"1\"}," +
                        "{\"name\":\"Show Hidden Apps\",\"pos\":\"1\"}," +
                        "{\"name\":\"Lock File Manager\",\"pos\":\"1\"}," +
                        "{\"name\":\"Enable Launcher Lock\",\"pos\":\"1\"}," +
                        "{\"name\":\"Set Default Launcher\",\"pos\":\"2\"}," +
                        "{\"name\":\"System Settings\",\"pos\":\"2\"}," +
                        "{\"name\":\"Notification Settings\",\"pos\":\"2\"}," +
                        "{\"name\":\"Notification Badges\",\"pos\":\"2\"}," +
                        "{\"name\":\"Show Status Bar & Nav Keys\",\"pos\":\"2\"}," +
                        "{\"name\":\"Date Format\",\"pos\":\"2\"}," +
                        "{\"name\":\"Desktop Page Animation\",\"pos\":\"2\"}," +
                        "{\"name\":\"Icon Removal Effect\",\"pos\":\"2\"}," +
                        "{\"name\":\"Select Desktop tile style\",\"pos\":\"2\"}," +
                        "{\"name\":\"Notification Alerts\",\"pos\":\"2\"}," +
                        "{\"name\":\"Launch at Phone Startup\",\"pos\":\"2\"}," +
                        "{\"name\":\"More Apps\",\"pos\":\"3\"}," +
                        "{\"name\":\"Create New App Shortcut\",\"pos\":\"3\"}," +
                        "{\"name\":\"Show Recent Apps\",\"pos\":\"3\"}," +
                        "{\"name\":\"Gestures\",\"pos\":\"4\"}," +
                        "{\"name\":\"Enable Voice Assistant\",\"pos\":\"4\"}," +
                        "{\"name\":\"Transparent Taskbar\",\"pos\":\"4\"}," +
                        "{\"name\":\"Backup Data\",\"pos\":\"5\"}," +
                        "{\"name\":\"Restore Data\",\"pos\":\"5\"}," +
                        "{\"name\":\"Daily Checkin\",\"pos\":\"6\"}," +
                        "{\"name\":\"Spin Wheel\",\"pos\":\"6\"}" +
                        "]}", TypeToken.get(SettingsSearchObj.class));
        // When this is true, the rewards section is removed from both the search catalogue
        // (entries with pos "6") and the section list, so search never points to a row that is not
        // shown.
        boolean hideCheckin = LauncherPrefs.isAdFreeByClassPrefs(this);
        if (hideCheckin && searchObj != null && searchObj.settings_search != null) {
            // The filter receives the section index as a string, because pos values in the
            // catalogue are strings such as "6".
            String checkinPos = String.valueOf(6);
            searchObj.settings_search.removeIf(new SettingsOrTodoFilter(checkinPos, (byte) 0));
        }
        // Used by inflateSection for every section layout.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListView quickAccessListView = findViewById(R.id.lv_quick_access);
        String[] quickAccessOptions = this.getResources().getStringArray(R.array.settings_main_options);
        // One list is shared by the item click listener, the search adapter and the search
        // watcher, so all three see the same results.
        ArrayList searchResultList = new ArrayList<>();
        TypedArray quickAccessIcons = null;
        final ArrayList<QuickAccess> quickRows = new ArrayList<>();
        try {
            // A TypedArray must be recycled; the finally block does this even if reading a
            // drawable throws.
            quickAccessIcons = getResources().obtainTypedArray(R.array.settings_main_options_normal_imgs);
            for (int i = 0; i < quickAccessOptions.length; i++) {
                // Skipping index 6 makes quickRows one entry shorter, and the range check below is
                // made against that shorter size.
                if (hideCheckin && i == 6) continue; // skip the rewards section
                quickRows.add(new QuickAccess(quickAccessOptions[i], quickAccessIcons.getDrawable(i)));
            }
        } finally {
            if (quickAccessIcons != null) quickAccessIcons.recycle();
        }

        final QuickAccessAdapter adapter = new QuickAccessAdapter(this, quickRows);
        quickAccessListView.setAdapter(adapter);

        // Start on the requested section, falling back to the first one.
        int initialSection = getIntent().getIntExtra("aurora_settings_section", DEFAULT_SECTION);
        // Clamps a bad section extra to the default; for example, -1, or 9 with seven rows, both
        // become 0.
        if (initialSection < 0 || initialSection >= quickRows.size()) {
            initialSection = DEFAULT_SECTION;
        }
        // Set directly so the adapter highlights the starting row before any click happens.
        adapter.selectedPosition = initialSection;
        quickAccessListView.setItemChecked(initialSection, true);
        subsectionLayout = findViewById(R.id.fl_subsection);
        // Fills the right pane with the starting section before any listener is attached.
        bindSection(subsectionLayout, initialSection);

        AutoCompleteTextView settingsSearch = findViewById(R.id.ac_tv_search_settings);
        // Receives the search field, adapter, result list and list view, so a tap can change the
        // section while it works with the search state.
        quickAccessListView.setOnItemClickListener(new QuickAccessItemClickListener(this, settingsSearch, adapter,
                searchResultList, quickAccessListView));

        SettingsSearchAdapter advanceSearchAdapter = new SettingsSearchAdapter(this, searchResultList);
        // Matches typed text against the catalogue and fills the shared result list through the
        // search adapter.
        settingsSearch.addTextChangedListener(new SettingsSearchWatcher(searchResultList, searchObj, quickAccessListView, advanceSearchAdapter, adapter));
        PreferenceStore.get(getApplicationContext());
        LinearLayout adContainer = findViewById(R.id.adContainer);
        // No ad is built when premium is active, when ads were removed, or when shouldShowAds
        // returns false; in those cases the container is hidden and adView stays null.
        if (MainActivity.premiumActive || MainActivity.adsRemoved || !LauncherPrefs.shouldShowAds(this)) {
            adContainer.setVisibility(View.GONE); // Hide ad if ads removed
        } else {
            adContainer.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));  // Set the ad unit ID
            adContainer.addView(adView);  // Add the ad to the layout
            LauncherUtils.loadBanner(adView, new AdRequest.Builder().build(), this);
            // The ad listener also receives the container it belongs to.
            adView.setAdListener(new BannerAdListener(this, adContainer));
        }

        ((ImageView) binding.guideButton).setOnClickListener(this);
        ((ImageView) binding.rateUsButton).setOnClickListener(this);
        ((ImageView) binding.shareButton).setOnClickListener(this);
        ((ImageView) binding.backButton).setOnClickListener(new SettingsClickAction(this, (byte) 5));
    }

    /**
     * Dismisses only a dialog that is showing. Any exception, for example when the window is
     * already gone, is logged and not rethrown.
     */
    public final void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.dialog.isShowing()) {
                LauncherUtils.dismissDialog(progressDialog);
            }
        } catch (Exception e) {
            Logger.logError("LauncherSettingsActivity", e);
        }
    }

    /**
     * Chooses the action by view id. Rows from every section lead here, but only the rows of the
     * bound section have this listener set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_remove_ads) {
            // The remove-ads row opens the premium features dialog and does not start a purchase
            // directly.
            new PremiumFeaturesDialog(launcherActivity).showDialog();
        } else if (id == R.id.ll_lock_screen) {
            EventBus.logEvent("lock_screen");
            // ThemesActivity is opened on tab 1 for the lock screen, tab 2 for the apps row, and
            // tab 0 for themes.
            startActivity(new Intent(this, ThemesActivity.class).putExtra("tab_pos", 1));
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        } else if (id == R.id.tv_computer_launcher_apps) {
            Intent gridIntent = new Intent(launcherActivity, ThemesActivity.class).putExtra("tab_pos", 2);
            startActivity(gridIntent);
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        } else if (id == R.id.tv_select_theme) {
            // Open ThemesActivity on its first tab, for result
            Intent themeIntent = new Intent(launcherActivity, ThemesActivity.class).putExtra("tab_pos", 0);
            // Started for result with request code 20, which onActivityResult uses to pass
            // isApplyDefaultTheme back to the caller.
            startActivityForResult(themeIntent, 20);
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        } else if (id == R.id.tv_wallpapers) {
            // Open the wallpaper picker.
            startActivityForResult(new Intent(launcherActivity, WallpapersActivity.class), 22);
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        } else if (id == R.id.tv_appearance) {
            // The appearance dialog gets a SettingsRowAction as its callback.
            AppearanceUtils.showAppearanceDialog(this, new SettingsRowAction(this, (byte) 1));
        } else if (id == R.id.tv_grid_view) {
            EventBus.logEvent("grid_picker");
            SettingsRefreshCallback menuShim = new SettingsRefreshCallback(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            builder.setTitle(R.string.desktop_grid_columns);
            // Uses the smaller screen side, so the automatic column count is the same in portrait
            // and landscape.
            int screenSmall = Math.min(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            int rawAuto = GridSpec.autoColumns(this, screenSmall);
            int maxCols = GridSpec.maxColumns(this);
            // Offers one option for each column count from 4 up to maxCols; for example, maxCols 7
            // gives four labels for 4, 5, 6 and 7 columns.
            String[] labels = new String[maxCols - 3];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = getString(R.string.grid_columns_option, i + 4);
            }
            int autoIdx = Interpolation.clampIndex(rawAuto, 4, maxCols - 4, 0);
            // The click listener receives rawAuto as well as the callback that refreshes the
            // settings.
            builder.setSingleChoiceItems(labels, autoIdx, new DialogClickListener(menuShim, rawAuto, (byte) 0));
            DialogRegistry.show(this, builder.create());
        } else if (id == R.id.tv_nav_keys) {
            EventBus.logEvent("nav_keys");
            SettingsCallback listener = new SettingsCallback(this);
            CharSequence[] navKeysOptions = new CharSequence[]{
                    "Hide Nav Keys & Status Bar", "Show Navigation Keys", "Show Status Bar"};
            int savedOption;
            String storedValue = PreferenceStore.get(getApplicationContext())
                    .getString("StatusBarNavKeysEnabled", "Show Status Bar");
            // Maps the stored label to its index in navKeysOptions. With no saved value the
            // default "Show Status Bar" gives 2; an unknown stored string gives -1, which leaves
            // no item checked.
            switch (storedValue) {
                case "Hide Nav Keys & Status Bar":
                    savedOption = 0;
                    break;
                case "Show Navigation Keys":
                    savedOption = 1;
                    break;
                case "Show Status Bar":
                    savedOption = 2;
                    break;
                default:
                    savedOption = -1;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            String selectOptions = getString(R.string.select_an_option);
            builder.setTitle(selectOptions);
            builder.setSingleChoiceItems(navKeysOptions, savedOption, new DialogClickListener(listener, savedOption, (byte) 1));
            DialogRegistry.show(this, builder.create());
        } else if (id == R.id.ll_gesture_settings) {
            Runnable gestureAction = new SettingsRowAction(this, (byte) 2);
            // Gestures, the PIN, page animation and the particle effect all run through runGated,
            // so their premium gate applies before the row's action.
            runGated(LockFeature.GESTURES, gestureAction);
        } else if (id == R.id.iv_share) {
            EventBus.logEvent("share");
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Shares plain text that holds a store listing URL built from this app's own package
            // name.
            String shareApp = "https://play.google.com/store/apps/details?id=" + getApplicationInfo().packageName;
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareApp);
            startActivity(shareIntent);
        } else if (id == R.id.tv_consent) {
            // If the form is already loaded it is shown at once; otherwise the progress dialog
            // covers the consent update request, but only while the activity is not finishing.
            if (consentForm != null) {
                consentForm.show(launcherActivity, new ConsentDismissListener(this, (byte) 0));
            } else {
                if (progressDialog != null && !isFinishing()) {
                    progressDialog.setMessage(launcherActivity.getString(R.string.loading_form));
                    progressDialog.show();
                }
                settingsHolder.requestConsentUpdate(this, consentParams, new SettingsCallback(this), new ConsentErrorListener(this, (byte) 12));
            }
        } else if (id == R.id.ll_backup) {
            EventBus.logEvent("backup");
            // Backup is a premium feature. Up to API 29 it needs runtime storage permissions,
            // requested with code 43. From API 30 checkAndroidRStoragePermission decides, and a
            // true result goes straight to the backup confirmation.
            if (!MainActivity.premiumActive) {
                new PremiumFeaturesDialog(launcherActivity).showDialog();
            } else if (Build.VERSION.SDK_INT <= 29) {
                String[] storagePermissions = MainActivity.STORAGE_PERMISSIONS;
                File defaultDir = LauncherUtils.getFileToPaste();
                if (!PermissionUtils2.hasPermissions(this, storagePermissions)) {
                    String backupRationale = getString(R.string.rationale_storage_backup);
                    PermissionUtils2.requestPermissions(this, backupRationale, 43, storagePermissions);
                } else {
                    new ConfirmationDialog(this, "backup_confirmation", 0).showDialog();
                }
            } else if (LauncherUtils.checkAndroidRStoragePermission(this, 43)) {
                new ConfirmationDialog(this, "backup_confirmation", 0).showDialog();
            }
        } else if (id == R.id.tv_restore) {
            EventBus.logEvent("restore");
            // Restore follows the same path as backup with request code 44, and it ends in
            // startBackgroundTask instead of a confirmation dialog.
            if (!MainActivity.premiumActive) {
                new PremiumFeaturesDialog(launcherActivity).showDialog();
            } else if (Build.VERSION.SDK_INT <= 29) {
                String[] storagePermissions = MainActivity.STORAGE_PERMISSIONS;
                File defaultDir = LauncherUtils.getFileToPaste();
                if (!PermissionUtils2.hasPermissions(this, storagePermissions)) {
                    String restoreRationale = getString(R.string.rationale_storage_restore);
                    PermissionUtils2.requestPermissions(this, restoreRationale, 44, storagePermissions);
                } else {
                    startBackgroundTask();
                }
            } else if (LauncherUtils.checkAndroidRStoragePermission(this, 44)) {
                startBackgroundTask();
            }
        } else if (id == R.id.ll_pin_hide_app) {
            EventBus.logEvent("hide_apps_pin");
            Runnable pinAction = new SettingsRowAction(this, (byte) 3);
            runGated(LockFeature.SET_PIN, pinAction);
        } else if (id == R.id.tv_system_settings) {
            // Only ActivityNotFoundException is caught; it is logged, and a short toast appears
            // only if the activity is still alive.
            try {
                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(settingsIntent);
            } catch (ActivityNotFoundException e) {
                Logger.logError("LauncherSettingsActivity", e);
                if (launcherActivity != null && !launcherActivity.isFinishing() && !launcherActivity.isDestroyed()) {
                    MiscUtils.makeToast(launcherActivity, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.tv_notification_settings) {
            // Any exception from opening the notification listener settings gives a long "feature
            // not supported" toast, under the same live-activity check.
            try {
                Intent notificationIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivity(notificationIntent);
            } catch (Exception e) {
                if (launcherActivity != null && !launcherActivity.isFinishing() && !launcherActivity.isDestroyed()) {
                    MiscUtils.makeToast(launcherActivity, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.ll_notification_badges) {
            EventBus.logEvent("notification_badges");
            // The badge dialog is built in code. It has a live preview, a radio group for the
            // three styles, a row of six colour swatches and a label with the colour's name, all
            // tied to badgeSettings.
            ConfigBuilder badgeSettings = new ConfigBuilder(this);
            androidx.appcompat.view.ContextThemeWrapper dialogContext = new androidx.appcompat.view.ContextThemeWrapper(this, R.style.AlertDialogCustom);
            // BadgeConfig.load runs before each of its static fields is read, so both values come
            // from a fresh load.
            BadgeConfig.load(this);
            badgeSettings.style = BadgeConfig.style;
            BadgeConfig.load(this);
            badgeSettings.color = BadgeConfig.colorIndex;
            float density = getResources().getDisplayMetrics().density;
            // The 24 dp side padding is converted to pixels; for example, density 2.75 gives 66
            // px.
            int sidePadding = Math.round(24f * density);
            LinearLayout content = new LinearLayout(dialogContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(sidePadding, Math.round(8f * density), sidePadding, 0);
            ThemeIndicatorView preview = new ThemeIndicatorView(dialogContext);
            // The preview is tagged with aurora_dialog_leave, and so is the swatch row below.
            preview.setTag(R.id.aurora_dialog_leave, Boolean.TRUE);
            content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Math.round(72f * density)));
            content.addView(ConfigBuilder.sectionHeader(dialogContext, R.string.badge_style, density));
            RadioGroup styleGroup = new RadioGroup(dialogContext);
            for (int i = 0; i < 3; i++) {
                MaterialRadioButton option = new MaterialRadioButton(dialogContext, null);
                // Style radio ids start at 20736 so the checked id maps back to the style index
                option.setId(i + 20736);
                option.setText(ConfigBuilder.STYLE_NAMES[i]);
                option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                option.setGravity(Gravity.CENTER_VERTICAL);
                float minHeight = 40f * density;
                option.setMinHeight(Math.round(minHeight));
                option.setMinimumHeight(Math.round(minHeight));
                option.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT));
                styleGroup.addView(option);
            }
            // Uses the same id offset, so a saved style of 1 checks the radio whose id is 20737.
            styleGroup.check(badgeSettings.style + 20736);
            styleGroup.setOnCheckedChangeListener(new BadgeStyleChangeListener(badgeSettings, preview));
            content.addView(styleGroup);
            content.addView(ConfigBuilder.sectionHeader(dialogContext, R.string.badge_colour, density));
            TextView colorLabel = new TextView(dialogContext);
            colorLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            LinearLayout swatchRow = new LinearLayout(dialogContext);
            swatchRow.setOrientation(LinearLayout.HORIZONTAL);
            TypedValue typedValue = new TypedValue();
            // Uses the theme's colorPrimary when it resolves; otherwise it uses the fixed fallback
            // colour given here.
            int accent = AuroraDialogUtils.resolveThemedColor(dialogContext,
                    dialogContext.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true)
                            ? typedValue.data : 0xFF008577);
            // Each click listener holds this array, so a tap can update its sibling swatches once
            // the loop has filled the array.
            BadgeColorSwatch[] swatches = new BadgeColorSwatch[6];
            for (int i = 0; i < 6; i++) {
                BadgeColorSwatch swatch = new BadgeColorSwatch(dialogContext, i, accent);
                swatch.setContentDescription(getString(ConfigBuilder.COLOR_NAMES[i]));
                swatch.setOnClickListener(new BadgeColorClickListener(badgeSettings, i, swatches, swatch,
                        colorLabel, preview));
                boolean chosen = i == badgeSettings.color;
                // Changes the swatch only when its chosen state differs, so only the saved colour
                // is marked and redrawn.
                if (swatch.chosen != chosen) {
                    swatch.chosen = chosen;
                    swatch.setSelected(chosen);
                    swatch.invalidate();
                }
                swatches[i] = swatch;
                // A width of 0 with weight 1 gives all six swatches equal shares of the row.
                swatchRow.addView(swatch, new LinearLayout.LayoutParams(0, Math.round(44f * density), 1f));
            }
            swatchRow.setTag(R.id.aurora_dialog_leave, Boolean.TRUE);
            content.addView(swatchRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Clamps the saved index to 0–5 before the lookup; for example, a stored 9 shows the
            // name at index 5 and does not go out of range.
            colorLabel.setText(ConfigBuilder.COLOR_NAMES[Math.max(0, Math.min(5, badgeSettings.color))]);
            colorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
            float labelPadding = density * 4f;
            colorLabel.setPadding(0, Math.round(labelPadding), 0, Math.round(labelPadding));
            content.addView(colorLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ScrollView scrollView = new ScrollView(dialogContext);
            scrollView.addView(content);
            AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
            builder.setTitle(R.string.notification_badges);
            builder.setView(scrollView);
            // The Done button has no listener and simply closes the dialog; the style and colour
            // listeners act while the dialog is open.
            builder.setPositiveButton(R.string.done, null);
            AlertDialog badgeDialog = builder.create();
            if (!isFinishing()) {
                DialogRegistry.show(this, badgeDialog);
            }
        } else if (id == R.id.tv_date_format) {
            EventBus.logEvent("date_format");
            HolderWrapper holderShim = new HolderWrapper(this, (byte) 18);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            String selectDateFormat = getString(R.string.select_date_format);
            builder.setTitle(selectDateFormat);
            String[] dateFormats = getResources().getStringArray(R.array.date_formats);
            // Finds the stored format in the array; the default is dd/MM/yyyy, and a value not in
            // the array gives -1, which leaves nothing checked.
            String currentDateFormat = PreferenceStore.get(getApplicationContext()).getString("date_format", "dd/MM/yyyy");
            int savedFmtIndex = -1;
            for (int i = 0; i < dateFormats.length; i++) {
                if (currentDateFormat.equals(dateFormats[i])) {
                    savedFmtIndex = i;
                    break;
                }
            }
            // The listener receives the formats array so the chosen index can be turned back into
            // the format string.
            builder.setSingleChoiceItems(dateFormats, savedFmtIndex, new MultiDialogClickListener(holderShim, dateFormats, (byte) 2));
            AlertDialog dateFormatDialog = builder.create();
            if (!isFinishing()) {
                DialogRegistry.show(this, dateFormatDialog);
            }
        } else if (id == R.id.iv_guide) {
            Intent introIntent = new Intent(this, IntroActivity.class);
            startActivity(introIntent);
        } else if (id == R.id.iv_rate_us) {
            EventBus.logEvent("rate_us");
            // The false argument is passed through unchanged to the rate helper before its dialog
            // is shown.
            ValueWriter rateHelper = new ValueWriter(this, false);
            rateHelper.showRateDialog();
        } else if (id == R.id.tv_default_launcher_settings) {
            EventBus.logEvent("set_default");
            LauncherDefaultHelper defaultTool = new LauncherDefaultHelper(this);
            defaultTool.launchHomeOrClearDefaultsDialog();
        } else if (id == R.id.ll_page_animation) {
            EventBus.logEvent("page_animation");
            Runnable pageAnimAction = new SettingsRowAction(this, (byte) 4);
            runGated(LockFeature.PAGE_ANIMATION, pageAnimAction);
        } else if (id == R.id.ll_desktop_tile_style) {
            EventBus.logEvent("desktop_style");
            // The tile style dialog gets no initial value (null) and a TileStyleListener for the
            // result.
            DesktopStyleDialog val = new DesktopStyleDialog(this, null, new TileStyleListener(this));
            val.show();
        } else if (id == R.id.ll_particle_effect) {
            EventBus.logEvent("particle_effect");
            Runnable particleAction = new SettingsRowAction(this, (byte) 5);
            runGated(LockFeature.PARTICLE_EFFECT, particleAction);
        } else if (id == R.id.ll_daily_checkin) {
            startActivity(new Intent(this, DailyCheckinActivity.class));
        } else if (id == R.id.ll_spin_wheel) {
            SpinHelper.showSpinDialog(this);
        }
    }

    /**
     * Each call starts a new plain thread for RestoreTask, outside the activity lifecycle; it is
     * reached from the restore row, request 44 and its permission result.
     */
    public final void startBackgroundTask() {
        Thread thread = new Thread(new RestoreTask(this, (byte) 1));
        thread.start();
    }

    /**
     * Single-choice clicks of the page-animation and icon-removal dialogs only remember the
     * choice; ChoiceSaveListener stores it on OK.
     */
    public static void recordAnimationChoice(int[] values, DialogInterface dialog, int choice) {
        values[0] = choice;
    }

    /**
     * Same as recordAnimationChoice, for the particle (icon removal) dialog.
     */
    public static void recordParticleChoice(int[] values, DialogInterface dialog, int choice) {
        values[0] = choice;
    }

    /**
     * Hands {@code action} to the gate of the premium {@code feature}.
     */
    public final void runGated(LockFeature feature, Runnable action) {
        feature.runWhenUnlocked(this, new TaskDispatcher(this, action, (byte) 13));
    }

    /**
     * Builds one result intent and adds one extra for each flag that is set, plus isRefreshGrid
     * when the refresh_grid preference is true. setResult is called again for each with the same
     * intent, so the caller gets RESULT_OK with every extra if any condition holds; otherwise no
     * result is set here. It ends with the conceal animation rather than a direct finish.
     */
    public final void finishWithResults() {
        Intent resultIntent = new Intent();

        if (hideTaskBarChanged) {
            resultIntent.putExtra("setHideTaskBar", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (recentAppsChanged) {
            resultIntent.putExtra("showHideRecentApps", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (PreferenceStore.get(getApplicationContext()).getBoolean("refresh_grid", false)) {
            resultIntent.putExtra("isRefreshGrid", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (cortanaChanged) {
            resultIntent.putExtra("showHideCortana", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (transparentTaskbarChanged) {
            resultIntent.putExtra("isTransparentTaskbar", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (desktopTileChanged) {
            resultIntent.putExtra("isDesktopTileEnabled", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (adsRemovedChanged) {
            resultIntent.putExtra("isRemoveAds", true);
            resultIntent.putExtra("skuToUse", removeAdsSku);
            setResult(RESULT_OK, resultIntent);
        }

        if (dateFormatChanged) {
            resultIntent.putExtra("isDateFormatChanged", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (blurChanged) {
            resultIntent.putExtra("isBlurEnabled", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (pageAnimationChanged) {
            resultIntent.putExtra("isPageAnimationChanged", true);
            setResult(RESULT_OK, resultIntent);
        }

        if (motionEffectChanged) {
            resultIntent.putExtra("isMotionEffectChanged", true);
            setResult(RESULT_OK, resultIntent);
        }

        LauncherUtils.closeWithCircularConceal(launcherActivity, (RelativeLayout) binding.root, revealX, revealY);
    }

    /**
     * Fills {@code frag} with the settings of {@code section}, updates the aurora header
     * for it and wires the section's rows.
     */
    public final void bindSection(FrameLayout frag, int section) {
        // The header is updated only in aurora mode and only for sections 0–6; any other section
        // still goes through the switch.
        if (auroraEnabled && section >= 0) {
            int[] badgeColors = SettingsCardStyles.BADGE_COLOR_INDICES;
            if (section < 7) {
                ImageView badge = findViewById(R.id.iv_aurora_settings_header_badge);
                badge.setBackground(SettingsCardStyles.createBadgeDrawable(this, badgeColors[section]));
                // Reads the resource id at the section's index and not a drawable; the array is
                // recycled in the finally block.
                TypedArray icons = getResources().obtainTypedArray(R.array.settings_main_options_normal_imgs);
                int iconRes;
                try {
                    iconRes = icons.getResourceId(section, 0);
                } finally {
                    icons.recycle();
                }
                badge.setImageResource(iconRes);

                // The header title comes from the same string array as the section list, so it
                // matches the selected row; the subtitle comes from CATEGORY_TITLES.
                String[] titles = getResources().getStringArray(R.array.settings_main_options);
                ((TextView) findViewById(R.id.tv_aurora_settings_header_title)).setText(titles[section]);
                ((TextView) findViewById(R.id.tv_aurora_settings_header_subtitle))
                        .setText(SettingsCardStyles.CATEGORY_TITLES[section]);
            }
        }
        // Each case adds its layout to frag and then finds the new rows with the activity's
        // findViewById, so the lookups work only after inflateSection has added the view.
        switch (section) {
            case 0:
                inflateSection(frag, R.layout.personalisation_layout, R.layout.aurora_settings_personalisation);
                findViewById(R.id.tv_remove_ads).setOnClickListener(this);
                findViewById(R.id.tv_wallpapers).setOnClickListener(this);
                findViewById(R.id.tv_select_theme).setOnClickListener(this);
                findViewById(R.id.tv_appearance).setOnClickListener(this);
                TextView appearanceVal = findViewById(R.id.tv_appearance_value);
                // Null-checked, so a layout without the appearance value view is tolerated.
                if (appearanceVal != null) {
                    String appearanceMode = AppearanceUtils.getAppearanceMode(this);
                    int appearanceLabel;
                    // "system" and "light" have their own labels; any other mode, including an
                    // unknown one, is shown as dark.
                    switch (appearanceMode) {
                        case "system":
                            appearanceLabel = R.string.appearance_system;
                            break;
                        case "light":
                            appearanceLabel = R.string.appearance_light;
                            break;
                        default:
                            appearanceLabel = R.string.appearance_dark;
                    }
                    appearanceVal.setText(appearanceLabel);
                }
                SettingsCardStyles.updateGridValue(this);
                findViewById(R.id.tv_grid_view).setOnClickListener(this);
                // The remove-ads row is hidden for premium or ad-free users, who have nothing to
                // buy.
                if (MainActivity.premiumActive || MainActivity.adsRemoved) {
                    findViewById(R.id.tv_remove_ads).setVisibility(View.GONE);
                }
                ToggleButton hideIcons = findViewById(R.id.cb_hide_taskbar_icons);
                // Toggles are set from preferences before their listeners are attached, so
                // restoring the saved state does not fire a change.
                if (PreferenceStore.get(getApplicationContext()).getBoolean("isTaskbarIconsHidden", false)) {
                    hideIcons.setChecked(true);
                }
                hideIcons.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 6));
                View depthRow = findViewById(R.id.ll_depth_settings);
                // The depth row is optional, so it gets a listener only if the layout has it.
                if (depthRow != null) {
                    depthRow.setOnClickListener(new SettingsRowClickListener(this, (byte) 1));
                }
                ToggleButton motionToggle = findViewById(R.id.cb_motion_effect);
                if (LauncherPrefs.isMotionEffectEnabled(launcherActivity)) {
                    motionToggle.setChecked(true);
                }
                motionToggle.setOnCheckedChangeListener(new MotionEffectToggleListener(this, motionToggle));
                liveBlurToggle = findViewById(R.id.cb_live_blur);
                staticBlurToggle = findViewById(R.id.cb_static_blur);
                // Live blur shows as on only from API 31 (S); below that it shows as off even when
                // the preference is set.
                boolean liveOn = LauncherPrefs.isLiveBlurEnabled(this)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
                liveBlurToggle.setChecked(liveOn);
                staticBlurToggle.setChecked(LauncherPrefs.isStaticBlurEnabled(this));
                // Below API 31 the live blur row is disabled and faded to 0.4. The explanation
                // goes into the summary view if present; otherwise it is added to the first plain
                // TextView in the row.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    liveBlurToggle.setEnabled(false);
                    findViewById(R.id.ll_live_blur).setAlpha(0.4f);
                    TextView liveBlurSummary = findViewById(R.id.tv_live_blur_summary);
                    if (liveBlurSummary != null) {
                        liveBlurSummary.setText(R.string.live_blur_needs_12);
                    } else {
                        View liveRow = findViewById(R.id.ll_live_blur);
                        if (liveRow instanceof ViewGroup) {
                            ViewGroup liveRowGroup = (ViewGroup) liveRow;
                            for (int ci = 0; ci < liveRowGroup.getChildCount(); ci++) {
                                View child = liveRowGroup.getChildAt(ci);
                                // CompoundButton is excluded because the ToggleButton is itself a
                                // TextView.
                                if (child instanceof TextView && !(child instanceof CompoundButton)) {
                                    String base = getString(R.string.live_blur);
                                    String suffix = getString(R.string.live_blur_needs_12);
                                    SpannableString sp = new SpannableString(base + "\n" + suffix);
                                    // The smaller size starts just after the newline; for example,
                                    // a base text of 9 characters puts the span from index 10 to
                                    // the end.
                                    sp.setSpan(new RelativeSizeSpan(0.85f),
                                            base.length() + 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((TextView) child).setText(sp);
                                    break;
                                }
                            }
                        }
                    }
                }
                // One listener instance handles both blur toggles.
                SwitchChangeListener blurListener = new SwitchChangeListener(this, (byte) 2);
                liveBlurToggle.setOnCheckedChangeListener(blurListener);
                staticBlurToggle.setOnCheckedChangeListener(blurListener);
                break;
            case 1:
                inflateSection(frag, R.layout.security_layout, R.layout.aurora_settings_security);
                findViewById(R.id.tv_consent).setOnClickListener(this);
                pinHideAppView = findViewById(R.id.tv_pin_hide_app);
                findViewById(R.id.ll_pin_hide_app).setOnClickListener(this);
                findViewById(R.id.ll_lock_screen).setOnClickListener(this);

                String lockPin = LauncherPrefs.getHideAppPin(this);
                // A stored PIN changes the row's label from setting a PIN to changing it.
                if (!lockPin.isEmpty()) {
                    pinHideAppView.setText(getString(R.string.change_pin));
                }
                hideAppsToggle = findViewById(R.id.cb_hide_apps);
                hideAppsToggle.setChecked(LauncherPrefs.isShowHiddenApp(this));
                hideAppsToggle.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 7));

                lockFileToggle = findViewById(R.id.cb_lock_file_manager);
                lockFileToggle.setChecked(LauncherPrefs.isLockFileManager(this));
                lockFileToggle.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 8));

                lockLauncherToggle = findViewById(R.id.cb_lock_launcher_enabled);
                lockLauncherToggle.setChecked(
                        PreferenceStore.get(getApplicationContext()).getBoolean("isLockLauncher", false));
                lockLauncherToggle.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 9));
                // Non-premium users trigger a consent update request from the shared consent
                // holder each time the security section is bound. A null activity only breaks out
                // of the switch, and updateLockIcons still runs.
                if (!MainActivity.premiumActive) {
                    LauncherSettingsActivity frag1 = launcherActivity;
                    TaskWidgetHolder val = new TaskWidgetHolder(this);
                    File defaultDir = LauncherUtils.getFileToPaste();
                    if (frag1 == null) break;
                    SettingsHolder2 consentInfo = SettingsHolder2.getInstance(frag1);
                    consentInfo.requestConsentUpdate(frag1, new ConsentRequestConfig((byte) 20),
                            new PoolCallback(val, consentInfo, (byte) 15), new UnexpectedStateReporter((byte) 14));
                }
                break;
            case 2:
                inflateSection(frag, R.layout.system_layout, R.layout.aurora_settings_system);
                findViewById(R.id.tv_default_launcher_settings).setOnClickListener(this);
                findViewById(R.id.tv_system_settings).setOnClickListener(this);
                findViewById(R.id.tv_notification_settings).setOnClickListener(this);
                findViewById(R.id.ll_notification_badges).setOnClickListener(this);
                findViewById(R.id.tv_nav_keys).setOnClickListener(this);
                findViewById(R.id.tv_date_format).setOnClickListener(this);
                findViewById(R.id.ll_page_animation).setOnClickListener(this);
                findViewById(R.id.ll_particle_effect).setOnClickListener(this);
                findViewById(R.id.ll_desktop_tile_style).setOnClickListener(this);
                ToggleButton hidePush = findViewById(R.id.cb_push_noti);
                // Push notifications and start-at-launch both default to true when never saved, so
                // a fresh install shows them checked.
                if (PreferenceStore.get(getApplicationContext()).getBoolean("isPushNotiEnabled", true)) {
                    hidePush.setChecked(true);
                }
                hidePush.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 0));
                // The debug row is always hidden.
                findViewById(R.id.ll_debug_free_user).setVisibility(View.GONE);
                ToggleButton hideStartY = findViewById(R.id.cb_start_launcher);
                if (PreferenceStore.get(getApplicationContext()).getBoolean("isStartLauncherEnabled", true)) {
                    hideStartY.setChecked(true);
                }
                hideStartY.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 1));
                break;
            case 3:
                inflateSection(frag, R.layout.apps_layout, R.layout.aurora_settings_apps);
                findViewById(R.id.tv_computer_launcher_apps).setOnClickListener(this);
                ToggleButton hiderecentapps = findViewById(R.id.cb_recent_apps);
                if (LauncherPrefs.isRecentAppsEnabled(this)) {
                    hiderecentapps.setChecked(true);
                }
                hiderecentapps.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 2));
                ToggleButton hideCreateNewAppShortcut = findViewById(R.id.cb_add_app_shortcut);
                if (PreferenceStore.get(getApplicationContext()).getBoolean("createAppShortcutEnable", false)) {
                    hideCreateNewAppShortcut.setChecked(true);
                }
                hideCreateNewAppShortcut.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 3));
                break;
            case 4:
                inflateSection(frag, R.layout.advance_features_layout, R.layout.aurora_settings_advance_features);
                ((LinearLayout) findViewById(R.id.ll_gesture_settings)).setOnClickListener(this);
                ToggleButton hideCortana = findViewById(R.id.cb_cortana_enabled);
                if (PreferenceStore.get(getApplicationContext()).getBoolean("isCortanaEnabled", true)) {
                    hideCortana.setChecked(true);
                }
                hideCortana.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 4));
                ToggleButton hideTransparentTaskbar = findViewById(R.id.cb_transparent_taskbar);
                if (LauncherPrefs.isTransparentTaskBar(this)) {
                    hideTransparentTaskbar.setChecked(true);
                }
                hideTransparentTaskbar.setOnCheckedChangeListener(new SettingsHolder(this, (byte) 5));
                break;
            case 5:
                inflateSection(frag, R.layout.backup_restore_layout, R.layout.aurora_settings_backup_restore);
                findViewById(R.id.ll_backup).setOnClickListener(this);
                findViewById(R.id.tv_restore).setOnClickListener(this);
                // Premium users do not see the PRO icons on backup and restore.
                if (MainActivity.premiumActive) {
                    findViewById(R.id.iv_pro_backup).setVisibility(View.GONE);
                    findViewById(R.id.iv_pro_restore).setVisibility(View.GONE);
                }
                break;
            case 6:
                inflateSection(frag, R.layout.rewards_layout, R.layout.aurora_settings_rewards);
                findViewById(R.id.ll_daily_checkin).setOnClickListener(this);
                findViewById(R.id.ll_spin_wheel).setOnClickListener(this);
                break;
        }
        // Runs after every bind, so the PRO badges in the new section match the current unlock
        // state.
        updateLockIcons();
    }

    /**
     * Refresh the PRO lock icons of the premium features.
     * Called every time the detail pane is (re)bound and from onResume.
     */
    public final void updateLockIcons() {
        LockFeature.SET_PIN.bindProBadge(findViewById(R.id.iv_pro_pin_hide_app));
        LockFeature.GESTURES.bindProBadge(findViewById(R.id.iv_pro_gesture_settings));
        LockFeature.PAGE_ANIMATION.bindProBadge(findViewById(R.id.iv_pro_page_animation));
        LockFeature.PARTICLE_EFFECT.bindProBadge(findViewById(R.id.iv_pro_particle_effect));
        LockFeature.MOTION_EFFECT.bindProBadge(findViewById(R.id.iv_pro_motion_effect));
        LockFeature.DEPTH_EDITOR.bindProBadge(findViewById(R.id.iv_pro_depth_settings));
        LockFeature.TRANSPARENT_TASKBAR.bindProBadge(findViewById(R.id.iv_pro_transparent_taskbar));
        LockFeature.LOCK_FILE_MANAGER.bindProBadge(findViewById(R.id.iv_pro_lock_file_manager));
        LockFeature.LAUNCHER_LOCK.bindProBadge(findViewById(R.id.iv_pro_lock_launcher_enabled));
    }

    /** Inflate {@code auroraLayoutRes} when aurora is on, otherwise {@code rlLayoutRes},
     *  and add it to {@code frag}. */
    public final void inflateSection(FrameLayout frag, int rlLayoutRes, int auroraLayoutRes) {
        // Inflated without a parent, so frag.addView below supplies the layout params; in aurora
        // mode the card styles are applied before the view is attached.
        View v = inflater.inflate(auroraEnabled ? auroraLayoutRes : rlLayoutRes, null, false);
        if (auroraEnabled) {
            SettingsCardStyles.applyAuroraStyles(v, new int[]{0});
        }
        frag.addView(v);
    }

    /**
     * prevPin is shown as the dialog message, and prefKey and reset go to both the confirm and the
     * cancel listener. The dialog cannot be cancelled, so the user must press OK or Cancel.
     */
    public final void showPinDialog(String prefKey, String prevPin, boolean reset) {
        // A one-element array, so prepareInputs can take the layout in the same form as its other
        // callers.
        TextInputLayout[] inputLayouts = new TextInputLayout[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.PinDialogTheme));

        String enterPin = launcherActivity.getString(R.string.enter_pin);
        builder.setTitle(enterPin);
        builder.setMessage(prevPin);

        View view = PinDialogViews.inflateContent(builder, R.layout.pin_entry_dialog_layout);

        TextInputLayout textInputLayout = inputLayouts[0] = view.findViewById(R.id.til_pin);
        EditText editText = view.findViewById(R.id.et_pin);
        PinDialogViews.prepareInputs(inputLayouts);
        // Numeric password input limited to 5 digits, so the PIN is masked and no longer than
        // five.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        builder.setView(view);

        builder.setCancelable(false);
        PinConfirmListener listener = new PinConfirmListener(this, editText, prefKey, reset);

        // The OK button is created with no listener; after the dialog is shown its click listener
        // is replaced, so a wrong PIN can show pin_incorrect without the dialog closing itself.
        builder.setPositiveButton(launcherActivity.getString(android.R.string.ok), null);
        builder.setNegativeButton(launcherActivity.getString(R.string.cancel), new PinCancelListener(this, prefKey, reset));

        AlertDialog dialog = builder.create();
        // Set up before the dialog is shown, so the keyboard opens for the PIN field.
        PinDialogViews.showKeyboard(dialog, editText);

        DialogRegistry.show(this, dialog);
        View bOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton returns null until the dialog is shown; if it is still null, the custom OK
        // handling is skipped.
        if (bOk == null) {
            return;
        }

        bOk.setOnClickListener(new PinSubmitListener(textInputLayout, dialog, listener, R.string.pin_incorrect, (byte) 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner only if one was built in onCreate.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the banner while the screen is hidden; onResume resumes it.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 20) {
            if (requestCode != 43) {
                if (requestCode != 44) {
                    if (requestCode != 54) {
                        if (requestCode == 55) {
                            if (resultCode == RESULT_OK) {
                                Uri uri = data.getData();
                                if (uri != null) {
                                    // Only a pick whose path ends in the backup database file name
                                    // is accepted; read and write permission on it is then kept
                                    // across restarts before the restore confirmation appears.
                                    if (uri.getPath() != null && new File(uri.getPath()).getName().equals(LauncherUtils.getBackupDbFile(this).getName())) {
                                        getContentResolver().takePersistableUriPermission(uri,
                                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        new ConfirmationDialog(this,  "restore_confirmation", 0).showDialog();
                                    } else {
                                        if (launcherActivity != null && !launcherActivity.isFinishing()
                                                && !launcherActivity.isDestroyed()) {
                                            MiscUtils.makeToast(launcherActivity, R.string.folder_permission_not_granted,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (resultCode == RESULT_OK) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                // Same check as request 55, but a match leads to the backup
                                // confirmation.
                                if (uri.getPath() != null && new File(uri.getPath()).getName().equals(LauncherUtils.getBackupDbFile(this).getName())) {
                                    getContentResolver().takePersistableUriPermission(uri,
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    new ConfirmationDialog(this, "backup_confirmation", 0).showDialog();
                                } else {
                                    if (launcherActivity != null && !launcherActivity.isFinishing()
                                            && !launcherActivity.isDestroyed()) {
                                        MiscUtils.makeToast(launcherActivity, R.string.folder_permission_not_granted,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // -1 is passed as the request code here, after the user comes back from the
                    // permission screen.
                    if (LauncherUtils.checkAndroidRStoragePermission(this, -1)) {
                        startBackgroundTask();
                    } else {
                        if (launcherActivity != null && !launcherActivity.isFinishing()
                                && !launcherActivity.isDestroyed()) {
                            MiscUtils.makeToast(launcherActivity, R.string.permission_missing, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            } else {
                if (LauncherUtils.checkAndroidRStoragePermission(this, -1)) {
                    new ConfirmationDialog(this,  "backup_confirmation", 0).showDialog();
                } else {
                    if (launcherActivity != null && !launcherActivity.isFinishing()
                            && !launcherActivity.isDestroyed()) {
                        MiscUtils.makeToast(launcherActivity, R.string.permission_missing, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        } else {
            // Only an OK result with extras is forwarded; the missing flag reads as false, and the
            // activity finishes so the caller can apply the theme.
            if (resultCode == RESULT_OK && data != null) {
                if (data.getExtras() != null) {
                    boolean isApplyDefaultTheme = data.getExtras().getBoolean("isApplyDefaultTheme");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("isApplyDefaultTheme", isApplyDefaultTheme);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        }
    }

    /**
     * Called with granted permissions for a request code. 43 confirms the backup, 44 starts the
     * restore, 48 turns both blur preferences on and writes the opacity value, and 49 unchecks the
     * launcher lock and asks for a PIN if none is set. Other codes do nothing.
     */
    public final void onPermissionResult(int requestCode, ArrayList allowPermissions) {
        switch (requestCode) {
            case 43:
                new ConfirmationDialog(launcherActivity,  "backup_confirmation", 0).showDialog();
                break;
            case 44:
                startBackgroundTask();
                break;
            case 48:
                PreferenceStore.get(launcherActivity.getApplicationContext()).edit()
                        .putBoolean("liveBlurEnabled", true)
                        .putBoolean("staticBlurEnabled", true)
                        .apply();
                SharedPreferences.Editor editor = PreferenceStore.get(launcherActivity.getApplicationContext()).edit();
                editor.putString("isOpacity", "77");
                editor.apply();
                break;
            case 49:
                // Unchecked before the PIN dialog opens, so the toggle stays off until a PIN
                // exists; this expects the security section to be bound.
                lockLauncherToggle.setChecked(false);
                String lockPin = LauncherPrefs.getHideAppPin(launcherActivity);
                if (lockPin.isEmpty()) {
                    new PinDialog(launcherActivity, "set_pin", new LegacyInsetsHelper(this, (byte) 11)).showDialog();
                }
                break;
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List deniedPermissions) {
        // If any denial is permanent, a dialog offers to open the app settings screen; otherwise a
        // "permission missing" toast appears while the activity is alive.
        boolean payAble = PermissionUtils.somePermissionPermanentlyDenied(this, deniedPermissions);
        if (payAble) {
            String rationale = TextUtils.isEmpty("") ? getString(R.string.rationale_ask_again) : null;
            String title = TextUtils.isEmpty("") ? getString(R.string.title_settings_dialog) : null;
            String positive = TextUtils.isEmpty("") ? getString(android.R.string.ok) : null;
            String negative = TextUtils.isEmpty("") ? getString(android.R.string.cancel) : null;
            new AppSettingsDialog.Builder(this).setThemeResId(R.style.AlertDialogCustom).setRationale(rationale).setTitle(title)
                    .setPositiveButton(positive).setNegativeButton(negative).setRequestCode(16061).build().show();
        } else {
            if (launcherActivity != null && !launcherActivity.isFinishing() && !launcherActivity.isDestroyed()) {
                MiscUtils.makeToast(launcherActivity, R.string.permission_missing, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result, wrapped in a callback target that points back to this
        // activity, so the permission helper decides between the granted and denied callbacks.
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionCallbackTarget(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Show the new-version row only when an app status is cached.
        View dailyCheckinRow = findViewById(R.id.ll_new_version);
        // Shows the row only when a cached app status string exists; the listener is attached
        // again on each resume.
        if (dailyCheckinRow != null) {
            String cachedStatus = PreferenceStore.get(getApplicationContext()).getString("app_status_json", null);
            dailyCheckinRow.setVisibility(cachedStatus != null ? View.VISIBLE : View.GONE);
            dailyCheckinRow.setOnClickListener(new SettingsRowClickListener(this, (byte) 0));
        }

        // Refreshed on resume as well, so a feature unlocked in another screen loses its PRO badge
        // when the user comes back.
        updateLockIcons();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // In aurora mode, regaining focus (for example when a dialog closes) refreshes the grid
        // value shown in the personalisation section.
        if (hasFocus && auroraEnabled) {
            SettingsCardStyles.updateGridValue(this);
        }
    }
}
