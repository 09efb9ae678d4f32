/*
 * Two paths feed the drawing: setWallpaper decodes layer files off the main thread and posts them
 * back, and onDraw builds the render params lazily, then updates tilt, time and blurred layers on
 * every frame. A generation counter ties each load to the request that started it, so only the
 * newest load is installed. renderCache is the rebuild flag: any change to the wallpaper, its
 * look, the scroll offset or the view size sets it to null, and the next onDraw rebuilds params
 * and renderer. The tilt sensor runs only while updateSensor's conditions hold, and the lifecycle
 * callbacks re-check them whenever paused or released changes.
 */
package com.calroro.w10launcher.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.BackgroundTask2;
import unnamed.DepthLayer;
import unnamed.DepthOverlay;
import unnamed.DepthRenderParams;
import unnamed.DepthTiltSensor;
import unnamed.EventBus;
import unnamed.TaskRunner2;
import unnamed.WallpaperDrawer;

/**
 * Shows a depth wallpaper: loads its layer files, draws it through DepthRenderer, moves the layers
 * with the tilt sensor or the touch (parallax), animates particles and the overlay, and redraws the
 * clock every minute. The desktop and the depth screens hold one each.
 */
public class DepthWallpaperView extends View {
    /** Loads layer files and blurs background layers, one job at a time. */
    public static final ThreadPoolExecutor blurExecutor = EventBus.newExecutor(1, null);

    /**
     * Values for motionMode; motionMode starts at -1, and any value other than these two keeps the
     * layers still.
     */
    public static final int MOTION_TILT = 0;
    public static final int MOTION_TOUCH = 1;

    public final int[] tmpOffset = new int[2];
    /** Bitmaps whose blurred copy is being made, and the copies made (main thread only). */
    public final HashSet<Bitmap> pendingBitmaps = new HashSet<>();
    /**
     * Keyed by the sharp source bitmap; entries are dropped when the blur amount changes or the
     * bitmaps are replaced, so stale copies are not drawn.
     */
    public final HashMap<Bitmap, Bitmap> processedBitmaps = new HashMap<>();
    /**
     * Reused for every frame: layout fields are filled when renderCache is rebuilt, and tilt, time
     * and bitmaps are filled on each draw.
     */
    public final DepthRenderParams params = new DepthRenderParams();
    public final Calendar calendar = Calendar.getInstance();

    /** The wallpaper last given to setWallpaper. */
    public DepthWallpaper currentWallpaper;
    /** The wallpaper drawn, its layer bitmaps, and what was built from it for drawing. */
    public DepthWallpaper wallpaper;
    /**
     * Holds twice as many entries as there are layers: entry i is layer i's image, entry size + i
     * is its mask (image layers) or emit mask (particle layers), and null where a layer has no
     * such file.
     */
    public Bitmap[] bitmaps;
    public DepthWallpaper config;
    public WallpaperDrawer renderer;
    public DepthOverlay overlay;
    /**
     * Null means the next onDraw rebuilds params, overlay and renderer; after a rebuild it holds
     * params.fit.
     */
    public Object renderCache;
    /**
     * Raised by each load and each clear; a finished load is installed only if its captured value
     * still equals this, so a slow older load cannot replace a newer one.
     */
    public int generation;

    /**
     * Set only once a load's bitmaps are installed; it gates the sensor and the fast path in
     * setWallpaper.
     */
    public boolean ready;
    public boolean paused;
    public boolean released;
    public boolean animate = true;
    public int motionMode = -1;
    public boolean useSensor;
    public DepthTiltSensor tiltSensor;
    /**
     * Raised on each sensor start and passed along with the start task.
     */
    public int sensorRequest;
    /**
     * Touch offsets from the view centre, each kept in -1..1 by dispatchMotion; zero means
     * centred.
     */
    public float touchX;
    public float touchY;
    /**
     * Fraction across the desktop pages; 0.5 is the middle and is used as the focus x when
     * scrolling is enabled.
     */
    public float scrollOffset = 0.5F;
    public boolean scrollEnabled;
    /**
     * When enabled with a positive idleTimeout, tilt is zeroed once idleTimeout ms pass without
     * dispatchMotion. lastActivityTime starts at 0, so before the first motion the view counts as
     * idle.
     */
    public boolean idleResetEnabled;
    public long idleTimeout;
    public long lastActivityTime;
    /**
     * Time base for params.time, so animation time counts from view creation.
     */
    public long startTime = SystemClock.uptimeMillis();

    public DepthWallpaperView(Context context) {
        super(context);
    }

    public DepthWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the wallpaper (loading its layer files first), or clears and hides the view for null. */
    public final void setWallpaper(DepthWallpaper model) {
        currentWallpaper = model;
        if (model == null) {
            // Raising the generation makes any load still in progress drop its result.
            generation++;
            clearBitmaps();
            wallpaper = null;
            renderCache = null;
            ready = false;
            stopSensor();
            setVisibility(View.GONE);
            return;
        }
        // Same id and version means the layer files are the same, so only the look is updated and
        // nothing is decoded again. A null id always takes the full reload path.
        if (ready && wallpaper != null && model.id != null && model.id.equals(wallpaper.id) && model.version == wallpaper.version) {
            // same files: only the look changed
            if (model.blur != wallpaper.blur) {
                // A new blur amount makes the cached blurred copies wrong; clearing them lets
                // onDraw request new ones.
                pendingBitmaps.clear();
                processedBitmaps.clear();
            }
            wallpaper = model;
            renderCache = null;
            invalidate();
            return;
        }
        // Captured by the load so its result can be checked against later requests.
        int gen = ++generation;
        // Decode targets come from the screen size: images at full size, masks at half, emit masks
        // at a quarter.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        blurExecutor.execute(() -> {
            int size = model.layers.size();
            Bitmap[] loaded = new Bitmap[size * 2];
            for (int i = 0; i < size; i++) {
                DepthWallpaper.Layer layer = model.layers.get(i);
                // Particle layers only need their emit mask; image layers load their image and
                // optional mask.
                if (layer.isParticles() && layer.emit_mask_file != null) {
                    loaded[size + i] = DepthEffects.decodeBitmap(new File(layer.emit_mask_file), width / 4, height / 4);
                }
                if (layer.isImage()) {
                    if (layer.file != null) {
                        loaded[i] = DepthEffects.decodeBitmap(new File(layer.file), width, height);
                    }
                    if (layer.mask_file != null) {
                        loaded[size + i] = DepthEffects.decodeBitmap(new File(layer.mask_file), width / 2, height / 2);
                    }
                }
            }
            // Installation happens back on the main thread, where the generation and released are
            // checked again.
            post(() -> {
                if (gen != generation || released) {
                    return;
                }
                // Clearing first also empties the blur caches of the old bitmaps.
                clearBitmaps();
                wallpaper = model;
                bitmaps = loaded;
                renderCache = null;
                ready = true;
                setVisibility(View.VISIBLE);
                // ready is now true, so the sensor may start if tilt mode asks for it.
                updateSensor();
                invalidate();
            });
        });
    }

    /** Drops the drawn source; null clears the wallpaper. */
    public final void setDepthSource(DepthWallpaper source) {
        setWallpaper(source);
    }

    public final void clearBitmaps() {
        bitmaps = null;
        pendingBitmaps.clear();
        processedBitmaps.clear();
    }

    /**
     * With false, particles and overlay stop asking for new frames; a running sensor still keeps
     * frames coming.
     */
    public final void setAnimate(boolean animate) {
        this.animate = animate;
        invalidate();
    }

    /** mode MOTION_TILT or MOTION_TOUCH; any other value keeps the layers still. */
    public final void setMotionMode(int mode, boolean useSensor) {
        this.motionMode = mode;
        this.useSensor = useSensor;
        // Recentres so a mode switch does not carry an old touch offset.
        touchX = 0F;
        touchY = 0F;
        updateSensor();
        invalidate();
    }

    public final void setParallax(int mode, boolean enabled) {
        // Disabling passes -1, which keeps the layers still; the sensor is always allowed here.
        setMotionMode(enabled ? mode : -1, true);
    }

    /** offset 0..1 across the desktop pages; with scroll the image pans with it. */
    public final void setInitialOffset(float offset, boolean scroll) {
        scrollOffset = offset;
        scrollEnabled = scroll;
        // When scrolling is enabled the focus x depends on the offset, so params must be rebuilt.
        renderCache = null;
        invalidate();
    }

    /** Touches from the desktop, in window coordinates; x/y is this view's place in the window. */
    public final void dispatchMotion(MotionEvent event, int x, int y) {
        // Any touch counts as activity, even outside touch mode, so it also resets the idle timer
        // while tilt mode is on.
        lastActivityTime = SystemClock.uptimeMillis();
        if (motionMode != MOTION_TOUCH || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Releasing or cancelling the gesture recentres the layers.
            touchX = 0F;
            touchY = 0F;
        } else {
            // Maps the touch to -1..1 across the view: at x 540 in a 1080-wide view placed at 0,
            // 540 / 1080 * 2 - 1 = 0. Touches outside the view are clamped to the edges.
            touchX = Math.max(-1F, Math.min(1F, (event.getX() - x) / getWidth() * 2F - 1F));
            touchY = Math.max(-1F, Math.min(1F, (event.getY() - y) / getHeight() * 2F - 1F));
        }
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        dispatchMotion(event, 0, 0);
        // The view claims the gesture only in touch mode, so it receives the rest of the touch
        // events.
        return motionMode == MOTION_TOUCH;
    }

    public final void updateSensor() {
        // The sensor runs only in tilt mode with the sensor allowed, a wallpaper loaded, the
        // window visible and the view attached.
        if (motionMode == MOTION_TILT && useSensor && ready && !paused && !released) {
            startSensor();
        } else {
            stopSensor();
        }
    }

    public final void startSensor() {
        // Created once and reused across starts.
        if (tiltSensor == null) {
            tiltSensor = new DepthTiltSensor(this);
        }
        // Already running: nothing is registered a second time.
        if (tiltSensor.running) {
            return;
        }
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // Prefers the gravity sensor and falls back to the accelerometer; with neither, running
        // stays false and onDraw uses zero tilt.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (sensor == null && sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor == null) {
            return;
        }
        tiltSensor.sensorManager = sensorManager;
        tiltSensor.sensor = sensor;
        tiltSensor.powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // Display rotation is read once per start; with no display attached it is 0.
        tiltSensor.rotation = getDisplay() != null ? getDisplay().getRotation() : 0;
        // Resets the sensor state so readings from an earlier run are not used.
        tiltSensor.initialized = false;
        tiltSensor.lastTimestamp = 0L;
        tiltSensor.running = true;
        // The start task runs on the handler from DepthTiltSensor.obtainHandler, not on the
        // calling thread.
        DepthTiltSensor.obtainHandler().post(new BackgroundTask2(tiltSensor, sensorManager, sensor, ++sensorRequest, (byte) 3));
    }

    public final void stopSensor() {
        if (tiltSensor != null) {
            tiltSensor.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching clears released so loads and the sensor work again.
        released = false;
        updateSensor();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before stopping, so pending load posts and updateSensor treat the view as gone.
        released = true;
        stopSensor();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any window visibility other than visible pauses drawing and the sensor.
        paused = visibility != View.VISIBLE;
        updateSensor();
        if (!paused) {
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the fit, so params are rebuilt on the next draw.
        renderCache = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DepthWallpaper model = wallpaper;
        if (model == null || bitmaps == null || paused || released || getWidth() == 0 || !DepthConfigs.isUsable(model)) {
            return;
        }
        int size = model.layers.size();
        if (renderCache == null) {
            // built again after a new wallpaper, a look change or a new size
            float[] focus = model.focus;
            if (scrollEnabled) {
                // Scrolling pans horizontally: focus x comes from the offset and y keeps the
                // wallpaper's focus y, or 0.5 without one. For example, offset 0.25 with focus
                // {0.6, 0.4} gives {0.25, 0.4}.
                focus = new float[]{scrollOffset, focus != null && focus.length > 1 ? focus[1] : 0.5F};
            }
            // A width or height of zero or less falls back to 1080 by 2400.
            params.fit = DepthLayout.computeParams(model.width > 0 ? model.width : 1080F, model.height > 0 ? model.height : 2400F,
                    getWidth(), getHeight(), focus, DepthLayout.scaleMode(model));
            params.width = getWidth();
            params.height = getHeight();
            params.density = getResources().getDisplayMetrics().density;
            params.is24Hour = DateFormat.is24HourFormat(getContext());
            // Per-layer arrays are sized to the layer count of this wallpaper.
            params.groups = new DepthLayer[size];
            params.groupStart = new float[size];
            params.contexts = new DepthContext[size];
            overlay = model.overlay != null ? new DepthOverlay(model.overlay) : null;
            config = model;
            // Copied to a local so the renderer keeps the overlay it was built with.
            DepthOverlay frameOverlay = overlay;
            // the frame drawer PickerCallbacks.drawWallpaper also is: DepthRenderer.draw with these inputs
            renderer = (frame, alpha) -> DepthRenderer.draw(frame, model, params, calendar, frameOverlay, alpha);
            renderCache = params.fit;
        }
        long now = SystemClock.uptimeMillis();
        // Idle only when the reset is enabled, the timeout is positive and no motion came within
        // it.
        boolean idle = idleResetEnabled && idleTimeout > 0 && now - lastActivityTime > idleTimeout;
        // Tilt mode uses the sensor only while it runs, touch mode uses the touch offset, and
        // every other case uses zero tilt.
        if (motionMode == MOTION_TILT && tiltSensor != null && tiltSensor.running && !idle) {
            params.tiltX = tiltSensor.tiltX;
            params.tiltY = tiltSensor.tiltY;
        } else if (motionMode == MOTION_TOUCH && !idle) {
            params.tiltX = touchX;
            params.tiltY = touchY;
        } else {
            params.tiltX = 0F;
            params.tiltY = 0F;
        }
        // Seconds since the view was created, e.g. 1500 ms gives 1.5.
        params.time = (now - startTime) / 1000F;
        // Works on a copy, so swapping in blurred layers never overwrites the sharp originals that
        // serve as cache keys.
        params.bitmaps = bitmaps.clone();
        if (model.blur > 0F) {
            // the back layers are drawn blurred once their blurred copy is made
            for (int i = 0; i < size; i++) {
                Bitmap source = bitmaps[i];
                // Front layers and missing images stay sharp.
                if (source == null || model.layers.get(i).front) {
                    continue;
                }
                Bitmap blurred = processedBitmaps.get(source);
                if (blurred != null) {
                    params.bitmaps[i] = blurred;
                } else if (pendingBitmaps.add(source)) {
                    requestBlur(source, model.blur);
                }
            }
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Alpha 255 draws the wallpaper fully opaque.
        renderer.drawWallpaper(canvas, 255);
        // Animation or a running sensor asks for the next frame at once; otherwise a visible clock
        // only needs a redraw each minute.
        boolean moving = animate && (overlay != null || hasParticles(model));
        if (moving || (tiltSensor != null && tiltSensor.running)) {
            postInvalidateOnAnimation();
        } else if (model.clock != null && model.clock_mode != 2) {
            removeCallbacks(minuteTick);
            // Waits until the next minute boundary: if the time is 45000 ms past a minute, the
            // delay is 15000 ms. Removing the old callback first keeps only one tick pending.
            postDelayed(minuteTick, 60000L - System.currentTimeMillis() % 60000L);
        }
    }

    /** Redraws for the next minute of the clock (as SwitchRunnable kind 22 does). */
    public final Runnable minuteTick = this::invalidate;

    /**
     * True if any layer is a particle layer; these need continuous frames.
     */
    public static boolean hasParticles(DepthWallpaper model) {
        for (DepthWallpaper.Layer layer : model.layers) {
            if (layer.isParticles()) {
                return true;
            }
        }
        return false;
    }

    /** A cheap blur: scaled down by up to 16 times with filtering and back up. */
    public final void requestBlur(Bitmap source, float amount) {
        blurExecutor.execute(() -> {
            Bitmap blurred = null;
            try {
                // Blur 0 gives factor 1 (no blur), 1 gives 16, and 0.5 gives 1 + round(7.5) = 9,
                // so a 1080-wide layer shrinks to 120 pixels.
                int factor = 1 + Math.round(amount * 15F);
                Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / factor),
                        Math.max(1, source.getHeight() / factor), true);
                blurred = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
            } catch (RuntimeException | OutOfMemoryError e) {
                // the layer stays sharp
            }
            // The result, which may be null, and its source go back to the main thread through
            // TaskRunner2; postInvalidate then redraws.
            post(new TaskRunner2(this, source, blurred, (byte) 11));
            postInvalidate();
        });
    }
}
