// Stand-in: list adapter of the fonts tool. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import com.calroro.w10launcher.model.FontItem;

import java.io.File;

public final class FontsAdapter {
    public void applyFont(FontItem font, File file, int position) {
    }
}
