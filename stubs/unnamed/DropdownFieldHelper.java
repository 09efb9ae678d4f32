// Stand-in: the end icon of a drop-down text field (its field, whether its popup shows). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.widget.AutoCompleteTextView;

public class DropdownFieldHelper {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public void updateIcon(boolean showing) {
    }
}
