/*
 * Runs one of four jobs on a payload string for a MainActivity, chosen by mode. Mode 0 parses the
 * payload as MarketObj JSON and hands the result to the UI thread through TaskDispatcher. Modes 1
 * and 2 pass the payload to handleMenuAction and bindWidgetProvider. Any other mode parses
 * app-status JSON and decides whether to store it and whether to show an AppStatusTask on the UI
 * thread.
 */
package unnamed;

import android.content.Context;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.firebase.AppStatusObj;
import com.calroro.w10launcher.model.firebase.MarketObj;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class MarketStatusTask implements Runnable {
    public final byte mode;
    public final MainActivity activity;
    public final String payload;

    public MarketStatusTask(MainActivity activity, String payload, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        String appMarket = payload;
        MainActivity mainActivity = activity;
        switch (mode) {
            case 0: {
                boolean adsRemoved = MainActivity.adsRemoved;
                try {
                    MarketObj marketObj = new Gson().fromJson(appMarket, TypeToken.get(MarketObj.class));

                    mainActivity.runOnUiThread(new TaskDispatcher(mainActivity, marketObj, (byte) 16));
                } catch (Exception e) {
                    // Malformed JSON is logged, and nothing is posted.
                    ErrorLogger.log("MainActivity", e);
                }
                break;
            }
            case 1: {
                boolean adsRemoved = MainActivity.adsRemoved;
                mainActivity.handleMenuAction(appMarket);
                break;
            }
            case 2: {
                boolean adsRemoved = MainActivity.adsRemoved;
                mainActivity.bindWidgetProvider(appMarket);
                break;
            }
            default: {
                boolean adsRemoved = MainActivity.adsRemoved;
                try {
                    AppStatusObj appStatusObj = new Gson().fromJson(appMarket, TypeToken.get(AppStatusObj.class));
                    // The package of the first listed app, or null when any level is missing or
                    // the list is empty.
                    String latestPkg = (appStatusObj != null && appStatusObj.appObj != null && appStatusObj.appObj.app != null && !appStatusObj.appObj.app.isEmpty()) ? appStatusObj.appObj.app.get(0).pkg : null;
                    // A null result, or a package equal to this app's own, clears the stored
                    // status instead.
                    if (latestPkg != null && !latestPkg.equals(mainActivity.getPackageName())) {
                        LauncherPrefs.setAppStatusJson(mainActivity.activity, appMarket);
                        boolean adsHidden = MainActivity.adsRemoved || !LauncherPrefs.shouldShowAds(mainActivity.activity);
                        if (adsHidden) {
                            Context context = mainActivity.activity;
                            // With ads hidden, a package already recorded under
                            // app_status_shown_pkg is not shown again. With ads shown, the
                            // appStatusShown flag suppresses it instead.
                            if (context != null && latestPkg.equals(PreferenceStore.getPreferences(context.getApplicationContext()).getString("app_status_shown_pkg", null))) {
                                return;
                            }
                        } else if (MainActivity.appStatusShown) {
                            return;
                        }
                        mainActivity.runOnUiThread(new AppStatusTask(mainActivity, adsHidden, latestPkg, appStatusObj));
                    } else {
                        LauncherPrefs.setAppStatusJson(mainActivity.activity, null);
                    }
                } catch (Exception e) {
                    // A parse failure is logged, and the stored status stays as it was.
                    ErrorLogger.log("MainActivity", e);
                }
                break;
            }
        }
    }
}
