package unnamed;

import desktop.Entity.ViewItem;

/**
 * The desktop pages' entry: a ViewItem that also carries the legacy row's label-set flag. The
 * constructors are the ViewItem ones the desktop dialogs call.
 */
public class DesktopItem extends ViewItem {
    public boolean isSet;

    public DesktopItem() {}

    public DesktopItem(String label, String type, String resIdName, String pkg, int pageNo) {
        super(label, type, resIdName, pkg, pageNo);
    }

    public DesktopItem(String label, String type, String resIdName, String pkg, boolean useTheme, boolean useMask, String themePackage, String themeResIdName, int pageNo) {
        super(label, type, resIdName, pkg, useTheme, useMask, themePackage, themeResIdName, pageNo);
    }
}
