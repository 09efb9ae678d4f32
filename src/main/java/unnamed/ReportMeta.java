package unnamed;

/** A pending result: set once with the settings, or failed with an error. */
public final class ReportMeta {
    public Object result;
    public Exception error;

    public void onSettings(SettingsResult settings) {
        this.result = settings;
    }

    public void setError(Exception error) {
        this.error = error;
    }
}
