package unnamed;

// Stand-in: the ads SDK's remote flag keys (web view warm-up). Library-internal code; only
// branches that no code constructs name it.
public final class ConfigKeys2 {
    public static final ConfigKey2 LOG_WEBVIEW_STARTUP = new ConfigKey2();
    public static final ConfigKey2 RUN_STARTUP_TASK = new ConfigKey2();
    public static final Flag taskEnabled = new Flag();
    public static final Flag customPoolEnabled = new Flag();
    public static final Flag threadPriority = new Flag();
    public static final Flag poolSize = new Flag();
}
