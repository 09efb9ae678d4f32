package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** The QR tool's preview: a square image no wider than maxSize pixels. */
public final class QrImageView extends ImageView {
    public final int maxSize;

    public QrImageView(Context context, int maxSize) {
        super(context);
        this.maxSize = maxSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.min(maxSize, MeasureSpec.getSize(widthMeasureSpec));
        setMeasuredDimension(side, side);
    }
}
