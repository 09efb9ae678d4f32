package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

/** The launcher activity with a list of apps for it (DelegateHolder 17, ServerStartTask 18, TaskRunner4). */
public final class ListHolder {
    public MainActivity activity;
    public ArrayList items;
}
