package unnamed;

/** Told which icon was picked in the icon picker dialog (MultiClickListener). */
public interface IconSelectionListener {
    void onItemClicked(IconEntry iconEntry);
}
