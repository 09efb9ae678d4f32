package unnamed;

import android.graphics.Bitmap;

/**
 * Background rendering of previews (kind 1). For the style customiser: one icon per style in the
 * chosen hue and intensity, shown unless a newer update was asked for meanwhile. For the
 * watermark tool: the shown photo at preview size and a thumbnail of each photo, handed back on
 * the main thread (BackgroundTask2's default kind).
 */
public final class PreviewRenderTask implements Runnable {
    public final Object owner;
    public final Object state;
    public final int revision;
    public final int decodeSize;
    public final int count;
    public final int thumbSize;
    public final byte kind;

    public PreviewRenderTask(Object owner, Object state, int revision, byte kind) {
        this.owner = owner;
        this.state = state;
        this.revision = revision;
        this.decodeSize = 0;
        this.count = 0;
        this.thumbSize = 0;
        this.kind = kind;
    }

    public PreviewRenderTask(Object owner, int slot, int decodeSize, int count, int thumbSize, byte kind) {
        this.owner = owner;
        this.state = null;
        this.revision = slot;
        this.decodeSize = decodeSize;
        this.count = count;
        this.thumbSize = thumbSize;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (owner instanceof StyleCustomizer) {
            StyleCustomizer customizer = (StyleCustomizer) owner;
            ThemeConfig config = (ThemeConfig) state;
            Bitmap[] icons = new Bitmap[StyleCustomizer.styleIds.length];
            for (int i = 0; i < icons.length; i++) {
                icons[i] = customizer.renderIcon(config.hue, config.intensity, StyleCustomizer.styleIds[i]);
            }
            customizer.activity.runOnUiThread(() -> {
                if (revision != customizer.layoutRevision) {
                    return;
                }
                for (int i = 0; i < icons.length; i++) {
                    customizer.styleIcons[i].setImageBitmap(icons[i]);
                }
            });
            return;
        }
        ToolPanelView panel = (ToolPanelView) owner;
        // revision holds the shown photo's slot here.
        Bitmap shown = AppUtils.decodeBitmap(decodeSize, panel.photoFile(revision));
        Bitmap[] thumbs = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            Bitmap photo = AppUtils.decodeBitmap(thumbSize * 2, panel.photoFile(i));
            thumbs[i] = photo == null ? null : Bitmap.createScaledBitmap(photo, thumbSize, thumbSize, true);
        }
        AppUtils.runOnUi(new BackgroundTask2(panel, shown, thumbs, count, (byte) 16));
    }
}
