package unnamed;

import android.content.Context;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * One Transformer whose behaviour is fixed by type. Most branches cast value to a specific class,
 * so a value of the wrong class throws ClassCastException.
 */
public final class TypedFunction
    implements Transformer, Function1<SQLiteConnection, Object>
{
    /**
     * Chooses the branch in apply. It is final, so each instance always performs the same
     * conversion.
     */
    public final byte type;

    public TypedFunction(byte type) {
        this.type = type;
    }

    /** Kinds 0 to 3 and 24 to 26 run as Room's DBUtil.performBlocking step. */
    @Override
    public final Object invoke(SQLiteConnection connection) {
        return apply(connection);
    }

    @Override
    public final Object apply(Object value) {
        switch( type ) {
        case 0: {
            // Cases 0 and 3 delete every row of their table without a WHERE clause. Both return
            // null.
            SQLiteConnection connection = (SQLiteConnection)value;
            SQLiteStatement statement = connection.prepare("DELETE FROM ThemeAppIconsTable");
            try
            {
                // The statement is closed in finally, so it is released even if step throws.
                statement.step();
            }
            finally
            {
                statement.close();
            }
            break;
        }

        case 1: {
            SQLiteConnection connection = (SQLiteConnection)value;
            SQLiteStatement statement = connection.prepare("SELECT * FROM ThemeAppIconsTable");
            ArrayList icons;
            try
            {
                // Column indices are resolved once, before the loop, and reused for every row.
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int themePkgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "themePkg");
                int themResIdNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "themResIdName");
                int labelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "label");
                int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                icons = new ArrayList();
                while(statement.step())
                {
                    ThemeAppIcon themeAppIcon = new ThemeAppIcon();
                    themeAppIcon.id = (int)statement.getLong(idIndex);
                    // A SQL NULL is mapped to a Java null explicitly, without calling getString on
                    // it.
                    if(statement.isNull(themePkgIndex)) {
                        themeAppIcon.themePkg = null;
                    } else {
                        themeAppIcon.themePkg = statement.getText(themePkgIndex);
                    }
                    if(statement.isNull(themResIdNameIndex)) {
                        themeAppIcon.themResIdName = null;
                    } else {
                        themeAppIcon.themResIdName = statement.getText(themResIdNameIndex);
                    }
                    if(statement.isNull(labelIndex)) {
                        themeAppIcon.label = null;
                    } else {
                        themeAppIcon.label = statement.getText(labelIndex);
                    }
                    if(statement.isNull(typeIndex)) {
                        themeAppIcon.type = null;
                    } else {
                        themeAppIcon.type = statement.getText(typeIndex);
                    }
                    icons.add(themeAppIcon);
                }
            }
            finally
            {
                // The list is only returned after the statement has been closed. An empty table
                // yields an empty list, not null.
                statement.close();
            }
            return icons;
        }

        case 2: {
            DatabaseConnection connection = (DatabaseConnection)value;
            Statement statement = connection.prepareStatement("SELECT * FROM ThemeInfoTable");
            ArrayList themes;
            try
            {
                int idIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "id");
                int drawableIdIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "drawableID");
                int pkgNameIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "pkgName");
                int infoIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "info");
                int bgIdIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "bg_id");
                int iconNameIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "iconName");
                themes = new ArrayList();
                while(statement.step())
                {
                    ThemeEntry themeEntry = new ThemeEntry();
                    themeEntry.id = (int)statement.getLong(idIndex);
                    themeEntry.drawableId = (int)statement.getLong(drawableIdIndex);
                    if(statement.isNull(pkgNameIndex)) {
                        themeEntry.pkgName = null;
                    } else {
                        themeEntry.pkgName = statement.getString(pkgNameIndex);
                    }
                    if(statement.isNull(infoIndex)) {
                        themeEntry.info = null;
                    } else {
                        themeEntry.info = statement.getString(infoIndex);
                    }
                    themeEntry.bgId = (int)statement.getLong(bgIdIndex);
                    if(statement.isNull(iconNameIndex)) {
                        themeEntry.iconName = null;
                    } else {
                        themeEntry.iconName = statement.getString(iconNameIndex);
                    }
                    themes.add(themeEntry);
                }
            }
            finally
            {
                statement.close();
            }
            return themes;
        }

        case 3: {
            SQLiteConnection connection = (SQLiteConnection)value;
            SQLiteStatement statement = connection.prepare("DELETE FROM ThemeInfoTable");
            try
            {
                statement.step();
            }
            finally
            {
                statement.close();
            }
            break;
        }

        case 24: { // '\030'
            SQLiteConnection connection = (SQLiteConnection)value;
            // Only items whose parentFolder matches exactly are deleted. Other rows are left
            // untouched.
            SQLiteStatement statement = connection.prepare("DELETE FROM ViewItemTable WHERE parentFolder = ?");
            try
            {
                // Bind indices start at 1.
                statement.bindText(1, "Locked Apps");
                statement.step();
            }
            finally
            {
                statement.close();
            }
            break;
        }

        case 25: { // '\031'
            DatabaseConnection connection = (DatabaseConnection)value;
            Statement statement = connection.prepareStatement("SELECT * FROM ViewItemTable");
            ArrayList items;
            try
            {
                int idIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "id");
                int userIdIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "userId");
                int xPIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "xP");
                int yPIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "yP");
                int xLIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "xL");
                int yLIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "yL");
                int labelIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "label");
                int isSetIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "isSet");
                int typeIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "type");
                int pkgIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "pkg");
                int widgetIdIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "widgetId");
                int useMaskIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "useMask");
                int parentFolderIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "parentFolder");
                int resIdNameIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "resIdName");
                int urlIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "url");
                int useThemeIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "useTheme");
                int themePackageIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "themePackage");
                int themeResIdNameIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "themeResIdName");
                int timeIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "time");
                int notiCountIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "noti_count");
                int folderIconIndexIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "folderIconIndex");
                int isHiddenIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "isHidden");
                int isLockedIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "isLocked");
                int isSystemWidgetIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "isSystemWidget");
                int infoNameIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "infoName");
                int notiColorIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "notiColor");
                int colorIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "color");
                int colorPosIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "colorPos");
                int spanXIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "spanX");
                int spanYIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "spanY");
                int isCurrentUserIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "isCurrentUser");
                int widgetWidthDpIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "widgetWidthDp");
                int widgetHeightDpIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "widgetHeightDp");
                int pageNoIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "pageNo");
                int renameIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "rename");
                int isResizeEnabledIndex = LauncherViewUtils.getColumnIndexOrThrow(statement, "isResizeEnabled");
                items = new ArrayList();
                while(statement.step())
                {
                    ItemEntity itemEntity = new ItemEntity();
                    // Integer columns are read as long and narrowed, which keeps the low 32 bits:
                    // 4294967297 becomes 1.
                    itemEntity.id = (int)statement.getLong(idIndex);
                    if(statement.isNull(userIdIndex)) {
                        itemEntity.userId = null;
                    } else {
                        itemEntity.userId = statement.getString(userIdIndex);
                    }
                    itemEntity.xP = (int)statement.getLong(xPIndex);
                    itemEntity.yP = (int)statement.getLong(yPIndex);
                    itemEntity.xL = (int)statement.getLong(xLIndex);
                    itemEntity.yL = (int)statement.getLong(yLIndex);
                    if(statement.isNull(labelIndex)) {
                        itemEntity.label = null;
                    } else {
                        itemEntity.label = statement.getString(labelIndex);
                    }
                    // The long is narrowed to int before the != 0 test, so only the low 32 bits
                    // decide. Every other flag below follows the same rule.
                    itemEntity.isSet = (int)statement.getLong(isSetIndex) != 0;
                    if(statement.isNull(typeIndex)) {
                        itemEntity.type = null;
                    } else {
                        itemEntity.type = statement.getString(typeIndex);
                    }
                    if(statement.isNull(pkgIndex)) {
                        itemEntity.pkg = null;
                    } else {
                        itemEntity.pkg = statement.getString(pkgIndex);
                    }
                    itemEntity.widgetId = (int)statement.getLong(widgetIdIndex);
                    itemEntity.useMask = (int)statement.getLong(useMaskIndex) != 0;
                    if(statement.isNull(parentFolderIndex)) {
                        itemEntity.parentFolder = null;
                    } else {
                        itemEntity.parentFolder = statement.getString(parentFolderIndex);
                    }
                    if(statement.isNull(resIdNameIndex)) {
                        itemEntity.resIdName = null;
                    } else {
                        itemEntity.resIdName = statement.getString(resIdNameIndex);
                    }
                    if(statement.isNull(urlIndex)) {
                        itemEntity.url = null;
                    } else {
                        itemEntity.url = statement.getString(urlIndex);
                    }
                    itemEntity.useTheme = (int)statement.getLong(useThemeIndex) != 0;
                    if(statement.isNull(themePackageIndex)) {
                        itemEntity.themePackage = null;
                    } else {
                        itemEntity.themePackage = statement.getString(themePackageIndex);
                    }
                    if(statement.isNull(themeResIdNameIndex)) {
                        itemEntity.themeResIdName = null;
                    } else {
                        itemEntity.themeResIdName = statement.getString(themeResIdNameIndex);
                    }
                    if(statement.isNull(timeIndex)) {
                        itemEntity.time = null;
                    } else {
                        itemEntity.time = statement.getString(timeIndex);
                    }
                    itemEntity.notiCount = (int)statement.getLong(notiCountIndex);
                    itemEntity.folderIconIndex = (int)statement.getLong(folderIconIndexIndex);
                    itemEntity.isHidden = (int)statement.getLong(isHiddenIndex) != 0;
                    itemEntity.isLocked = (int)statement.getLong(isLockedIndex) != 0;
                    itemEntity.isSystemWidget = (int)statement.getLong(isSystemWidgetIndex) != 0;
                    if(statement.isNull(infoNameIndex)) {
                        itemEntity.infoName = null;
                    } else {
                        itemEntity.infoName = statement.getString(infoNameIndex);
                    }
                    itemEntity.notiColor = (int)statement.getLong(notiColorIndex);
                    if(statement.isNull(colorIndex)) {
                        itemEntity.color = null;
                    } else {
                        itemEntity.color = statement.getString(colorIndex);
                    }
                    itemEntity.colorPos = (int)statement.getLong(colorPosIndex);
                    itemEntity.spanX = (int)statement.getLong(spanXIndex);
                    itemEntity.spanY = (int)statement.getLong(spanYIndex);
                    itemEntity.isCurrentUser = (int)statement.getLong(isCurrentUserIndex) != 0;
                    itemEntity.widgetWidthDp = (int)statement.getLong(widgetWidthDpIndex);
                    itemEntity.widgetHeightDp = (int)statement.getLong(widgetHeightDpIndex);
                    itemEntity.pageNo = (int)statement.getLong(pageNoIndex);
                    if(statement.isNull(renameIndex)) {
                        itemEntity.rename = null;
                    } else {
                        itemEntity.rename = statement.getString(renameIndex);
                    }
                    itemEntity.isResizeEnabled = (int)statement.getLong(isResizeEnabledIndex) != 0;
                    items.add(itemEntity);
                }
            }
            finally
            {
                statement.close();
            }
            return items;
        }

        case 26: { // '\032'
            DatabaseConnection connection = (DatabaseConnection)value;
            // Resets theme and mask settings on every item, since there is no WHERE clause.
            Statement statement = connection.prepareStatement("UPDATE ViewItemTable SET useTheme = 0, useMask = 0, themeResIdName = NULL, themePackage = NULL");
            try
            {
                statement.step();
            }
            finally
            {
                statement.close();
            }
            return null;
        }

        case 4: { // '\004'
            Statement statement = (Statement)value;
            // Advances exactly one step and reports what step returned, without reading any
            // columns.
            return Boolean.valueOf(statement.step());
        }

        case 5: { // '\005'
            Statement statement = (Statement)value;
            IntList ids = new IntList();
            while(statement.step())
            {
                // Each row's first column becomes one int id. Rows are kept in step order, and
                // duplicates are kept.
                ids.add((int)statement.getLong(0));
            }
            return IntListHelper.unmodifiable(ids);
        }

        case 6: { // '\006'
            float floatValue = ((Float)value).floatValue();
            return new Scalar(floatValue);
        }

        case 7: { // '\007'
            int intValue = ((Integer)value).intValue();
            return new Scalar(intValue);
        }

        case 8: // '\b'
            // The cast drops any fractional part of the scalar.
            return Integer.valueOf((int)((Scalar)value).value);

        case 9: { // '\t'
            float floatValue = ((FloatScalar)value).value;
            return new Scalar(floatValue);
        }

        case 10: { // '\n'
            float floatValue = ((Scalar)value).value;
            return new FloatScalar(floatValue);
        }

        case 11: { // '\013'
            long bits = ((PackedPoint)value).bits;
            // The low word holds y and the high word holds x. Example: bits 0x3F80000040000000
            // unpack to x = 1.0, y = 2.0.
            int low = (int)(bits & 0xffffffffL);
            bits = ((PackedPoint)value).bits;
            // The arithmetic shift followed by the int cast keeps exactly the upper 32 bits,
            // whatever their sign.
            int high = (int)(bits >> 32);
            float x = Float.intBitsToFloat(high);
            float y = Float.intBitsToFloat(low);
            return new PointF2(x, y);
        }

        case 12: { // '\f'
            float x = ((PointF2)value).x;
            int xBits = Float.floatToRawIntBits(x);
            // x goes in the high 32 bits and y in the low 32, the layout case 11 reads back. Raw
            // bits keep NaN payloads unchanged.
            long high = (long)xBits << 32L;
            float y = ((PointF2)value).y;
            int yBits = Float.floatToRawIntBits(y);
            // The mask stops sign extension. For y = -1.0f (bits 0xBF800000) a bare cast would
            // give 0xFFFFFFFFBF800000, and the OR would overwrite every bit of x.
            long low = (long)yBits & 0xffffffffL;
            long bits = high | low;
            return new PackedPoint(bits);
        }

        case 13: { // '\r'
            long bits = ((PackedSize)value).bits;
            int low = (int)(bits & 0xffffffffL);
            bits = ((PackedSize)value).bits;
            int high = (int)(bits >> 32);
            float x = Float.intBitsToFloat(high);
            float y = Float.intBitsToFloat(low);
            return new PointF2(x, y);
        }

        case 14: { // '\016'
            float x = ((PointF2)value).x;
            int xBits = Float.floatToRawIntBits(x);
            long high = (long)xBits << 32L;
            float y = ((PointF2)value).y;
            int yBits = Float.floatToRawIntBits(y);
            // Masked for the same sign-extension reason as in case 12.
            long low = (long)yBits & 0xffffffffL;
            long bits = high | low;
            return new PackedSize(bits);
        }

        case 15: { // '\017'
            long bits = ((PackedOffset)value).bits;
            int low = (int)(bits & 0xffffffffL);
            bits = ((PackedOffset)value).bits;
            int high = (int)(bits >> 32);
            float x = Float.intBitsToFloat(high);
            float y = Float.intBitsToFloat(low);
            return new PointF2(x, y);
        }

        case 16: { // '\020'
            float x = ((PointF2)value).x;
            int xBits = Float.floatToRawIntBits(x);
            long high = (long)xBits << 32L;
            float y = ((PointF2)value).y;
            int yBits = Float.floatToRawIntBits(y);
            // Masked for the same sign-extension reason as in case 12.
            long low = (long)yBits & 0xffffffffL;
            long bits = high | low;
            return new PackedOffset(bits);
        }

        case 17: { // '\021'
            long bits = ((IntPair)value).bits;
            int low = (int)(bits & 0xffffffffL);
            bits = ((IntPair)value).bits;
            int high = (int)(bits >> 32);
            // The two ints become the point's coordinates, with the high word as x and the low
            // word as y.
            return new PointF2(high, low);
        }

        case 18: { // '\022'
            float x = ((PointF2)value).x;
            // Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2. NaN gives 0, and values
            // past the int range saturate at Integer.MIN_VALUE or MAX_VALUE.
            int roundedX = Math.round(x);
            long high = (long)roundedX << 32L;
            float y = ((PointF2)value).y;
            int roundedY = Math.round(y);
            // Masked so a negative y cannot set the high word holding x.
            long low = (long)roundedY & 0xffffffffL;
            long bits = high | low;
            return new IntPair(bits);
        }

        case 19: { // '\023'
            long bits = ((IntPairRounded)value).bits;
            int low = (int)(bits & 0xffffffffL);
            bits = ((IntPairRounded)value).bits;
            int high = (int)(bits >> 32);
            return new PointF2(high, low);
        }

        case 20: { // '\024'
            float x = ((PointF2)value).x;
            int roundedX = Math.round(x);
            // Same as case 18, but negatives become 0 after rounding: -3.7 rounds to -4 and is
            // stored as 0. This makes the mask below a no-op.
            int clampedX = Math.max(0, roundedX);
            long high = (long)clampedX << 32L;
            float y = ((PointF2)value).y;
            int roundedY = Math.round(y);
            int clampedY = Math.max(0, roundedY);
            long low = (long)clampedY & 0xffffffffL;
            long bits = high | low;
            return new IntPairRounded(bits);
        }

        case 21: { // '\025'
            // Copies the four edges field for field, in the same order. Case 22 does the reverse.
            float left = ((FloatRect)value).left;
            float top = ((FloatRect)value).top;
            float right = ((FloatRect)value).right;
            float bottom = ((FloatRect)value).bottom;
            return new RectF2(left, top, right, bottom);
        }

        case 22: { // '\026'
            float left = ((RectF2)value).left;
            float top = ((RectF2)value).top;
            float right = ((RectF2)value).right;
            float bottom = ((RectF2)value).bottom;
            return new FloatRect(left, top, right, bottom);
        }

        case 23: // '\027'
            return Float.valueOf(((Scalar)value).value);

        case 27: { // '\033'
            Context context = (Context)value;
            WidgetHostView widgetHostView = new WidgetHostView(context);
            // The view is created non-interactive before being returned.
            widgetHostView.setInteractive(false);
            return widgetHostView;
        }

        case 28: // '\034'
            return ((ValueBox)value).value;

        default:
            // Every type not listed above lands here. The value must be an ObjectBox or the cast
            // fails.
            return ((ObjectBox)value).value;
        }
        // Reached only by cases that break: 0, 3 and 24.
        return null;
    }

}
