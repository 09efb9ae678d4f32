package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;

// Stand-in: the app drawer fragment that lists every app of every user profile.
// The tool screen itself is not in this tree; only branches that no code constructs name it.
public class AppsFragment {
    public Activity context;
    public Object packageCacheData;
    public Object appsCacheData;
    public boolean showHiddenApps;
    public HashMap cachedApps = new HashMap();
    public HashMap userKeyMap = new HashMap();
    public ArrayList detailCustomSizeY;

    public void addAppDetail(AppDetail detail) {
    }

    /** The drawer's caches; FileExplorerApp hands them out. */
    public static class Cache {
        public Object load() {
            return null;
        }
    }
}
