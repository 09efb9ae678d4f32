package com.calroro.w10launcher.activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.depth.DepthConfigs;
import com.calroro.w10launcher.depth.DepthWallpaperView;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.util.CustomViewPager;
import com.rd.PageIndicatorView;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;
import desktop.CustomViews.ParallaxView;
import desktop.Entity.ViewItem;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import unnamed.AppSettingsDialog;
import unnamed.Assets;
import unnamed.BaseActivity;
import unnamed.DragTracker;
import unnamed.ExtrasHost;
import unnamed.FileExplorerFragment;
import unnamed.GestureState;
import unnamed.HomeStateHolder;
import unnamed.Interpolation;
import unnamed.ItemAddCallback;
import unnamed.ItemLabels;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.Logger;
import unnamed.MainActivityActionTask;
import unnamed.MainActivityTask;
import unnamed.MaterialProgressDialog;
import unnamed.MiscUtils;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PageAdapter;
import unnamed.PageTransform;
import unnamed.PanelGesture;
import unnamed.PermissionUtils;
import unnamed.PrefsUtil;
import unnamed.PreferenceStore;
import unnamed.SlidePanel;
import unnamed.ThemeDrawables;
import unnamed.TypedHolder;
import unnamed.ViewTransitions;

/**
 * The main activity for the launcher.
 * <p>
 * Hosts the home screen pages, the taskbar and the panels that slide over them, and routes
 * touch events between the panel gestures, icon drags and the depth wallpaper.
 * </p>
 */
public class MainActivity
        extends BaseActivity
        implements
        View.OnClickListener,
        OnHomeChangeListener,
        OnDismissListener,
        OnScrollListener,
        SensorEventListener,
        OnItemTouchListener,
        ExtrasHost {

    public final ArrayList allApps = new ArrayList<>(100);
    public final ArrayList pendingItems = new ArrayList<>(20);
    public CustomViewPager pager;
    public PageAdapter homeScreenAdapter;
    public boolean inDrag;
    public boolean darkTheme = false;
    public View draggedView;
    public float dragOffsetX;
    public final ArrayList appList = new ArrayList<>();
    public List appInfos = new ArrayList<>();
    public PageIndicatorView pageIndicator;
    public LinearLayout bottomLayer;

    public LinearLayout bottomTaskPanel;

    public final ArrayList dragPointers = new ArrayList<>();
    public ParallaxView parallaxView;
    public int currentPageIndex = 0;
    public Bitmap wallpaperBitmap2;
    public int lastTouchIndex;   // long-press timeout, read lazily when negative
    public View dragView;
    public GridView appGrid;
    public int currentPage = 0;
    public float wallpaperScale = 1.0f;
    public float wallpaperShift = 0.0f;
    public SharedPreferences prefs;
    public LinearLayout leftPanel;
    public DragDismissLayout dismissLayout;
    public ImageButton backButton;
    public LinearLayout actionCenterPanel;

    /** true while a Start menu drag is under way and not yet lifted. */
    public boolean dragPending = false;
    public long downTime = 0L;

    public int dragCount2 = 0;

    public LinearLayout actionCenterLayout2;
    public long lastBackTime;
    public LinearLayout tileLayout;
    public boolean isFullScreen;
    public boolean isMenuOpen;
    public Bitmap bgBitmap;
    public boolean isSearchActive;
    public final Matrix wallpaperMatrix = new Matrix();
    public ImageView wallpaperImage;
    public GestureState dialogHelper;
    public EditText searchBox;
    public TextView clockView2;
    public TextView dateView;
    public LinearLayout batteryInfoLayout;
    public TextView dataText;
    public DragTracker appsHelper;
    public boolean isFirstLaunch;
    public DragDismissLayout actionCenterLayout;
    public PanelGesture brightnessController;
    public ImageView avatarView;
    public SlidePanel actionCenterShade;

    public int dragOffset2;
    public Sensor accelerometer;
    public LinearLayout brightnessRow;
    public long lastUpdateTime;
    public RecyclerView appList4;
    public LottieAnimationView airplaneAnim;
    public HomeStateHolder appWidgetHelper;
    public LottieAnimationView[] animationViews;
    public LottieAnimationView animationOne;
    public LottieAnimationView animationThree;
    public boolean colorApplied;
    public LottieAnimationView loadingAnimation;
    public LottieAnimationView brightnessAnim2;
    public HomeScreenView homeScreen;
    public MainActivity activity;
    public LottieAnimationView batteryAnimation;
    public FileExplorerFragment contentHost;
    public MaterialProgressDialog colorTask;
    public DragDismissLayout hiddenIconsLayout, bottomDismiss;
    public DepthWallpaperView depthWallpaper;

    public final MainActivityActionTask panelListener;

    {
        this.panelListener = new MainActivityActionTask(this, (byte) 1);
    }

    public final ViewTransitions blurHelper;

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        if (PermissionUtils.hasDeniedPermanently(this, perms)) {
            // Permanently denied: send the user to the app's settings
            try {
                // TextUtils.isEmpty(null) is true, so each of these texts is always the string
                // resource.
                String rationale = TextUtils.isEmpty(null)
                        ? getString(R.string.rationale_ask_again) : null;
                String title = null;
                if (TextUtils.isEmpty(null)) {
                    title = getString(R.string.title_settings_dialog);
                }
                String positiveButtonText = TextUtils.isEmpty(null)
                        ? getString(android.R.string.ok) : null;
                String negativeButtonText = TextUtils.isEmpty(null)
                        ? getString(android.R.string.cancel) : null;

                new AppSettingsDialog(
                        this,
                        R.style.AlertDialogCustom,
                        rationale,
                        title,
                        positiveButtonText,
                        negativeButtonText,
                        16061)
                        .show();
            } catch (Exception ex) {
                Log.e("MainActivity", "AppSettingsDialog could not be shown", ex);
                // If the dialog fails, this package's app-details settings screen is opened
                // directly.
                try {
                    startActivity(
                            new Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)));
                } catch (Exception e) {
                    // This is reached only when both the dialog and the settings screen fail.
                    PrefsUtil.showErrorToast(this, R.string.something_went_wrong, activity, 1);
                }

            }

        } else {
            // A denial that is not permanent only shows a toast.
            MiscUtils.makeToast(activity, R.string.permission_missing, 1).show();
        }
    }

    public final void applyThemeDrawables(ThemeDrawables drawables) {
        // 1. Hidden Icons (Arrow)
        if ((Drawable) drawables.hiddenIconsIcon != null) {
            ((ImageView) findViewById(R.id.iv_hidden_icons)).setImageDrawable((Drawable) drawables.hiddenIconsIcon);
        } else {
            ((ImageView) findViewById(R.id.iv_hidden_icons)).setImageResource(R.drawable.up_arrow);
        }

        // 2. Recent Icons (Flyout Plate)
        if ((BitmapDrawable) drawables.recentAppsMask != null) {
            ((ImageView) findViewById(R.id.iv_recent_apps_mask)).setImageDrawable((BitmapDrawable) drawables.recentAppsMask);
        } else {
            ((ImageView) findViewById(R.id.iv_recent_apps_mask)).setImageResource(R.drawable.recent_apps_plate);
        }

        // 3. Search/Cortana Icon
        if ((BitmapDrawable) drawables.cortanaIcon != null) {
            ((ImageButton) findViewById(R.id.ib_cortana)).setImageDrawable((BitmapDrawable) drawables.cortanaIcon);
        } else {
            ((ImageButton) findViewById(R.id.ib_cortana)).setImageResource(R.drawable.cortana_white);
        }

        // 4. Drawable picked by whether the list is empty
        applyWallpaperDrawable((BitmapDrawable) (appList.isEmpty() ? drawables.emptyListIcon : drawables.filledListIcon));

        // 5. Start button: pressed and normal states

        BitmapDrawable bd1 = (BitmapDrawable) drawables.startButtonPressedIcon;
        BitmapDrawable bd2;
        // A custom Start button is used only when both the pressed and the normal drawable exist.
        if (bd1 != null && (bd2 = (BitmapDrawable) drawables.startButtonIcon) != null) {
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable takes the first state that matches. The pressed state must come
            // before the empty set, which matches every state.
            states.addState(new int[]{android.R.attr.state_pressed}, bd1);
            states.addState(new int[]{}, bd2);
            backButton.setImageDrawable(states);
            // A custom button gets 5 dp of horizontal padding, and the default selector gets none.
            backButton.setPadding((int) LauncherUtils.dpToPx(5f, this), 0, (int) LauncherUtils.dpToPx(5f, this), 0);
        } else {
            backButton.setPadding(0, 0, 0, 0);
            backButton.setImageResource(R.drawable.window_selector);
        }
        // Tints are applied after all drawables are set.
        applyTints();
    }

    public final void hideCalendarBlur() {
        View rlCalendarBlur = findViewById(R.id.rl_calendar_blur);
        // 1. Remove Blur
        blurHelper.removeBlur(rlCalendarBlur);
        // 2. Hide and Reset
        bottomDismiss.setVisibility(View.GONE);
        // Translation and alpha are reset so the next show starts from the rest position, fully
        // opaque.
        bottomDismiss.setTranslationY(0f);
        bottomDismiss.setAlpha(1f);
        bottomDismiss.removeAllViews();
    }

    public final boolean isLargeScreenMode() {
        // This is true when any of the four moving or parallax wallpaper modes is on.
        return LauncherPrefs.isParallaxActive(this) ||
                LauncherPrefs.isVideoActive(this) ||
                LauncherPrefs.isLiveWallpaperActive(this) ||
                LauncherPrefs.isMotionEffectEnabled(this);
    }

    public final void addItemAt(int index, ArrayList items, boolean last) {
        // Nothing is added once the activity is finishing or destroyed, or before the pager
        // exists.
        if (isFinishing() || isDestroyed() || pager == null) {
            return;
        }

        // An index past the end adds nothing. The home selection is cleared only when last is set.
        if (index >= items.size()) {
            if (last) {
                clearHomeSelection();
            }
            return;
        }

        String packageName = (String) items.get(index);

        String label = ItemLabels.getLabel(activity, packageName);
        if (label == null) {
            // A package with no label is added with an empty label.
            label = "";
        }

        // The item goes on the page in view and is added quietly.
        ViewItem item = new ViewItem(label, "SystemIcon", "", packageName, pager.getCurrentItem());
        item.quietAdd = true;

        addHomeItem(item, new ItemAddCallback(this, items, index, last));
    }

    /**
     * Applies the given color to the taskbar, as a solid color or
     * as a translucent tint over the blurred wallpaper.
     */
    public final void applyTaskbarColor(int color) {
        // The color is kept in dragOffset2, and colorApplied records that a color has been set.
        this.dragOffset2 = color;
        this.colorApplied = true;
        // A color_pos of -1 means no position is stored. Any other value darkens the color, in
        // both the translucent and the solid branch.
        int pos = this.prefs.getInt("color_pos", -1);
        boolean hasAurora = LauncherPrefs.isAuroraGlass(this);
        boolean isTransparent = LauncherPrefs.isTransparentTaskBar(this);
        if (isTransparent || hasAurora) {
            // Alpha 128 is about half opacity. For example, 0xFF2196F3 becomes 0x802196F3.
            int argb = Color.argb(128, Color.red(color), Color.green(color), Color.blue(color));

            if (pos != -1) {
                argb = LauncherUtils.blendWithDarkColor(argb);
            }


            // These are the same four checks as isLargeScreenMode().
            boolean hasMotionWallpaper = LauncherPrefs.isParallaxActive(this) ||
                    LauncherPrefs.isVideoActive(this) ||
                    LauncherPrefs.isLiveWallpaperActive(this) ||
                    LauncherPrefs.isMotionEffectEnabled(this);
            LinearLayout targetLayout = bottomLayer;
            // A blur source is given only for a still wallpaper with static blur on. Otherwise it
            // is null.
            Bitmap blurSource = (!hasMotionWallpaper && LauncherPrefs.isStaticBlurEnabled(this)) ? bgBitmap : null;
            // Aurora glass blurs with radius 24, and the plain transparent taskbar uses 0.
            float blurRadius = hasAurora ? 24f : 0f;
            Bitmap cachedBitmap = Assets.cachedBitmap;

            Assets.workerPool(
                    wallpaperScale,
                    wallpaperShift,
                    blurRadius,
                    currentPageIndex,
                    ((this.activity
                            .getResources()
                            .getConfiguration().uiMode & 48) == 32) ? 6 : 5,
                    blurSource,
                    targetLayout, argb,
                    false,
                    null);
        } else {
            // Solid color
            if (pos != -1) {
                bottomLayer.setBackgroundColor(LauncherUtils.blendWithDarkColor(color));
            } else {
                bottomLayer.setBackgroundColor(color);
            }
        }
        bottomLayer.setPadding(0, 0, 0, 0);

        applyBottomLayerLayout();

    }

    /**
     * Applies page animation based on saved preference.
     */
    public final void applyPageAnimation() {
        if (pager != null) {
            SharedPreferences prefs = PreferenceStore.forContext(getApplicationContext());
            String animationType = prefs.getString("page_animation", "NONE");

            PageTransform transform;
            switch (animationType) {
                case "FADE":
                    transform = PageTransform.FADE;
                    break;
                case "ROLL":
                    transform = PageTransform.ROLL;
                    break;
                case "FLIP":
                    transform = PageTransform.FLIP;
                    break;
                case "CUBE":
                    transform = PageTransform.CUBE;
                    break;
                case "ROTATE":
                    transform = PageTransform.ROTATE;
                    break;
                case "ZOOM":
                    transform = PageTransform.ZOOM;
                    break;
                case "DEPTH":
                    transform = PageTransform.DEPTH;
                    break;

                case "NONE":
                default:
                    // Both an unknown value and a missing key give no transform.
                    transform = PageTransform.NONE;
                    break;
            }

            pager.setPageTransformer(transform);
        }
    }

    public final void hideRecentAppsPanel() {
        batteryInfoLayout.setBackgroundResource(0);
        blurHelper.removeBlur(batteryInfoLayout);
        hiddenIconsLayout.setVisibility(View.GONE);
        // Reset so the next show starts at the rest position, fully opaque.
        hiddenIconsLayout.setTranslationY(0f);
        hiddenIconsLayout.setAlpha(1f);
    }

    /**
     * Hit test for the recent-apps list in screen coordinates. A narrow list has its horizontal
     * bounds widened to its ancestors, at most four levels up and no further than the first one
     * that spans 80% of the screen. Vertically a 28dp margin is allowed above the list, and the
     * hit area is at least 28dp tall.
     */
    public final boolean isPointInAppList(float x, float y) {
        if (appList4 == null || appList4.getVisibility() != View.VISIBLE) {
            return false;
        }
        final int[] location = new int[2];
        appList4.getLocationOnScreen(location);
        float left = location[0];
        float right = location[0] + appList4.getWidth();

        View container = appList4;
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Don't climb past the first ancestor wide enough to be a container of its own.
        for (int depth = 0; depth < 4 && container.getWidth() < screenWidth * 0.8f
                && container.getParent() instanceof View; depth++) {
            container = (View) container.getParent();
        }
        // The bounds are only ever widened to the union of the list and the ancestor, never
        // narrowed.
        if (container != appList4) {
            final int[] containerLoc = new int[2];
            container.getLocationOnScreen(containerLoc);
            left = Math.min(left, containerLoc[0]);
            right = Math.max(right, containerLoc[0] + container.getWidth());
        }

        // At density 2 the pad is 56 px. A hit may then start 56 px above the list top and end at
        // least 56 px below it, even for a shorter list.
        final float pad = LauncherUtils.dpToPx(28f, activity);
        return x >= left && x < right
                && y >= location[1] - pad
                && y < location[1] + Math.max(appList4.getHeight(), (int) pad);
    }


    public final void runAtFreeCell(int x, int y, Set destinations, Runnable onPlaced) {
        final HomeScreenView home = getCurrentHomeScreen();
        if (home == null) {
            // With no home screen, onPlaced still runs, without any placement.
            onPlaced.run();
            return;
        }
        final int[] span = home.computeSpan(x, y);
        final int sw = span[0];
        final int sh = span[1];

        // Prefer the page in view, unless it is one of the excluded destinations
        HomeScreenView target = null;
        if (pager != null && homeScreenAdapter != null) {
            final int dropPage = pager.getCurrentItem();
            final HomeScreenView page = getHomeScreen(dropPage);
            // destinations holds page indices. The page in view is skipped when it is listed.
            if (!destinations.contains(dropPage) && page != null) {
                target = page;
            }
        }

        boolean placed;
        if (target != null) {
            final int[] spanSize = target.computeSpanSize(sw, sh);
            LinkedHashMap made;
            // planTopFit is tried only when the page has no free origin for the span, or no span
            // size could be computed. A page with a free origin, or a null plan, falls through to
            // findFreeHomeSlot.
            if ((spanSize == null || target.findFreeOrigin(spanSize[0], spanSize[1]) == null)
                    && (made = target.planTopFit(sw, sh)) != null) {
                target.animateMoves(made);
                placed = true;
            } else {
                placed = findFreeHomeSlot(sw, sh, destinations);
            }
        } else {
            placed = findFreeHomeSlot(sw, sh, destinations);
        }
        if (placed) {
            onPlaced.run();
            return;
        }
        // If no page slot was found, placeIconInFreeSpot is the last resort and is given onPlaced.
        placeIconInFreeSpot(span[0], span[1], onPlaced);
    }

    public final void updateTaskbarHeight() {
        // The height is stored as a string. A value that is not a number makes parseFloat throw
        // NumberFormatException.
        float heightDp = Float.parseFloat(prefs.getString("taskbar_height", "50"));
        if (LauncherPrefs.isAuroraGlass(this)) {
            // With aurora glass the default 50 dp becomes 60 dp.
            heightDp += 10f;
        }

        bottomLayer.getLayoutParams().height = (int)

                LauncherUtils.dpToPx(heightDp, this);
        // -1 is MATCH_PARENT.
        bottomLayer.getLayoutParams().width = -1;

        bottomLayer.setPadding(0, 0, 0, 0);
    }

    public final void fitWallpaperToView() {
        if (wallpaperImage == null || wallpaperBitmap2 == null) {
            return;
        }

        // While hidden, only remember that the fit is still pending
        if (wallpaperImage.getVisibility() == View.GONE) {
            // isSearchActive marks that the fit is still owed while the image is GONE.
            isSearchActive = true;
        } else {
            isSearchActive = false;
            final int panelWidth = wallpaperImage.getWidth();
            final int panelHeight = wallpaperImage.getHeight();
            // Before layout the view has no size, so the fit is retried from a posted task.
            if (panelWidth <= 0 || panelHeight <= 0) {
                wallpaperImage.post(new MainActivityTask(
                        MainActivity.this,
                        (byte) 21));
            } else {
                final int bitmapWidth = wallpaperBitmap2.getWidth();
                final int bitmapHeight = wallpaperBitmap2.getHeight();
                float scaleY = (float) panelHeight / (float) bitmapHeight;

                // Scale to the view's height when that covers its width, else scale to the width
                final float scaledWidth = (float) bitmapWidth * scaleY;
                // Example: a 2000x1000 bitmap in a 1080x1920 view gives scaleY 1.92 and a scaled
                // width of 3840 ≥ 1080, so height scaling is used and currentPage becomes 3840. A
                // 1000x2000 bitmap gives a scaled width of 960 < 1080, so the width branch scales
                // by 1.08 instead.
                if (scaledWidth >= (float) panelWidth) {
                    wallpaperScale = scaleY;
                    wallpaperShift = 0f;
                    wallpaperMatrix.setScale(scaleY, scaleY);
                    currentPage = (int) scaledWidth;
                } else {
                    float scaleX = (float) panelWidth / (float) bitmapWidth;
                    float translateY = Interpolation.lerp(
                            (float) bitmapHeight,
                            scaleX,
                            (float) panelHeight,
                            2.0f
                    );
                    wallpaperScale = scaleX;
                    wallpaperShift = translateY;
                    wallpaperMatrix.setScale(scaleX, scaleX);
                    wallpaperMatrix.postTranslate(0f, translateY);
                    currentPage = panelWidth;
                }

                wallpaperImage.setImageBitmap(wallpaperBitmap2);
                // The scroll index is reset to the first position before the matrix is rebuilt.
                currentPageIndex = 0;
                updateWallpaperMatrix();
            }
        }
    }

    /// Hides the panels and resets them to their initial state

    public final void resetPanels() {
        hideKeyboard();
        dismissLayout.setVisibility(View.GONE);
        dismissLayout.setTranslationY(0f);
        dismissLayout.setAlpha(1f);

        // Reset panels' background
        if (actionCenterPanel != null) {
            actionCenterPanel.setBackgroundResource(0);
            blurHelper.removeBlur(actionCenterPanel);
        }
        // The task panel is hidden only if it is showing.
        if (bottomTaskPanel != null && bottomTaskPanel.getVisibility() == View.VISIBLE) {
            bottomTaskPanel.setVisibility(View.GONE);
        }


        if (appGrid != null && appGrid.getVisibility() == View.VISIBLE) {
            showGridView(false);
        }

        // Reset search box
        if (searchBox != null && searchBox.length() > 0) {
            searchBox.setText("");
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Abort any drag left from a missed lift, otherwise every later touch is swallowed
            if (dragPending) {
                cancelDrag();
                Log.w("StaleTouch", "activity: a Start menu drag whose lift never came");
            }
            if (actionCenterShade != null && actionCenterLayout != null) {
                // Same for a panel pull that never got its lift
                if (actionCenterShade.pulling) {
                    actionCenterShade.setOffset(0f);
                    Log.w("StaleTouch", "activity: a panel pull whose lift never came");
                }
                // A panel marked visible but pulled out of sight is reset and hidden
                if (actionCenterLayout.getVisibility() == View.VISIBLE
                        && !actionCenterShade.pulling
                        && actionCenterShade.offset <= 0.01f
                        && SystemClock.uptimeMillis() - lastUpdateTime > 800L) {

                    actionCenterShade.reset();
                    if (actionCenterLayout.getVisibility() == View.VISIBLE) {
                        hideActionCenter2();
                    }
                    Log.w("StaleTouch", "activity: the panel put up but out of sight");
                }
            }
            // A press outside the open tip dismisses it; the press itself goes on as usual
            if (TypedHolder.activeTip != null) {
                final float sx = event.getRawX();
                final float sy = event.getRawY();
                final TypedHolder helper = TypedHolder.activeTip;
                boolean insideTip = false;
                if (helper != null) {
                    final int[] loc = new int[2];
                    ((View) helper.primary).getLocationOnScreen(loc);
                    // The bounds are half-open and in raw screen coordinates, like the event's
                    // getRawX/getRawY.
                    insideTip = sx >= loc[0] && sx < loc[0] + ((View) TypedHolder.activeTip.primary).getWidth()
                            && sy >= loc[1] && sy < loc[1] + ((View) TypedHolder.activeTip.primary).getHeight();
                }
                if (!insideTip) {
                    final TypedHolder tip = TypedHolder.activeTip;
                    if (tip != null) {
                        tip.dismissTip(true);
                    }
                }
            }
        }

        // A live depth wallpaper gets the touch stream too, in its own window coordinates
        DepthWallpaperView depthView = depthWallpaper;
        if (depthView != null) {
            try {
                // The window offset is measured only on the press and reused for the rest of the
                // gesture.
                int[] at = depthView.tmpOffset;
                if (!depthView.paused
                        && DepthConfigs.isUsable(depthView.config)
                        && depthView.renderer != null
                        && depthView.isShown()
                        && depthView.getWindowVisibility() == View.VISIBLE) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        depthView.getLocationInWindow(at);
                    }
                    depthView.dispatchMotion(event, at[0], at[1]);
                }
            } catch (RuntimeException swallow) {
                // a wallpaper failure must not break touch handling
            }
        }

        // No Start menu drag: let the panel gesture look at the event first
        if (!dragPending) {
            if (actionCenterShade != null && brightnessController != null) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // A pull may only start on the taskbar, with no panel, overlay or folder open
                    isFirstLaunch = false;
                    final HomeScreenView hs = getCurrentHomeScreen();
                    boolean shouldStart = !actionCenterShade.isOpen()
                            && !hasOpenPanel()
                            && !isPasswordLayoutVisible()
                            && (hs == null || !hs.isFolderOpen())
                            && bottomLayer != null && bottomLayer.isShown();
                    if (shouldStart) {
                        int[] loc = new int[2];
                        bottomLayer.getLocationOnScreen(loc);
                        shouldStart = event.getRawX() >= loc[0]
                                && event.getRawX() < loc[0] + bottomLayer.getWidth()
                                && event.getRawY() >= loc[1]
                                && event.getRawY() < loc[1] + bottomLayer.getHeight();
                    }
                    isFullScreen = shouldStart;
                }

                // The taskbar start only counts before the long-press timeout
                final boolean longEnough = (event.getEventTime() - event.getDownTime())
                        < (lastTouchIndex >= 0 ? lastTouchIndex
                        : (lastTouchIndex = ViewConfiguration.getLongPressTimeout()));
                if (brightnessController.handleTouch(event, actionCenterShade,
                        isFullScreen && longEnough)) {
                    // The panel took the gesture: cancel it once for the views below
                    if (!isFirstLaunch) {
                        isFirstLaunch = true;
                        // MotionEvent.obtain makes a copy, so the live event is not altered. The
                        // copy is turned into ACTION_CANCEL so the views below end the touch they
                        // were given, and it is recycled even when their dispatch throws.
                        MotionEvent tip = MotionEvent.obtain(event);
                        tip.setAction(MotionEvent.ACTION_CANCEL);
                        try {
                            super.dispatchTouchEvent(tip);
                        } catch (Exception ignored) {
                            Logger.logError("MainActivity",ignored);
                        }
                        tip.recycle();
                    }
                    // Once the panel gesture owns the stream, no later event of it reaches the
                    // views below.
                    return true;
                }
            }
            try {
                return super.dispatchTouchEvent(event);
            } catch (Exception ignored) {
                Logger.logError("MainActivity",ignored);

                // A dispatch that throws is logged and reported as consumed.
                return true;
            }
        }

        // From here on a Start menu drag is pending. Every event is consumed, and none reaches the
        // views.
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();

        // getAction() is not masked, so secondary-pointer actions carry index bits, match no case,
        // and are consumed without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                onDragMoved(rawX, rawY);
                // Over the recent-apps list, move the dragged item along it
                if(appsHelper!=null) {

                    if (isPointInAppList(rawX, rawY)) {
                        moveCurrentItemTo(rawX);
                    }

                }
                else{
                    if (isPointInAppList(rawX, rawY)) {
                        dragPanelTo(rawX);
                    } else {
                        removePendingItem();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                endDrag(rawX, rawY);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }

        return true;
    }

}
