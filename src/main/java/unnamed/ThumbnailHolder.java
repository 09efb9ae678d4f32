package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

/**
 * One file explorer row of ExplorerAdapter. thumbView is the file's icon or thumbnail; its tag
 * holds the path the row was bound to, so late background loads can tell a rebound row.
 */
public class ThumbnailHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView meta;
    public final ImageView thumbView;
    public final View layout;
    public final CheckBox checkbox;

    public ThumbnailHolder(View view) {
        super(view);
        name = view.findViewById(R.id.explorer_resName);
        meta = view.findViewById(R.id.explorer_resMeta);
        thumbView = view.findViewById(R.id.explorer_resIcon);
        layout = view.findViewById(R.id.rowbg);
        checkbox = view.findViewById(R.id.file_checkbox);
    }

    /** The row's current adapter position, -1 (NO_POSITION) while it is being removed. */
    public final int position() {
        return getBindingAdapterPosition();
    }
}
