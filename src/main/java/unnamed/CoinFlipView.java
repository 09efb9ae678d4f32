package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The random tool's coin. While flipAnimator runs, progress goes 0 to 1 and the coin turns
 * over six times, squeezing through its edge; it lands on showHeads, picked before the flip.
 */
public final class CoinFlipView extends View {
    public final String headsLabel;
    public final String tailsLabel;
    public final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator flipAnimator;
    public boolean showHeads = true;
    public float progress = 1f;

    public CoinFlipView(Context context, String headsLabel, String tailsLabel) {
        super(context);
        this.headsLabel = headsLabel;
        this.tailsLabel = tailsLabel;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(0xFF5D4037);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), ViewFactory2.dpToPx(140f, getContext()));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        // Six half turns end on the chosen face; each odd half turn shows the other one.
        double turn = progress * 6 * Math.PI;
        float squeeze = (float) Math.abs(Math.cos(turn));
        boolean heads = ((int) Math.floor(progress * 6 + 0.5)) % 2 == 0 ? showHeads : !showHeads;
        facePaint.setColor(getContext().getColor(heads ? R.color.tg_accent : R.color.tg_text_secondary));
        canvas.save();
        canvas.scale(1f, Math.max(0.05f, squeeze), cx, cy);
        canvas.drawCircle(cx, cy, radius, facePaint);
        textPaint.setColor(getContext().getColor(R.color.tg_on_accent));
        textPaint.setTextSize(radius / 3.5f);
        canvas.drawText(heads ? headsLabel : tailsLabel, cx, cy + textPaint.getTextSize() / 3f, textPaint);
        canvas.restore();
    }
}
