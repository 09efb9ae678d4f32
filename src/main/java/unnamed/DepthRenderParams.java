package unnamed;

import android.graphics.Bitmap;

import com.calroro.w10launcher.depth.DepthContext;
import com.calroro.w10launcher.depth.DepthRenderContext;

/**
 * One frame's inputs to DepthRenderer.draw, kept and updated by the DepthWallpaperView: the layer
 * bitmaps (slot i the image of layer i, slot size+i its mask or emit mask), the fit of the source
 * image, the tilt (-1..1), the animation time in seconds and the running particle layers.
 */
public final class DepthRenderParams extends DepthRenderContext {
    public Bitmap[] bitmaps;
    public DepthParams fit;
    public float tiltX;
    public float tiltY;
    public float time;
    public boolean is24Hour;
    public DepthLayer[] groups;
    public float[] groupStart;
    public DepthContext[] contexts;
}
