package unnamed;

/** The client a remote callback (WorkerHolder kind 25) is made for. */
public class SettingsSource {
}
