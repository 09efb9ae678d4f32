/*
 * Runs one of four WheelDialog jobs, chosen by kind. Kind 0 redraws the inner wheel image with
 * twelve rotated segment labels. Kind 1 ends a pending load and refreshes the watch button. Kind 2
 * paints the dialog content background from a scaled vector outline. Any other kind clears
 * mRewardedAd, shows a toast and cancels loading. Kinds 0 and 2 do nothing until their drawable or
 * view has a non-zero size, and kind 1 and the default case update the UI only while the dialog is
 * showing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import com.real.launcher.wp.ten.R;

public final class WheelBitmapTask implements Runnable {
    public final byte kind;
    public final WheelDialog owner;

    public WheelBitmapTask(WheelDialog wheelDialog, byte kind) {
        this.kind = kind;
        this.owner = wheelDialog;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        WheelDialog wheelDialog = this.owner;
        switch (kind) {
            case 0:
                // draws the twelve segment labels onto the wheel image
                Drawable drawable = wheelDialog.binding.ivWheelIn.getDrawable();
                if (drawable != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                        // The current drawable is copied into a new bitmap so the labels are drawn
                        // on top of it; setImageBitmap later replaces the original drawable with
                        // this copy.
                        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                        drawable.draw(canvas);
                        // Flag 1 is ANTI_ALIAS_FLAG.
                        Paint paint = new Paint(1);
                        paint.setColor(Color.parseColor("#E0F7FA"));
                        // Text size scales with the image; a 680 px wide drawable gives 20 px
                        // text.
                        paint.setTextSize(intrinsicWidth / 34.0f);
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setFakeBoldText(true);
                        paint.setShadowLayer(3.0f, 1.0f, 1.0f, Color.parseColor("#0D47A1"));
                        float centerX = intrinsicWidth / 2.0f;
                        float centerY = intrinsicHeight / 2.0f;
                        for (int i = 0; i < 12; i++) {
                            canvas.save();
                            // Segment i is rotated by i × 30 degrees, so the twelve labels cover
                            // the full 360. segments must hold at least twelve entries, or this
                            // loop throws ArrayIndexOutOfBoundsException.
                            canvas.rotate(i * 30.0f, centerX, centerY);
                            String label = wheelDialog.segments[i];
                            // "Try Again" in any letter case becomes a localised string. Other
                            // labels have "% off" removed and are parsed, so "25% off" is
                            // formatted as 25 into wheel_percent_off; labels that fail to parse
                            // are drawn unchanged.
                            if (label.equalsIgnoreCase("Try Again")) {
                                label = wheelDialog.getContext().getString(R.string.wheel_try_again);
                            } else {
                                try {
                                    label = wheelDialog.getContext().getString(R.string.wheel_percent_off, Integer.valueOf(Integer.parseInt(label.replace("% off", "").trim())));
                                } catch (NumberFormatException ignored) {
                                }
                            }
                            Rect rect = new Rect();
                            paint.getTextBounds(label, 0, label.length(), rect);
                            Path path = new Path();
                            // The text runs outward along the radius, from 28% to 58% of centerY
                            // above the centre (with centerY 300, from y 216 to y 126); the
                            // vertical offset of half the text height centres the glyphs on that
                            // line.
                            path.moveTo(centerX, centerY - (0.28f * centerY));
                            path.lineTo(centerX, centerY - (0.58f * centerY));
                            canvas.drawTextOnPath(label, path, 0.0f, rect.height() / 2.0f, paint);
                            canvas.restore();
                        }
                        wheelDialog.binding.ivWheelIn.setImageBitmap(bitmap);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // The task reference and loading flag are cleared before the visibility update so
                // the button reflects that loading has finished.
                wheelDialog.pendingTask = null;
                wheelDialog.isAdLoading = false;
                if (wheelDialog.isShowing()) {
                    wheelDialog.updateWatchAdButtonVisibility();
                    return;
                }
                return;
            case 2:
                // paints the notched panel background scaled from a 310x523 outline
                int width = wheelDialog.binding.clDialogContent.getWidth();
                int height = wheelDialog.binding.clDialogContent.getHeight();
                if (width > 0 && height > 0) {
                    Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas bgCanvas = new Canvas(background);
                    Path outline = PathParser.createPathFromPathData("M257.55 23.59c0 12.47 10.11 22.58 22.59 22.58h3.1c14.19 0 25.69 11.5 25.69 25.7v409.97c0 22.09-17.91 40-40 40H41c-22.1 0-40-17.91-40-40V41C1 18.9 18.9 1 41 1h193.96c12.48 0 22.6 10.11 22.6 22.59Z");
                    Matrix matrix = new Matrix();
                    // The outline is defined in 310×523 units; a 620×1046 view gives scale 2 on
                    // both axes.
                    float scaleX = width / 310.0f;
                    float scaleY = height / 523.0f;
                    matrix.setScale(scaleX, scaleY);
                    outline.transform(matrix);
                    // The gradient ends at 574.48 units, below the 523-unit outline, so at the
                    // bottom edge it has reached only about 91% ((523 − 6.44) / (574.48 − 6.44))
                    // of the way to the end colour.
                    float gradientX = 154.96f * scaleX;
                    Paint fillPaint = new Paint(1);
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setShader(new LinearGradient(gradientX, 6.44f * scaleY, gradientX, 574.48f * scaleY, Color.parseColor("#663E0891"), Color.parseColor("#CC25094F"), Shader.TileMode.CLAMP));
                    bgCanvas.drawPath(outline, fillPaint);
                    Paint strokePaint = new Paint(1);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    // The stroke width of 2 units scales with the horizontal factor only.
                    strokePaint.setStrokeWidth(scaleX * 2.0f);
                    strokePaint.setColor(Color.parseColor("#66FFFFFF"));
                    bgCanvas.drawPath(outline, strokePaint);
                    // The bitmap matches the view's size at the moment the task runs; a later
                    // resize keeps this bitmap unless the task runs again.
                    wheelDialog.binding.clDialogContent.setBackground(new BitmapDrawable(wheelDialog.getContext().getResources(), background));
                    return;
                }
                return;
            default:
                wheelDialog.mRewardedAd = null;
                if (wheelDialog.isShowing()) {
                    MiscUtils.makeToast(wheelDialog.getContext(), R.string.rewarded_unlock_unavailable, 0).show();
                    wheelDialog.cancelLoading();
                    wheelDialog.updateWatchAdButtonVisibility();
                    return;
                }
                return;
        }
    }
}
