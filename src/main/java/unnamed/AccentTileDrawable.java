/*
 * Draws a tile's rounded background from a colour taken from the wallpaper palette. draw() unwraps
 * the host's context to find MainActivity's wallpaper bitmap, gets a palette from
 * WallpaperPalette, and picks one colour from the tile's grid column and row. The fill, highlight
 * and border gradients stay cached in their paints and are rebuilt only when the chosen colour,
 * the bounds size or the palette version changes; the last* fields hold those keys. When
 * drawBackdrop reports a backdrop, the body alphas drop and a neutral tint layer is drawn first.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.calroro.w10launcher.activity.MainActivity;

// === Accent tile drawable ===
// Draws tile content as a layered rounded plate:
//   1. an optional translucent backdrop tint when a backdrop is drawn
//   2. body fill = the palette colour picked for the tile's slot, drawn as a
//      diagonal gradient from the slot shade to a lighter, less saturated one
//   3. a top-edge highlight band
//   4. a soft gloss wave clipped to the rounded shape
//   5. a gradient border (primary -> white -> secondary palette colour)
public final class AccentTileDrawable extends TileBaseView {
    /**
     * Grid cell whose col and row choose the palette slot; negative values are clamped to zero
     * before use.
     */
    public final GridPosition tile;
    /**
     * Carries the cached diagonal body gradient; the shader stays on the paint between draws until
     * a cache key changes.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path glossPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * Cache keys checked on every draw. Width and height start at -1, which no ordinary bounds
     * size equals, so the first draw builds the shaders even though lastColor starts at 0.
     */
    public int lastdate = -1;
    public float lastwidth = -1.0f;
    public float lastHeight = -1.0f;
    public int lastColor;
    /**
     * Paints and paths below are reset and refilled on every draw instead of being allocated per
     * frame.
     */
    public final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();

    /**
     * Stores the grid cell and makes the border a stroke 1.4 dp wide; at density 3 that is 4.2 px.
     */
    public AccentTileDrawable(TileLabelView label, GridPosition location,
                       float radius) {
        super(label, null, 0, radius);
        tile = location;
        float density = label.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.4f * density);
    }

    @Override
    public final void draw(Canvas canvas) {
        int[] palette;
        {
            Bitmap wallpaper = null;
            Context ctx = host.getContext();
            // walk the context wrappers up to the hosting activity
            while (true) {
                // The loop also stops with a null wallpaper when the chain ends or reaches a
                // non-wrapper context without finding MainActivity; updateFromBitmap then receives
                // null.
                if (ctx == null) {
                    break;
                }
                if (ctx instanceof MainActivity) {
                    MainActivity activity = (MainActivity) ctx;
                    wallpaper = activity.bgBitmap;
                    break;
                }
                if (!(ctx instanceof ContextWrapper)) {
                    break;
                }
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            // The palette is fetched on every draw and must not be empty, because the modulus
            // below would throw ArithmeticException on length 0.
            palette = WallpaperPalette.updateFromBitmap(wallpaper);
        }
        int slotIndex = Math.max(0, tile.col);
        int slotY = Math.max(0, tile.row);
        // Odd columns shift by three slots from their even neighbour. Example: col 3, row 1 gives
        // 2 + 1 + 3 = 6; col 2, row 1 gives 2 + 1 + 0 = 3; with 8 colours these pick slots 6 and
        // 3.
        int paletteIndex = (((slotIndex / 2) * 2) + slotY + (slotIndex % 2 * 3)) % palette.length;
        int baseColor = palette[paletteIndex];
        Rect bounds = getBounds();
        RectF rect = this.bounds;
        rect.set(bounds);
        // innerRect is inherited and is reused at the end as the inset rectangle for the border.
        RectF localRect = innerRect;
        localRect.set(rect);
        // Runs before any tile layer, so the backdrop lies underneath; its return value also picks
        // the translucent alpha values and the tint layer.
        boolean dynamic = drawBackdrop(canvas);
        float width = rect.width();
        float height = rect.height();
        int paletteVersion = WallpaperPalette.getVersion();
        int key = paletteVersion;
        // shaders are rebuilt only when colour, size or palette changed
        if (baseColor == lastColor && width == lastwidth && height == lastHeight
                && paletteVersion == lastdate) {
        } else {
            lastColor = baseColor;
            lastdate = key;
            lastwidth = width;
            lastHeight = height;
            int topAlpha = dynamic ? 160 : 200;
            // Keeps the RGB of the slot colour and replaces its alpha byte: 200 normally, 160 over
            // a backdrop.
            int top = (baseColor & 0x00FFFFFF) | (topAlpha << 24);
            float[] hsv = new float[3];
            Color.colorToHSV(baseColor, hsv);
            // The lighter end is derived in HSV. Example: saturation 0.8 becomes 0.48, and value
            // 0.5 becomes 0.5 × 1.10 + 0.05 = 0.60; both are capped at 1.
            hsv[1] = Math.min(1.0f, hsv[1] * 0.60f);
            hsv[2] = Math.min(1.0f, hsv[2] * 1.10f + 0.05f);
            int bottomAlpha = dynamic ? 88 : 144;
            int bottom = (Color.HSVToColor(hsv) & 0x00FFFFFF) | (bottomAlpha << 24);
            fillPaint.setShader(new LinearGradient(rect.left, rect.top,
                    rect.right, rect.bottom, top, bottom, Shader.TileMode.CLAMP));
            // The x coordinates are fixed at 0, which makes the gradient vertical: a faint white
            // that fades to transparent over the top 45% of the height.
            highlightPaint.setShader(new LinearGradient(0.0f, rect.top,
                    0.0f, rect.top + (0.45f * height), 0x40FFFFFF, 0x00FFFFFF,
                    Shader.TileMode.CLAMP));
            int primary = WallpaperPalette.primarySurfaceColor();
            int secondary = WallpaperPalette.secondarySurfaceColor();
            int[] ring = { primary, 0xFFFFFFFF, secondary };
            // Alpha 0xE6 (230) replaces the alpha of all three ring colours; with null positions
            // the three stops are spread evenly along the diagonal.
            int strengthAlpha = 0xE6;
            ring = new int[] {
                    (ring[0] & 0x00FFFFFF) | (strengthAlpha << 24),
                    (ring[1] & 0x00FFFFFF) | (strengthAlpha << 24),
                    (ring[2] & 0x00FFFFFF) | (strengthAlpha << 24)
            };
            borderPaint.setShader(new LinearGradient(rect.left, rect.top,
                    rect.right, rect.bottom, ring, null, Shader.TileMode.CLAMP));
        }
        float cornerRadius = radius;
        if (dynamic) {
            // The tint is drawn with alpha 0x4a (74) before the body fill, so the fill is laid
            // over it.
            int tint = WallpaperPalette.primaryNeutralColor() & 0x00FFFFFF;
            int alpha = 0x4a;
            backPaint.setColor(tint | (alpha << 24));
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backPaint);
        }
        // Order matters: fill, then highlight, then gloss, then border, with each layer drawn over
        // the previous ones.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, highlightPaint);
        Path gloss = glossPath;
        gloss.reset();
        // The wave starts at 78% of the height on the left and ends at 70% on the right, with
        // control points at 60% and 95%, then closes along the bottom so the lower part is lit.
        gloss.moveTo(rect.left, rect.top + (height * 0.78f));
        gloss.cubicTo(rect.left + (0.35f * width), rect.top + (height * 0.60f),
                      rect.left + (0.65f * width), rect.top + (height * 0.95f),
                      rect.right, rect.top + (height * 0.70f));
        gloss.lineTo(rect.right, rect.bottom);
        gloss.lineTo(rect.left, rect.bottom);
        gloss.close();
        shadePaint.setColor(0x14FFFFFF);
        // The save/restore pair keeps the rounded clip limited to the gloss, so the clip is gone
        // before the border and any later drawing.
        canvas.save();
        Path clip = clipPath;
        clip.reset();
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawPath(gloss, shadePaint);
        canvas.restore();
        // The stroke is centred on its path, so insetting by half its width keeps it inside the
        // bounds. Example: a 2.8 px stroke gives a 1.4 px inset, and the radius shrinks by the
        // same 1.4 so the curve stays concentric.
        float inset = borderPaint.getStrokeWidth() / 2.0f;
        localRect.set(rect);
        localRect.inset(inset, inset);
        float borderRadius = cornerRadius - inset;
        canvas.drawRoundRect(localRect, borderRadius, borderRadius, borderPaint);
    }
}
