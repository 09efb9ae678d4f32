package desktop.CustomViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;
import unnamed.ColorIds2;
import unnamed.ColorShader;
import unnamed.BitmapUtils;
import unnamed.DefaultPrefs;
import unnamed.DesktopGestureListener;
import unnamed.DesktopItem;
import unnamed.DesktopScaleListener;
import unnamed.DrawableIds;
import unnamed.DrawableUtils;
import unnamed.ContextHelper;
import unnamed.OkCallback;
import unnamed.LauncherSettings;
import unnamed.AnimIds;
import unnamed.LauncherUtils;
import unnamed.StringUtils;

public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {
    public final int[] lastTouchDownXY = new int[2];

    //region GLOBAL VARS
    public ArrayList<DesktopItem> mViews = new ArrayList<>(20);
    public int mViewSize = 90;
    int iconScaledSize = 35;
    int textSize = 11;
    public int orientation = 0;
    Paint mGridPaint, mRectPaint, mCirclePaint, mNotiPaint, mShadowPaint, mTextPaint, shadowPaint;
    private Paint mRemovePaint;
    private Paint mRedTintPaint;
    Paint slotPaint;
    float cornerRadius;
    DesktopItem currentView;
    private Bitmap local_icon_mask;
    private ColorShader colorShader;
    private DesktopGestureListener myGestureListener;
    private GestureDetector mGesture;
    private ScaleGestureDetector scaleGestureDetector;
    private Runnable animationRunnable;

    int textYOffset, removeTextWidth, rectOffset;
    private float roundRadius;
    private Animation scaleDownAnimation;

    //endregion

    public int fadeoutAlpha;
    public boolean isFadingOut;
    public long fadeoutStartTime;
    private int savedCurrentIndex;
    final ReentrantLock lock;
    public int totalGridSize;
    final Context mContext;

    /**
     * Clamps into [0, max], e.g. ensureRange(-3, 10) is 0 and ensureRange(15, 10) is 10. If max is
     * negative, max is returned.
     */
    private int ensureRange(int value, int max) { return Math.min(Math.max(value, 0), max); }

    private void fadeoutGrid(Canvas canvas) {
        if (canvas == null || this.mViews == null) return;

        long duration = 300;
        long now = System.currentTimeMillis();
        long elapsed = now - fadeoutStartTime;
        // The fade runs for 300 ms from fadeoutStartTime. The Math.min caps progress at 1 if a
        // frame arrives late.
        float progress = Math.min(1f, (float)elapsed / duration);

        // Cubic ease-out, so alpha falls fast at first and then slowly. Alpha starts at 120. At
        // progress 0.5, t is 0.875 and alpha is 0.125 * 120 = 15.
        float t = 1 - (float) Math.pow(1 - progress, 3);
        fadeoutAlpha = (int) ((1 - t) * 120);
        Log.d("DesktopView", "fadeoutGrid - progress: " + (int)(progress * 100) + "% alpha: " + fadeoutAlpha);

        // Returning here skips postInvalidate, which ends the redraw chain. Resetting
        // savedCurrentIndex to -1 stops the last slot from getting an outline on a later fade.
        if (progress >= 1f) {
            isFadingOut = false;
            fadeoutAlpha = 0;
            this.savedCurrentIndex = -1;
            Log.d("DesktopView", "✅ Fadeout complete");
            return;
        }

        for (int i = 0; i < this.mViews.size(); i++) {
            DesktopItem v = this.mViews.get(i);
            if (v == null) continue;

            // Outlines empty slots and the slot at savedCurrentIndex. Widgets are skipped even
            // when they sit at that index.
            if (v.type.equals("AppEmpty") || i == savedCurrentIndex) {

                if (this.mViews.get(i).type.equals("AppWidget")) {
                    continue;
                }

                Paint fadeoutRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fadeoutRectPaint.setColor(Color.argb(fadeoutAlpha, 255, 255, 255));
                fadeoutRectPaint.setStyle(Paint.Style.STROKE);
                fadeoutRectPaint.setStrokeWidth(BitmapUtils.convertDpToPixel(this.mContext, 2));

                // Items keep separate portrait and landscape positions. The outline must read the
                // pair that matches the current orientation.
                if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    canvas.drawRoundRect(v.xP + this.rectOffset,
                            v.yP + this.rectOffset,
                            v.xP + this.mViewSize - this.rectOffset,
                            v.yP + this.mViewSize - this.rectOffset,
                            this.cornerRadius, this.cornerRadius, fadeoutRectPaint);
                } else {
                    canvas.drawRoundRect(v.xL + this.rectOffset,
                            v.yL + this.rectOffset,
                            v.xL + this.mViewSize - this.rectOffset,
                            v.yL + this.mViewSize - this.rectOffset,
                            this.cornerRadius, this.cornerRadius, fadeoutRectPaint);
                }
            }
        }


        // Asks for another frame while the fade is still running. The next onDraw pass advances
        // the alpha.
        postInvalidate();
    }

    private void getDesktopItemIcon(int resourceId, DesktopItem viewItem) {
        viewItem.icon = BitmapFactory.decodeResource(getResources(), resourceId);
        // decodeResource returns null for resources that are not bitmaps, such as vector
        // drawables. Those are rasterized through their Drawable instead. A non-positive id leaves
        // the icon null.
        if(viewItem.icon == null && resourceId > 0) {
            Drawable drawable = DrawableUtils.getDrawable(getResources(), resourceId, null);
            if (drawable != null)
                viewItem.icon = BitmapUtils.drawableToBitmap(mContext, drawable, true);
        }
    }

    final synchronized void handleOrientation(final boolean reloadData, final boolean isPortrait, int finalPageNo, OkCallback callback) {
        if (reloadData) {
            // Order matters here. Widgets are taken out of mViews before grid positions are
            // computed and saved. They are only added back after the save completes, so the saved
            // grid never contains them.
            removeWidgetsFromList(result -> {
                calculateGridPositions(finalPageNo);
                BitmapUtils.saveData(mViews, !isPortrait, totalGridSize, finalPageNo,
                        () -> {
                    // The first-time flag is cleared per page and per orientation, and only after
                    // the save has finished.
                    if (isPortrait)
                        LauncherSettings.setPortFirstTime(mContext, String.valueOf(finalPageNo), false);
                    else LauncherSettings.setLandFirstTime(mContext, String.valueOf(finalPageNo), false);

                    mViews.addAll(result);
                    callback.onOk();
                });
            });
        } else callback.onOk();
    }

    private void initView() {
        setViewParams();
        setFocusableInTouchMode(true);
        scaleDownAnimation = AnimationUtils.loadAnimation(mContext, AnimIds.scale_down_back_anim);
        // A hardware layer is set, so the icon grid is drawn into an offscreen layer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        setOnTouchListener(this);
        setOnLongClickListener(this);
        local_icon_mask = BitmapFactory.decodeResource(getContext().getResources(), DrawableIds.local_icon_mask);

        myGestureListener = new DesktopGestureListener(this, mContext);
        mGesture = new GestureDetector(mContext, myGestureListener);

        scaleGestureDetector = new ScaleGestureDetector(mContext, new DesktopScaleListener(this, mContext));

        roundRadius = (int) LauncherUtils.convertDpToPixel(8, mContext);

        rectOffset = BitmapUtils.convertDpToPixel(mContext, 4);

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(ContextHelper.getColor(mContext, ColorIds2.tile_color));
        mGridPaint.setStrokeWidth(BitmapUtils.convertDpToPixel(mContext, 2));
        mGridPaint.setStyle(Paint.Style.FILL);

        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setColor(Color.WHITE);
        mRectPaint.setStrokeWidth(BitmapUtils.convertDpToPixel(mContext, 2));
        mRectPaint.setStyle(Paint.Style.STROKE);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mNotiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNotiPaint.setColor(Color.RED);
        mNotiPaint.setStyle(Paint.Style.FILL);

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(Color.parseColor("#e5e5e5"));

        mRedTintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRedTintPaint.setColor(Color.RED);
        mRedTintPaint.setAlpha(100);
        mRedTintPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(BitmapUtils.convertDpToPixel(mContext, textSize));
        mTextPaint.setColor(ContextHelper.getColor(mContext, ColorIds2.white));

        textYOffset = BitmapUtils.convertDpToPixel(mContext, 8);

        SharedPreferences prefs = DefaultPrefs.getDefaultSharedPreferences(mContext);
        boolean isInitialized = prefs.getBoolean("isInitialized", false);

        // The check repeats every 10 ms by rerunning initView until getGridSize() is positive. The
        // flag is stored only once a size exists, so a launch that never gets a size leaves it
        // unset.
        if (!isInitialized) {
            // retry until the grid has a size, then mark as initialized and refresh
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getGridSize() > 0) {
                        prefs.edit().putBoolean("isInitialized", true).apply();
                        refreshAppGrid(null);
                    } else
                        initView();
                }

            }, 10);
        }

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setTextSize(BitmapUtils.convertDpToPixel(mContext, textSize));
        shadowPaint.setStrokeWidth(2);
        shadowPaint.setStyle(Paint.Style.FILL);

        // Set shadow (radius, dx, dy, color)
        shadowPaint.setShadowLayer(BitmapUtils.convertDpToPixel(mContext, 2),
                BitmapUtils.convertDpToPixel(mContext, 2),
                BitmapUtils.convertDpToPixel(mContext, 2), Color.BLACK);

        // createFromFile throws if the stored font file is missing or invalid. Catching it leaves
        // both paints on the default typeface.
        try {
            // Get the saved path from SharedPreferences
            SharedPreferences tPrefs = mContext.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
            String savedPath = tPrefs.getString("applied_font_path", null);

            if (savedPath != null) {
                // Create typeface from file
                Typeface appliedTypeface = Typeface.createFromFile(savedPath);

                // Apply to your paints

                mTextPaint.setTypeface(appliedTypeface);
                shadowPaint.setTypeface(appliedTypeface);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        mRemovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRemovePaint.setColor(Color.WHITE);
        mRemovePaint.setTextSize(BitmapUtils.convertDpToPixel(mContext, 16));

        // Set shadow (radius, dx, dy, color)
        mRemovePaint.setShadowLayer(BitmapUtils.convertDpToPixel(mContext, 2),
                BitmapUtils.convertDpToPixel(mContext, 2),
                BitmapUtils.convertDpToPixel(mContext, 2), Color.BLACK);
        // Measured once, here, with the 16dp text size. If the label or the size changes, this
        // width must be measured again.
        removeTextWidth = (int) mRemovePaint.measureText("X Remove");
        colorShader = new ColorShader(mContext);

        animationRunnable = DesktopView.this::updateIconAnimations;

        slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slotPaint.setColor(Color.argb(60, 255, 255, 255)); // semi-transparent white
        slotPaint.setStyle(Paint.Style.STROKE);
        slotPaint.setStrokeWidth(BitmapUtils.convertDpToPixel(mContext, 2));

        cornerRadius = BitmapUtils.convertDpToPixel(mContext, 25);
    }

    final void initializeViewItems(OkCallback callback) {
        // this will set the bitmaps for non-widget stuff
        safeSubmit(() -> {
            final ArrayList<DesktopItem> copies;
            lock.lock();
            try {
                copies = new ArrayList<>(mViews);
            } finally {
                lock.unlock();
            }
            for (int j = 0; j < copies.size(); j++) {
                if(j < copies.size() && !copies.get(j).type.equals("AppWidget"))
                    // in the end we'll have icons and texts ready
                    setBitmapAndText(copies.get(j));
            }

            ((MainActivity) mContext).runOnUiThread(() -> {
                final ArrayList<DesktopItem> copies2;
                lock.lock();
                try {
                    copies2 = new ArrayList<>(mViews);
                } finally {
                    lock.unlock();
                }
                for (int j = 0; j < copies2.size(); j++) {
                    if(copies2.get(j).type.equals("AppWidget")) {
                        // Only widgets without a view are built, so a repeated call does not add
                        // the same widget twice.
                        if (copies2.get(j).view == null) {
                            copies2.get(j).view = BitmapUtils.getWidget(mContext, copies2.get(j));

                            if (copies2.get(j).view != null) {
                                try {
                                    // addView fails on a child that already has a parent, so the
                                    // widget is detached from any previous parent first.
                                    if (copies2.get(j).view.getParent() != null)
                                        ((ViewGroup) copies2.get(j).view.getParent()).removeView(copies2.get(j).view);

                                    addView(copies2.get(j).view);
                                    FrameLayout.LayoutParams lp = (LayoutParams) copies2.get(j).view.getLayoutParams();

                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        // Margins are applied only when both coordinates are
                                        // positive. A widget stored at x = 0 or y = 0 keeps its
                                        // default margins.
                                        if (copies2.get(j).xP > 0 && copies2.get(j).yP > 0) {
                                            lp.leftMargin = copies2.get(j).xP;
                                            lp.topMargin = copies2.get(j).yP;
                                            copies2.get(j).view.setLayoutParams(lp);
                                        }
                                    } else {
                                        if (copies2.get(j).xL > 0 && copies2.get(j).yL > 0) {
                                            lp.leftMargin = copies2.get(j).xL;
                                            lp.topMargin = copies2.get(j).yL;
                                            copies2.get(j).view.setLayoutParams(lp);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // The shared icon background is rescaled to iconScaledSize square on every call.
                // It falls back to 45dp when no positive size is set.
                if(((MainActivity) mContext).iconBg != null
                        && ((MainActivity) mContext).iconBg.getHeight() > 0
                        && ((MainActivity) mContext).iconBg.getWidth() > 0)  {
                    if (iconScaledSize <= 0)
                        iconScaledSize = (int) LauncherUtils.convertDpToPixel(45, mContext);

                    ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(((MainActivity) mContext).iconBg,
                            iconScaledSize, iconScaledSize, true);
                }

                invalidate();

                // The callback may be null. It runs after invalidate, on the UI thread.
                if(callback != null)
                    callback.onOk();

            });
        });
    }

    private boolean isWidgetFound() {
        final int size = mViews.size();
        for (int i = 0; i < size; i++) {
            DesktopItem dItem = mViews.get(i);
            if (dItem != null && dItem.view != null && dItem.type.equals("AppWidget")) {
                Rect r = new Rect();
                if (orientation == Configuration.ORIENTATION_PORTRAIT)
                    r.set((int) dItem.view.getX(), (int) dItem.view.getY(), dItem.view.getWidth() + dItem.xP, dItem.view.getHeight() + dItem.yP);
                else
                    r.set((int) dItem.view.getX(), (int) dItem.view.getY(), dItem.view.getWidth() + dItem.xL, dItem.view.getHeight() + dItem.yL);

                // The hit test uses the point recorded in lastTouchDownXY, so that point must be
                // updated on touch-down before this is called.
                if (r.contains(lastTouchDownXY[0], lastTouchDownXY[1]))
                    return true;
            }
        }
        return false;
    }

    private void onSwapAnimationUpdate(DesktopItem dItem1, float startX1, float endX1, float startY1, float endY1,
                                       DesktopItem dItem2, float startX2, float endX2, float startY2, float endY2,
                                       ValueAnimator animator) {
        // Assumes the animator produces Float values. Any other value type throws
        // ClassCastException here.
        final float progress = (float) animator.getAnimatedValue();
        dItem1.animatedX = StringUtils.interpolate(endX1, startX1, progress, startX1);
        dItem1.animatedY = StringUtils.interpolate(endY1, startY1, progress, startY1);

        dItem2.animatedX = StringUtils.interpolate(endX2, startX2, progress, startX2);
        dItem2.animatedY = StringUtils.interpolate(endY2, startY2, progress, startY2);

        invalidate();
    }

    private void persistSystemWidgetBackground() {
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The page index comes from the view pager's current item, so this must run while the
            // pager shows this view's page.
            FileExplorerApp.getDatabase().viewItemDao()
                    .updateItemPortraitBackground(currentView, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        } else {
            FileExplorerApp.getDatabase().viewItemDao()
                    .updateItemLandscapeBackground(currentView, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        }
    }

    private void persistIconBackground(DesktopItem dItem) {
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Same rule as the widget case: the row is keyed by the pager's current page and by
            // the current orientation.
            FileExplorerApp.getDatabase().viewItemDao()
                    .updateItemPortraitBackground(dItem, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        } else {
            FileExplorerApp.getDatabase().viewItemDao()
                    .updateItemLandscapeBackground(dItem, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        }
    }

    private float lerp(float a, float b, float t) {
        return StringUtils.interpolate(b, a, t, a);
    }

    // Helper method to convert from this view's coordinates to the overlay's coordinates
    private void mapCoordinatesToOverlay(float x, float y, float[] outPos) {
        // outPos must hold at least two floats. The result overwrites them.
        outPos[0] = x;
        outPos[1] = y;

        // Convert from this view's coordinates to parent coordinates
        Matrix matrix = this.getMatrix();
        // The view's own transform, such as translation or scale, is applied before adding left
        // and top. Otherwise a moved or scaled view would map to its untransformed place.
        matrix.mapPoints(outPos);

        // Add this view's left and top
        outPos[0] += this.getLeft();
        outPos[1] += this.getTop();

        // If there's a parent view, convert to screen coordinates
        if (this.getParent() instanceof View) {
            View parent = (View) this.getParent();
            int[] parentOffset = new int[2];
            parent.getLocationOnScreen(parentOffset);
            // Example for y: y 10, after matrix 10, plus top 50 gives 60. Adding the parent's
            // screen y of 100 gives 160. Subtracting an overlay screen y of 24 gives 136.
            outPos[0] += parentOffset[0];
            outPos[1] += parentOffset[1];

            // Handle scroll offsets
            outPos[0] -= parent.getScrollX();
            outPos[1] -= parent.getScrollY();
        }

        // Finally convert from screen coordinates to overlay coordinates
        if (mContext instanceof MainActivity) {
            // If the context is not MainActivity or the overlay is null, the result stays in
            // screen coordinates.
            View overlay = ((MainActivity) mContext).topViewDrawing;
            if (overlay != null) {
                int[] windowOffset = new int[2];
                overlay.getLocationOnScreen(windowOffset);
                outPos[0] -= windowOffset[0];
                outPos[1] -= windowOffset[1];
            }
        }
    }
}
