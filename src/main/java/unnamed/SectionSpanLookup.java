package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Span sizes of the start menu's sectioned grid: a section header takes the whole row, an app
 * tile one column. The adapter is MainActivity's appListAdapter2, reached through the holder that
 * populated the sections.
 */
public final class SectionSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final SharedStateHolder holder;
    public final int spans;

    public SectionSpanLookup(SharedStateHolder holder, int spans) {
        this.holder = holder;
        this.spans = spans;
    }

    @Override
    public final int getSpanSize(int position) {
        SectionLoader loader = (SectionLoader) ((GpidStore) this.holder.secondary).second;
        MainActivity main = (MainActivity) ((ActivityRef) loader.owner).target;
        return main.appListAdapter2.isHeader(position) ? this.spans : 1;
    }
}
