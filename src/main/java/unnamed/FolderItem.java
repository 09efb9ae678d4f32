package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

import desktop.Entity.ViewItem;

/**
 * One cell content of a desktop page: an app (type 1), an empty slot (2), a widget (3), a folder
 * (4), the locked-apps folder (5), a system icon such as This PC (6), a file folder (7) or an ad
 * icon (8), after the row's type name (TYPE_NAMES). It is made from a row of the view-item table
 * (fromItem) and written back through toItem; id is the row id, -1 while not stored.
 */
public class FolderItem {
    /**
     * ViewItem.type for each item type; index 0 is unused.
     */
    public static final String[] TYPE_NAMES = {null, "AppIcon", "AppEmpty", "AppWidget", "AppFolderIcon",
            "LockedAppFolderIcon", "SystemIcon", "FileFolderIcon", "AppAdIcon"};
    public int type;
    public String title;
    public String customTitle = "";
    public GridPosition cell = new GridPosition(-1, -1, 1, 1);
    public long id = -1L;
    public int page;
    public Bitmap icon;
    public String packageName;
    public String className;
    // the user profile id of the row
    public String category;
    // the row's isCurrentUser flag
    public boolean hidden = true;
    public boolean isHidden;
    public boolean isLocked;
    public int badgeCount;
    public int badgeColor;
    public String colorKey;
    public int colorPos;
    public int folderIconIndex;
    public String resIdName;
    public String url;
    public String time;
    // icon theming: localPack = the row's useTheme, iconRef its themeResIdName, flagged its useMask
    public boolean localPack;
    public String themePackage;
    public String iconRef;
    public boolean flagged;
    // set by the icon loader
    public boolean themed;
    public boolean hasIcon;
    // widgets: the pixel offset on the page (-1 = none), the size in dp and the stored spans
    public int widgetId;
    public int widthDp;
    public int heightDp;
    public int pixelX = -1;
    public int pixelY = -1;
    public int spanX;
    public int spanY;
    public boolean isAppWidget;
    public boolean fixedSize;
    public boolean resizableX = true;
    public boolean resizableY = true;
    public String providerClass;
    // the size the widget host last reported, and the one last sent as a WidgetResize
    public int reportedWidth;
    public int reportedHeight;
    public int appliedWidth;
    public int appliedHeight;
    // currentBounds() as last reported to the table
    public int[] savedBounds;
    // the stored pixel position of the row for this orientation, -1 when none
    public int refX = -1;
    public int refY = -1;
    public String container = "Desktop";

    public FolderItem() {
    }

    public static int typeOf(String name) {
        for (int i = 1; i < TYPE_NAMES.length; i++) {
            if (TYPE_NAMES[i].equals(name)) {
                return i;
            }
        }
        return 2;
    }

    public static FolderItem fromItem(ViewItem v) {
        FolderItem item = new FolderItem();
        item.type = typeOf(v.type);
        item.id = v.mID;
        item.title = v.label;
        // A row saved without a custom name reads back null; the tile label needs "" then.
        item.customTitle = v.rename != null ? v.rename : "";
        item.page = v.pageNo;
        item.icon = v.icon;
        item.packageName = v.pkg;
        item.className = v.infoName;
        item.category = v.userId;
        item.hidden = v.isCurrentUser;
        item.isHidden = v.isHidden;
        item.isLocked = v.isLocked;
        item.badgeCount = v.noti_count;
        item.badgeColor = v.notiColor;
        item.colorKey = v.color;
        item.colorPos = v.colorPos;
        item.folderIconIndex = v.folderIconIndex;
        item.resIdName = v.resIdName;
        item.url = v.url;
        item.time = v.time;
        item.localPack = v.useTheme;
        item.themePackage = v.themePackage;
        item.iconRef = v.themeResIdName;
        item.flagged = v.useMask;
        item.container = v.parentFolder;
        item.widgetId = v.widgetId;
        item.widthDp = v.widgetWidthDp;
        item.heightDp = v.widgetHeightDp;
        item.spanX = v.spanX;
        item.spanY = v.spanY;
        item.isAppWidget = v.isSystemWidget;
        item.fixedSize = !v.isResizeEnabled;
        item.resizableX = v.canResizeH;
        item.resizableY = v.canResizeV;
        item.providerClass = v.infoName;
        boolean portrait = Resources.getSystem().getConfiguration().orientation != 2;
        item.refX = portrait ? v.xP : v.xL;
        item.refY = portrait ? v.yP : v.yL;
        if (PrefsUtil.isWidgetType(item.type)) {
            item.pixelX = item.refX;
            item.pixelY = item.refY;
        } else {
            // a tile keeps its stored size
            item.cell = new GridPosition(-1, -1, Math.max(1, v.spanX), Math.max(1, v.spanY));
        }
        return item;
    }

    public ViewItem toItem() {
        ViewItem v = new ViewItem();
        v.type = type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "AppEmpty";
        v.mID = id;
        v.label = title;
        v.rename = customTitle;
        v.pageNo = page;
        v.icon = icon;
        v.pkg = packageName;
        v.infoName = className;
        v.userId = category;
        v.isCurrentUser = hidden;
        v.isHidden = isHidden;
        v.isLocked = isLocked;
        v.noti_count = badgeCount;
        v.notiColor = badgeColor;
        v.color = colorKey;
        v.colorPos = colorPos;
        v.folderIconIndex = folderIconIndex;
        v.resIdName = resIdName;
        v.url = url;
        v.time = time;
        v.useTheme = localPack;
        v.themePackage = themePackage;
        v.themeResIdName = iconRef;
        v.useMask = flagged;
        v.parentFolder = container;
        v.widgetId = widgetId;
        v.widgetWidthDp = widthDp;
        v.widgetHeightDp = heightDp;
        v.isSystemWidget = isAppWidget;
        v.isResizeEnabled = !fixedSize;
        v.canResizeH = resizableX;
        v.canResizeV = resizableY;
        if (PrefsUtil.isWidgetType(type)) {
            v.spanX = spanX;
            v.spanY = spanY;
        } else {
            v.spanX = cell.colSpan;
            v.spanY = cell.rowSpan;
        }
        boolean portrait = Resources.getSystem().getConfiguration().orientation != 2;
        int x = PrefsUtil.isWidgetType(type) && hasOffset() ? pixelX : refX;
        int y = PrefsUtil.isWidgetType(type) && hasOffset() ? pixelY : refY;
        if (portrait) {
            v.xP = x;
            v.yP = y;
        } else {
            v.xL = x;
            v.yL = y;
        }
        return v;
    }

    /**
     * An empty slot: a free cell that other items may take.
     */
    public boolean isFloating() {
        return type == 2;
    }

    public boolean isFolder() {
        return type == 4 || type == 5;
    }

    /**
     * True when the widget has a pixel position on the page.
     */
    public boolean hasOffset() {
        return pixelX >= 0 && pixelY >= 0;
    }

    /**
     * pixelX, pixelY, widthDp, heightDp, reportedWidth and reportedHeight, in that order.
     */
    public int[] currentBounds() {
        return new int[]{pixelX, pixelY, widthDp, heightDp, reportedWidth, reportedHeight};
    }
}
