package unnamed;

import java.util.ArrayList;

/**
 * The action ids of a desktop long-press menu, index-aligned with its cells; buildMenuItems fills
 * the list.
 */
public final class MenuLinks {
    private MenuLinks() {
    }

    public static ArrayList create(MenuNode view, MenuState homeScreen) {
        return new ArrayList();
    }
}
