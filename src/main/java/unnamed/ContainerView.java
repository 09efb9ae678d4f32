package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The vertical column a tool page stacks its sections in (ViewUtils2.createContainer,
 * ViewFactory.stack put it in a ScrollView inside the tool's frame).
 */
public final class ContainerView extends LinearLayout {
    public ContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
