package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;

/**
 * The statistics tool's page: the summary of one list of values (TaskRunnable kind 7, shown by
 * BackgroundTask2 kind 13) and the regression of x/y pairs (BackgroundTask2 kind 12, shown by
 * TaskRunnable kind 8). Each result carries the id of its request and is shown only if no newer
 * request was made. The values are typed into the input; each change asks for a new summary.
 */
public final class StatsView extends BaseToolView {
    public int requestId;
    public int latestRequestId;
    public final TextView messageView;
    public final BoxPlotView boxPlot;
    public final BoxPlotView chartView;
    public final LinearLayout resultLayout;
    public final LinearLayout rowsLayout;

    public StatsView(ToolActivity activity) {
        super(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(activity);
        ViewUtils2.readable(input);
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                UiHelper.executor.execute(new TaskRunnable(StatsView.this, ++requestId, s.toString(), (byte) 7));
            }
        });
        column.addView(input);
        messageView = new TextView(activity);
        resultLayout = new LinearLayout(activity);
        resultLayout.setOrientation(LinearLayout.VERTICAL);
        rowsLayout = resultLayout;
        boxPlot = new BoxPlotView(activity);
        chartView = boxPlot;
        column.addView(messageView);
        column.addView(resultLayout);
        LinearLayout chartFrame = new LinearLayout(activity);
        chartFrame.addView(boxPlot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(200)));
        column.addView(chartFrame);
        addView(column);
    }

    /** Median of sorted[from..to), to exclusive; for an even count the mean of the middle two. */
    public static double median(double[] sorted, int from, int to) {
        int count = to - from;
        int middle = from + count / 2;
        if (count % 2 == 1) {
            return sorted[middle];
        }
        return (sorted[middle - 1] + sorted[middle]) / 2.0;
    }
}
