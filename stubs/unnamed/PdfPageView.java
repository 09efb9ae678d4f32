// Stand-in: page view of the PDF reader tool. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;

public final class PdfPageView extends View {
    public final HashSet<Integer> pendingPages = new HashSet<>();
    public final SparseArray<Bitmap> pageBitmaps = new SparseArray<>();
    public PdfRenderer renderer;

    public PdfPageView(Context context) {
        super(context);
    }
}
