/*
 * Magnifier screen: a black preview area with a TextureView, a focus ring and a status label, plus
 * controls for zoom, light, freeze and a color filter. The controls sit beside the preview on wide
 * screens and below it otherwise. A ZoomController works on the texture; onResume starts it only
 * when the CAMERA permission is granted, and otherwise the permission prompt replaces the layout.
 * onPause clears the torch and stops the controller. Zoom and filter choices live in private
 * shared preferences and are restored at construction.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.Locale;

public final class MagnifierTool extends BaseToolView {
    private static final String PREFS = "tool_magnifier";
    private static final String KEY_ZOOM = "zoom";
    private static final String KEY_FILTER = "filter";
    
    /**
     * setZoom clamps zoom to at least MIN_ZOOM; MAX_ZOOM is passed to the controller and also sets
     * the top of the seek bar's logarithmic scale.
     */
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 10f;
    
    /**
     * Indices into the filter tab group, in the same order as its four labels; setFilter treats
     * any other value like FILTER_NORMAL.
     */
    private static final int FILTER_NORMAL = 0;
    private static final int FILTER_CONTRAST = 1;
    private static final int FILTER_NEGATIVE = 2;
    private static final int FILTER_YELLOW = 3;

    public final TextureView previewTexture;
    public final View focusRing;
    public final TextView statusText;
    public final PermissionPrompt permissionView;
    public final LinearLayout rootLayout; 
    public final ZoomController zoomController;
    

    public final SeekBar zoomSeekBar;
    public final TextView zoomLabel;
    public final TextView lightButton;
    public final TextView freezeButton;
    public final SharedPreferences preferences;
    /**
     * Current filter index; setFilter writes it to preferences each time it sets the field.
     */
    public int filter;
    

    public MagnifierTool(final ToolActivity activity) {
        super(activity);
        // Must be assigned before the filter is read and before setFilter and setZoom run at the
        // end of the constructor, since both write to it.
        preferences = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        filter = preferences.getInt(KEY_FILTER, FILTER_NORMAL);
        permissionView = new PermissionPrompt(activity, Manifest.permission.CAMERA, R.string.tl_magnifier_why, 7103);

        FrameLayout preview = new FrameLayout(activity);
        GradientDrawable pbg = new GradientDrawable();
        pbg.setColor(Color.BLACK);
        preview.setBackground(pbg);
        previewTexture = new TextureView(activity);
        previewTexture.setContentDescription(activity.getString(R.string.tl_magnifier_preview));
        preview.addView(previewTexture);
        

        focusRing = new View(activity);
        GradientDrawable ring = DrawableFactory.shape(1);
        ring.setStroke(dp(2), Color.WHITE);
        focusRing.setBackground(ring);
        // Starts fully transparent, sized 64 by 64 dp, over the preview.
        focusRing.setAlpha(0f);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(dp(64), dp(64));
        preview.addView(focusRing, fl);


        statusText = ButtonFactory.statusLabel(activity);
        statusText.setTextColor(Color.WHITE);
        statusText.setVisibility(GONE);

        // The status label fills the preview and starts hidden; onResume hides it again each time.
        preview.addView(statusText, new FrameLayout.LayoutParams(-1, -1));
        ConfirmCallback cb = new ConfirmCallback(this, (byte)  12);
        zoomController = new ZoomController(activity, previewTexture, false, MAX_ZOOM, null, 0, cb);

        ScaleListener sl = new ScaleListener(this, (byte)  3);
        ScaleGestureDetector sgd = new ScaleGestureDetector(activity, sl);
        GestureListener tl = new GestureListener(this, (byte)  2);
        GestureDetector gd = new GestureDetector(activity, tl);
        // A single touch listener on the preview feeds both the scale detector and the gesture
        // detector.
        previewTexture.setOnTouchListener(new ScrimTouchListener(sgd, gd, (byte)  1));
        

        LinearLayout controls = new LinearLayout(activity);
        controls.setOrientation(LinearLayout.VERTICAL);
        controls.setPadding(dp(16), dp(8), dp(16), dp(8));

        ViewGroup zoomRow = Interpolation.row(activity, 16);
        TextView zoomCap = ViewFactory2.label(activity, 15f, R.color.tg_text_secondary, false);
        zoomCap.setText(R.string.tl_magnifier_zoom);

        zoomRow.addView(zoomCap);
        
        zoomSeekBar = new SeekBar(activity);
        // 1000 steps on a logarithmic scale; setZoom maps a zoom to progress as 1000 × log(zoom) /
        // log(MAX_ZOOM).
        zoomSeekBar.setMax(1000);
        zoomSeekBar.setContentDescription(activity.getString(R.string.tl_magnifier_zoom));
        zoomSeekBar.setOnSeekBarChangeListener(new SeekListener(this, (byte)  0));
        // Width 0 with weight 1 lets the seek bar take the space left by the caption and the 48 dp
        // label.
        zoomRow.addView(zoomSeekBar, new LinearLayout.LayoutParams(0, -2, 1));
        

        zoomLabel = ViewFactory2.label(activity, 15f, R.color.tg_text_primary, true);
        zoomLabel.setMinWidth(dp(48));
        zoomLabel.setGravity(Gravity.END);

        zoomRow.addView(zoomLabel);
        controls.addView(zoomRow);
        
       
        LinearLayout btnRow = new LinearLayout(activity);
        btnRow.setGravity(Gravity.CENTER_VERTICAL);

        btnRow.setPadding(0, dp(4), 0, dp(4));
        
        lightButton = ButtonFactory.button(activity, activity.getString(R.string.tl_magnifier_light), false);
        lightButton.setOnClickListener(new ToolClickListener(this, (byte)  0));

        lightButton.setVisibility(GONE);

        freezeButton = ButtonFactory.button(activity, activity.getString(R.string.tl_magnifier_freeze), false);
        freezeButton.setOnClickListener(new ToolClickListener(this, (byte)  1));

        LinearLayout.LayoutParams bp1 = new LinearLayout.LayoutParams(-2, -2);
        bp1.setMargins(0, dp(6), dp(8), dp(6));
        btnRow.addView(lightButton, bp1);
        LinearLayout.LayoutParams bp2 = new LinearLayout.LayoutParams(-2, -2);
        bp2.setMargins(0, dp(6), dp(8), dp(6));
        btnRow.addView(freezeButton, bp2);
        controls.addView(btnRow);
        

        
        // The tab group opens on the stored filter index and reports selections through
        // SelectorListener.
        TabScrollView filterGroup = new TabScrollView(activity, new CharSequence[]{activity.getString(R.string.tl_magnifier_normal), activity.getString(R.string.tl_magnifier_contrast), activity.getString(R.string.tl_magnifier_invert), activity.getString(R.string.tl_magnifier_yellow)}, filter, new SelectorListener(this, (byte)  0));

        controls.addView(filterGroup);
        

        View note = ViewFactory2.note(activity, activity.getString(R.string.tl_magnifier_note));
        controls.addView(note);
        

        LinearLayout body = new LinearLayout(activity);
        // Wide layouts put the preview on the left with weight 1 and a 300 dp scrollable controls
        // column on the right; narrow ones give the preview the height left above the controls.
        if (ButtonFactory.isWideLayout(activity)) {
            body.setOrientation(LinearLayout.HORIZONTAL);
            body.addView(preview, new LinearLayout.LayoutParams(0, -1, 1));
            ScrollView scroll = new ScrollView(activity);
            scroll.addView(controls);

            body.addView(scroll, new LinearLayout.LayoutParams(dp(300), -1));
        } else {
            body.setOrientation(LinearLayout.VERTICAL);

            body.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1));

            body.addView(controls);
        }
        
        rootLayout = body;
        addView(rootLayout);
        // The prompt is added after the layout, so it sits on top and fills the view; onResume
        // makes exactly one of the two visible.
        addView(permissionView, new FrameLayout.LayoutParams(-1, -1));
        
        // Reapplies the stored filter and zoom so the preview, label and seek bar match saved
        // state; the default zoom of 2 shows "2.0×" with progress 301.
        setFilter(filter);
        setZoom(preferences.getFloat(KEY_ZOOM, 2f));
    }






    @Override
    public final void onResume() {
        // Checked on every resume because the permission can change while the screen is paused;
        // without it the method returns after refreshing the prompt, and the controller is not
        // started.
        boolean hasPerm = PermissionUtil.checkPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        permissionView.setVisibility(hasPerm ? View.GONE : View.VISIBLE);
        rootLayout.setVisibility(hasPerm ? View.VISIBLE : View.GONE);
        
        permissionView.refresh();
        if (!hasPerm) return;
        

        statusText.setVisibility(GONE);
        zoomController.start();
        updateFreezeButton();
        // Keeps the screen on while the preview runs; onPause clears the flag.
        setKeepScreenOn(true);
    }

    @Override
    public final void onPause() {

        // The torch flag is cleared and a ZoomCallback is posted before stopping, and the light
        // button is shown as inactive.
        zoomController.torchOn = false;
        zoomController.post(new ZoomCallback(zoomController, false, (byte) 0));
        ButtonFactory.setActive(lightButton, false);
        zoomController.stop();
        updateFreezeButton();
        setKeepScreenOn(false);
    }

    public final void setFilter(int f) {
        filter = f;
        // The value is saved before the switch, so an out-of-range index is stored and then
        // handled like FILTER_NORMAL.
        preferences.edit().putInt(KEY_FILTER, f).apply();
        ColorMatrix cm;
        switch (f) {
            // The coefficients sum to 2.2, so a gray level x maps to 2.2x − 153.6. 128 stays 128,
            // 200 becomes 286.4 and clamps to 255, and 50 becomes −43.6 and clamps to 0.
            case FILTER_CONTRAST:
                // Grayscale with boosted contrast
                cm = new ColorMatrix(new float[]{
                        0.6578f, 1.2914001f, 0.2508f, 0, -153.6f,
                        0.6578f, 1.2914001f, 0.2508f, 0, -153.6f,
                        0.6578f, 1.2914001f, 0.2508f, 0, -153.6f,
                        0, 0, 0, 1, 0});
                break;
            // Same gain reversed: x maps to 409.6 − 2.2x. 128 stays 128, white 255 gives −151.4
            // and clamps to 0, and black gives 409.6 and clamps to 255.
            case FILTER_NEGATIVE:
                // Inverted grayscale with boosted contrast
                cm = new ColorMatrix(new float[]{
                        -0.6578f, -1.2914001f, -0.2508f, 0, 409.6f,
                        -0.6578f, -1.2914001f, -0.2508f, 0, 409.6f,
                        -0.6578f, -1.2914001f, -0.2508f, 0, 409.6f,
                        0, 0, 0, 1, 0});
                break;
            // The blue row is all zeros, so a dark input ends up as full red plus full green with
            // no blue.
            case FILTER_YELLOW:
                // Inverted grayscale in red and green only, giving yellow on black
                cm = new ColorMatrix(new float[]{
                        -0.6578f, -1.2914001f, -0.2508f, 0, 409.6f,
                        -0.6578f, -1.2914001f, -0.2508f, 0, 409.6f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            default:
                // A null layer paint draws the texture with no color filter.
                previewTexture.setLayerPaint(null);
                return;
        }
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        previewTexture.setLayerPaint(paint);
    }


    public final void setZoom(float z) {
        ZoomController zc = zoomController;
        // Clamped to the range from MIN_ZOOM to zc.maxZoom; for example 0.5 becomes 1, and 12
        // becomes the controller's maximum.
        zc.zoom = Math.max(MIN_ZOOM, Math.min(zc.maxZoom, z));
        zc.applyZoom();
        zc.post(new ZoomCallback(zc, (byte)  18));
        // The clamped value is stored, not the requested one.
        preferences.edit().putFloat(KEY_ZOOM, zoomController.zoom).apply();
        zoomLabel.setText(String.format(Locale.getDefault(), "%.1f×", zoomController.zoom));
        // The seek bar covers the zoom range on a logarithmic scale
        int p = (int) Math.round(Math.log(zoomController.zoom) /
                Math.log(MAX_ZOOM) * 1000);
        zoomSeekBar.setProgress(p);
    }





    public final void updateFreezeButton() {
        // Both the active state and the text follow zoomController.frozen, so the button reads
        // unfreeze while the view is frozen.
        ButtonFactory.setActive(freezeButton, zoomController.frozen);
        freezeButton.setText(zoomController.frozen
                ? R.string.tl_magnifier_unfreeze
                : R.string.tl_magnifier_freeze);
    }


}
