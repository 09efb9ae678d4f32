/*
 * Runs one fixed Room query against a connection, with the query chosen by a type byte set at
 * construction. Kinds 1, 2 and 25 read every row of a table into a list of entity objects. Kinds
 * 0, 3 and 24 delete rows, and kind 26 clears the theme settings on all view items; these return
 * null. Kind 4 instead takes a statement that is already prepared, advances it and reports whether
 * a row is available. Each statement prepared here is closed in a finally block, so it is released
 * even when a read throws; any other type value does nothing and returns null.
 */
package unnamed;

import android.content.Context;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class TypedFunction
    implements Transformer, Function1<SQLiteConnection, Object>
{
    /**
     * Picks the branch in apply and never changes after construction; values other than 0 to 4 and
     * 24 to 26 fall through to a null result.
     */
    public final byte type;

    public TypedFunction(byte type) {
        this.type = type;
    }

    /** Kinds 0 to 3 and 24 to 26 run as Room's DBUtil.performBlocking step. */
    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Passes the connection to the same switch in apply; kind 4 casts its argument to
        // SQLiteStatement, so a connection passed here for that kind fails the cast unless it also
        // implements that interface.
        return apply(connection);
    }

    @Override
    public final Object apply(Object value) {
        // The argument's type depends on the kind: every branch except 4 casts it to
        // SQLiteConnection. The write branches break out and reach the final return null.
        switch( type ) {
        case 0: {
            SQLiteConnection connection = (SQLiteConnection)value;
            // Deletes every row of the icon table; step runs the statement once, and its boolean
            // result is ignored because a DELETE returns no rows.
            SQLiteStatement statement = connection.prepare("DELETE FROM ThemeAppIconsTable");
            try
            {
                statement.step();
            }
            finally
            {
                // Closing in finally releases the statement even when step throws, so the
                // connection is not left holding an open statement.
                statement.close();
            }
            break;
        }

        case 1: {
            SQLiteConnection connection = (SQLiteConnection)value;
            // SELECT * leaves the column order unfixed, so each index below is looked up by name,
            // and getColumnIndexOrThrow fails when the table lacks a column the entity needs.
            SQLiteStatement statement = connection.prepare("SELECT * FROM ThemeAppIconsTable");
            ArrayList icons;
            try
            {
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int themePkgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "themePkg");
                int themResIdNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "themResIdName");
                int labelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "label");
                int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                icons = new ArrayList();
                // step returns true for each row and false once the rows run out, so an empty
                // table yields an empty list rather than null.
                while(statement.step())
                {
                    ThemeAppIcon themeAppIcon = new ThemeAppIcon();
                    // Integer columns are read as long and narrowed to int, and a value beyond int
                    // range wraps; for example, 4294967297 becomes 1.
                    themeAppIcon.id = (int)statement.getLong(idIndex);
                    // Text columns are checked with isNull first, so an SQL NULL becomes a Java
                    // null on the entity.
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
                statement.close();
            }
            // The list is returned only after the finally block has closed the statement; if
            // reading fails, the exception propagates and no partial list is returned.
            return icons;
        }

        case 2: {
            SQLiteConnection connection = (SQLiteConnection)value;
            // Uses the same pattern as kind 1 for the theme table: the three integer columns are
            // read directly, and the three text columns are guarded with isNull.
            SQLiteStatement statement = connection.prepare("SELECT * FROM ThemeInfoTable");
            ArrayList themes;
            try
            {
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int drawableIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "drawableID");
                int pkgNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pkgName");
                int infoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "info");
                int bgIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bg_id");
                int iconNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconName");
                themes = new ArrayList();
                while(statement.step())
                {
                    ThemeInfo themeEntry = new ThemeInfo();
                    // The id, drawableID and bg_id fields get no isNull check because they are
                    // stored as primitive ints.
                    themeEntry.id = (int)statement.getLong(idIndex);
                    themeEntry.drawableID = (int)statement.getLong(drawableIdIndex);
                    if(statement.isNull(pkgNameIndex)) {
                        themeEntry.pkgName = null;
                    } else {
                        themeEntry.pkgName = statement.getText(pkgNameIndex);
                    }
                    if(statement.isNull(infoIndex)) {
                        themeEntry.info = null;
                    } else {
                        themeEntry.info = statement.getText(infoIndex);
                    }
                    themeEntry.bg_id = (int)statement.getLong(bgIdIndex);
                    if(statement.isNull(iconNameIndex)) {
                        themeEntry.iconName = null;
                    } else {
                        themeEntry.iconName = statement.getText(iconNameIndex);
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
            // Empties the theme table in one step, with no parameters to bind.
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
            // Removes only the items whose parentFolder equals the bound folder name and leaves
            // every other row.
            SQLiteStatement statement = connection.prepare("DELETE FROM ViewItemTable WHERE parentFolder = ?");
            try
            {
                // Parameter indexes start at 1, and this binds the single ? placeholder. It must
                // be bound before step, because an unbound parameter is NULL in SQLite and
                // parentFolder = NULL never matches a row.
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
            SQLiteConnection connection = (SQLiteConnection)value;
            // Reads the whole view-item table into ViewItemEntity objects, one per row, with the
            // same NULL and narrowing rules as kinds 1 and 2.
            SQLiteStatement statement = connection.prepare("SELECT * FROM ViewItemTable");
            ArrayList items;
            try
            {
                // All 36 column indexes are resolved once, before the loop, so the name lookups
                // are not repeated for each row.
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
                int xPIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xP");
                int yPIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "yP");
                int xLIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xL");
                int yLIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "yL");
                int labelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "label");
                int isSetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSet");
                int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                int pkgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pkg");
                int widgetIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "widgetId");
                int useMaskIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "useMask");
                int parentFolderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parentFolder");
                int resIdNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resIdName");
                int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                int useThemeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "useTheme");
                int themePackageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "themePackage");
                int themeResIdNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "themeResIdName");
                int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
                int notiCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "noti_count");
                int folderIconIndexIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "folderIconIndex");
                int isHiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isHidden");
                int isLockedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isLocked");
                int isSystemWidgetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSystemWidget");
                int infoNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "infoName");
                int notiColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notiColor");
                int colorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color");
                int colorPosIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "colorPos");
                int spanXIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "spanX");
                int spanYIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "spanY");
                int isCurrentUserIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isCurrentUser");
                int widgetWidthDpIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "widgetWidthDp");
                int widgetHeightDpIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "widgetHeightDp");
                int pageNoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageNo");
                int renameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rename");
                int isResizeEnabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isResizeEnabled");
                items = new ArrayList();
                while(statement.step())
                {
                    ViewItemEntity itemEntity = new ViewItemEntity();
                    itemEntity.id = (int)statement.getLong(idIndex);
                    if(statement.isNull(userIdIndex)) {
                        itemEntity.userId = null;
                    } else {
                        itemEntity.userId = statement.getText(userIdIndex);
                    }
                    // The grid coordinates are plain ints with no NULL check, read exactly as
                    // stored.
                    itemEntity.xP = (int)statement.getLong(xPIndex);
                    itemEntity.yP = (int)statement.getLong(yPIndex);
                    itemEntity.xL = (int)statement.getLong(xLIndex);
                    itemEntity.yL = (int)statement.getLong(yLIndex);
                    if(statement.isNull(labelIndex)) {
                        itemEntity.label = null;
                    } else {
                        itemEntity.label = statement.getText(labelIndex);
                    }
                    // Booleans are stored as integers, and any nonzero value reads as true; for
                    // example, 2 gives true and only 0 gives false.
                    itemEntity.isSet = (int)statement.getLong(isSetIndex) != 0;
                    if(statement.isNull(typeIndex)) {
                        itemEntity.type = null;
                    } else {
                        itemEntity.type = statement.getText(typeIndex);
                    }
                    if(statement.isNull(pkgIndex)) {
                        itemEntity.pkg = null;
                    } else {
                        itemEntity.pkg = statement.getText(pkgIndex);
                    }
                    // widgetId, noti_count, folderIconIndex, notiColor, colorPos, the spans, the
                    // sizes and pageNo all follow the same int rule as the coordinates.
                    itemEntity.widgetId = (int)statement.getLong(widgetIdIndex);
                    itemEntity.useMask = (int)statement.getLong(useMaskIndex) != 0;
                    if(statement.isNull(parentFolderIndex)) {
                        itemEntity.parentFolder = null;
                    } else {
                        itemEntity.parentFolder = statement.getText(parentFolderIndex);
                    }
                    if(statement.isNull(resIdNameIndex)) {
                        itemEntity.resIdName = null;
                    } else {
                        itemEntity.resIdName = statement.getText(resIdNameIndex);
                    }
                    if(statement.isNull(urlIndex)) {
                        itemEntity.url = null;
                    } else {
                        itemEntity.url = statement.getText(urlIndex);
                    }
                    itemEntity.useTheme = (int)statement.getLong(useThemeIndex) != 0;
                    if(statement.isNull(themePackageIndex)) {
                        itemEntity.themePackage = null;
                    } else {
                        itemEntity.themePackage = statement.getText(themePackageIndex);
                    }
                    if(statement.isNull(themeResIdNameIndex)) {
                        itemEntity.themeResIdName = null;
                    } else {
                        itemEntity.themeResIdName = statement.getText(themeResIdNameIndex);
                    }
                    if(statement.isNull(timeIndex)) {
                        itemEntity.time = null;
                    } else {
                        itemEntity.time = statement.getText(timeIndex);
                    }
                    itemEntity.noti_count = (int)statement.getLong(notiCountIndex);
                    itemEntity.folderIconIndex = (int)statement.getLong(folderIconIndexIndex);
                    itemEntity.isHidden = (int)statement.getLong(isHiddenIndex) != 0;
                    itemEntity.isLocked = (int)statement.getLong(isLockedIndex) != 0;
                    itemEntity.isSystemWidget = (int)statement.getLong(isSystemWidgetIndex) != 0;
                    if(statement.isNull(infoNameIndex)) {
                        itemEntity.infoName = null;
                    } else {
                        itemEntity.infoName = statement.getText(infoNameIndex);
                    }
                    itemEntity.notiColor = (int)statement.getLong(notiColorIndex);
                    // color is read as text, not as an int like notiColor, so a NULL color stays
                    // null on the entity.
                    if(statement.isNull(colorIndex)) {
                        itemEntity.color = null;
                    } else {
                        itemEntity.color = statement.getText(colorIndex);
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
                        itemEntity.rename = statement.getText(renameIndex);
                    }
                    itemEntity.isResizeEnabled = (int)statement.getLong(isResizeEnabledIndex) != 0;
                    // The entity is added only after every field is set, so each list element is
                    // fully populated from its row.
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
            SQLiteConnection connection = (SQLiteConnection)value;
            // Because the UPDATE has no WHERE clause, it resets theme and mask on every row; the
            // two theme text columns become NULL, so a later kind 25 read sees null themePackage
            // and themeResIdName and false useTheme and useMask.
            SQLiteStatement statement = connection.prepare("UPDATE ViewItemTable SET useTheme = 0, useMask = 0, themeResIdName = NULL, themePackage = NULL");
            try
            {
                statement.step();
            }
            finally
            {
                statement.close();
            }
            // Returns null explicitly, the same result the other write kinds get from the final
            // return.
            return null;
        }

        case 4: { // '\004'
            // Unlike the other kinds, this argument is a statement that is already prepared and
            // bound; it is not closed here, because the caller owns it, and each call advances it
            // by one row.
            SQLiteStatement statement = (SQLiteStatement)value;
            // Boxed true means a row is now current; false means the statement has finished.
            return Boolean.valueOf(statement.step());
        }

        }
        // Reached by kinds 0, 3 and 24 after break, and by any unknown type.
        return null;
    }

}
