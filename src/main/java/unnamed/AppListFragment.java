/*
 * Builds a scrollable list of launcher activities across every user profile returned by
 * UserManager, and marks entries that the app database lists as locked or hidden. onCreateView
 * reads the locked and hidden tables on a worker thread, then moves to the UI thread to read the
 * show-hidden setting, call loadApps and attach an AppListAdapter. loadApps fills the shared apps
 * list, the per-profile map and the detail map, and hands hidden/locked matching to addAppsToList,
 * so both database lists must be loaded before it runs. onDestroyView shuts down the adapter's
 * image loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppListFragment extends Fragment {

    /**
     * Entries actually displayed; hidden apps are left out unless isShowHiddenApp is true.
     */
    private ArrayList<AppDetail> apps;
    /**
     * Profile info for apps in non-current profiles, keyed by the same suffixed
     * "(none)://pkg/activity" string that is stored in AppDetail.userId.
     */
    private final HashMap<String, UserHandleInfo> userManagerHashMap = new HashMap<>();
    /**
     * Every loaded app, including hidden ones dropped from apps, keyed by label + userId + pkg.
     */
    public HashMap<String, AppDetail> appDetailHashMap = new HashMap<>();
    private Activity mContext;
    public LockedAppDao lockedAppDAO;
    public List<LockedAppEntity> lockedApps;
    private List<HiddenAppPackageTable> hiddenApps;

    public boolean isShowHiddenApp = false;
    private AppListAdapter adapter;

    /**
     * An app matches a hidden or locked row only when name equals label, package equals pkg and
     * the current-user flag agrees, so the same package in a work profile is a separate entry.
     * When hidden apps are not shown, a match keeps the app out of apps; when they are shown, it
     * stays and is flagged isHidden. hiddenApps must already be set, while lockedApps may be null
     * or empty.
     */
    private void addAppsToList(AppDetail appDetail) {
        boolean hiddenAppIcon = false;
        if (!isShowHiddenApp) {
            for (int i = 0; i < hiddenApps.size(); i++) {
                if (hiddenApps.get(i).getName().equals(appDetail.label) && hiddenApps.get(i).getPkg().equals(appDetail.pkg) && hiddenApps.get(i).isCurrentUser() == appDetail.isCurrentUser) {
                    hiddenAppIcon = true;
                    break;
                }
            }
        } else {
            for (int i = 0; i < hiddenApps.size(); i++) {
                if (hiddenApps.get(i).getName().equals(appDetail.label) && hiddenApps.get(i).getPkg().equals(appDetail.pkg) && hiddenApps.get(i).isCurrentUser() == appDetail.isCurrentUser) {
                    appDetail.isHidden = true;
                    break;
                }
            }
        }

        if (lockedApps != null && !lockedApps.isEmpty()) {
            for (int i = 0; i < lockedApps.size(); i++) {
                if (lockedApps.get(i).getName().equals(appDetail.label) && lockedApps.get(i).getPkg().equals(appDetail.pkg) && lockedApps.get(i).isCurrentUser() == appDetail.isCurrentUser) {
                    appDetail.isLocked = true;
                    break;
                }
            }
        }

        if (!hiddenAppIcon) {
            apps.add(appDetail);
        }
        // Runs for hidden apps too, so the adapter can still look them up by key.
        appDetailHashMap.put(appDetail.label + appDetail.userId + appDetail.pkg, appDetail);
    }

    /**
     * Clears the results of any previous run before rebuilding, so repeated calls don't accumulate
     * entries. Any exception is printed and leaves whatever was added up to that point.
     */
    private void loadApps() {
        try {
            mContext.getPackageManager();

            if (apps != null) {
                apps.clear();
            } else {
                apps = new ArrayList<>();
            }

            if (!userManagerHashMap.isEmpty()) {
                userManagerHashMap.clear();
            }

            if (!appDetailHashMap.isEmpty()) {
                appDetailHashMap.clear();
            }

            final UserManager um = (UserManager) mContext.getSystemService(Context.USER_SERVICE);
            final LauncherApps launcherApps = (LauncherApps) mContext.getSystemService(Context.LAUNCHER_APPS_SERVICE);

            if (um != null) {
                for (UserHandle user : um.getUserProfiles()) {
                    UserHandleInfo profile = new UserHandleInfo(um.getSerialNumberForUser(user), user);
                    if (launcherApps != null) {
                        // A null package asks for the launchable activities of all packages in
                        // this profile.
                        List<LauncherActivityInfo> list = launcherApps.getActivityList(null, user);

                        for (LauncherActivityInfo info : list) {

                            ApplicationInfo appInfo = info.getApplicationInfo();

                            // The profile suffix keeps identical activities in different profiles
                            // apart.
                            String AppName = profile.addUserSuffixToString("(none)://" + appInfo.packageName + "/" + info.getName(), '/');

                            AppDetail app = new AppDetail();
                            app.userId = AppName;
                            app.label = info.getLabel().toString();

                            app.pkg = appInfo.packageName;
                            app.activityInfoName = info.getName();
                            app.isSorted = false;
                            app.isCurrentUser = profile.isCurrentUser();

                            // Only apps from other profiles have their profile recorded for the
                            // adapter.
                            if (!profile.isCurrentUser()) {
                                userManagerHashMap.put(AppName, profile);
                            }
                            addAppsToList(app);
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = layoutInflater.inflate(LayoutResources2.theme_fragment_layout, viewGroup, false);
        mContext = getActivity();

        // Database reads run off the main thread; the UI work, including loadApps, which reads
        // hiddenApps and lockedApps, is posted back only after both reads finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                lockedAppDAO = FileExplorerApp.getDatabase().lockedAppPackageDAO();
                lockedApps = lockedAppDAO.getAll();
                HiddenAppPackageDao hiddenAppDAO = FileExplorerApp.getDatabase().hiddenAppPackageDAO();
                hiddenApps = hiddenAppDAO.getAll();
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Read before loadApps because addAppsToList branches on it.
                        isShowHiddenApp = LauncherSettings.getShowHiddenApps(mContext);
                        // Custom Recycler View
                        final RecyclerView recyclerView = view.findViewById(ViewIds.recycler);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                        loadApps();
                        apps.addAll(LauncherUtils.sortAppsAlphabetically(apps));
                        adapter = new AppListAdapter(mContext, apps, userManagerHashMap, appDetailHashMap);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        }).start();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter is assigned only once the posted UI runnable has run, so it can still be null
        // here.
        if (adapter != null && adapter.mPicasso != null) {
            adapter.mPicasso.shutdown();
        }
    }

}
