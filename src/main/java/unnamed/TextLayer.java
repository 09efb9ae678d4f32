package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One text layer of the photo-text tool (ToolPageView): x is a fraction of the 1000-unit image
 * width, y a fraction of the image height in those units; size is in the same units and rotation
 * in degrees.
 */
public final class TextLayer {
    public String text = "";
    public int fontIndex;
    public float size = 64;
    public float x = 0.5f;
    public float y = 0.5f;
    public float rotation;
    public int colour = 0xffffffff;
    public boolean outlined = true;
    public int outlineColour = 0xff000000;
    public boolean shadowed;

    /** Sets the paint's size and face, and lays the lines out centred, as wide as the widest. */
    public Layout buildLayout(TextPaint paint) {
        paint.setTextSize(size);
        paint.setTypeface(ToolPageView.typefaceFor(fontIndex));
        float width = 1;
        for (String line : text.split("\n", -1)) width = Math.max(width, paint.measureText(line));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) Math.ceil(width))
                .setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(false).build();
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("text", text).put("font", fontIndex).put("size", size).put("x", x).put("y", y)
                .put("rotation", rotation).put("colour", colour).put("outlined", outlined).put("outline", outlineColour)
                .put("shadowed", shadowed);
    }

    public static TextLayer fromJson(JSONObject json) {
        TextLayer layer = new TextLayer();
        layer.text = json.optString("text", "");
        layer.fontIndex = json.optInt("font", 0);
        layer.size = (float) json.optDouble("size", 64);
        layer.x = (float) json.optDouble("x", 0.5);
        layer.y = (float) json.optDouble("y", 0.5);
        layer.rotation = (float) json.optDouble("rotation", 0);
        layer.colour = json.optInt("colour", 0xffffffff);
        layer.outlined = json.optBoolean("outlined", true);
        layer.outlineColour = json.optInt("outline", 0xff000000);
        layer.shadowed = json.optBoolean("shadowed", false);
        return layer;
    }
}
