package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextViewHolder extends ViewHolderBase {
    public ImageView iconView;
    public TextView titleView;

    public IconTextViewHolder(View itemView) {
        super(itemView);
    }
}
