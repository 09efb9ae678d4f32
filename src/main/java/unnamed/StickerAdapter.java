/*
 * Shows Sticker items as image cells loaded by Glide from each imageUrl. Each holder is a single
 * ImageView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/** The sticker grid: each sticker's image, square. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    public final Context context;
    public final List<Sticker> stickers;

    public StickerAdapter(Context context, List<Sticker> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // The cell height is a third of the list's width, so a 1080 px wide list gives 360 px tall
        // cells. Before layout the width is 0, and the cell wraps its image instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Converts 8 dp to pixels, for example 16 px at density 2.
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        image.setPadding(pad, pad, pad, pad);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new StickerHolder(image);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        Sticker sticker = stickers.get(position);
        // The cell has no text, so the sticker's name serves as its accessibility label.
        holder.image.setContentDescription(sticker.name);
        // Glide clears any earlier load on this recycled ImageView before starting the new one, so
        // a fast scroll does not show the previous sticker.
        Glide.with(context).load(sticker.imageUrl).into(holder.image);
    }

    public static final class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
