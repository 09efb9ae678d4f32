/*
 * Shows a list of category names as TextView chips. Tapping a chip calls setSelectedPosition,
 * which rebinds the old and new rows, and then reports the name and position to the listener.
 * selectedPosition starts at 0, so the first chip shows as selected until another is chosen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import java.util.List;

/** A row of category chips; the chosen one is highlighted and reported with its position. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ChipHolder> {

    public interface OnCategoryClickListener {
        void onClick(String category, int position);
    }

    public final Context context;
    public final List<String> categories;
    public final OnCategoryClickListener listener;
    public int selectedPosition;

    public CategoryAdapter(Context context, List<String> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        // There is no range check. Choosing the current chip again notifies the same row twice.
        selectedPosition = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root must be a TextView because of this cast.
        return new ChipHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ChipHolder holder, int position) {
        String category = categories.get(position);
        // "All", in any letter case, is shown with the translated label, but the listener still
        // receives the raw name.
        holder.name.setText("All".equalsIgnoreCase(category) ? context.getString(R.string.category_all) : category);
        boolean selected = position == selectedPosition;
        holder.name.setSelected(selected);
        // -1 is opaque white for the selected chip.
        holder.name.setTextColor(selected ? -1 : context.getColor(R.color.w11s_text));
        holder.name.setBackgroundResource(selected ? R.drawable.chip_selected_bg : R.drawable.chip_unselected_bg);
        holder.name.setOnClickListener(v -> {
            // The position is read at click time because the row may have moved since binding.
            // NO_POSITION (row being removed) ignores the tap.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                setSelectedPosition(at);
                listener.onClick(categories.get(at), at);
            }
        });
    }

    public static final class ChipHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ChipHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
