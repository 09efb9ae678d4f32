package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * The view an Android app widget is shown in on the desktop (the app widget host creates it).
 */
public class HostedWidgetView extends AppWidgetHostView {
    public HostedWidgetView(Context context) {
        super(context);
    }
}
