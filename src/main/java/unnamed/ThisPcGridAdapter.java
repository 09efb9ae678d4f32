/*
 * Fills a grid with one cell per Attributes entry, showing its name and image. A click on the
 * Videos, Documents, Downloads or Pictures cell switches the host fragment from the scrolling
 * panel to the folder list. The click creates the matching folder under /sdcard if it is missing,
 * asks the fragment to load it, and updates the title bar, path label and the ll_more row. All the
 * views it changes are handed in through the constructor and shared with the fragment.
 */
package unnamed;

import com.calroro.w10launcher.model.Attributes;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;


import java.util.ArrayList;

public class ThisPcGridAdapter extends BaseAdapter {

    /**
     * Host fragment, used for its activity, its resources and loadFolder.
     */
    private final FileExplorerFragment context;
    private final ArrayList<Attributes> attributes;
    /**
     * These views belong to the fragment's layout. Clicks only change their visibility or content
     * and never replace them.
     */
    private final RelativeLayout rl_recycler_view;
    private final NestedScrollView nestedScrollView;
    private final ImageView TitleBarImage;
    private final TextView folderpath;
    private final TextView TitleBarName;
    private final LinearLayout ll_more;

    public ThisPcGridAdapter(FileExplorerFragment context, final ArrayList<Attributes> attributes, RelativeLayout rl_recycler_view, NestedScrollView nestedScrollView, ImageView TitleBarImage, TextView folderpath, TextView TitleBarName, LinearLayout ll_more) {
        this.context = context;
        this.attributes = attributes;
        this.rl_recycler_view = rl_recycler_view;
        this.nestedScrollView = nestedScrollView;
        this.TitleBarImage = TitleBarImage;
        this.folderpath = folderpath;
        this.TitleBarName = TitleBarName;
        this.ll_more = ll_more;
        // The inflater is static, so each new adapter overwrites the one used by every instance.
        // getView relies on at least one constructor having run first.
        inflater = (LayoutInflater) context.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return attributes.size();
    }

    /**
     * Returns the position as an Integer, not the Attributes at that position.
     */
    public Object getItem(int p1) {
        return p1;
    }

    /**
     * Ids are positions, so they are not stable if the attributes list changes order.
     */
    public long getItemId(int p1) {
        return p1;
    }

    private static LayoutInflater inflater = null;

    /**
     * Holders are not stored as view tags. Each getView call builds a new one and repeats the
     * findViewById lookups.
     */
    public static class ViewHolder {
        TextView tv;
        ImageView img;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        // A recycled cell is reused as is. Only a null view triggers inflation from
        // this_pc_grid_items.
        if (view == null)
            view = inflater.inflate(LayoutResources2.this_pc_grid_items, parent, false);
        holder.tv = view.findViewById(ViewIds.textView1);
        holder.img = view.findViewById(ViewIds.imageView1);
        holder.tv.setText(attributes.get(position).name);
        holder.img.setImageResource(attributes.get(position).image);
        // Setting a new listener replaces the one from the cell's previous use. Each listener
        // captures the current position, and it reads the list entry at click time, not at bind
        // time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A string switch throws NullPointerException on a null name. Names outside the
                // four cases, such as "Desktop", fall through and do nothing.
                switch (attributes.get(position).name) {

                    // The Videos cell opens the DCIM folder, not a videos folder, and titles the
                    // bar "DCIM".
                    case "Videos":
                        // The panel is hidden before the list is shown, so only one of the two
                        // occupies the area.
                        nestedScrollView.setVisibility(View.GONE);
                        rl_recycler_view.setVisibility(View.VISIBLE);


                        // Create the folder on shared storage if it is missing
                        if (!LauncherUtils.getDcimFolder().exists()) {
                            // The folder is created under the literal /sdcard path, while the
                            // existence check and the load use the path from getDcimFolder.
                            LauncherUtils.mkDir(context.activity, "/sdcard", Environment.DIRECTORY_DCIM);
                        }
                        // The null second argument is passed straight to the fragment's
                        // loadFolder.
                        context.loadFolder(LauncherUtils.getDcimFolder(), null);
                        TitleBarImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), DrawableResources.empty_file_folder, null));
                        TitleBarName.setText("DCIM");
                        folderpath.setText(LauncherUtils.getDcimFolder().getAbsolutePath());
                        // The row is shown only when it is INVISIBLE. If it is GONE, it stays
                        // hidden.
                        if (ll_more.getVisibility() == View.INVISIBLE) {
                            ll_more.setVisibility(View.VISIBLE);
                        }

                        // Returning ends the listener. Each case returns, so no case runs into the
                        // next.
                        return;


                    case "Documents":
                        nestedScrollView.setVisibility(View.GONE);
                        rl_recycler_view.setVisibility(View.VISIBLE);


                        if (!LauncherUtils.getDocumentsFolder().exists()) {
                            // Unlike the other cases, the folder name comes from
                            // getDocumentsFolder itself rather than an Environment constant.
                            LauncherUtils.mkDir(context.activity, "/sdcard", LauncherUtils.getDocumentsFolder().getName());
                        }
                        context.loadFolder(LauncherUtils.getDocumentsFolder(), null);
                        TitleBarImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), DrawableResources.empty_file_folder, null));
                        TitleBarName.setText("Documents");
                        folderpath.setText(LauncherUtils.getDocumentsFolder().getAbsolutePath());
                        if (ll_more.getVisibility() == View.INVISIBLE) {
                            ll_more.setVisibility(View.VISIBLE);
                        }

                        return;


                    case "Downloads":
                        nestedScrollView.setVisibility(View.GONE);
                        rl_recycler_view.setVisibility(View.VISIBLE);


                        // The Downloads cell follows the same sequence as Videos: check, create,
                        // load, then set the title and path.
                        if (!LauncherUtils.getDownloadsFolder().exists()) {
                            LauncherUtils.mkDir(context.activity, "/sdcard", Environment.DIRECTORY_DOWNLOADS);
                        }
                        context.loadFolder(LauncherUtils.getDownloadsFolder(), null);
                        TitleBarImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), DrawableResources.empty_file_folder, null));
                        TitleBarName.setText("Downloads");
                        folderpath.setText(LauncherUtils.getDownloadsFolder().getAbsolutePath());
                        if (ll_more.getVisibility() == View.INVISIBLE) {
                            ll_more.setVisibility(View.VISIBLE);
                        }

                        return;


                    case "Pictures":
                        nestedScrollView.setVisibility(View.GONE);
                        rl_recycler_view.setVisibility(View.VISIBLE);


                        // The Pictures cell repeats that sequence with the Pictures directory
                        // constant.
                        if (!LauncherUtils.getPicturesFolder().exists()) {
                            LauncherUtils.mkDir(context.activity, "/sdcard", Environment.DIRECTORY_PICTURES);
                        }
                        context.loadFolder(LauncherUtils.getPicturesFolder(), null);
                        TitleBarImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), DrawableResources.empty_file_folder, null));
                        TitleBarName.setText("Pictures");
                        folderpath.setText(LauncherUtils.getPicturesFolder().getAbsolutePath());
                        if (ll_more.getVisibility() == View.INVISIBLE) {
                            ll_more.setVisibility(View.VISIBLE);
                        }

                        return;

                }
            }
        });
        // The same view, new or recycled, is returned with its text, image and listener rebound
        // for this position.
        return view;
    }

}
