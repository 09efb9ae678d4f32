package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.home.HomeFolderGrid;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup window that shows the contents of a home-screen folder over a dimmed scrim.
 */
public final class FolderPopup extends FrameLayout {

    public final HomeScreenView screen;
    public final HolderWrapper model;
    public final Activity activity;
    public final String label;
    public final GridSpec gridSpec;
    /**
     * Title bar + window body — scaled to/from the source folder on open/close.
     */
    public final View sheetView;
    public final View titleBar;
    public final HomeFolderGrid grid;
    public final View scrollView;
    public final GradientDrawable dividerDrawable;
    public final ArrayList<FolderItem> items = new ArrayList<>();
    public final int textColor;
    public final float density;

    /**
     * True once closing has started.
     */
    public boolean closing;
    /**
     * SystemClock.uptimeMillis() timestamp when close() was called.
     */
    public long closeStartTime;
    /**
     * Whether all item icons have been loaded.
     */
    public boolean itemsLoaded;
    /**
     * Runnable to execute when items finish loading.
     */
    public MultiTaskRunnable onReady;
    /**
     * Drag-to-escape: long-pressed item, its view, drag state and touch tracking.
     */
    public FolderItem pendingItem;
    public TileLabelView pressedView;
    public DragHelper dragHelper;
    public boolean dragStarted;
    public float touchDownX, touchDownY;
    public final int touchSlop;
    /**
     * Whether the finger left the sheet during the current drag gesture.
     */
    public boolean outsideTouched;
    /**
     * Set when the drag leaves the sheet, cleared when the gesture is cancelled.
     */
    public boolean dismissPending;
    /**
     * When set, a cancelled outside drag detaches the popup.
     */
    public boolean canDismiss;
    /**
     * Sheet/divider fade-in animator.
     */
    public ValueAnimator sheetAnimator;
    /**
     * Folder icon in HomeScreenView hidden while the popup is shown from it.
     */
    public boolean sourceHidden;
    /**
     * Scrim alpha when fully visible.
     */
    public int fullAlpha = 255;
    public ValueAnimator fadeAnimator;
    public boolean detached;
    /**
     * Swallows the rest of a gesture whose touch-down dismissed the context menu.
     */
    public boolean touchConsumed;
    /**
     * Pending task removed in {@link #cancelAnimations}.
     */
    public final FolderActions hideTask = new FolderActions(this, (byte) 0);

    public FolderPopup(HomeScreenView screen, HolderWrapper model, Activity activity, String label) {
        super(screen.getContext());
        this.screen = screen;
        this.model = model;
        this.activity = activity;
        this.label = label;
        this.gridSpec = ((HomeScreenView) model.target).grid;
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        setBackgroundColor(0x40000000); // 25% black scrim to dim the background
        setClickable(true); // absorb touches
        setFocusable(true);
        setOnClickListener(new FolderClickListener(this, (byte) 1));
        sheetView = LayoutInflater.from(getContext())
                .inflate(R.layout.home_folder_window, this, false);
        addView(sheetView);
        TextView titleView = (TextView) sheetView.findViewById(R.id.folder_title);
        titleBar = sheetView.findViewById(R.id.folder_title_bar);
        grid = (HomeFolderGrid) sheetView.findViewById(R.id.folder_grid);
        scrollView = sheetView.findViewById(R.id.folder_scroll);
        titleView.setText(label);
        sheetView.findViewById(R.id.folder_close).setOnClickListener(new FolderClickListener(this, (byte) 2));

        // Colors follow the night mode.
        boolean dark = (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        // 0xDE is alpha 222 of 255, so the light-mode text is black at about 87%.
        textColor = dark ? 0xFFFFFFFF : 0xDE000000;
        titleView.setTextColor(textColor);
        ((ImageButton) sheetView.findViewById(R.id.folder_close))
                .setImageTintList(ColorStateList.valueOf(textColor));
        GradientDrawable div = new GradientDrawable();
        // The divider is at least 1 px tall. Density 0.75 rounds to 1 px and 2.625 rounds to 3 px.
        div.setSize(0, Math.max(1, Math.round(1f * density)));
        div.setColor(dark ? 0x1FFFFFFF : 0x14000000);
        dividerDrawable = div;
        LinearLayout sheetLayout = (LinearLayout) sheetView;
        sheetLayout.setDividerDrawable(dividerDrawable);
        sheetLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Use the desktop grid's cell size.
        int slot = gridSpec.cellWidth;
        int rowHeight = gridSpec.cellHeight;
        int gap = Math.round(10f * density);
        grid.cellWidth = slot;
        grid.cellHeight = rowHeight;
        grid.gap = Math.max(0, gap);
        grid.requestLayout();
    }

    private void setSheetAlpha(int alpha) {
        Drawable base = sheetView.getBackground();
        // The background alpha is changed only when it differs, which avoids needless invalidation
        // on each animation frame.
        if (base != null && base.getAlpha() != alpha) {
            base.setAlpha(alpha);
        }
        dividerDrawable.setAlpha(alpha);
    }

    /**
     * Creates/removes label views to match {@link #items} and binds them.
     */
    public final void syncItemViews() {
        int n = items.size();

        // Remove excess views
        while (grid.getChildCount() > n) {
            // Views are removed from the end so the indices of the views that are kept stay the
            // same.
            grid.removeViewAt(grid.getChildCount() - 1);
        }

        // Reuse or create views
        for (int i = 0; i < n; i++) {
            TileLabelView v;
            if (i < grid.getChildCount()) {
                v = (TileLabelView) grid.getChildAt(i);
            } else {
                v = new TileLabelView(getContext());
                // Listeners are attached only to new views; reused views keep the ones they
                // already have.
                v.setOnClickListener(new FolderClickListener(this, (byte) 0));
                v.setOnLongClickListener(new LongClickHandler(this, (byte) 1));
                grid.addView(v);
            }
            HomeScreenView host = (HomeScreenView) model.target;
            v.bind(items.get(i), gridSpec, host.tileEnabled);
            // With tiles disabled, the popup's text colour replaces the bound one and the shadow
            // is removed.
            if (!((HomeScreenView) model.target).tileEnabled) {
                v.setTextColor(textColor);
                v.setShadowLayer(0f, 0f, 0f, 0);
            }
        }
    }

    /**
     * Cancels any drag, shows the pressed tile again and clears the gesture state.
     */
    public final void resetPending() {
        if (dragHelper != null) {
            dragHelper.remove();
            dragHelper = null;
        }
        if (pressedView != null) pressedView.setVisibility(View.VISIBLE);
        pendingItem = null;
        pressedView = null;
        dragStarted = false;
    }

    /**
     * Returns {@code [scale, translationX, translationY]} that maps the sheet onto {@code out}.
     */
    public final float[] computeTransform(RectF out) {
        // Callers must check for a nonzero sheet width, since a zero width makes the scale
        // infinite. Example: out 120 px wide, sheet 600 px, so scale 0.2. The translations move
        // the sheet centre onto the centre of out.
        float scale = out.width() / sheetView.getWidth();
        return new float[] {
                scale,
                out.centerX() - (sheetView.getLeft() + sheetView.getWidth() / 2f),
                out.centerY() - (sheetView.getTop() + sheetView.getHeight() / 2f)
        };
    }

    /**
     * Animated close: the sheet shrinks toward the folder icon (or fades out when the icon is not
     * visible) while the scrim fades.
     */
    public final void close() {
        // close() runs at most once. forceClose() also sets closing, so close() is a no-op
        // afterwards.
        if (closing) return;
        closing = true;
        closeStartTime = SystemClock.uptimeMillis();

        // Keep an outside drag alive; otherwise drop any pending gesture.
        if (!outsideTouched) {
            resetPending();
        }
        cancelAnimations();

        // Title strip fades out immediately
        titleBar.animate().alpha(0f).setStartDelay(0)
                .setDuration(150).setInterpolator(Interpolators.QUICK).start();

        RectF out = toWindowRect(model.getFolderBounds(label));
        // cancelAnimations() may have stopped the open fade partway, so the sheet background and
        // divider are forced back to full alpha before shrinking.
        setSheetAlpha(255);
        // Same rule as open(). With no visible icon rect or no laid-out sheet, the fallback fade
        // runs instead of shrinking into the icon.
        if (out != null && sheetView.getWidth() > 0) {
            float[] t = computeTransform(out);
            sheetView.setPivotX(sheetView.getWidth() / 2f);
            sheetView.setPivotY(sheetView.getHeight() / 2f);
            sheetView.animate()
                    .scaleX(t[0]).scaleY(t[0]).translationX(t[1]).translationY(t[2])
                    .setDuration(480).setInterpolator(Interpolators.SHRINK)
                    .withEndAction(new FolderActions(this, (byte) 1))
                    .start();
        } else {
            // Source off-screen: fade + scale out
            sheetView.animate()
                    .alpha(0f).scaleX(0.92f).scaleY(0.92f)
                    .setDuration(150).setInterpolator(Interpolators.QUICK)
                    .start();
        }

        // Scrim fades
        fadeBackground(fullAlpha, 0, 330, 350, new FolderActions(this, (byte) 2));
    }

    /**
     * Ignore stray touches that arrive after a close animation has started.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Ignore new gestures once closing has started.
        if (closing && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Returning false on a new touch-down while closing means no view in the popup
            // receives that gesture.
            return false;
        }

        int act = ev.getActionMasked();
        // A touch-down outside the host's open context menu dismisses it and swallows the gesture.
        if (act == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            HomeScreenView sc = (HomeScreenView) model.target;
            boolean swallow = false;
            DropTarget mc = sc.menuController;
            if (mc != null && mc.anchorView != null) {
                Rect menuHit = new Rect();
                mc.anchorView.getHitRect(menuHit);
                boolean inside = menuHit.contains((int) x, (int) y);
                if (!inside) {
                    sc.menuController.hide();
                    swallow = true;
                }
            }
            // touchConsumed is recomputed on every touch-down, so one swallowed gesture cannot
            // leak into the next.
            touchConsumed = swallow;
        }
        if (touchConsumed) {
            // Keep consuming until release/cancel of this gesture.
            if (act == MotionEvent.ACTION_UP || act == MotionEvent.ACTION_CANCEL) {
                touchConsumed = false;
            }
            // Every event of the swallowed gesture is consumed, including the final up or cancel.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Closes the popup immediately without the close animation.
     */
    public final void forceClose() {
        closing = true;
        resetPending();
        cancelAnimations();
        // Listeners are removed before cancel() because cancelling a ValueAnimator still calls
        // onAnimationEnd, which would run the scrim's end action during a forced close.
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        animate().cancel();
        // This undoes the hiding done in open(), because the close animation that would reveal the
        // icon never runs.
        if (sourceHidden) {
            sourceHidden = false;
            HomeScreenView host = (HomeScreenView) model.target;
            View src = host.findFolderView(label);
            if (src != null) src.setAlpha(1f);
        }
        detach();
    }

    /**
     * Fades the scrim background alpha and runs {@code onDone} when finished.
     */
    public final void fadeBackground(int from, int to, long delayMs, long durationMs, FolderActions onDone) {
        Drawable bg = getBackground();
        // A superseded fade loses its listeners first, so its onDone never runs once a newer fade
        // has replaced it.
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
        }
        // With no background there is nothing to fade, and onDone runs synchronously.
        if (bg == null) {
            if (onDone != null) onDone.run();
            return;
        }
        // The start alpha is applied now, so the scrim shows from during the start delay.
        bg.setAlpha(from);
        fadeAnimator = ValueAnimator.ofInt(from, to);
        fadeAnimator.setStartDelay(delayMs);
        fadeAnimator.setDuration(durationMs);
        fadeAnimator.setInterpolator(Interpolators.SMOOTH);
        fadeAnimator.addUpdateListener(new DrawableUpdateListener(this, bg, (byte) 1));
        if (onDone != null) {
            fadeAnimator.addListener(new EndActionListener(onDone, (byte) 6));
        }
        fadeAnimator.start();
    }

    /**
     * Shows the popup, scaling it out of the source folder icon when that icon is visible.
     */
    public final void open(Rect source) {
        RectF out = toWindowRect(source);
        // A zero width means the sheet has not been laid out yet, so there is no size to scale
        // from. It gets a plain fade and grow instead.
        if (out == null || sheetView.getWidth() == 0) {
            sheetView.setAlpha(0f);
            sheetView.setScaleX(0.92f);
            sheetView.setScaleY(0.92f);
            sheetView.animate()
                    .alpha(1f).scaleX(1f).scaleY(1f)
                    .setDuration(250).setInterpolator(Interpolators.SMOOTH)
                    .start();
            return;
        }

        HomeScreenView host = (HomeScreenView) model.target;
        View src = host.findFolderView(label);
        // sourceHidden is set even when no source view is found; forceClose() checks for null
        // before restoring alpha.
        if (src != null) src.setAlpha(0f);
        sourceHidden = true;
        float[] t = computeTransform(out);
        sheetView.setPivotX(sheetView.getWidth() / 2f);
        sheetView.setPivotY(sheetView.getHeight() / 2f);
        sheetView.setScaleX(t[0]);
        sheetView.setScaleY(t[0]);
        sheetView.setTranslationX(t[1]);
        sheetView.setTranslationY(t[2]);

        titleBar.setAlpha(0f);
        sheetView.animate()
                .scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(520).setInterpolator(Interpolators.decelerate)
                .start();

        // Grid items animate in with a staggered delay.
        AnimUtil.animateView(grid, 110, 16, 0.6f);

        setSheetAlpha(0);
        sheetAnimator = ValueAnimator.ofInt(0, 255);
        sheetAnimator.setDuration(320);
        sheetAnimator.addUpdateListener(new ValueUpdateListener(this, (byte) 2));
        sheetAnimator.start();

        titleBar.animate().alpha(1f).setStartDelay(260).setDuration(220)
                .setInterpolator(Interpolators.SMOOTH).start();
    }

    public String getLabel() { return label; }

    public final void applyAlpha(ValueAnimator a) {
        // The value is an Integer because sheetAnimator is built with ofInt.
        setSheetAlpha((Integer) a.getAnimatedValue());
    }

    /**
     * Detaches from the host exactly once.
     */
    public final void detach() {
        // Every path that ends the popup comes through here, and the guard keeps the menu
        // dismissal and view removal from running twice.
        if (detached) return;
        detached = true;
        HomeScreenView host = (HomeScreenView) model.target;
        DropTarget mc = host.menuController;
        if (mc != null) {
            mc.hide();
            host.menuController.anchorView = null;
        }
        // While the host is detaching, the removal is posted instead of done right away.
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            if (host.detaching) {
                // While the host is detaching, removal waits for the next main-loop message
                // instead of changing the parent immediately.
                new Handler(Looper.getMainLooper()).post(new TaskDispatcher(parent, this, (byte) 1));
            } else {
                parent.removeView(this);
            }
        }
        // The host reference is cleared only while it still points here, so a popup opened later
        // is not unlinked.
        if (host.folderWindow == this) {
            host.folderWindow = null;
        }
    }

    public final void cancelAnimations() {
        if (grid != null) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View c = grid.getChildAt(i);
                c.animate().cancel();
                // ViewPropertyAnimator keeps its start delay for later animate() calls, so the
                // stagger delay is reset here. Alpha and scale are restored to 1 in case the
                // stagger was cut off midway.
                c.animate().setStartDelay(0);
                c.setAlpha(1f);
                c.setScaleX(1f);
                c.setScaleY(1f);
            }
        }
        // onReady is dropped so that icons finishing after a cancel do not run it.
        onReady = null;

        // Cancel the pending hide task.
        removeCallbacks(hideTask);

        sheetView.animate().cancel();
        titleBar.animate().cancel();
        if (sheetAnimator != null) {
            sheetAnimator.cancel();
            sheetAnimator = null;
        }
    }

    /**
     * Converts a screen rect to this popup's coordinates; null when it is empty or not visible here.
     */
    public final RectF toWindowRect(Rect own) {
        // A zero width means the popup is not laid out yet. A rect lying entirely outside the
        // popup also yields null.
        if (own == null || own.isEmpty() || getWidth() == 0) return null;
        int[] pop = new int[2];
        getLocationOnScreen(pop);
        RectF out = new RectF(own);
        out.offset(-pop[0], -pop[1]);
        if (!RectF.intersects(out, new RectF(0, 0, getWidth(), getHeight()))) return null;
        return out;
    }

    /**
     * Records the touch-down point and takes over the gesture once a grid item has been
     * long-pressed.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down point is recorded even when not intercepting, because the slop check in
        // onTouchEvent measures from it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
        }
        // Intercept while a long-pressed item is pending.
        return pendingItem != null;
    }

    /**
     * Handles the long-press → drag-to-dismiss gesture. Once the finger drifts
     * past the sheet bounds, we immediately close and hand off to the host.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (pendingItem == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (!dragStarted) {
                    float dx = ev.getX() - touchDownX;
                    float dy = ev.getY() - touchDownY;
                    // Until the finger moves past touch slop the event is consumed and the item
                    // stays pending. Example: slop 16, dx 10, dy 10 gives 14.1, which is still
                    // below slop.
                    if (Math.hypot(dx, dy) < touchSlop) return true;
                    // Movement detected — start drag directly (already completed long-press intercept).
                    float rawX = ev.getRawX();
                    float rawY = ev.getRawY();
                    // Without a pressed view, dragStarted stays false and every later move repeats
                    // the slop check.
                    if (pressedView != null) {
                        dragStarted = true;
                        screen.dismissMenu();
                        dragHelper = new DragHelper(this);
                        dragHelper.attach(pressedView, rawX, rawY);
                        pressedView.setVisibility(View.INVISIBLE);
                    }
                }
                if (dragHelper != null) {
                    dragHelper.moveTo(ev.getRawX(), ev.getRawY());
                    // Leaving the sheet closes the folder while the drag continues.
                    if (!outsideTouched) {
                        float x = ev.getX();
                        float y = ev.getY();
                        Rect sheetHit = new Rect();
                        sheetView.getHitRect(sheetHit);
                        if (!sheetHit.contains((int) x, (int) y)) {
                            // outsideTouched must be set before close(), which drops the pending
                            // gesture only when it is false. Reversing the order would cancel the
                            // drag that is meant to continue past the sheet.
                            outsideTouched = true;
                            dismissPending = true;
                            close();
                            return true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (!dragStarted) {
                    // Long-press without drag — ignore, don't open underlying app.
                    pendingItem = null;
                    pressedView = null;
                    return true;
                }
                float x = ev.getX();
                float y = ev.getY();
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                FolderItem item = pendingItem;
                TileLabelView dragView = pressedView;
                DragHelper dh = dragHelper;
                // Gesture fields are cleared before any async work, so later events never see this
                // drop's item or helper.
                pendingItem = null;
                pressedView = null;
                dragHelper = null;
                if (item == null || dragView == null || dh == null) break;
                Rect sheetHit = new Rect();
                sheetView.getHitRect(sheetHit);
                dragStarted = false;
                // A drop inside the sheet settles the tile back only if the finger never left the
                // sheet during the gesture.
                if (!outsideTouched && sheetHit.contains((int) x, (int) y)) {
                    int[] loc = new int[2];
                    dh.settle(new ActionDispatcher(dragView, loc, (byte) 14), false, 150, new TaskRunnable3(dragView, (byte) 12));
                    return true;
                }
                // Dropped outside the sheet — move the item to the desktop.
                TaskChainCallback onDone = new TaskChainCallback(this, dh, dragView, (byte) 8);
                int[] loc = new int[2];
                HomeScreenView hosting = (HomeScreenView) model.target;
                hosting.getLocationOnScreen(loc);
                // Raw screen coordinates are converted to offsets within the host view.
                float hslotX = rawX - loc[0];
                float hslotY = rawY - loc[1];
                ToolCallback cb = new ToolCallback(onDone, (byte) 29);
                AbortCallback abort = new AbortCallback(onDone, (byte) 1);
                Activity host = HomeRepository.findActivity(hosting);
                if (host == null) {
                    abort.onResult(false);
                    return true;
                }
                long origId = item.id;
                // isFolder is true only for a non-null folder name other than the three reserved
                // names checked here.
                boolean isFolder = item.container != null && !"Desktop".equals(item.container) && !"Locked Apps".equals(item.container) && !"Hidden Apps".equals(item.container);
                int page = hosting.getPage();
                ViewItem goesAway = item.toItem();
                goesAway.parentFolder = "Desktop";
                // Every position field is set to -1, so none of the item's old coordinates carry
                // over.
                goesAway.xP = -1;
                goesAway.yP = -1;
                goesAway.xL = -1;
                goesAway.yL = -1;
                // One-element arrays let the callbacks share mutable state. cbRef is filled after
                // construction so the callback can reach itself through it.
                boolean[] placed = new boolean[1];
                BooleanCallback[] cbRef = new BooleanCallback[1];
                PlaceOnDesktopCallback persistAndPlace = new PlaceOnDesktopCallback(isFolder, placed, item.container, page, host, hosting, goesAway, hslotX, hslotY, cb, cbRef, abort, origId);
                cbRef[0] = persistAndPlace;
                if (!isFolder) {
                    // Items outside a regular folder are placed through the shortcut placer.
                    DesktopPlacer place = new DesktopPlacer(hosting, hslotX, hslotY, (byte) 0);
                    host = HomeRepository.findActivity(hosting);
                    if (host == null) {
                        // With no activity the move cannot go on, and the callback is told it
                        // failed.
                        persistAndPlace.onResult(false);
                        break;
                    }
                    goesAway.pageNo = hosting.getPage();
                    BackgroundExecutor.execute(new ShortcutPlacer(goesAway.pageNo, host, goesAway, persistAndPlace, place, hosting, cb));
                    return true;
                }
                BackgroundExecutor.execute(new FolderMoveTask(item.container, page, host, placed, hosting, goesAway, hslotX, hslotY, cb, cbRef));
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                resetPending();
                // A cancelled outside drag clears dismissPending, and it detaches the popup only
                // when canDismiss is set.
                if (outsideTouched) {
                    dismissPending = false;
                    if (canDismiss) {
                        detach();
                    }
                }
                break;
        }
        return true;
    }

    public void setItems(List<FolderItem> list) {
        // The list is replaced outright, so earlier items never linger.
        items.clear();
        items.addAll(list);

        // Size the window to the screen width minus side insets.
        int inset = Math.round(24f * density);
        int padH = scrollView.getPaddingLeft() + scrollView.getPaddingRight();
        // The screen view reports zero before its first layout, so display metrics are used
        // instead.
        int screenW = (screen.getWidth() > 0)
                ? screen.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int screenH = (screen.getHeight() > 0)
                ? screen.getHeight() : getResources().getDisplayMetrics().heightPixels;
        // Example: density 2 gives a 48 px inset; 1080 − 96 − 32 padding leaves 952 px.
        grid.setAvailableWidth(screenW - 2 * inset - padH);

        // Minimum width fits two columns.
        int twoUnflushed = 2 * gridSpec.cellWidth + grid.getGap();
        // Example: cellWidth 200 and gap 20 give 420 + 32 padding = 452, which is capped at the
        // screen width minus insets.
        int viewportW = Math.min(screenW - 2 * inset, twoUnflushed + padH);
        sheetView.setMinimumWidth(viewportW);

        // Scroll area is capped at 62% of the screen height.
        int contentH = grid.heightForCount(items.size()) + scrollView.getPaddingTop()
                + scrollView.getPaddingBottom();
        // Example: a 2000 px screen caps the scroll area at 1240 px, and longer content scrolls.
        int maxH = Math.round(screenH * 0.62f);
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        lp.height = Math.min(contentH, maxH);
        scrollView.setLayoutParams(lp);

        syncItemViews();

        // Load icons for items that don't have one yet.
        ArrayList<FolderItem> missing = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).icon == null) missing.add(items.get(i));
        }
        if (!missing.isEmpty()) {
            IconsLoadedCallback cb = new IconsLoadedCallback(this);
            HomeIconLoader.submitIconTask(activity, missing, gridSpec, cb);
        } else {
            // When no icon is missing, the popup is ready at once and onReady runs synchronously.
            itemsLoaded = true;
            if (onReady != null) onReady.run();
        }
    }
}
