/*
 * Data holder bundling a password with the keys, lock, games, header, wallpapers, ads, apps and
 * themes configuration objects, each with a getter and setter that store and return the value as
 * given.
 */
package unnamed;

public class SettingsBackup {
    /**
     * Held as passed in; setPassword neither checks nor transforms it.
     */
    private String password;
    private KeysConfig keys;
    private LockConfig lockObj;
    private GamesConfig games;
    private HeaderConfig headerObj;
    private WallpapersConfig wallpapers;
    private AdsConfig appAds;
    private AppsResponse apps;
    private ThemesConfig themesObj;

    /**
     * Each getter returns null until its setter is called, since no field is initialized here.
     */
    public AdsConfig getAppAds() {
        return appAds;
    }

    public void setAppAds(AdsConfig appAds) {
        this.appAds = appAds;
    }

    public AppsResponse getApps() {
        return apps;
    }

    public void setApps(AppsResponse apps) {
        this.apps = apps;
    }

    public GamesConfig getGames() {
        return games;
    }

    public void setGames(GamesConfig games) {
        this.games = games;
    }

    public HeaderConfig getHeaderObj() {
        return headerObj;
    }

    public void setHeaderObj(HeaderConfig headerObj) {
        this.headerObj = headerObj;
    }

    public KeysConfig getKeys() {
        return keys;
    }

    public void setKeys(KeysConfig keys) {
        this.keys = keys;
    }

    public LockConfig getLockObj() {
        return lockObj;
    }

    public void setLockObj(LockConfig lockObj) {
        this.lockObj = lockObj;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ThemesConfig getThemesObj() {
        return themesObj;
    }

    public void setThemesObj(ThemesConfig themesObj) {
        this.themesObj = themesObj;
    }

    public WallpapersConfig getWallpapers() {
        return wallpapers;
    }

    public void setWallpapers(WallpapersConfig wallpapers) {
        this.wallpapers = wallpapers;
    }
}
