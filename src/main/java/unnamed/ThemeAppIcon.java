package unnamed;

/**
 * One row of ThemeAppIconsTable: the icon a theme package gives to an item label.
 */
public class ThemeAppIcon {
    public int id;
    public String themePkg;
    public String themResIdName;
    public String label;
    public String type;

    public void setThemePkg(String themePkg) {
        this.themePkg = themePkg;
    }

    public void setThemResIdName(String themResIdName) {
        this.themResIdName = themResIdName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }
}
