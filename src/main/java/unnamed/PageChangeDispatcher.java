/*
 * Relays page scroll and selection events in one of two modes fixed by the constructor. In mode 0,
 * listeners holds a list of PageCallback objects and every event goes to each of them in list
 * order. In mode 1, it holds a PagedPanel and only selection is acted on, by selecting that page
 * and updating its indicator dots.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class PageChangeDispatcher extends PageCallback {
    /**
     * 0 for fan-out to a callback list, 1 for driving a PagedPanel. It decides how listeners is
     * cast.
     */
    public final byte mode;
    public final Object listeners;

    public PageChangeDispatcher()
    {
        this.mode = 0;
        this.listeners = new ArrayList(3);
    }

    public PageChangeDispatcher(PagedPanel host)
    {
        this.mode = 1;
        this.listeners = host;
    }

    @Override
    public void onScrollStateChanged(int index) {
        // Scroll-state changes are forwarded only in fan-out mode; a panel-backed dispatcher
        // ignores them.
        switch (mode) {
            case 0:
                try {
                    ArrayList listeners = (ArrayList) this.listeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((PageCallback) listeners.get(i)).onScrollStateChanged(index);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    Errors2.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onScrolled(int index, float offset, int positionOffsetPixels) {
        switch (mode) {
            case 0:
                try {
                    ArrayList listeners = (ArrayList) this.listeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((PageCallback) listeners.get(i)).onScrolled(index, offset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    Errors2.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onSelected(int size) {
        switch (mode) {
            case 0:
                try {
                    ArrayList listeners = (ArrayList) this.listeners;
                    int count = listeners.size();
                    for (int i = 0; i < count; i++) {
                        ((PageCallback) listeners.get(i)).onSelected(size);
                    }
                    break;
                } catch (ConcurrentModificationException e) {
                    Errors2.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            default:
                // Panel mode selects the page with true, then gives indicator i alpha 1.0 when i
                // equals size and 0.3 otherwise. With size 2 and four dots, only the third is
                // fully opaque.
                PagedPanel parent = (PagedPanel) this.listeners;
                parent.selectPage(size, true);
                ViewGroup indicators = parent.indicators;
                // Highlight the indicator of the selected page, dim the rest
                for (int i2 = 0; i2 < indicators.getChildCount(); i2++) {
                    indicators.getChildAt(i2).setAlpha(i2 == size ? 1.0f : 0.3f);
                }
        }
    }
}
