/*
 * Draws up to three bitmap layers stacked back to front, each scaled to overfill the view and
 * shifted by the device's tilt times its own factor, so the layers move at different rates. Images
 * and factors come from XML attributes or from the setters. Attaching to a window registers this
 * view for a rotation-vector sensor, or a gyroscope only when no rotation vector exists, and
 * detaching unregisters it. Sensor events update the shared pitch and roll values and invalidate,
 * and onDraw turns those values into pixel offsets.
 */
package desktop.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

import com.real.launcher.wp.ten.R;

public class ParallaxView extends View implements SensorEventListener {

    private Bitmap backImage;
    private Bitmap middleImage;
    private Bitmap topImage;

    /**
     * Each factor multiplies its layer's offset, so the negative default makes the back layer move
     * against the tilt; its absolute value also sets how much that layer is enlarged in
     * drawBitmapParam.
     */
    private float backFactor = -0.5f;
    private float middleFactor = 0.5f;
    private float topFactor = 1.1f;

    private SensorManager sensorManager;
    private Sensor rotationSensor;
    private Sensor gyroSensor;

    /**
     * Normalized tilt in the range -1 to 1, written by onSensorChanged and read by onDraw; it
     * stays 0 when no sensor is available, which leaves every layer centered.
     */
    private float pitch = 0.0f;
    private float roll = 0.0f;

    /**
     * Buffers reused on every rotation event so no arrays are allocated per update.
     */
    private float[] rotationMatrix = new float[9];
    private float[] orientationValues = new float[3];

    public ParallaxView(Context context) {
        super(context);
        init(context, null);
    }

    public ParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ParallaxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, no images are decoded and the default factors stay; null layers are
        // skipped when drawing.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView);
            int backResId = typedArray.getResourceId(R.styleable.ParallaxView_parallax_back_image, 0);
            int midResId = typedArray.getResourceId(R.styleable.ParallaxView_parallax_middle_image, 0);
            int topResId = typedArray.getResourceId(R.styleable.ParallaxView_parallax_top_image, 0);

            backFactor = typedArray.getFloat(R.styleable.ParallaxView_parallax_back_factor, backFactor);
            middleFactor = typedArray.getFloat(R.styleable.ParallaxView_parallax_middle_factor, middleFactor);
            topFactor = typedArray.getFloat(R.styleable.ParallaxView_parallax_top_factor, topFactor);

            // A resource id of 0 means the attribute was not set, so no decode is attempted.
            if (backResId != 0) backImage = BitmapFactory.decodeResource(getResources(), backResId);
            if (midResId != 0) middleImage = BitmapFactory.decodeResource(getResources(), midResId);
            if (topResId != 0) topImage = BitmapFactory.decodeResource(getResources(), topResId);

            typedArray.recycle();
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            // The gyroscope is only looked up as a fallback, so at most one of the two sensor
            // fields is non-null.
            if (rotationSensor == null) {
                gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
        }
    }

    /**
     * Any argument may be null, and that layer is then not drawn.
     */
    public void setBitmaps(Bitmap back, Bitmap middle, Bitmap top) {
        this.backImage = back;
        this.middleImage = middle;
        this.topImage = top;
        invalidate();
    }

    public float getBackFactor() {
        return this.backFactor;
    }

    public void setBackFactor(float factor) {
        this.backFactor = factor;
        invalidate();
    }

    public float getMiddleFactor() {
        return this.middleFactor;
    }

    public void setMiddleFactor(float factor) {
        this.middleFactor = factor;
        invalidate();
    }

    public float getTopFactor() {
        return this.topFactor;
    }

    public void setTopFactor(float factor) {
        this.topFactor = factor;
        invalidate();
    }

    public void setFactors(float back, float middle, float top) {
        this.backFactor = back;
        this.middleFactor = middle;
        this.topFactor = top;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sensorManager != null) {
            if (rotationSensor != null) {
                sensorManager.registerListener(this, rotationSensor,
                        SensorManager.SENSOR_DELAY_GAME);
            } else if (gyroSensor != null) {
                sensorManager.registerListener(this, gyroSensor,
                        SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (sensorManager != null) {
            // Removes this listener from every sensor, so no events arrive after detaching.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientationValues);

            // orientationValues[1] - угол вращения вверх/вниз (pitch) с телефона
            // orientationValues[2] - угол вращения влево/вправо (roll) с телефона
            float targetPitch = (float) Math.toDegrees(orientationValues[1]) / 45.0f;
            float targetRoll = (float) Math.toDegrees(orientationValues[2]) / 45.0f;

            targetPitch = Math.max(-1.0f, Math.min(1.0f, targetPitch));
            targetRoll = Math.max(-1.0f, Math.min(1.0f, targetRoll));

            // Each event moves the value 20% of the way toward the target; from 0 with a steady
            // target of 1, it goes 0.2, 0.36, 0.488 and so on.
            pitch = pitch * 0.8f + targetPitch * 0.2f;
            roll = roll * 0.8f + targetRoll * 0.2f;

            invalidate();
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            float deltaX = event.values[0];
            float deltaY = event.values[1];

            float sensitivity = 0.05f;
            // Gyroscope values are rotation rates, so they are accumulated with a 5% decay per
            // event that pulls a still device back to center; for example, pitch 0.5 with deltaX 2
            // becomes 0.475 + 0.1 = 0.575.
            pitch = pitch * 0.95f + deltaX * sensitivity;
            roll = roll * 0.95f + deltaY * sensitivity;

            pitch = Math.max(-1.0f, Math.min(1.0f, pitch));
            roll = Math.max(-1.0f, Math.min(1.0f, roll));

            invalidate();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Full tilt shifts a layer by 15% of the view's size times its factor; for example, at
        // width 1000 and roll 0.5, moveX is 75, and the top layer moves 82.5 px.
        float movePixels = width * 0.15f;
        float moveX = roll * movePixels;
        float moveY = pitch * (height * 0.15f);
        drawBitmapParam(canvas, backImage, moveX * backFactor, moveY * backFactor, backFactor);
        drawBitmapParam(canvas, middleImage, moveX * middleFactor, moveY * middleFactor, middleFactor);
        drawBitmapParam(canvas, topImage, moveX * topFactor, moveY * topFactor, topFactor);
    }

    private void drawBitmapParam(Canvas canvas, Bitmap bitmap, float addX, float addY, float factor) {
        if (bitmap == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The margin per side is 0.05 + 0.15 × |factor| of the view, which is always 5% more than
        // the largest offset of 0.15 × |factor|, so no layer edge can come into view; for factor
        // 1.1 and width 1000, that is 215 px against a maximum shift of 165 px.
        float sizeIncrease = 0.05f + Math.abs(factor) * 0.15f;
        float addWidthForScale = width * sizeIncrease;
        float addHeightForScale = height * sizeIncrease;
        // Taking the larger ratio keeps the aspect ratio and makes both dimensions cover the view
        // plus the margins.
        float baseScale = Math.max((width + 2 * addWidthForScale) / bitmap.getWidth(),
                (height + 2 * addHeightForScale) / bitmap.getHeight());
        float newWidth = bitmap.getWidth() * baseScale;
        float newHeight = bitmap.getHeight() * baseScale;
        Matrix matrix = new Matrix();
        matrix.postScale(baseScale, baseScale);
        // This centers the scaled bitmap, then applies the tilt offset.
        float left = (width - newWidth) / 2.0f + addX;
        float top = (height - newHeight) / 2.0f + addY;
        // postTranslate applies after the scale, so left and top are in view pixels.
        matrix.postTranslate(left, top);
        canvas.drawBitmap(bitmap, matrix, null);
    }
}
