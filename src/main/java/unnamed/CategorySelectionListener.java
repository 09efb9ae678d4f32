package unnamed;

/** A category chip chosen in a store list (CategoryPopupAdapter mode 0). */
public interface CategorySelectionListener {
    void onItemSelected(int position, String category);
}
