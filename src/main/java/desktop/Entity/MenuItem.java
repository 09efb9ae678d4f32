package desktop.Entity;

/**
 * One cell of a desktop or tile menu: the text shown and the drawable resource beside it.
 */
public class MenuItem {
    public String label;
    public int icon;
}
