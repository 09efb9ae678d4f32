/*
 * Spirit-level tool screen that reads three-axis sensor values and smooths them. It shows two tilt
 * angles when the device lies roughly flat, or one edge angle when it stands upright. Calibration
 * offsets load from the "tool_level" preferences at construction and are subtracted from each
 * computed angle. The constructor builds a vertical column holding a large readout, a bubble view,
 * calibrate and reset buttons, and a note. onSensorChanged updates the angle fields, then the
 * readout, then invalidates the bubble view.
 */
package unnamed;

import android.content.SharedPreferences;
import android.hardware.SensorEvent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.Locale;

public final class LevelToolView extends SensorToolView {
    public final SharedPreferences prefs;
    public final TextView readoutView;
    public final LevelBubbleView bubbleView;
    public float offsetX;
    public float offsetY;
    public float edgeOffset;
    /**
     * Smoothed x, y and z readings; meaningful only once hasInitialReading is true.
     */
    public final float[] filteredValues = new float[3];
    public boolean hasInitialReading;
    /**
     * Selects which angles apply: true uses rollAngle and pitchAngle, false uses flatAngle.
     */
    public boolean isFlat = true;
    public float rollAngle;
    public float pitchAngle;
    public float flatAngle;
    /**
     * Level result from the previous event, kept so haptic feedback fires only on entering level.
     */
    public boolean wasLevel;

    public LevelToolView(ToolActivity toolActivity) {
        super(toolActivity);
        registerSensor(1);
        prefs = toolActivity.getSharedPreferences("tool_level", 0);
        offsetX = prefs.getFloat("x", 0f);
        offsetY = prefs.getFloat("y", 0f);
        edgeOffset = prefs.getFloat("edge", 0f);
        LinearLayout linearLayout = new LinearLayout(toolActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setPadding(dp(16.0f), dp(8.0f), dp(16.0f), dp(24.0f));
        this.readoutView = ViewFactory2.createLabel(toolActivity, 40.0f, R.color.tg_text_primary, true);
        this.readoutView.setGravity(17);
        linearLayout.addView(this.readoutView);
        this.bubbleView = new LevelBubbleView(this, toolActivity);
        // Width -1 (MATCH_PARENT), with height 0 and weight 1, so the bubble view takes all
        // vertical space the other rows leave.
        linearLayout.addView(this.bubbleView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        ViewGroup buttonRow = Interpolation.createRow(toolActivity, 17);
        TextView calibrateButton = ViewFactory2.createButton(toolActivity, toolActivity.getString(R.string.tool_level_calibrate), new LevelButtonListener(this, (byte) 0));
        TextView resetButton = ViewFactory2.createButton(toolActivity, toolActivity.getString(R.string.tool_level_reset), new LevelButtonListener(this, (byte) 1));
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMarginEnd(dp(12.0f));
        buttonRow.addView(calibrateButton, layoutParams);
        buttonRow.addView(resetButton);
        linearLayout.addView(buttonRow);
        linearLayout.addView(ViewFactory2.createNote(toolActivity, toolActivity.getString(R.string.tool_level_note)));
        addView(linearLayout);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // The first reading seeds the filter directly; otherwise smoothing would start from zeros
        // and lag for many events.
        if (hasInitialReading) {
            // Low-pass filter the raw readings
            for (int i = 0; i < 3; i++) {
                float[] values = filteredValues;
                // Each axis is blended with the new reading using factor 0.15 through
                // ColumnFactory.blend.
                values[i] = ColumnFactory.blend(event.values[i], values[i], 0.15f, values[i]);
            }
        } else {
            System.arraycopy(event.values, 0, filteredValues, 0, 3);
            hasInitialReading = true;
        }
        float x = filteredValues[0];
        float y = filteredValues[1];
        float z = filteredValues[2];
        double sqrt = Math.sqrt((double) (((x * x) + (y * y)) + (z * z)));
        // A magnitude under 0.001 skips the update, leaving the previous readout and bubble
        // unchanged.
        if (!(sqrt < 0.001d)) {
            // Flat when |z| exceeds 0.7 of the magnitude, i.e. the z axis is within about 45.6° of
            // vertical. For example, with (0, 5, 8.5) the magnitude is ≈ 9.86 and 0.7 × 9.86 ≈
            // 6.9; 8.5 > 6.9, so flat.
            isFlat = ((double) Math.abs(z)) > sqrt * 0.7d;
            // Using |z| keeps roll and pitch within ±90° whether the screen faces up or down; x=1,
            // z=9.8 gives ≈ 5.83° before offsetX.
            rollAngle = ((float) Math.toDegrees(Math.atan2((double) x, (double) Math.abs(z)))) - offsetX;
            pitchAngle = ((float) Math.toDegrees(Math.atan2((double) y, (double) Math.abs(z)))) - offsetY;
            float edgeAngle = (float) Math.toDegrees(Math.atan2((double) x, (double) y));
            // The edge angle is reduced to its offset from the nearest multiple of 90°, so any of
            // four edges can rest on a surface. For example, 93° → round(1.033)=1 → 3°, and -88° →
            // round(-0.978)=-1 → 2°.
            flatAngle = (edgeAngle - (((float) Math.round(edgeAngle / 90.0f)) * 90.0f)) - edgeOffset;
            // Level means both tilts under 0.5° when flat, or an edge angle under 0.5° otherwise;
            // all are measured after the calibration offsets.
            boolean level = isFlat ? Math.abs(rollAngle) < 0.5f && Math.abs(pitchAngle) < 0.5f : Math.abs(flatAngle) < 0.5f;
            if (level && !wasLevel) {
                performHapticFeedback(16);
            }
            wasLevel = level;
            if (isFlat) {
                this.readoutView.setText(String.format(Locale.getDefault(), "%.1f°  %.1f°", new Object[]{Float.valueOf(Math.abs(rollAngle)), Float.valueOf(Math.abs(pitchAngle))}));
            } else {
                this.readoutView.setText(String.format(Locale.getDefault(), "%.1f°", new Object[]{Float.valueOf(Math.abs(flatAngle))}));
            }
            this.bubbleView.invalidate();
        }
    }
}
