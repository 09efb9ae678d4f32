package unnamed;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.List;

/**
 * The PDF viewer: Open asks the document picker for a PDF (request 3201), whose pages then
 * scroll in the page view; leaving the tool closes the document.
 */
public final class PdfViewerTool extends BaseToolView {
    public final PdfPageView pages;

    public PdfViewerTool(ToolActivity activity) {
        super(activity);
        LinearLayout column = UiHelper2.column(activity);
        LinearLayout bar = ButtonFactory.createBar(activity);
        ButtonFactory.addBarButton(bar, 6, R.string.open, v -> activity.openDocument("application/pdf", 3201));
        column.addView(bar);
        ScrollView scroll = new ScrollView(activity);
        pages = new PdfPageView(activity);
        scroll.addView(pages);
        scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> pages.invalidate());
        column.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column);
    }

    @Override
    public void onPicked(int requestCode, List uris) {
        if (!uris.isEmpty()) {
            pages.open((Uri) uris.get(0));
        }
    }

    @Override
    public void onDestroy() {
        pages.close();
    }
}
