package unnamed;

import android.view.View;

public abstract class ReportDrawnViewTree {
    // Walks up from the view through its parents and returns the first owner stored in a tag.
    public static final ReportDrawnOwner get(View view) {
        return (ReportDrawnOwner) SequenceOperations.firstOrNull(SequenceOperations.mapNotNull(SequenceGenerators.generateSequence(view, ParentViewFunction.INSTANCE), TaggedReporterFunction.INSTANCE));
    }

    /**
     * Stores the owner in the report_drawn tag, where get finds it from this view or any
     * descendant without a closer owner.
     */
    public static final void set(View view, ReportDrawnOwner owner) {
        view.setTag(R.id.report_drawn, owner);
    }
}
