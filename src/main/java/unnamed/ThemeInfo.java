package unnamed;

/**
 * One row of ThemeInfoTable (and of LocalThemeInfoTable): the drawable, background and icon name a
 * theme gives to an app.
 */
public class ThemeInfo {
    public int id;
    public int drawableID;
    public String pkgName;
    public String info;
    public int bg_id;
    public String iconName;

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setBg_id(int bg_id) {
        this.bg_id = bg_id;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
