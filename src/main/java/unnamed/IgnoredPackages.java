package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Packages the RAM cleaner (LauncherUtils) never kills: the system's core processes, and this
 * launcher itself. The entries are chosen here; the code names only the two lists.
 */
public final class IgnoredPackages {
    private static final List<String> MUST_IGNORE_SYS = Arrays.asList("android", "com.android.systemui", "com.android.phone");
    private static final List<String> IGNORE_NO_SHOW = Arrays.asList("com.real.launcher.wp.ten");

    public static List<String> getMustIgnoreSysPkg() {
        return MUST_IGNORE_SYS;
    }

    public static List<String> getIgnore_NoShow_Pkg() {
        return IGNORE_NO_SHOW;
    }
}
