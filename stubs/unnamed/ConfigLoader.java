// Stand-in: remote-config loader (refreshes the cached config from a URL). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;

public final class ConfigLoader {
    public static void refresh(Context context, String url) {
    }
}
