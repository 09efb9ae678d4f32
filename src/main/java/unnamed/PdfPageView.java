package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.View;

import com.real.launcher.wp.ten.R;

import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The PDF viewer's pages, one under the other at the view's width. open() takes a picked
 * document; a page that comes near the visible part is rendered on the worker thread (a renderer
 * opens one page at a time, so every use of it runs there) and handed back by BackgroundTask2
 * kind 10; a page far from it gives its bitmap up. DispatchTask2 kind 5 closes a renderer and its
 * file.
 */
public final class PdfPageView extends View {
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final HashSet<Integer> pendingPages = new HashSet<>();
    public final SparseArray<Bitmap> pageBitmaps = new SparseArray<>();
    public PdfRenderer renderer;
    public ParcelFileDescriptor file;
    /** Each page's width and height in points. */
    public int[][] pageSizes = new int[0][];
    public final RectF target = new RectF();

    public PdfPageView(Context context) {
        super(context);
    }

    /** Reads the document's page sizes on the worker, then shows it; an unreadable one is refused. */
    public final void open(Uri uri) {
        worker.execute(() -> {
            ParcelFileDescriptor pfd = null;
            PdfRenderer opened = null;
            try {
                pfd = getContext().getContentResolver().openFileDescriptor(uri, "r");
                opened = new PdfRenderer(pfd);
                int[][] sizes = new int[opened.getPageCount()][];
                for (int i = 0; i < sizes.length; i++) {
                    try (PdfRenderer.Page page = opened.openPage(i)) {
                        sizes[i] = new int[]{page.getWidth(), page.getHeight()};
                    }
                }
                PdfRenderer shown = opened;
                ParcelFileDescriptor shownFile = pfd;
                post(() -> show(shown, shownFile, sizes));
            } catch (IOException | RuntimeException e) {
                new DispatchTask2(opened, pfd, (byte) 5).run();
                post(() -> AppUtils.showToast(getContext(), R.string.ap_photokit_open_failed));
            }
        });
    }

    public final void show(PdfRenderer opened, ParcelFileDescriptor pfd, int[][] sizes) {
        close();
        renderer = opened;
        file = pfd;
        pageSizes = sizes;
        requestLayout();
        invalidate();
    }

    /** Closes the document shown (on the worker, after the renders asked before) and drops its pages. */
    public final void close() {
        if (renderer != null) {
            worker.execute(new DispatchTask2(renderer, file, (byte) 5));
        }
        renderer = null;
        file = null;
        pageBitmaps.clear();
        pendingPages.clear();
    }

    public final int pageHeight(int index, int width) {
        return Math.round(width * (float) pageSizes[index][1] / pageSizes[index][0]);
    }

    public final int gap() {
        return Math.round(8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = 0;
        for (int i = 0; i < pageSizes.length; i++) {
            height += pageHeight(i, width) + gap();
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Draws the rendered pages; those within a view width of the part the scrolling parent
     * shows that have no bitmap yet are asked for, the others give theirs up. The parent redraws
     * this view as it scrolls.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer == null) {
            return;
        }
        View parent = (View) getParent();
        int shownTop = parent.getScrollY(), shownBottom = shownTop + parent.getHeight();
        int width = getWidth(), top = 0;
        for (int i = 0; i < pageSizes.length; i++) {
            int height = pageHeight(i, width);
            Bitmap bitmap = pageBitmaps.get(i);
            if (top + height + width < shownTop || top - width > shownBottom) {
                pageBitmaps.remove(i);
            } else if (bitmap != null) {
                target.set(0, top, width, top + height);
                canvas.drawBitmap(bitmap, null, target, null);
            } else if (pendingPages.add(i)) {
                render(i, width, height);
            }
            top += height + gap();
        }
    }

    /** Renders page index at width x height (white under the page's content) on the worker. */
    public final void render(int index, int width, int height) {
        PdfRenderer current = renderer;
        worker.execute(() -> {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            try (PdfRenderer.Page page = current.openPage(index)) {
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } catch (RuntimeException e) {
                // The document was closed meanwhile: the answer is dropped as stale.
                bitmap = null;
            }
            post(new BackgroundTask2(this, bitmap, index, current, (byte) 10));
        });
    }
}
