/*
 * Builds and runs a customization panel anchored to the bottom of the launcher's home screen. It
 * lets the user pick one of five icon looks, a hue and intensity, a light, dark or auto mode, the
 * icon size and wallpaper dimming. show creates the instance only while none is live, adds its
 * root view to the activity content, fades out the home overlay and posts the panel's entrance.
 * dismiss reverses this by restoring saved alphas and sliding the panel away before a finishing
 * task runs. updateState repaints every control from the stored theme, while scheduleUpdate and
 * renderIcon produce style previews on a background executor. The static helpers manage the dim
 * layer, the configuration and broadcast registrations, and the reload of every home pane after a
 * change.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the panel's views and session state for one visible customizer; the static members are
 * shared across sessions and are used without an instance.
 */
public final class StyleCustomizer {

    /**
     * Cubic easing curve with control points (0.2, 0.9) and (0.25, 1.0): it starts fast and
     * settles gently. It is used by the AutoTransition in updateState.
     */
    public static final PathInterpolator easeInterpolator = new PathInterpolator(0.2F, 0.9F, 0.25F, 1.0F);
    /**
     * Parallel to styleLabels, styleIcons and styleLabelViews, so index i describes the same style
     * in all four arrays. Ids 1 to 4 map to lock features in updateState and applyStyle, and id 0
     * has none.
     */
    public static final int[] styleIds = new int[]{0, 1, 2, 3, 4};
    public static final int[] styleLabels = new int[]{R.string.look_default, R.string.look_dark,
            R.string.look_clear, R.string.look_bubble, R.string.look_tinted};
    /**
     * Parallel to modeLabels and modeViews. Each id is compared against ThemeConfig.mode to decide
     * which segment is highlighted.
     */
    public static final int[] modeIds = new int[]{0, 1, 2};
    public static final int[] modeLabels = new int[]{R.string.look_mode_light,
            R.string.look_mode_dark, R.string.look_mode_auto};
    /**
     * Starts at the sentinel -2. install posts its delayed retry task only when some other code
     * has changed this value.
     */
    public static int lookVersion = -2;
    public final MainActivity activity;
    public final float density;
    /**
     * Supplies the colors, stroke width, typeface and rounded or selectable backgrounds used for
     * every control built here.
     */
    public final PanelTheme theme;
    /**
     * Full-screen container that show attaches to the activity's content view; the panel is its
     * only child added here.
     */
    public final CustomizerRootView root;
    public final CustomizerPanel panel;
    /**
     * Sized to match styleIds.length (5); the constructor fills these arrays by index, so the
     * arrays and styleIds must change together.
     */
    public final TextView[] styleLabelViews = new TextView[5];
    public final TextView[] modeViews = new TextView[3];
    public final LinearLayout sliderContainer;
    public final ColorSlider hueSlider;
    public final ColorSlider intensitySlider;
    public final LinearLayout modeRow;
    public final IconSizeToggle sizeToggle;
    public final ImageView dimToggle;
    /**
     * True when the screen is shorter than 520dp. It shrinks paddings, margins, preview tiles and
     * slider heights throughout the constructor.
     */
    public final boolean compact;
    /**
     * Source shape for the preview bitmaps. It also serves as the lock in renderIcon, which
     * serializes access to cachedWallpaper.
     */
    public final AdaptiveIconDrawable iconTemplate = IconRenderer.createTemplate();
    public final ImageView[] styleIcons = new ImageView[5];
    /**
     * Back-press callback that show registers with the activity's dispatcher and dismiss removes.
     */
    public final CustomizerBackCallback panelCallback = new CustomizerBackCallback((byte) 12, this, false);
    /**
     * Parallel to savedAlphas: entry i is a view that show faded out, and savedAlphas entry i is
     * its alpha before the fade.
     */
    public final ArrayList animatedViews = new ArrayList();
    public final ArrayList savedAlphas = new ArrayList();
    /**
     * Fade animators started by show; dismiss cancels them before restoring alphas so a running
     * fade cannot overwrite the restored value.
     */
    public final ArrayList animators = new ArrayList();
    /**
     * The single live customizer. show refuses to build another while this is set and resets it to
     * null when the content view is missing.
     */
    public static StyleCustomizer instance;
    /**
     * Holds the base preview bitmap rendered from iconTemplate. renderIcon creates it lazily and
     * reuses it afterwards.
     */
    public Bitmap cachedWallpaper;
    /**
     * Incremented by scheduleUpdate, so each render request carries the revision that was current
     * when it was issued.
     */
    public int layoutRevision;
    /**
     * Set on the first dismiss call so that later calls return at once.
     */
    public boolean closing;
    /**
     * While non-null, captureBackground skips a new capture and runs its callback at once.
     */
    public ImageView snapshotView;


    /**
     * Builds the view tree in a fixed order: header, style row, sliders, mode row. It then
     * attaches the panel to root, applies the custom font, syncs every control with
     * updateState(false) and starts preview rendering. Views are created here, so this must run on
     * the main thread.
     */
    public StyleCustomizer(MainActivity activity) {
        this.activity = activity;
        this.density = activity.getResources().getDisplayMetrics().density;
        this.theme = new PanelTheme(activity);
        this.root = new CustomizerRootView(this, activity);
        this.panel = new CustomizerPanel(this, activity);
        this.panel.setOrientation(LinearLayout.VERTICAL);
        this.panel.setClickable(true);
        // Example: a landscape screen 480dp tall gives compact = true, so the panel's bottom
        // padding becomes 10dp instead of 18dp.
        boolean compact =
                activity.getResources().getConfiguration().screenHeightDp < 520;
        this.compact = compact;
        this.panel.setPadding(dp(16), dp(compact ? 6 : 12), dp(16), dp(compact ? 10 : 18));
        GradientDrawable glass = theme.roundedBackground(theme.panelColor);
        // The stroke is at least 1px even when strokeWidth rounds to 0; for example, 0.4 rounds to
        // 0 and is raised to 1.
        glass.setStroke(Math.max(1, Math.round(theme.strokeWidth)), theme.strokeColor);
        this.panel.setBackground(glass);
        this.panel.setElevation(dp(8));
        // Clips children to the rounded background outline so content cannot paint past the
        // corners.
        this.panel.setClipToOutline(true);

        FrameLayout header = new FrameLayout(activity);
        dimToggle = new ImageView(activity);
        dimToggle.setScaleType(ImageView.ScaleType.CENTER);
        dimToggle.setContentDescription(activity.getString(R.string.look_dim_wallpaper));
        dimToggle.setOnClickListener(new HeaderClickListener(this, (byte) 0));
        dimToggle.setBackground(theme.selectableBackground());
        // A 44x44dp dim button at the start edge. The title after it is pushed 48dp inward so the
        // two do not overlap.
        header.addView(dimToggle, new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = new TextView(activity);
        title.setText(R.string.customize);
        title.setTextColor(theme.textColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTypeface(theme.typeface);
        if (Build.VERSION.SDK_INT >= 28) title.setAccessibilityHeading(true);
        header.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        sizeToggle = new IconSizeToggle(this, activity);
        sizeToggle.setOnClickListener(new HeaderClickListener(this, (byte) 1));
        sizeToggle.setBackground(theme.selectableBackground());
        header.addView(sizeToggle, new FrameLayout.LayoutParams(dp(48), dp(44), Gravity.END | Gravity.CENTER_VERTICAL));
        ((FrameLayout.LayoutParams) title.getLayoutParams()).setMarginStart(dp(48));
        panel.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(compact ? 38 : 44)));

        LinearLayout styles = new LinearLayout(activity);
        styles.setOrientation(LinearLayout.HORIZONTAL);
        // One column per style. Each item gets width 0 and weight 1, so the five items share the
        // row's width equally.
        for (int i = 0; i < styleIds.length; i++) {
            final int id = styleIds[i];
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setClickable(true);
            item.setFocusable(true);
            item.setContentDescription(activity.getString(styleLabels[i]));
            // Each item's click listener carries its style id rather than the array index.
            item.setOnClickListener(new OptionClickListener(this, id, (byte) 0));
            item.setPadding(0, dp(4), 0, dp(4));
            item.setBackground(theme.selectableBackground());

            ImageView preview = new ImageView(activity);
            preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The preview and the label are hidden from accessibility because the enclosing item
            // already carries the content description.
            preview.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            GradientDrawable previewBackground = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    new int[]{-7691072, -11903366, -13747374});
            // The corner radius scales with the theme stroke width, so previews round in
            // proportion to the panel border.
            previewBackground.setCornerRadius(theme.strokeWidth * 6);
            preview.setBackground(previewBackground);
            preview.setPadding(dp(5), dp(5), dp(5), dp(5));
            item.addView(preview, new LinearLayout.LayoutParams(dp(compact ? 42 : 50), dp(compact ? 42 : 50)));
            TextView label = new TextView(activity);
            label.setText(styleLabels[i]);
            label.setTextColor(theme.textColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setSingleLine(true);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(9), dp(3), dp(9), dp(4));
            label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = dp(compact ? 4 : 8);
            item.addView(label, labelParams);
            // The preview and label are stored at index i so that updateState can badge and
            // highlight them by the same index as styleIds.
            styleIcons[i] = preview;
            styleLabelViews[i] = label;
            styles.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        LinearLayout.LayoutParams stylesParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stylesParams.topMargin = dp(compact ? 4 : 12);
        panel.addView(styles, stylesParams);

        sliderContainer = new LinearLayout(activity);
        sliderContainer.setOrientation(LinearLayout.VERTICAL);
        hueSlider = new ColorSlider(activity, 0);
        hueSlider.setContentDescription(activity.getString(R.string.look_hue));
        intensitySlider = new ColorSlider(activity, 1);
        intensitySlider.setContentDescription(activity.getString(R.string.look_intensity));
        // A single callback instance is shared by both sliders, so dragging either one reaches the
        // same handler.
        ToolCallback preview = new ToolCallback(this, (byte) 26);
        hueSlider.listener = preview;
        intensitySlider.listener = preview;
        sliderContainer.addView(hueSlider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(compact ? 34 : 40)));
        LinearLayout.LayoutParams intensityParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(compact ? 34 : 40));
        intensityParams.topMargin = dp(compact ? 6 : 10);
        sliderContainer.addView(intensitySlider, intensityParams);
        LinearLayout.LayoutParams sliderWrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sliderWrap.topMargin = dp(compact ? 8 : 18);
        sliderWrap.leftMargin = dp(2);
        sliderWrap.rightMargin = dp(2);
        panel.addView(sliderContainer, sliderWrap);

        modeRow = new LinearLayout(activity);
        modeRow.setOrientation(LinearLayout.HORIZONTAL);
        modeRow.setGravity(Gravity.CENTER);
        modeRow.setPadding(dp(3), dp(3), dp(3), dp(3));
        modeRow.setBackground(theme.roundedBackground(theme.trackColor));
        // Builds a segmented control: each mode is a fixed 84dp-wide text cell on a rounded track
        // background.
        for (int i = 0; i < modeIds.length; i++) {
            final int id = modeIds[i];
            TextView mode = new TextView(activity);
            mode.setText(modeLabels[i]);
            mode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mode.setGravity(Gravity.CENTER);
            mode.setSingleLine(true);
            mode.setClickable(true);
            mode.setFocusable(true);
            mode.setOnClickListener(new OptionClickListener(this, id, (byte) 1));
            modeViews[i] = mode;
            modeRow.addView(mode, new LinearLayout.LayoutParams(dp(84), dp(compact ? 32 : 36)));
        }
        LinearLayout.LayoutParams modeWrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modeWrap.topMargin = dp(compact ? 8 : 16);
        modeWrap.gravity = Gravity.CENTER_HORIZONTAL;
        panel.addView(modeRow, modeWrap);

        // The panel is the screen width minus 16dp, capped at 460dp. Example: with density 2 on a
        // 720px-wide screen, the width is min(720 - 32, 920) = 688px.
        int maxWidth = Math.min(activity.getResources().getDisplayMetrics().widthPixels -
                dp(16), dp(460));
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Initial bottom margin. applyInsets recomputes it once window insets arrive, adding the
        // navigation bar height when needed.
        panelParams.bottomMargin = dp(8) + WidgetUtils.bottomOffset(activity);
        root.addView(panel, panelParams);
        Typeface typeface = FontHelper.loadTypeface(panel.getContext());
        if (typeface != null) {
            // The typeface is applied to the panel now, and the same typeface is handed to a
            // listener that runs on each global layout of the panel.
            FontHelper.applyTypeface(panel, typeface);
            panel.getViewTreeObserver().addOnGlobalLayoutListener(new TypefaceLayoutListener((byte) 0, panel, typeface));
        }
        // Called without animation because nothing is on screen yet for a transition to animate.
        updateState(false);
        scheduleUpdate();
    }

    /**
     * Applies the current dim state immediately and without animation, then registers
     * configuration callbacks on the application context. In debuggable builds it also registers a
     * receiver for the "<package>.CUSTOMIZE" action. Every registration is handed to a teardown
     * hook run when the activity is destroyed.
     */
    public static void install(MainActivity activity) {
        updateDim(activity, false);
        Context app = activity.getApplicationContext();
        ConfigChangeCallbacks calls = new ConfigChangeCallbacks(app, activity);
        app.registerComponentCallbacks(calls);
        // The receiver exists only when the application is flagged debuggable. Otherwise it is
        // null, nothing is registered, and the teardown receives null.
        MainBroadcastReceiver receiver = (app.getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? new MainBroadcastReceiver(activity,
                (byte) 0) : null;
        if (receiver != null) {
            if (lookVersion != -2) {
                MainActivityTask task = new MainActivityTask(activity, (byte) 3);
                Handler handler = new Handler(Looper.getMainLooper());
                // The same task is posted five times, at 0, 1.5, 4, 8 and 12 seconds.
                long[] delays = new long[]{0L, 1500L, 4000L, 8000L, 12000L};
                for (long delay : delays) {
                    handler.postDelayed(task, delay);
                }
            }
            IntentFilter filter = new IntentFilter(app.getPackageName() + ".CUSTOMIZE");
            // From API 33 the flagged overload is used, and RECEIVER_EXPORTED lets broadcasts from
            // outside the app reach the receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(receiver, filter);
            }
        }

        activity.destroyHooks.add(new CustomizeTeardown(activity, app, calls, receiver));
    }

    /**
     * Does nothing while a customizer is live or the activity is finishing or destroyed. Otherwise
     * it builds the panel, attaches it over the content view, and wires the back callback and
     * insets. When the theme is the default one, it imports home items in the background. It fades
     * the overlay and posts the entrance animation.
     */
    public static void show(MainActivity activity) {
        if (instance != null || activity.isFinishing() || activity.isDestroyed()) return;
        StyleCustomizer customizer = new StyleCustomizer(activity);
        // instance is assigned before the content lookup, and it is reset below if the lookup
        // fails, so a later call can try again.
        instance = customizer;
        EventBus.post("styles");
        MainActivity activity1 = customizer.activity;
        ViewGroup content = activity1.findViewById(android.R.id.content);
        if (content == null) {
            instance = null;
            return;
        }
        content.addView(customizer.root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registering with the activity as lifecycle owner ties the back callback to the
        // activity's lifecycle.
        activity1.getOnBackPressedDispatcher().addCallback(activity1, customizer.panelCallback);
        customizer.root.setOnApplyWindowInsetsListener(new CustomizerInsetsListener(customizer));
        // Asks for a fresh inset pass so that applyInsets runs even if insets were already
        // dispatched before root was added.
        customizer.root.requestApplyInsets();
        // Only for the default theme: every pane's items that are neither floating nor excluded
        // are collected, each paired with its pane's column count, for the background import task.
        if (ThemeManager.loadTheme(activity1).isDefault()) {
            ArrayList items = new ArrayList();
            ArrayList columns = new ArrayList();
            for (HomeScreenView pane : (List<HomeScreenView>) WidgetUtils.homeScreens(activity1)) {
                for (FolderItem item : pane.getItems()) {
                    if (item.isFloating() || PrefsUtil.isExcluded(item.packageName)) continue;
                    try {
                        // If the conversion throws, neither list is appended, so items and columns
                        // stay index-aligned and the failing item is skipped.
                        items.add(FolderItem.fromItem(item.toItem()));
                        columns.add(pane.getGrid().columns);
                    } catch (RuntimeException ignored) {
                    }
                }
            }
            ThemeConfig tuned = new ThemeConfig(1, 1, 205f, 1f, true);
            BackgroundExecutor.execute(new LogoImportTask(customizer, items, columns, tuned, (byte) 8));
        }
        // Only homeOverlay is in the list. A null or non-visible view is skipped; otherwise its
        // alpha is saved and it fades to 0 over 200ms.
        ArrayList chromeViews = new ArrayList();
        chromeViews.add(activity1.homeOverlay);
        for (Object candidate : chromeViews) {
            View view = (View) candidate;
            if (view == null || view.getVisibility() != View.VISIBLE)
                continue;
            customizer.animatedViews.add(view);
            customizer.savedAlphas.add(view.getAlpha());
            ObjectAnimator hide = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f).setDuration(200L);
            customizer.animators.add(hide);
            hide.start();
        }

        View panel = customizer.panel;
        // The panel stays invisible until the posted task runs after the next layout, when its
        // measured height is available for the entrance.
        panel.setVisibility(View.INVISIBLE);
        panel.post(new ViewAnimationTask(customizer, (byte) 2));
    }

    /**
     * Reloads every home pane's icons and widgets, the adapters and the tints after a look change,
     * then animates the dim layer. done is handed to HomeRefreshCallback together with a pending
     * counter, which starts at the number of panes.
     */
    public static void refreshHome(final MainActivity activity, final ViewAnimationTask done) {
        // A one-element array so that the callback can decrement a count shared with this method.
        final int[] pending = new int[]{0};
        final List panes = WidgetUtils.homeScreens(activity);
        pending[0] = panes.size();
        long start = SystemClock.uptimeMillis();
        HomeRefreshCallback after = new HomeRefreshCallback(pending, activity, panes, start, done);

        // The cache is cleared once, before any pane submits its icon task.
        IconCache.entries.clear();
        for (HomeScreenView pane : (List<HomeScreenView>) panes) {
            // A copy of the pane's items is handed to the loader rather than the pane's own list.
            ArrayList icons = new ArrayList(pane.getItems());
            HomeIconLoader.submitIconTask(activity, icons, pane.getGrid(), new ActionDispatcher(pane, after, (byte) 13));
            pane.getWidgetHost().refresh();
        }
        // With no panes, no icon task completes to reach done, so it is run directly here.
        if (panes.isEmpty() && done != null) {
            done.run();
        }
        activity.applySeekBarColors();
        if (activity.gridAdapter != null) activity.gridAdapter.refresh();
        if (activity.startMenuAdapter != null) activity.startMenuAdapter.refresh();
        if (activity.appListAdapter2 != null) activity.appListAdapter2.refresh();
        if (activity.notificationsLayout != null && activity.notificationsLayout.getVisibility() == View.VISIBLE) {
            activity.clearIconImages();
        }
        activity.applyTints();
        updateDim(activity, true);
    }

    /**
     * Finds the dim layer by its tag under rl_root and creates it lazily, but only when dimming is
     * wanted. It then sets the layer's alpha to 1 or 0, either faded over 260ms or at once.
     */
    public static void updateDim(MainActivity activity, boolean animate) {
        View content = activity.findViewById(R.id.rl_root);
        if (!(content instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) content;
        View view = group.findViewWithTag("customize_dim");
        // Dimming needs both the "dim" preference and the theme's dimEnabled flag. For example,
        // with the preference on and dimEnabled false, the target is false and the layer goes to
        // alpha 0.
        boolean target = ThemeManager.getPreferences(activity).getBoolean("dim", false) &&
                ThemeManager.loadTheme(activity).dimEnabled;
        if (view == null) {
            if (!target) return;
            view = new View(activity);
            view.setTag("customize_dim");
            view.setBackgroundColor(0x73000000);
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            view.setAlpha(0f);
            View home = activity.findViewById(R.id.rl_main_activity);
            // The layer is inserted at the home view's index, which places it before that view in
            // drawing order, so it paints beneath the home content. If rl_main_activity is
            // missing, it is inserted at index 0.
            int index = home != null ? group.indexOfChild(home) : -1;
            group.addView(view, index >= 0 ? index : 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Cancelling first means a quick second toggle starts from the current alpha instead of
        // racing an older animation.
        view.animate().cancel();
        if (animate) {
            view.animate().alpha(target ? 1f : 0f).setDuration(260L).start();
        } else {
            view.setAlpha(target ? 1f : 0f);
        }
    }

    /**
     * Repaints every control from the stored theme: the selected style and mode highlights, lock
     * badges, slider visibility and positions, the size toggle and the dim button. With animate
     * set, the changes made in this call are animated by a delayed transition on root.
     */
    public final void updateState(boolean animate) {
        MainActivity activity = this.activity;
        ThemeConfig state = ThemeManager.loadTheme(activity);
        if (animate) {
            TransitionSet transition = new AutoTransition();
            transition.setDuration(240);
            transition.setInterpolator(easeInterpolator);
            TransitionManager.beginDelayedTransition(root, transition);
        }
        for (int i = 0; i < styleIds.length; i++) {
            // The selected style's label gets a filled rounded background and white text; the
            // others get no background and the theme text color.
            boolean selected = styleIds[i] == state.style;
            styleLabelViews[i].setBackground(selected ? theme.roundedBackground(0xFF0078D7) : null);
            styleLabelViews[i].setTextColor(selected ? 0xFFFFFFFF : theme.textColor);
            ((View) styleLabelViews[i].getParent()).setSelected(selected);

            ImageView preview = styleIcons[i];
            LockFeature lock;
            switch (styleIds[i]) {
                case 1:
                    lock = LockFeature.STYLE_DARK;
                    break;
                case 2:
                    lock = LockFeature.STYLE_CLEAR;
                    break;
                case 3:
                    lock = LockFeature.STYLE_BUBBLE;
                    break;
                case 4:
                    lock = LockFeature.STYLE_TINTED;
                    break;
                default:
                    lock = null;
                    break;
            }
            // The badge is a 16dp drawable placed in the top-end corner. Setting a null foreground
            // clears any badge left from an earlier call.
            boolean locked = lock != null && lock.isLocked(activity);
            Drawable badge = null;
            if (locked) {
                Drawable mini = activity.getDrawable(R.drawable.pro_mini);
                if (mini != null) {
                    LayerDrawable layers = new LayerDrawable(new Drawable[]{mini});
                    layers.setLayerGravity(0, Gravity.TOP | Gravity.END);
                    layers.setLayerSize(0, dp(16), dp(16));
                    badge = layers;
                }
            }
            preview.setForeground(badge);
        }
        boolean hasHue = state.hasHue();
        float hueDegrees = state.hue;
        // The sliders show only when the theme has a hue. The mode row shows for style 2, style 3
        // or any hued theme.
        sliderContainer.setVisibility(hasHue ? View.VISIBLE : View.GONE);
        modeRow.setVisibility(state.style == 2 ||
                state.style == 3 ||
                state.hasHue() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < modeIds.length; i++) {
            boolean selected = modeIds[i] == state.mode;
            modeViews[i].setTextColor(selected ? 0xFFFFFFFF : theme.secondaryTextColor);
            modeViews[i].setBackground(selected ? theme.roundedBackground(0xFF0078D7) : null);
            modeViews[i].setSelected(selected);
        }
        // The hue is stored in degrees and the slider takes a fraction; for example, 180 degrees
        // gives position 0.5.
        hueSlider.setPosition(hueDegrees / 360f);
        // The intensity slider is redrawn with the current hue before its position is set.
        intensitySlider.hue = hueDegrees;
        intensitySlider.invalidate();
        intensitySlider.setPosition(state.intensity);
        boolean large = ThemeManager.getPreferences(activity).getBoolean("large", false);
        sizeToggle.large = large;
        sizeToggle.setContentDescription(sizeToggle.getContext().getString(sizeToggle.large ? R.string.look_large_icons : R.string.look_small_icons));
        sizeToggle.invalidate();
        // The icon reflects both the "dim" preference and whether the theme allows dimming, while
        // the selected state follows the preference alone.
        dimToggle.setImageDrawable(new DimIconDrawable(dp(24), theme.textColor, ThemeManager.getPreferences(activity).getBoolean("dim", false), state.dimEnabled));
        dimToggle.setSelected(ThemeManager.getPreferences(activity).getBoolean("dim", false));
    }

    /**
     * Starts a background render of the style previews for the current theme. The pre-increment
     * means the first request carries revision 1 and each later one a higher number.
     */
    public final void scheduleUpdate() {
        ThemeConfig state = ThemeManager.getTheme(activity);
        final int revision = ++layoutRevision;
        BackgroundExecutor.execute(new PreviewRenderTask(this, state, revision, (byte) 1));
    }

    /**
     * For style 0 or any unlisted id, it captures the background first and then runs action
     * through DelayedLaunchTask. For ids 1 to 4, the matching lock feature's unlock receives a
     * DelayedLaunchTask built with action.
     */
    public final void applyStyle(int style, Runnable action) {
        LockFeature premiumFeature;
        switch (style) {
            case 1:
                premiumFeature = LockFeature.STYLE_DARK;
                break;
            case 2:
                premiumFeature = LockFeature.STYLE_CLEAR;
                break;
            case 3:
                premiumFeature = LockFeature.STYLE_BUBBLE;
                break;
            case 4:
                premiumFeature = LockFeature.STYLE_TINTED;
                break;
            default:
                premiumFeature = null;
                break;
        }
        if (premiumFeature == null) {
            captureBackground(new DelayedLaunchTask(this, action, (byte) 1), false);
            return;
        }
        DelayedLaunchTask unlocked = new DelayedLaunchTask(this, action, (byte) 0);
        premiumFeature.unlock(activity, unlocked);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; for example, at density 2.625, dp(16)
     * = round(42.0) = 42.
     */
    public final int dp(float value) {
        return Math.round(value * density);
    }

    /**
     * Recomputes the panel's bottom margin from window insets: the navigation bar inset on API 30
     * and later, and the system window bottom inset on older versions.
     */
    public final void applyInsets(WindowInsets insets) {
        View panel = this.panel;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
        int bottom = Build.VERSION.SDK_INT >= 30 ? insets.getInsets(WindowInsets.Type.navigationBars()).bottom : insets.getSystemWindowInsetBottom();
        // The inset is added only when bottomOffset is 0, so the launcher's own offset and the bar
        // height are never summed. Example at density 2: an offset of 0 and a 48px bar give 16 + 0
        // + 48 = 64px.
        params.bottomMargin = this.dp(8.0f) + WidgetUtils.bottomOffset(this.activity) + (WidgetUtils.bottomOffset(this.activity) != 0 ? 0 : bottom);
        panel.setLayoutParams(params);
    }

    /**
     * Runs once per instance. It removes the back callback and clears any theme override and icon
     * tints. It restores the faded views' alphas and then runs the finishing task, either at once
     * or after the panel slides out.
     */
    public final void dismiss(boolean refresh) {
        if (closing) return;
        closing = true;
        panelCallback.remove();
        // Clearing the override increments changeCount, and the filters left on home icons are
        // removed.
        if (ThemeManager.themeOverride != null) {
            if (ThemeManager.themeOverride != null) {
                ThemeManager.themeOverride = null;
                ThemeManager.changeCount++;
            }
            clearIconTints();
        }
        for (Object animator : animators) {
            ((Animator) animator).cancel();
        }
        for (int i = 0; i < animatedViews.size(); i++) {
            View view = (View) animatedViews.get(i);
            // With refresh set, each view animates back to its saved alpha over 240ms after a
            // 120ms delay; otherwise the alpha is restored at once.
            if (refresh) {
                ObjectAnimator show = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), ((Float) savedAlphas.get(i)).floatValue()).setDuration(240L);
                show.setStartDelay(120L);
                show.start();
            } else {
                view.setAlpha(((Float) savedAlphas.get(i)).floatValue());
            }
        }

        ViewAnimationTask finish = new ViewAnimationTask(this, (byte) 3);
        // When there is nothing to animate, or root has been detached, the finishing task runs
        // synchronously and no slide is started.
        if (!refresh || !root.isAttachedToWindow()) {
            finish.run();
            return;
        }
        panel.animate().cancel();
        // The panel slides down by its own height plus 40dp plus the bottom offset, which moves it
        // fully below its resting spot before finish runs.
        panel.animate().translationY(panel.getHeight() + dp(40) + WidgetUtils.bottomOffset(activity)).setDuration(260L).setInterpolator(new DecelerateInterpolator(1.4f)).withEndAction(finish).start();
    }

    /**
     * Removes color filters from the top compound drawable (index 1) of every TileLabelView on
     * each home pane, then refreshes each pane's widget host.
     */
    public final void clearIconTints() {
        MainActivity activity = this.activity;
        for (HomeScreenView pane : (List<HomeScreenView>) WidgetUtils.homeScreens(activity)) {
            for (int i = 0; i < pane.getChildCount(); i++) {
                View child = pane.getChildAt(i);
                if (child instanceof TileLabelView) {
                    Drawable icon = ((TileLabelView) child).getCompoundDrawables()[1];
                    if (icon != null) {
                        icon.clearColorFilter();
                        child.invalidate();
                    }
                }
            }
        }
        for (HomeScreenView pane : (List<HomeScreenView>) WidgetUtils.homeScreens(activity)) {
            pane.getWidgetHost().refresh();
        }
    }

    /**
     * Takes a bitmap of rl_root and passes it to a SnapshotCallback that leads on to ready. When
     * root is missing or unmeasured, or a snapshot is already shown, it runs ready directly. A
     * failed allocation passes null to the callback.
     */
    public final void captureBackground(Runnable ready, boolean keepBackground) {
        MainActivity activity = this.activity;
        View root = activity.findViewById(R.id.rl_root);
        if (root == null || root.getWidth() <= 0 || snapshotView != null) {
            ready.run();
            return;
        }

        SnapshotCallback apply = new SnapshotCallback(this, root, ready, keepBackground);
        int width = root.getWidth();
        int height = root.getHeight();
        Bitmap snapshot;
        try {
            snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError ignored) {
            apply.onSnapshot(null);
            return;
        }

        if (activity.getWindow() != null) {
            int[] loc = new int[2];
            root.getLocationInWindow(loc);
            android.graphics.Rect src = new android.graphics.Rect(loc[0], loc[1], loc[0] + width, loc[1] + height);
            try {
                // PixelCopy reads the window's rendered pixels in window coordinates, which is why
                // the rectangle is offset by root's location. The result arrives asynchronously on
                // the main looper, so this method returns here.
                PixelCopy.request(activity.getWindow(), src, snapshot, new PixelCopyListener(this, snapshot, loc, apply), new Handler(Looper.getMainLooper()));
                return;
            } catch (IllegalArgumentException ignored) {
            }
        }

        // Fallback when there is no window or PixelCopy rejects the request: root is drawn into
        // the bitmap directly. If that throws, the bitmap is recycled and null is passed on.
        try {
            root.draw(new Canvas(snapshot));
            apply.onSnapshot(snapshot);
        } catch (RuntimeException ignored) {
            snapshot.recycle();
            apply.onSnapshot(null);
        }
    }

    /**
     * Renders one style preview. It is synchronized on iconTemplate so that concurrent calls build
     * the base bitmap once and then share it.
     */
    public final Bitmap renderIcon(float hue, float intensity, int style) {
        synchronized (iconTemplate) {
            Bitmap base = cachedWallpaper;
            if (base == null) {
                // The base bitmap is sized like the preview tiles in the constructor: 42dp in
                // compact layouts and 50dp otherwise.
                base = IconRenderer.toBitmap(iconTemplate, dp(compact ? 42 : 50));
                cachedWallpaper = base;
            }
            // Style 0 returns the cached base bitmap itself rather than a new one.
            if (style == 0) return base;
            // The other styles apply the look to the base bitmap with the given hue and intensity,
            // a mode of 0 and a false flag.
            return DisplaySettings.applyLook(activity, base, new TypedHolder((byte) 8, null, null, iconTemplate, true),
                    new ThemeConfig(style, 0, hue, intensity, false));
        }
    }

}
