package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Stand-in: the shortcuts picker fragment that lists every app (locked and hidden ones marked).
// The tool screen itself is not in this tree; only branches that no code constructs name it.
public class ShortcutsFragment {
    public Activity activity;
    public List lockedApps;
    public List hiddenApps;
    public boolean showHiddenApps;
    public HashMap appCache = new HashMap();
    public HashMap userInfos = new HashMap();
    public ArrayList apps;

    public void addApp(AppDetail app) {
    }
}
