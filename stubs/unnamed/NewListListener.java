// Stand-in: the shopping list tool's new-list name listener. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.function.Consumer;

public final class NewListListener implements Consumer<String> {
    public NewListListener(ShoppingListState state, byte kind) {
    }

    @Override
    public void accept(String name) {
    }
}
