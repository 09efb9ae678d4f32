package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TextImageViewHolder extends ViewHolderBase {
    public ImageView iconView;
    public TextView titleView;

    public TextImageViewHolder(View itemView) {
        super(itemView);
    }
}
