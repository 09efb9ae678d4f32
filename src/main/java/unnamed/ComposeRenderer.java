package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import desktop.Entity.ViewItem;

/**
 * Tile colours for new desktop items: the icon's own colour when it has one, else one of the 15
 * palette colours chosen by the label's hash (the same label always gets the same colour).
 */
public final class ComposeRenderer {
    public static final int[] palette = {
            0xFF0078D7, 0xFF0099BC, 0xFF107C10, 0xFF003E92, 0xFFE8730C,
            0xFFE81123, 0xFF881798, 0xFF00B294, 0xFFFF8C00, 0xFF8764B8,
            0xFF2D7D9A, 0xFF498205, 0xFFC30052, 0xFF5D5A58, 0xFF744DA9};

    /**
     * Mean colour of the bitmap's mostly opaque pixels; null when it has none or they are all grey.
     */
    public static Integer extractColor(Bitmap bitmap) {
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                if (Color.alpha(c) < 128) continue;
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        if (n == 0) return null;
        int color = Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[1] < 0.15f ? null : color;
    }

    public static String getItemColor(Context context, ViewItem item) {
        return pickColor(context, item);
    }

    public static String pickColor(Context context, ViewItem item) {
        Integer color = null;
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(item.pkg);
            Bitmap probe = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, 48, 48);
            icon.draw(new Canvas(probe));
            color = extractColor(probe);
            probe.recycle();
        } catch (Exception e) {
            // no icon for the package: the label decides
        }
        if (color == null) {
            String label = item.label == null ? "" : item.label;
            color = palette[Math.floorMod(label.hashCode(), 15)];
        }
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
