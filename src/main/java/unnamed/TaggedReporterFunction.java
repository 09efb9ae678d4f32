package unnamed;

import android.view.View;

// Maps a view to the owner stored in its report_drawn tag, or null.
public final class TaggedReporterFunction extends FunctionLambda implements CloseHandler {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final TaggedReporterFunction INSTANCE = new TaggedReporterFunction();

    public TaggedReporterFunction() {
        super(1);
    }

    public final ReportDrawnOwner invoke(View view) {
        Object tag = view.getTag(R.id.report_drawn);
        // A missing tag or one of another type gives null, so get keeps looking in higher parents.
        if (tag instanceof ReportDrawnOwner) {
            return (ReportDrawnOwner) tag;
        }
        return null;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
