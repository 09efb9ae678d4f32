/*
 * Adds system-bar insets to padding: the header's top becomes its base top plus the top inset, the
 * list's bottom its base bottom plus the bottom inset, other sides unchanged. The base values are
 * fixed at construction so repeated dispatches don't stack, e.g. base 16 and a 24 px status bar
 * give 40 every time, never 64.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Keeps a header below the status bar and a list's end above the navigation bar, on top of their own paddings. */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final View header;
    public final int headerPaddingTop;
    public final View list;
    public final int listPaddingBottom;

    public InsetsPaddingListener(View header, int headerPaddingTop, View list, int listPaddingBottom) {
        this.header = header;
        this.headerPaddingTop = headerPaddingTop;
        this.list = list;
        this.listPaddingBottom = listPaddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Reads the system bars' insets, whose top and bottom edges are the ones used below.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        header.setPadding(header.getPaddingLeft(), headerPaddingTop + bars.top, header.getPaddingRight(), header.getPaddingBottom());
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), listPaddingBottom + bars.bottom);
        return insets;
    }
}
