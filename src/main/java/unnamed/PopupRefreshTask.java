/*
 * Runnable posted against a DropDownPopup that acts by kind. Kind 0 hides the list selection and
 * requests a relayout. Any other kind reshows the popup so it can grow.
 */
package unnamed;

import android.view.View;

public final class PopupRefreshTask implements Runnable {
    public final byte kind;
    public final DropDownPopup owner;

    public PopupRefreshTask(DropDownPopup popup, byte mode) {
        this.kind = mode;
        this.owner = popup;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ScrollableListView list = this.owner.dropDownList;
                // With no list yet there is nothing to relayout, so the task does nothing.
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                    return;
                }

                return;
            }

            default: {
                // Let the popup grow while the list still has items that are not laid out yet
                View popupView = this.owner.dropDownList;
                // Skipped when the list is gone or detached, when every item already has a child
                // view, or when the child count is past expandItemLimit.
                if (popupView != null && popupView.isAttachedToWindow() && this.owner.dropDownList.getCount() > this.owner.dropDownList.getChildCount() && this.owner.dropDownList.getChildCount() <= this.owner.expandItemLimit) {
                    // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the reshown popup ignores
                    // the soft keyboard.
                    this.owner.popupWindow.setInputMethodMode(2);
                    this.owner.show();
                }
            }
        }
    }
}
