package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * First step of the start menu's list chain BackgroundTask3 5 starts (the renamer gave it the games
 * progress store's name, DrawerState): the "Play and explore" list (MainActivity.refreshAppsFromDb)
 * is handed to ActionDispatcher with the "Apps" list (postAction), then TaskChainCallback 12 gets
 * the "Life at a glance" list (runInstallCallback) and shows all three.
 */
public final class TaskbarListCallback implements InstallResultCallback {
    public final Object owner;
    public final byte kind;

    public TaskbarListCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onListUpdated(ArrayList list) {
        MainActivity mainActivity = (MainActivity) ((BackgroundTask3) this.owner).owner;
        showSections(mainActivity);
        mainActivity.postAction(new ActionDispatcher(mainActivity, list, (byte) 17));
    }

    /**
     * The start menu's pinned tile groups, as SharedStateHolder.populateSections lays them out: one
     * grid per group over the lists the chain fills (life at a glance, play and explore, apps), a
     * header row across the two columns, then the tiles.
     */
    public static void showSections(MainActivity main) {
        main.fontColorTargetA = new AppSectionedGridAdapter(main.activity, main.getString(R.string.life_at_a_glance), main.iconPaths);
        main.fontColorTargetC = new AppSectionedGridAdapter(main.activity, main.getString(R.string.apps), main.cachedIcons);
        main.fontColorTargetB = new AppSectionedGridAdapter(main.activity, main.getString(R.string.play_and_explore), main.favoriteApps);
        main.appListAdapter2.addSection("life_at_a_glance", main.fontColorTargetA);
        main.appListAdapter2.addSection("play_and_explore", main.fontColorTargetB);
        main.appListAdapter2.addSection("apps", main.fontColorTargetC);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_sectioned);
        GridLayoutManager layoutManager = new GridLayoutManager(main.activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return main.appListAdapter2.isHeader(position) ? 2 : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(main.appListAdapter2);
    }
}
