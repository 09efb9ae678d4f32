package unnamed;

/** Only selects MenuIconReady's desktop-lookup constructor (kind 20); it carries nothing. */
public final class HomeScreenToken {
}
