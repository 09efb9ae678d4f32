package unnamed;

import java.util.ArrayList;

/** A group of widget entries shown together in the widget picker. */
public final class WidgetGroup {
    public final String title;
    public final ArrayList<WidgetEntry> entries = new ArrayList<>();

    public WidgetGroup(String title) {
        this.title = title;
    }
}
