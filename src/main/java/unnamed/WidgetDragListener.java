package unnamed;

import android.view.View;

/**
 * Allows caller to respond to changes in the dragging state of widgets.
 */
public interface WidgetDragListener {

    /**
     * Called when dragging of a widget starts.
     */
    void onWidgetStartDrag(int pageIndex, int viewId, View widgetView);

    /**
     * Called when a widget is selected.
     */
    void onWidgetSelect(int pageIndex, int id);

    /**
     * Called as the dragged widget moves.
     */
    void onWidgetDragMove(float xDisplacement, float yDisplacement);

    /**
     * Called when the drag ends.
     */
    void onWidgetDragEnd(float xDisplacement, float yDisplacement);
}
