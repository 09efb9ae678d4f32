/*
 * Drives a RecyclerView in one of two modes, fixed by the constructor used. Mode 0 binds category
 * chips that highlight the selected position and report clicks through ClickDispatcher. Mode 1
 * binds quick-tile entries in a popup list, each with a tinted icon and a spoken label. The shared
 * fields change meaning with the mode, so every method switches on mode before casting them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;

public final class CategoryPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 0 by the category constructor and to 1 by the popup constructor; the default branches
     * handle mode 1.
     */
    public final byte mode;
    /**
     * In mode 0 this is the index of the highlighted chip, starting at 0; in mode 1 it is the icon
     * edge length in pixels. This class writes it only in the constructors.
     */
    public int selectedPosition;
    /**
     * Holds a Context in mode 0 and, in mode 1, the PopupWindow that is handed to each tile's
     * click handler.
     */
    public final Object contextOrWindow;
    public final List items;
    /**
     * Holds the CategorySelectionListener in mode 0 and, in mode 1, the MainActivity used for
     * strings, drawables and inflation.
     */
    public final Object host;

    public CategoryPopupAdapter(Context context, ArrayList items, CategorySelectionListener listener) {
        this.mode = 0;
        this.selectedPosition = 0;
        this.contextOrWindow = context;
        this.items = items;
        this.host = listener;
    }

    @Override // unnamed.ItemAdapterBase
    public int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override // unnamed.ItemAdapterBase
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                Context context = (Context) this.contextOrWindow;
                String category = (String) this.items.get(position);
                TextView textView = categoryHolder.nameView;
                // A category equal to "All" in any letter case shows the localized label; other
                // names are shown as stored.
                textView.setText("All".equalsIgnoreCase(category) ? context.getString(R.string.category_all) : category);
                boolean selected = position == this.selectedPosition;
                textView.setSelected(selected);
                if (selected) {
                    // -1 is the color int with every bit set, opaque white, drawn over the
                    // selected chip background.
                    textView.setTextColor(-1);
                    textView.setBackgroundResource(R.drawable.chip_selected_bg);
                } else {
                    textView.setTextColor(context.getColor(R.color.w11s_text));
                    textView.setBackgroundResource(R.drawable.chip_unselected_bg);
                }
                categoryHolder.itemView.setOnClickListener(new ClickDispatcher(this, categoryHolder, category, (byte) 1));
                return;
            default:
                String tileKey = (String) ((ArrayList) this.items).get(position);
                TextView label = (TextView) holder.itemView;
                MainActivity mainActivity = (MainActivity) this.host;
                String title = mainActivity.getString(QuickTileUtils.getTileLabelRes(tileKey));
                label.setText(title);
                label.setContentDescription(mainActivity.getString(R.string.panel_add_control) + ", " + title);
                Drawable drawable = mainActivity.activity.getDrawable(QuickTileUtils.getTileIconRes(tileKey));
                if (drawable != null) {
                    // mutate gives this icon its own state, so the tint does not spread to other
                    // users of the same drawable resource.
                    Drawable icon = drawable.mutate();
                    icon.setTint(label.getCurrentTextColor());
                    // In this mode the stored int is the icon size in pixels
                    int size = this.selectedPosition;
                    // setCompoundDrawables draws with the bounds already on the drawable, so they
                    // must be set first; with a size of 48, the icon fills a 48 by 48 pixel
                    // square.
                    icon.setBounds(0, 0, size, size);
                    label.setCompoundDrawables(icon, null, null, null);
                }
                PopupWindow popupWindow = (PopupWindow) this.contextOrWindow;
                label.setOnClickListener(new ClickDispatcher(this, popupWindow, tileKey, (byte) 14));
                return;
        }
    }

    @Override // unnamed.ItemAdapterBase
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                View view = LayoutInflater.from((Context) this.contextOrWindow).inflate(R.layout.item_category, parent, false);
                CategoryViewHolder categoryHolder = new CategoryViewHolder(view);
                categoryHolder.nameView = (TextView) view.findViewById(R.id.tv_category_name);
                return categoryHolder;
            default:
                return new PlainViewHolder(((MainActivity) this.host).getLayoutInflater().inflate(R.layout.more_popup_item, parent, false));
        }
    }

    public CategoryPopupAdapter(MainActivity mainActivity, ArrayList arrayList, int iconSize, PopupWindow popupWindow) {
        this.mode = 1;
        this.host = mainActivity;
        this.items = arrayList;
        this.selectedPosition = iconSize;
        this.contextOrWindow = popupWindow;
    }
}
