/*
 * Builds a compact row for a panel tile, with an icon in its own container, a title, a status line
 * and, for wifi and bluetooth, a chevron button. refreshStatus derives on/off from whether the
 * wrapped tile's background drawable shows a colour, picks status text by tile key, copies title
 * and status into the tile's content description, and rebuilds the icon background only when
 * on/off changes. For wifi without a connection it also starts a background MenuIconReady task.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.panel.PanelTileView;
import com.real.launcher.wp.ten.R;

public final class QuickTileView extends LinearLayout {
    /**
     * Read only by the wifi branch when the tile is not shown as connected; null counts as off.
     */
    public Boolean activeState;
    /**
     * Incremented before each background wifi task and passed to it, so every task gets a larger
     * number than the one before.
     */
    public int toggleCount;
    /**
     * Last on/off used for the icon background; null until the first refreshStatus, so that call
     * always builds it.
     */
    public Boolean lastState;
    /**
     * Chosen once in [0, 360) and reused for every icon background this view builds.
     */
    public final float rippleAngle;
    public final PanelTileView tile;
    public final String tileKey;
    public final FrameLayout iconContainer;
    public final TextView statusView;

    public QuickTileView(PanelTileView panelTileView, String str) {
        super(panelTileView.getContext());
        this.rippleAngle = (float) (Math.random() * 360.0d);
        this.tile = panelTileView;
        this.tileKey = str;
        Context context = getContext();
        // Horizontal row with children centred vertically (orientation 0, gravity 16).
        setOrientation(0);
        setGravity(16);
        setPadding(dpToPx(8.0f), 0, dpToPx(2.0f), 0);
        this.iconContainer = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(QuickTileUtils.getTileIconRes(str));
        imageView.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        this.iconContainer.addView(imageView, new FrameLayout.LayoutParams(dpToPx(20.0f), dpToPx(20.0f), 17));
        addView(this.iconContainer, new LinearLayout.LayoutParams(dpToPx(36.0f), dpToPx(36.0f)));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        TextView textView = new TextView(context);
        int labelRes;
        // The same key-to-label mapping appears twice more in refreshStatus; change all three
        // together.
        switch (str) {
            case "airplane":
                labelRes = R.string.aurora_cp_airplane_mode;
                break;
            case "data":
                labelRes = R.string.aurora_cp_mobile_data;
                break;
            case "wifi":
                labelRes = R.string.aurora_cp_wifi;
                break;
            default:
                labelRes = QuickTileUtils.getTileLabelRes(str);
                break;
        }
        textView.setText(labelRes);
        textView.setTextColor(-1);
        textView.setTextSize(2, 12.5f);
        textView.setTypeface(Typeface.create("sans-serif-medium", 0));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout.addView(textView);
        this.statusView = new TextView(context);
        this.statusView.setTextColor(-637534209);
        this.statusView.setTextSize(2, 11.5f);
        this.statusView.setSingleLine(true);
        this.statusView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout.addView(this.statusView);
        // Width 0 with weight 1 lets the text column take the space left between icon and chevron;
        // -2 is WRAP_CONTENT height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.leftMargin = dpToPx(8.0f);
        addView(linearLayout, layoutParams);
        // Only wifi and bluetooth tiles get a settings chevron
        if ("wifi".equals(str) || "bluetooth".equals(str)) {
            ImageView imageView2 = new ImageView(context);
            imageView2.setImageResource(R.drawable.ic_wfm_chevron_down);
            imageView2.setColorFilter(-419430401, PorterDuff.Mode.SRC_IN);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView2.setPadding(dpToPx(5.0f), dpToPx(5.0f), dpToPx(5.0f), dpToPx(5.0f));
            imageView2.setContentDescription(context.getString("wifi".equals(str) ? R.string.aurora_cp_wifi_settings : R.string.aurora_cp_bluetooth_settings));
            imageView2.setBackground(DrawableUtils.createRippleDrawable(context, new ColorDrawable(0), 16.0f));
            imageView2.setOnClickListener(new ViewActionListener(this, (byte) 1));
            addView(imageView2, new LinearLayout.LayoutParams(dpToPx(30.0f), dpToPx(30.0f)));
        }
    }

    public final int dpToPx(float f) {
        // Unit 1 is dip, so the result scales with screen density and is rounded to whole pixels;
        // e.g. 8 dp at density 2.0 gives 16 px.
        return Math.round(TypedValue.applyDimension(1, f, getResources().getDisplayMetrics()));
    }

    public final void refreshStatus() {
        PanelTileView panelTileView = this.tile;
        // On means the tile's background has a visible colour; the wifi branch may override this
        // below.
        boolean isOn = DrawableUtils.hasVisibleColor(panelTileView.backgroundDrawable);
        Context context = getContext();
        CharSequence string = context.getString(isOn ? R.string.aurora_cp_on : R.string.aurora_cp_off);
        String str = this.tileKey;
        switch (str) {
            case "wallpapers":
            case "cast":
            case "settings":
            case "scan_qr":
                // These tiles show no status line at all.
                string = null;
                break;
            case "wifi":
                // A coloured, non-light background is read as connected; this break skips the
                // background task.
                if (isOn && !DrawableUtils.isLightDrawable(panelTileView.backgroundDrawable)) {
                    string = getContext().getString(R.string.aurora_cp_connected);
                    break;
                }
                // Otherwise on/off comes from activeState rather than the background, and this
                // value also drives the icon background below.
                isOn = Boolean.TRUE.equals(this.activeState);
                string = getContext().getString(isOn ? R.string.aurora_cp_on : R.string.aurora_cp_off);
                int generation = ++this.toggleCount;
                Context applicationContext = getContext().getApplicationContext();
                // The application context is passed rather than the view's own, together with the
                // new count.
                BackgroundExecutor.execute(new MenuIconReady(this, applicationContext, generation, (byte) 0));
                break;
            case "sound":
            case "auto_brightness": {
                CharSequence labelText = null;
                TextView labelView = panelTileView.labelView;
                if (labelView != null) {
                    labelText = labelView.getText();
                }
                // A missing label view or text falls through to the defaults below.
                if (labelText != null) {
                    String text = labelText.toString();
                    Context labelContext = getContext();
                    int labelRes;
                    switch (str) {
                        case "airplane":
                            labelRes = R.string.aurora_cp_airplane_mode;
                            break;
                        case "data":
                            labelRes = R.string.aurora_cp_mobile_data;
                            break;
                        case "wifi":
                            labelRes = R.string.aurora_cp_wifi;
                            break;
                        default:
                            labelRes = QuickTileUtils.getTileLabelRes(str);
                            break;
                    }
                    // Show the tile's own label text when it differs from the default label
                    if (!text.contentEquals(labelContext.getString(labelRes))) {
                        string = labelText;
                        break;
                    }
                }
                // Sound without a custom label always reads On, whatever the background;
                // auto_brightness keeps the On/Off chosen above.
                if ("sound".equals(str)) {
                    string = getContext().getString(R.string.aurora_cp_on);
                }
                break;
            }
            default:
                break;
        }
        this.statusView.setText(string);
        // 8 is GONE and 0 is VISIBLE, so a null status removes the line from layout.
        this.statusView.setVisibility(string == null ? 8 : 0);
        Context context2 = getContext();
        int i;
        switch (str) {
            case "airplane":
                i = R.string.aurora_cp_airplane_mode;
                break;
            case "data":
                i = R.string.aurora_cp_mobile_data;
                break;
            case "wifi":
                i = R.string.aurora_cp_wifi;
                break;
            default:
                i = QuickTileUtils.getTileLabelRes(str);
                break;
        }
        String string2 = context2.getString(i);
        if (string != null) {
            // E.g. title T and status S give "T, S"; with no status the description is just T.
            string2 = string2 + ", " + string;
        }
        panelTileView.setContentDescription(string2);
        Boolean bool = this.lastState;
        // Rebuilding only on change avoids a new drawable on every refresh; style 4 is used when
        // on and 3 when off.
        if (bool == null || bool.booleanValue() != isOn) {
            this.lastState = isOn;
            this.iconContainer.setBackground(DrawableFactory.createGlassDrawable(getContext(), isOn ? 4 : 3, 18.0f, this.rippleAngle));
        }
    }
}
