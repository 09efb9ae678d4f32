/*
 * Carries an ad count, a base URL and a list of AppInfo entries through plain getters and setters.
 */
package unnamed;

import java.util.ArrayList;

public class AppsResponse {
    private String adsCount;
    private String baseUrl;

    /**
     * Starts empty, so getApps never returns null before setApps is called.
     */
    ArrayList<AppInfo> apps = new ArrayList<>();

    public String getAdsCount() {
        return this.adsCount;
    }

    public ArrayList<AppInfo> getApps() {
        return this.apps;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void setApps(ArrayList<AppInfo> arrayList) {
        this.apps = arrayList;
    }

    public void setBaseUrl(String str) {
        this.baseUrl = str;
    }
}
