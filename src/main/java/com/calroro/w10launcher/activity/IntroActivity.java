/*
 * Runs the first-run introduction screen: onCreate builds seven IntroPage entries (a permissions
 * layout plus six feature pages), layers a tinted glass background over a wallpaper image prepared
 * on a worker thread, and wires a ViewPager, page dots and Next/Skip buttons. showPage keeps the
 * dots, button label and Skip visibility in step with the pager's position. updateAnimation starts
 * or stops the Customize look cycle from the current page and the resumed flag that onResume and
 * onPause set. The permissions view, once stored in permissionsView, is refreshed on resume and
 * after permission results, and static helpers fill each page's rows and preview cards.
 */
package com.calroro.w10launcher.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;

import androidx.core.view.ViewCompat;
import unnamed.ActionTask;
import unnamed.AnalogClockDrawable;
import unnamed.AppearanceUtils;
import unnamed.BaseActivity;
import unnamed.ButtonAction;
import unnamed.ClassLoaderCheck;
import unnamed.ClockWidgetDrawable;
import unnamed.EventBus;
import unnamed.FontContextWrapper;
import unnamed.GlossLoader;
import unnamed.GradientShaderFactory;
import unnamed.IconBuilder;
import unnamed.ImageFadeState;
import unnamed.IntroButtonListener;
import unnamed.IntroFrameCallback;
import unnamed.IntroPage;
import unnamed.IntroPageListener;
import unnamed.IntroPagerAdapter;
import unnamed.InsetsHandler;
import unnamed.PermissionUtil;
import unnamed.PreviewPlacer;
import unnamed.RunnableClickListener;
import unnamed.WeatherPreview;

// First-run intro: a permissions page followed by feature pages with live previews.
public class IntroActivity extends BaseActivity {

    // Preview ids of the feature pages.
    public static final int[] previewIds = {
            R.id.preview_start_menu,
            R.id.preview_file_manager,
            R.id.preview_action_center_panel,
            R.id.preview_widgets,
            R.id.preview_customize,
            R.id.preview_menu
    };

    // Tile tint colours.
    public static final int[] tintColors = {0xFF0078D7, 0xFF0099BC, 0xFF107C10, 0xFF003E92, 0xFFFFFFFF, 0xFFE8730C};

    /**
     * Seven tile preview ids, matching in count and order the seven icons in tileIcons below.
     */
    public static final int[] tilePreviewIds = {
            R.id.preview_this_pc, R.id.preview_tile_user, R.id.preview_tile_bin,
            R.id.preview_tile_wallpapers, R.id.preview_tile_games, R.id.preview_tile_theme,
            R.id.preview_tile_widgets
    };
    public static final int[] tileIcons = {
            R.drawable.this_pc, R.drawable.user, R.drawable.recycle_bin,
            R.drawable.customise_desktop_icon, R.drawable.desktop_folder,
            R.drawable.themes_desktop_icon, R.drawable.widgets_desktop_icon
    };

    // Look picker previews on the Customize page and their labels.
    public static final int[] lookPreviewIds = {
            R.id.preview_cz_look_1, R.id.preview_cz_look_2, R.id.preview_cz_look_3,
            R.id.preview_cz_look_4, R.id.preview_cz_look_5
    };
    /**
     * Five labels, matching in count the five look preview ids above.
     */
    public static final int[] lookLabels = {
            R.string.look_default, R.string.look_dark, R.string.look_clear,
            R.string.look_bubble, R.string.look_tinted
    };

    /**
     * Raw list of IntroPage objects, indexed by pager position in showPage and updateAnimation;
     * the capacity of 5 is only initial, since onCreate adds seven entries.
     */
    public final ArrayList pages = new ArrayList(5);
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public TextView nextButton;
    public TextView skipButton;
    public IconBuilder scrollAnimator;
    /**
     * True only between onResume and onPause; updateAnimation reads it so the look cycle never
     * runs while the activity is in the background.
     */
    public boolean resumed;
    public View permissionsView; // permissions page, when bound
    public View pageView;
    /**
     * The fade state handed to the gloss worker thread; onDestroy marks it cancelled and clears
     * it, so it is null after destruction.
     */
    public ImageFadeState glossController;

    /**
     * Reads the saved font path before any resources are used; the existence check means a deleted
     * font file falls back to the plain context instead of wrapping a missing file.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        // Apply the chosen font, if its file still exists.
        SharedPreferences themePrefs = newBase.getSharedPreferences("theme_prefs", 0);
        String appliedFontPath = themePrefs.getString("applied_font_path", null);
        if (appliedFontPath != null && new File(appliedFontPath).exists()) {
            super.attachBaseContext(new FontContextWrapper(newBase, appliedFontPath));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Index 0 must stay the permissions page and the last entry the final feature page,
        // because showPage treats index size() - 1 as the end of the intro.
        pages.clear();
        // Page 0: permissions.
        pages.add(new IntroPage(R.layout.intro_page_permissions, 0, 0, 0, 0, 0, 0));
        // Every feature page passes its preview id as both fourth and sixth argument; the fifth is
        // 0 on pages that have no second preview view.
        pages.add(IntroPage.create(R.string.intro_start_title, R.string.intro_start_body,
                R.string.intro_start_hint, R.id.preview_start_menu, R.id.preview_start,
                R.id.preview_start_menu));
        pages.add(IntroPage.create(R.string.intro_files_title, R.string.intro_files_body,
                R.string.intro_files_hint, R.id.preview_file_manager, 0,
                R.id.preview_file_manager));
        pages.add(IntroPage.create(R.string.intro_action_center_title, R.string.intro_action_center_body,
                R.string.intro_action_center_hint, R.id.preview_action_center_panel,
                R.id.preview_action_center, R.id.preview_action_center_panel));
        pages.add(IntroPage.create(R.string.intro_widgets_title, R.string.intro_widgets_body,
                R.string.intro_widgets_hint, R.id.preview_widgets, 0, R.id.preview_widgets));
        pages.add(IntroPage.create(R.string.intro_customize_title, R.string.intro_customize_body,
                R.string.intro_customize_hint, R.id.preview_customize, 0,
                R.id.preview_customize));
        pages.add(IntroPage.create(R.string.intro_personalize_title, R.string.intro_personalize_body,
                R.string.intro_personalize_hint, R.id.preview_menu, 0, R.id.preview_menu));

        View root = findViewById(R.id.intro_root);
        viewPager = findViewById(R.id.intro_pager);
        dotsLayout = findViewById(R.id.intro_dots);
        nextButton = findViewById(R.id.btn_next);
        skipButton = findViewById(R.id.btn_skip);

        // Background: wallpaper gloss under a tinted gradient, decoded on a worker thread.
        boolean ggDark = AppearanceUtils.isDarkWallpaper(this);
        // The wallpaper is chosen from the wallpaper's own darkness, while the glass below follows
        // the system night mode, so the two choices can differ.
        int wallpaperDrawable = ggDark ? R.drawable.background_wallpaper_dark : R.drawable.background_wallpaper;
        int uiMode = getResources().getConfiguration().uiMode;
        // The mask isolates the night bits; UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // count as light here.
        boolean dark = (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // Glass tint: near-black in dark mode, near-white in light mode.
        int tint = dark ? 0x081420 : 0xF3F6F9;
        // Four alpha values per mode, each combined with the tint by colorWithAlpha into one of
        // the four glass gradient stops.
        float[] alphas = dark ? new float[]{0.70f, 0.58f, 0.62f, 0.76f}
                              : new float[]{0.72f, 0.60f, 0.62f, 0.76f};
        int[] glassStops = {
                ImageFadeState.colorWithAlpha(alphas[0], tint), ImageFadeState.colorWithAlpha(alphas[1], tint),
                ImageFadeState.colorWithAlpha(alphas[2], tint), ImageFadeState.colorWithAlpha(alphas[3], tint)
        };
        ShapeDrawable glass = new ShapeDrawable(new RectShape());
        glass.getPaint().setDither(true);
        // The glass and sheen factories differ only in their stop arrays and the byte passed here
        // (0 for glass, 1 for sheen).
        glass.setShaderFactory(new GradientShaderFactory(glassStops, (byte) 0));

        // White sheen layered over the glass.
        float cap = (dark ? 0.10f : 0.30f);
        float glint = (dark ? 0.06f : 0.22f);
        // Seven stops; the second is the cap scaled by 0.3, e.g. 0.10 × 0.3 = 0.03 in dark mode
        // and 0.30 × 0.3 = 0.09 in light mode, and the literal 0 entries are fully transparent
        // colour ints.
        int[] sheenStops = {
                ImageFadeState.colorWithAlpha(cap, 0xFFFFFF),
                ImageFadeState.colorWithAlpha(cap * 0.3f, 0xFFFFFF), 0, 0,
                ImageFadeState.colorWithAlpha(glint, 0xFFFFFF), 0, 0
        };
        ShapeDrawable sheen = new ShapeDrawable(new RectShape());
        sheen.getPaint().setDither(true);
        sheen.setShaderFactory(new GradientShaderFactory(sheenStops, (byte) 1));

        // LayerDrawable draws in array order, so the sheen is painted on top of the glass.
        root.setBackground(new LayerDrawable(new Drawable[]{glass, sheen}));

        // Wallpaper gloss view behind the content; its image is prepared off the main thread.
        ImageView ggView = new ImageView(this);
        ggView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ggView.setImportantForAccessibility(ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Starts fully transparent, and is inserted at index 0 of the content frame so it sits
        // behind the inflated layout.
        ggView.setAlpha(0f);
        ((ViewGroup) findViewById(android.R.id.content)).addView(ggView, 0,
                new ViewGroup.LayoutParams(-1, -1));
        final ImageFadeState gg = new ImageFadeState(ggView);
        android.content.res.Resources glossRes = getResources();
        android.util.DisplayMetrics glossDm = glossRes.getDisplayMetrics();
        // Math.max keeps the decode target at least 1×1 even if the display metrics report zero.
        int glossW = Math.max(1, glossDm.widthPixels), glossH = Math.max(1, glossDm.heightPixels);
        final int ggDrawable = wallpaperDrawable;
        // A 14dp radius converted to pixels, e.g. 14 × 2.75 = 38.5 px at density 2.75.
        final float ggRadius = glossDm.density * 14f;
        // Gives the worker thread a handler bound to the main looper.
        final Handler ggMain = new Handler(Looper.getMainLooper());
        new Thread(new GlossLoader(gg, glossRes, ggDrawable, glossW, glossH, ggRadius, ggMain),
                "IntroGloss").start();
        glossController = gg;

        // Draw edge to edge; light system bar icons in light mode.
        boolean lightStatusBar = !dark;
        // Content now draws under the system bars, so padding for the bars comes from the
        // InsetsHandler attached to root below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        // The controller picks the insets implementation for the running SDK itself.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, getWindow().getDecorView());
        // Passing true in light mode asks for dark bar icons suited to a light background, and
        // false in dark mode asks for light icons.
        insetsController.setAppearanceLightStatusBars(lightStatusBar);
        insetsController.setAppearanceLightNavigationBars(lightStatusBar);

        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsHandler(root, (byte) 29));

        viewPager.setAdapter(new IntroPagerAdapter(this));
        viewPager.addOnPageChangeListener(new IntroPageListener(this));

        dotsLayout.removeAllViews();
        // One dot per page, so seven dots: each 8dp square with a 4dp end margin, e.g. 16 px and 8
        // px at density 2.
        int dot = dpToPx(8);
        int gap = dpToPx(4);
        for (int i = 0; i < pages.size(); i++) {
            View d = new View(this);
            d.setBackgroundResource(R.drawable.intro_dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.setMarginEnd(gap);
            dotsLayout.addView(d, lp);
        }

        // The same listener class serves both buttons; byte 0 is passed for Next and byte 1 for
        // Skip.
        nextButton.setOnClickListener(new IntroButtonListener(this, (byte) 0));
        skipButton.setOnClickListener(new IntroButtonListener(this, (byte) 1));

        // Back handling.
        getOnBackPressedDispatcher().addCallback(this, new ClassLoaderCheck((byte) 14, this, false));

        // Restores the page saved under "intro_page" in onSaveInstanceState; Math.min keeps it in
        // range, e.g. a saved 9 becomes 6.
        int start = 0;
        if (savedInstanceState != null) {
            start = savedInstanceState.getInt("intro_page", 0);
        }
        viewPager.setCurrentItem(Math.min(start, pages.size() - 1), false);
        // Called directly so the dots and buttons match the starting page without waiting for a
        // page-change callback.
        showPage(viewPager.getCurrentItem());

        // Runs once the next frame is drawn.
        Choreographer.getInstance().postFrameCallback(new IntroFrameCallback(this, root));
    }

    @Override
    public final void onDestroy() {
        // Stop the gloss and release its image.
        if (glossController != null) {
            // Marks the state cancelled, stops any running view animation and drops the drawable
            // so the image is released with the activity; nulling the field makes a second pass
            // skip this block.
            glossController.cancelled = true;
            ((ImageView) glossController.view).animate().cancel();
            ((ImageView) glossController.view).setImageDrawable(null);
            glossController = null;
        }
        super.onDestroy();
    }

    public final void showPage(int index) {
        // At most one dot is selected, the one at index; an index outside the dot range selects
        // none.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setSelected(i == index);
        }
        // On the last page (index 6) Next reads Done and Skip becomes INVISIBLE, which keeps its
        // space so the button row does not shift.
        boolean last = index == pages.size() - 1;
        nextButton.setText(last ? R.string.intro_done : R.string.intro_next);
        skipButton.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        // A page change may enter or leave the Customize page, so the look cycle is re-evaluated
        // on every call.
        updateAnimation();
    }

    // Reflect the current permission state on the permissions page when it is bound.
    public final void setPermissionsState() {
        View root = permissionsView;
        // permissionsView is null until the permissions page is bound, so calls before that do
        // nothing.
        if (root == null) return;
        setPermissionGranted(root.findViewById(R.id.row_storage), hasStoragePermission());
        // The notification row is only updated on API 33 and above, where POST_NOTIFICATIONS
        // exists as a runtime permission.
        if (Build.VERSION.SDK_INT >= 33) {
            setPermissionGranted(root.findViewById(R.id.row_notifications),
                    Build.VERSION.SDK_INT < 33
                            || PermissionUtil.hasPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}));
        }
        setPermissionGranted(root.findViewById(R.id.row_location),
                PermissionUtil.hasPermissions(this, MainActivity.LOCATION_PERMISSIONS));
    }

    /**
     * Does nothing until both scrollAnimator and viewPager are set; otherwise it marks the
     * animator active or inactive and schedules or cancels its step task on the animator's
     * handler.
     */
    public final void updateAnimation() {
        if (scrollAnimator != null) {
            ActionTask doStep = scrollAnimator.stepTask;
            Handler handler = scrollAnimator.handler;
            if (viewPager != null) {
                IntroPage page = (IntroPage) pages.get(viewPager.getCurrentItem());
                // The look picker animates only while resumed on the Customize page.
                boolean lookPage = resumed && page.previewId == R.id.preview_customize;
                if (lookPage) {
                    scrollAnimator.active = true;
                    // Removing before posting means repeated calls, such as a resume followed by a
                    // page change, never queue two steps.
                    handler.removeCallbacks(doStep);
                    if (scrollAnimator.looks != null) {
                        // Looks are already loaded, so the next step runs after 1700 ms.
                        handler.postDelayed(doStep, 1700L);
                    } else if (!scrollAnimator.loading) {
                        // The loading flag lets only one load be submitted at a time; if submit
                        // returns false it is cleared so a later call can try again.
                        scrollAnimator.loading = true;
                        if (!EventBus.submit(EventBus.executor, new ButtonAction(scrollAnimator, (byte) 21))) {
                            scrollAnimator.loading = false;
                        }
                    }
                } else {
                    // Leaving the Customize page or pausing clears the active flag and drops any
                    // pending step.
                    scrollAnimator.active = false;
                    handler.removeCallbacks(doStep);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Permissions may have changed in Settings while away.
        setPermissionsState();
        // Set after the permission refresh but before updateAnimation, which reads this flag.
        resumed = true;
        updateAnimation();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        setPermissionsState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared before updateAnimation so the look cycle stops while paused.
        resumed = false;
        updateAnimation();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            // Uses the same key that onCreate reads back on recreation.
            outState.putInt("intro_page", viewPager.getCurrentItem());
        }
    }

    // Fill one permission row: icon, title, description; the row and its action
    // button both run the request.
    public static void bindPermissionRow(View row, int iconRes, int titleRes, int descRes, Runnable request) {
        ((ImageView) row.findViewById(R.id.perm_icon)).setImageResource(iconRes);
        ((TextView) row.findViewById(R.id.perm_title)).setText(titleRes);
        ((TextView) row.findViewById(R.id.perm_desc)).setText(descRes);
        // One listener instance is shared, so tapping the row or its action button runs the same
        // request.
        RunnableClickListener grant = new RunnableClickListener(request, (byte) 3);
        row.setOnClickListener(grant);
        row.findViewById(R.id.perm_action).setOnClickListener(grant);
    }

    // A permission row's trailing indicator: a tappable action until access is
    // given, then a non-interactive granted mark.
    public static void setPermissionGranted(View row, boolean granted) {
        row.findViewById(R.id.perm_action).setVisibility(granted ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.perm_granted).setVisibility(granted ? View.VISIBLE : View.GONE);
        // A granted row stops being clickable, so tapping it no longer runs the request.
        row.setClickable(!granted);
    }

    // Fill one folder preview on the Files page: icon and name.
    public static void setFolderPreview(View page, int previewId, int iconRes, int nameRes) {
        View preview = page.findViewById(previewId);
        ((ImageView) preview.findViewById(R.id.preview_fm_folder_icon)).setImageResource(iconRes);
        ((TextView) preview.findViewById(R.id.preview_fm_folder_label)).setText(nameRes);
    }

    // Fill one app entry on the Start mock: icon and name.
    public static void setStartAppPreview(View page, int previewId, int iconRes, int nameRes) {
        View item = page.findViewById(previewId);
        ((ImageView) item.findViewById(R.id.preview_sm_app_icon)).setImageResource(iconRes);
        ((TextView) item.findViewById(R.id.preview_sm_app_name)).setText(nameRes);
    }

    // Fill one tile preview: icon, label and background tint.
    public static void setTilePreview(View page, int previewId, int iconRes, int labelRes, int tintColor) {
        View tile = page.findViewById(previewId);
        ((ImageView) tile.findViewById(R.id.preview_tile_icon)).setImageResource(iconRes);
        ((TextView) tile.findViewById(R.id.preview_tile_label)).setText(labelRes);
        // The tint is applied as a ColorStateList to the tile's background drawable rather than to
        // its icon.
        tile.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }

    public static int clamp(int value, int min, int max) {
        // Example: clamp(9, 0, 6) returns 6 and clamp(-2, 0, 6) returns 0; if min exceeds max, min
        // is returned.
        return Math.max(min, Math.min(max, value));
    }

    // Fill one widget card: clock, analog clock and weather get live drawables,
    // anything else its drawable resource.
    public final void setWidgetPreview(View page, int previewId, int imageRes, int nameRes) {
        View card = page.findViewById(previewId);
        ImageView image = (ImageView) card.findViewById(R.id.preview_widget_card_image);
        // The clock widget gets a ClockWidgetDrawable; analog clock and weather are built below,
        // and any other id, or a null result from WeatherPreview.create, falls back to the
        // drawable resource.
        if (imageRes == R.drawable.clock_widget) {
            image.setImageDrawable(new ClockWidgetDrawable(this));
        } else {
            Drawable drawable;
            if (imageRes == R.drawable.analog_clock) {
                drawable = new AnalogClockDrawable(this);
            } else if (imageRes == R.drawable.weather_widget) {
                drawable = WeatherPreview.create(this);
            } else {
                drawable = null;
            }
            if (drawable != null) {
                image.setImageDrawable(drawable);
            } else {
                image.setImageResource(imageRes);
            }
        }
        ((TextView) card.findViewById(R.id.preview_widget_card_name)).setText(nameRes);
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel, e.g. 8dp at density 2.625 gives 21 px.
        return Math.round(dp * density);
    }

    public final boolean hasStoragePermission() {
        // Above API 29 this checks all-files access through isExternalStorageManager; older
        // releases check the runtime storage permissions instead.
        if (Build.VERSION.SDK_INT > 29) {
            return Environment.isExternalStorageManager();
        }
        return PermissionUtil.hasPermissions(this, MainActivity.storagePermissions);
    }

    // Places the two overlay views against the target once it is laid out, or
    // hides them when the page has no target.
    public final void alignPreviewViews(final View page, final int setA, final int setB,
                                        final int targetId, final boolean live, final boolean persist) {
        final View preview = page.findViewById(setA);
        final View closeIcon = page.findViewById(setB);
        // A target id of 0, or an id not found in the page, hides both overlay views and returns
        // early.
        final View target = (targetId == 0) ? null : page.findViewById(targetId);
        if (target == null) {
            preview.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
            return;
        }
        // Posting on the target defers placement to a later main-thread message, after the current
        // layout work on the page.
        target.post(new PreviewPlacer(this, target, preview, closeIcon, page, persist, live));
    }
}
