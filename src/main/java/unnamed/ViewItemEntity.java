/*
 * Holds one stored launcher item as a plain record. Each public field holds one value and is read
 * or written directly or through the few accessors, which copy values in and out without checks.
 * Fields left unset keep Java defaults, except for userId, isCurrentUser and rename.
 */
package unnamed;

/**
 * One row of ViewItemTable: an icon, folder, widget or empty slot on the desktop or in a folder.
 * xP/yP hold the portrait position and xL/yL the landscape one.
 */
public class ViewItemEntity {
    public int id;
    /**
     * Starts as an empty string rather than null, unlike the other String fields.
     */
    public String userId = "";
    public int xP;
    public int yP;
    public int xL;
    public int yL;
    public String label;
    public boolean isSet;
    public String type;
    public String pkg;
    public int widgetId;
    public boolean useMask;
    public String parentFolder;
    public String resIdName;
    public String url;
    public boolean useTheme;
    public String themePackage;
    public String themeResIdName;
    public String time;
    public int noti_count;
    public int folderIconIndex;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isSystemWidget;
    public String infoName;
    public int notiColor;
    public String color;
    public int colorPos;
    public int spanX;
    public int spanY;
    /**
     * Starts true; every other boolean field starts false.
     */
    public boolean isCurrentUser = true;
    public int widgetWidthDp;
    public int widgetHeightDp;
    public int pageNo;
    /**
     * Starts empty, like userId.
     */
    public String rename = "";
    public boolean isResizeEnabled;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    /**
     * Each position setter writes one coordinate, so changing the portrait position leaves the
     * landscape one as it was.
     */
    public void setxP(int xP) {
        this.xP = xP;
    }

    public void setyP(int yP) {
        this.yP = yP;
    }

    public void setxL(int xL) {
        this.xL = xL;
    }

    public void setyL(int yL) {
        this.yL = yL;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setResizeEnabled(boolean resizeEnabled) {
        isResizeEnabled = resizeEnabled;
    }
}
