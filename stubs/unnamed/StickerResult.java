// Stand-in: result of one sticker download, posted to the stickers tool. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import com.calroro.w10launcher.model.StickerItem;

public final class StickerResult implements Runnable {
    public StickerResult(StickersAdapter adapter, StickerItem item, int position, boolean saved) {
    }

    @Override
    public void run() {
    }
}
