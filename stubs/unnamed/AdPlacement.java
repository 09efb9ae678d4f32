package unnamed;

import android.content.Context;

// Stand-in: an ad slot of a screen that StartupManager.loadAd fills with a native or banner ad. The
// ad screens themselves are not in this tree; only branches that no code constructs name it.
public final class AdPlacement {

    public void load(Context context, String format) {
    }
}
