// Stand-in: the shopping list tool (its item inputs and lists). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.widget.EditText;

public final class ShoppingListState {
    public EditText itemInput;
    public EditText secondaryInput;

    public void addItem(String listKey, String text) {
    }
}
