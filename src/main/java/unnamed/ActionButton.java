package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

/**
 * A flat bar button of the photo tools (undo, redo, save, share, choose photos; icon names
 * which). A disabled one is dimmed.
 */
public final class ActionButton extends TextView {
    public final int icon;

    public ActionButton(Context context, int icon) {
        super(context);
        this.icon = icon;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        setTextColor(context.getColor(R.color.tg_accent));
        setGravity(Gravity.CENTER);
        int pad = ViewFactory2.dpToPx(10f, context);
        setPadding(pad, pad, pad, pad);
        setMinHeight(ViewFactory2.dpToPx(44f, context));
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        setBackgroundResource(value.resourceId);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
