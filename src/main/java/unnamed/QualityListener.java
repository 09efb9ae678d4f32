package unnamed;

import java.util.function.IntConsumer;

/** The image resizer's quality slider (kind 10): the new JPEG/WEBP quality, 10..100. */
public final class QualityListener implements IntConsumer {
    public final ImageResizePanel panel;
    public final byte kind;

    public QualityListener(ImageResizePanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void accept(int value) {
        this.panel.quality = value;
        this.panel.saveSettings();
    }
}
