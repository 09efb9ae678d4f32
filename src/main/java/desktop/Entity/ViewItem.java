/*
 * Mutable data holder for one displayed item, with no behaviour of its own. It carries naming and
 * package strings, page and grid placement, widget sizing, theme and mask settings, animation
 * progress, notification data, and the live View and Bitmaps attached to the item. Callers read
 * and write the public fields directly. Each constructor fills a different subset of fields; every
 * other field keeps the initializer declared here.
 */
package desktop.Entity;

import android.graphics.Bitmap;
import android.view.View;

public class ViewItem {
    public int colorPos;
    public int pageNo;
    public int folderIconIndex;
    /**
     * Position and scale start at -1 and 1, so an item that has never been animated can be told
     * apart from one with recorded coordinates.
     */
    public float animatedX = -1f;
    public float animatedY = -1f;
    public float animatedScale = 1f;
    public float targetScale = 1f;
    public boolean isAnimating = false;
    public float animProgress = 0f;
    public float animStartX = 0f;
    public float animStartY = 0f;
    public String color;
    public String infoName;
    public String label = "";
    public String rename = "";
    public boolean isHidden;
    public boolean useMask = false;
    /**
     * Marked transient, so any serializer that honours the modifier leaves this flag out of the
     * saved form.
     */
    public transient boolean quietAdd;
    /**
     * This and the Bitmap fields hold live Android objects, so a long-lived ViewItem keeps them
     * reachable.
     */
    public View view;
    public String type;
    public String pkg;
    public String url;
    public String time;
    public boolean isDraging;
    public int notiColor;
    /**
     * Starts at -1L. No constructor assigns it, so it stays -1 until a caller sets it.
     */
    public long mID = -1L;
    public boolean isLocked;
    public String resIdName;
    public Bitmap icon;
    public int noti_count;
    /**
     * Every constructor leaves this at "Desktop", since none of them takes a folder argument.
     */
    public String parentFolder = "Desktop";
    /**
     * Paired coordinates all start at -1. No constructor sets them, so a new item carries -1 in
     * all four until placed.
     */
    public int xP = -1;
    public int yP = -1;
    public int xL = -1;
    public int yL = -1;
    public boolean useTheme = false;
    public String themePackage;
    public String themeResIdName;
    public Bitmap tempBmp;
    public boolean isResizeEnabled = false;
    public boolean isSystemWidget = false;
    public int widgetId;
    /**
     * Span and widget size defaults (1x1 and 150x150 dp) apply to every instance, because no
     * constructor accepts sizing.
     */
    public int spanX = 1;
    public int spanY = 1;
    /**
     * The empty-string default holds only for constructors without a userId parameter. The others
     * store whatever is passed, including null.
     */
    public String userId = "";
    public boolean isCurrentUser = true;
    public int widgetWidthDp = 150;
    public int widgetHeightDp = 150;
    public boolean canResizeH = true;
    public boolean canResizeV = true;

    /**
     * Sets user, naming, lock and notification fields. Theme fields stay false or null and
     * resIdName stays null.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName, boolean isHidden, boolean isLock, int noti_count, boolean isCurrentUser, int pageNo) {
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLock;
        this.noti_count = noti_count;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    /**
     * Same as the previous constructor, but also records theme and mask settings. resIdName
     * remains null.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName, boolean isHidden, boolean isLock, int noti_count, boolean useTheme, boolean useMask, String themePackage, String themeResIdName, boolean isCurrentUser, int pageNo) {
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLock;
        this.noti_count = noti_count;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    /**
     * Leaves every field at its declared initializer.
     */
    public ViewItem() {}

    /**
     * Explicitly stores false for isHidden and isLocked, the same values a fresh instance already
     * has. It also records a color string with its colorPos.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, int noti_count, String color, int colorPos, int pageNo) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.isHidden = false;
        this.isLocked = false;
        this.noti_count = noti_count;
        this.color = color;
        this.colorPos = colorPos;
        this.pageNo = pageNo;
    }

    /**
     * Records a folderIconIndex. isLocked keeps its false default.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, boolean isHidden, int noti_count, int folderIconIndex, int pageNo) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.isHidden = isHidden;
        this.noti_count = noti_count;
        this.folderIconIndex = folderIconIndex;
        this.pageNo = pageNo;
    }

    /**
     * Minimal form: for example, new ViewItem("A", t, r, p, 2) yields pageNo 2, label "A", and all
     * else at defaults.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, int pageNo) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.pageNo = pageNo;
    }

    public ViewItem(String label, String type, String resIdName, String pkg, boolean isHidden, String color, int colorPos, int pageNo) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.isHidden = isHidden;
        this.color = color;
        this.colorPos = colorPos;
        this.pageNo = pageNo;
    }

    /**
     * Overloads with the next constructor differ by the fifth parameter: a String here selects
     * url/time, a boolean there selects isHidden.
     */
    public ViewItem(String label, String type, String pkg, String url, String time, int pageNo) {
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.url = url;
        this.time = time;
        this.pageNo = pageNo;
    }

    public ViewItem(String label, String type, String pkg, String infoName, boolean isHidden, int pageNo) {
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.pageNo = pageNo;
    }

    /**
     * Theme-capable form without user, rename or notification data. userId stays "" and
     * isCurrentUser stays true.
     */
    public ViewItem(String label, String type, String resIdName, String pkg, boolean useTheme, boolean useMask, String themePackage, String themeResIdName, int pageNo) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.pageNo = pageNo;
    }

    /**
     * Widest form: sets every field the other user-aware constructors set, plus resIdName.
     */
    public ViewItem(String userId, String label, String rename, String type, String pkg, String infoName, boolean isHidden, boolean isLocked, int noti_count, boolean useTheme, boolean useMask, String resIdName, String themePackage, String themeResIdName, boolean isCurrentUser, int pageNo) {
        this.userId = userId;
        this.label = label;
        this.rename = rename;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.noti_count = noti_count;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.resIdName = resIdName;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }
}
