/*
 * A PopupWindow that reads the overlap-anchor flag and popup background from the style attributes
 * given at construction, using the same path for both constructors. Both constructors call the
 * superclass first and then init, so the styled values are applied on top of the base setup. The
 * showAsDropDown and update overrides pass their arguments straight to PopupWindow.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class OverlapAnchorPopupWindow extends PopupWindow {

    public OverlapAnchorPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public OverlapAnchorPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The attributes are resolved against the PopupWindow styleable with the given default style
     * attribute and resource; the two-argument-style constructor passes 0 for defStyleRes.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        StyledAttributes styledAttributes = StyledAttributes.obtainStyledAttributes(context, attrs, StyleableIds.PopupWindow, defStyleAttr, defStyleRes);

        // The overlap flag is only applied when the attribute is present, so a missing attribute
        // leaves the window's existing overlap setting as it is.
        if (styledAttributes.hasValue(StyleableIds.PopupWindow_overlapAnchor)) {
            setSupportOverlapAnchor(styledAttributes.getBoolean(StyleableIds.PopupWindow_overlapAnchor, false));
        }
        setBackgroundDrawable(styledAttributes.getDrawable(StyleableIds.PopupWindow_android_popupBackground));

        // Recycled only after every read above, since the values cannot be read from it
        // afterwards.
        styledAttributes.recycle();
    }

    /**
     * 设置窗口是否遮盖锚控件
     *
     * @param supportOverlapAnchor 为真时遮盖锚控件
     */
    private void setSupportOverlapAnchor(boolean supportOverlapAnchor) {
        PopupWindowHelper.setOverlapAnchor(this, supportOverlapAnchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        super.showAsDropDown(anchor, xOffset, yOffset);
    }

    @Override
    public void update(View anchor, int xOffset, int yOffset, int width, int height) {
        super.update(anchor, xOffset, yOffset, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset, int gravity) {
        super.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }
}
