/*
 * Reads and writes desktop item rows in ViewItemTable. Inserts, updates and deletes of whole
 * entities go through three Room adapters, each run in a writing transaction. Every other method
 * builds SQL from a fixed string with "?" placeholders and passes it, with its arguments in
 * placeholder order, to DaoQueries through select, first or execute. COLUMNS and bindColumns share
 * one column order that the INSERT and UPDATE statements rely on. read maps a row back by column
 * names, so it does not depend on that order. No method keeps state between calls besides the
 * database handle.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style access to ViewItemTable rows; every call blocks the caller until the database work
 * finishes. Parameters are named by what the callers pass.
 */
public final class ViewItemDAO_Impl implements ViewItemDAO {
  /**
   * The 36 columns in bind order. Adding one means changing this list, bindColumns, read, the
   * insert's placeholders and the WHERE position bound in the update adapter.
   */
  private static final String COLUMNS = "`id`,`userId`,`xP`,`yP`,`xL`,`yL`,`label`,`isSet`,`type`,`pkg`,`widgetId`,`useMask`,`parentFolder`,`resIdName`,`url`,`useTheme`,`themePackage`,`themeResIdName`,`time`,`noti_count`,`folderIconIndex`,`isHidden`,`isLocked`,`isSystemWidget`,`infoName`,`notiColor`,`color`,`colorPos`,`spanX`,`spanY`,`isCurrentUser`,`widgetWidthDp`,`widgetHeightDp`,`pageNo`,`rename`,`isResizeEnabled`";

  public final RoomDatabase database;

  private final EntityInsertAdapter<ViewItemEntity> insertAdapterOfViewItemEntity;

  private final EntityDeleteOrUpdateAdapter<ViewItemEntity> deleteAdapterOfViewItemEntity;

  private final EntityDeleteOrUpdateAdapter<ViewItemEntity> updateAdapterOfViewItemEntity;

  public ViewItemDAO_Impl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapterOfViewItemEntity = new EntityInsertAdapter<ViewItemEntity>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, leaving the database to choose the id.
        // OR ABORT makes a constraint clash fail the statement and back out its changes.
        return "INSERT OR ABORT INTO `ViewItemTable` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final ViewItemEntity entity) {
        bindColumns(statement, entity);
      }
    };
    this.deleteAdapterOfViewItemEntity = new EntityDeleteOrUpdateAdapter<ViewItemEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `ViewItemTable` WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final ViewItemEntity entity) {
        // Only the id is bound, so the entity's other fields play no part in which row is deleted.
        statement.bindLong(1, entity.id);
      }
    };
    this.updateAdapterOfViewItemEntity = new EntityDeleteOrUpdateAdapter<ViewItemEntity>() {
      @Override
      public String createQuery() {
        // The replace turns "`id`,`userId`,…" into "`id` = ?,`userId` = ?,…". The last column has
        // no trailing comma, so " = ?" is appended for it. Every column, id included, is written
        // from the entity.
        return "UPDATE OR ABORT `ViewItemTable` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final ViewItemEntity entity) {
        bindColumns(statement, entity);
        // Position 37 is the WHERE id, right after the 36 SET values; it must move if the column
        // count changes.
        statement.bindLong(37, entity.id);
      }
    };
  }

  /**
   * Binds the 36 columns in COLUMNS order, from position 1.
   */
  private static void bindColumns(final SQLiteStatement statement, final ViewItemEntity e) {
    // The argument order here is what ties each value to its column; swapping two arguments writes
    // each value into the other's column.
    DaoQueries.bindAll(statement, e.id, e.userId, e.xP, e.yP, e.xL, e.yL, e.label, e.isSet, e.type, e.pkg,
        e.widgetId, e.useMask, e.parentFolder, e.resIdName, e.url, e.useTheme, e.themePackage,
        e.themeResIdName, e.time, e.noti_count, e.folderIconIndex, e.isHidden, e.isLocked,
        e.isSystemWidget, e.infoName, e.notiColor, e.color, e.colorPos, e.spanX, e.spanY,
        e.isCurrentUser, e.widgetWidthDp, e.widgetHeightDp, e.pageNo, e.rename, e.isResizeEnabled);
  }

  /**
   * Each value is looked up by column name, so the order in which SELECT * returns columns does
   * not matter; every row yields a new entity.
   */
  static ViewItemEntity read(final SQLiteStatement s) {
    final ViewItemEntity e = new ViewItemEntity();
    e.id = DaoQueries.integer(s, "id");
    e.userId = DaoQueries.text(s, "userId");
    e.xP = DaoQueries.integer(s, "xP");
    e.yP = DaoQueries.integer(s, "yP");
    e.xL = DaoQueries.integer(s, "xL");
    e.yL = DaoQueries.integer(s, "yL");
    e.label = DaoQueries.text(s, "label");
    e.isSet = DaoQueries.flag(s, "isSet");
    e.type = DaoQueries.text(s, "type");
    e.pkg = DaoQueries.text(s, "pkg");
    e.widgetId = DaoQueries.integer(s, "widgetId");
    e.useMask = DaoQueries.flag(s, "useMask");
    e.parentFolder = DaoQueries.text(s, "parentFolder");
    e.resIdName = DaoQueries.text(s, "resIdName");
    e.url = DaoQueries.text(s, "url");
    e.useTheme = DaoQueries.flag(s, "useTheme");
    e.themePackage = DaoQueries.text(s, "themePackage");
    e.themeResIdName = DaoQueries.text(s, "themeResIdName");
    e.time = DaoQueries.text(s, "time");
    e.noti_count = DaoQueries.integer(s, "noti_count");
    e.folderIconIndex = DaoQueries.integer(s, "folderIconIndex");
    e.isHidden = DaoQueries.flag(s, "isHidden");
    e.isLocked = DaoQueries.flag(s, "isLocked");
    e.isSystemWidget = DaoQueries.flag(s, "isSystemWidget");
    e.infoName = DaoQueries.text(s, "infoName");
    e.notiColor = DaoQueries.integer(s, "notiColor");
    e.color = DaoQueries.text(s, "color");
    e.colorPos = DaoQueries.integer(s, "colorPos");
    e.spanX = DaoQueries.integer(s, "spanX");
    e.spanY = DaoQueries.integer(s, "spanY");
    e.isCurrentUser = DaoQueries.flag(s, "isCurrentUser");
    e.widgetWidthDp = DaoQueries.integer(s, "widgetWidthDp");
    e.widgetHeightDp = DaoQueries.integer(s, "widgetHeightDp");
    e.pageNo = DaoQueries.integer(s, "pageNo");
    e.rename = DaoQueries.text(s, "rename");
    e.isResizeEnabled = DaoQueries.flag(s, "isResizeEnabled");
    return e;
  }

  private List<ViewItemEntity> select(final String where, final Object... args) {
    // where is appended right after the table name, so it must be empty or start with a space, as
    // every caller's does. args fill the "?" marks in order.
    return DaoQueries.query(database, "SELECT * FROM ViewItemTable" + where, ViewItemDAO_Impl::read, args);
  }

  private ViewItemEntity first(final String where, final Object... args) {
    // LIMIT 1 goes after any ORDER BY in where, so the first row of that order is returned; the
    // result is null when nothing matches.
    final List<ViewItemEntity> rows = select(where + " LIMIT 1", args);
    return rows.isEmpty() ? null : rows.get(0);
  }

  private void execute(final String sql, final Object... args) {
    DaoQueries.execute(database, sql, args);
  }

  /**
   * "?,?,…" with one placeholder per value, for an IN (…) list.
   */
  private static String placeholders(final int count) {
    // Example: 3 gives "?,?,?", and 0 gives an empty string.
    return String.join(",", Collections.nCopies(count, "?"));
  }

  private static Object[] concat(final List<?> values, final Object... head) {
    final List<Object> all = new ArrayList<Object>();
    Collections.addAll(all, head);
    all.addAll(values);
    // Head values come first because the fixed WHERE values precede the IN list in the SQL:
    // concat(["App","Folder"], "desk", 2) gives ["desk", 2, "App", "Folder"].
    return all.toArray();
  }

  @Override
  public long insert(final ViewItemEntity ViewItemTable) {
    // Runs in a writing transaction and returns the row id the insert produced.
    return DBUtil.performBlocking(database, false, true, (connection) -> {
      return insertAdapterOfViewItemEntity.insertAndReturnId(connection, ViewItemTable);
    });
  }

  @Override
  public long[] bulkInsert(final List<ViewItemEntity> data) {
    // All rows go in one transaction, and the returned ids follow the list order. A row that fails
    // the OR ABORT check makes the whole call throw.
    return DBUtil.performBlocking(database, false, true, (connection) -> {
      return insertAdapterOfViewItemEntity.insertAndReturnIdsArray(connection, data);
    });
  }

  @Override
  public int update(final ViewItemEntity ViewItemTable) {
    return DBUtil.performBlocking(database, false, true, (connection) -> {
      // Matches the row by the entity's id and returns how many rows changed, which is 0 when no
      // row has that id.
      return updateAdapterOfViewItemEntity.handle(connection, ViewItemTable);
    });
  }

  @Override
  public void delete(final ViewItemEntity ViewItemTable) {
    DBUtil.performBlocking(database, false, true, (connection) -> {
      // The count of deleted rows is dropped; the block returns null to satisfy the callback.
      deleteAdapterOfViewItemEntity.handle(connection, ViewItemTable);
      return null;
    });
  }

  @Override
  public List<ViewItemEntity> getItemById(final int id) {
    // The int and long overloads run the same query and return a list, which is empty when no row
    // has the id.
    return select(" WHERE id = ?", id);
  }

  @Override
  public List<ViewItemEntity> getItemById(final long id) {
    return select(" WHERE id = ?", id);
  }

  @Override
  public List<ViewItemEntity> getAllPageDataAsc(final String parentFolder, final int pageNo) {
    return select(" WHERE parentFolder = ? AND pageNo = ? ORDER BY id ASC", parentFolder, pageNo);
  }

  @Override
  public List<ViewItemEntity> getAllPageDataDesc(final String parentFolder, final int pageNo) {
    return select(" WHERE parentFolder = ? AND pageNo = ? ORDER BY id DESC", parentFolder, pageNo);
  }

  @Override
  public List<ViewItemEntity> getAllPageDataByTypes(final String parentFolder, final int pageNo, final List<String> types) {
    // For types ["App","Folder"], the SQL ends in "type IN (?,?) ORDER BY id ASC", and the
    // arguments are parentFolder, pageNo, then the types.
    return select(" WHERE parentFolder = ? AND pageNo = ? AND type IN (" + placeholders(types.size()) + ") ORDER BY id ASC", concat(types, parentFolder, pageNo));
  }

  @Override
  public List<ViewItemEntity> getAdItemByPkg(final String pkg, final String label) {
    return select(" WHERE pkg = ? AND label = ?", pkg, label);
  }

  @Override
  public List<ViewItemEntity> getRemoveAdsItem(final String pkg, final String label, final String type) {
    return select(" WHERE pkg = ? AND label = ? AND type = ?", pkg, label, type);
  }

  @Override
  public List<ViewItemEntity> getAdsItem(final String parentFolder, final String type) {
    return select(" WHERE parentFolder = ? AND type = ?", parentFolder, type);
  }

  /**
   * The first gridSize rows of one page of parentFolder, in slot (id) order.
   */
  @Override
  public List<ViewItemEntity> getGridDataDesc(final String parentFolder, final int gridSize, final int pageNo) {
    // gridSize is bound last, matching the LIMIT placeholder that follows the two WHERE values.
    return select(" WHERE parentFolder = ? AND pageNo = ? ORDER BY id DESC LIMIT ?", parentFolder, pageNo, gridSize);
  }

  @Override
  public List<ViewItemEntity> getGridDataAsc(final String parentFolder, final int gridSize, final int pageNo) {
    return select(" WHERE parentFolder = ? AND pageNo = ? ORDER BY id ASC LIMIT ?", parentFolder, pageNo, gridSize);
  }

  @Override
  public List<ViewItemEntity> getAllDataDesc(final String parentFolder) {
    return select(" WHERE parentFolder = ? ORDER BY id DESC", parentFolder);
  }

  @Override
  public List<ViewItemEntity> getAllDataAsc(final String parentFolder) {
    return select(" WHERE parentFolder = ? ORDER BY id ASC", parentFolder);
  }

  @Override
  public List<ViewItemEntity> getEmptySlots(final String parentFolder, final int pageNo, final String type) {
    // Returns the rows of the given type on that page, lowest id first.
    return select(" WHERE parentFolder = ? AND pageNo = ? AND type = ? ORDER BY id ASC", parentFolder, pageNo, type);
  }

  @Override
  public List<ViewItemEntity> getFolderByLabel(final String label, final String type) {
    return select(" WHERE label = ? AND type = ?", label, type);
  }

  @Override
  public List<ViewItemEntity> getItemByLabel(final String label, final String parentFolder, final int pageNo) {
    return select(" WHERE label = ? AND parentFolder = ? AND pageNo = ?", label, parentFolder, pageNo);
  }

  @Override
  public List<ViewItemEntity> getItemByLabel(final String label, final String parentFolder, final String type, final int pageNo) {
    return select(" WHERE label = ? AND parentFolder = ? AND type = ? AND pageNo = ?", label, parentFolder, type, pageNo);
  }

  /**
   * key names the column to match: "rename" compares the custom name, anything else the label.
   */
  @Override
  public List<ViewItemEntity> getItemByLabel(final String key, final String value, final String parentFolder, final String type, final int pageNo) {
    // The key is bound as the first argument and compared inside SQL, so the arguments run key,
    // value, parentFolder, type, pageNo.
    return select(" WHERE (CASE WHEN ? = 'rename' THEN rename ELSE label END) = ? AND parentFolder = ? AND type = ? AND pageNo = ?", key, value, parentFolder, type, pageNo);
  }

  @Override
  public List<ViewItemEntity> getItemByPkg(final String pkg) {
    return select(" WHERE pkg = ?", pkg);
  }

  @Override
  public List<ViewItemEntity> getItemByPkg(final String pkg, final String label) {
    return select(" WHERE pkg = ? AND label = ?", pkg, label);
  }

  @Override
  public List<ViewItemEntity> getItemByPkg(final String pkg, final String label, final String type) {
    return select(" WHERE pkg = ? AND label = ? AND type = ?", pkg, label, type);
  }

  @Override
  public List<ViewItemEntity> getItemByPkg(final String label, final String pkg, final String parentFolder, final int pageNo) {
    // This overload takes label before pkg, unlike the two-argument ones, and the arguments are
    // bound in that order.
    return select(" WHERE label = ? AND pkg = ? AND parentFolder = ? AND pageNo = ?", label, pkg, parentFolder, pageNo);
  }

  @Override
  public List<ViewItemEntity> getItemByPkg(final String label, final String pkg, final boolean isCurrentUser) {
    // isCurrentUser narrows the match to rows stored either for the current user or for other
    // profiles.
    return select(" WHERE label = ? AND pkg = ? AND isCurrentUser = ?", label, pkg, isCurrentUser);
  }

  @Override
  public List<ViewItemEntity> getItemByPkgAndPageNo(final String pkg, final int pageNo) {
    return select(" WHERE pkg = ? AND pageNo = ?", pkg, pageNo);
  }

  @Override
  public List<ViewItemEntity> getItemByPkgAndInfoName(final String pkg, final String infoName, final boolean isCurrentUser) {
    return select(" WHERE pkg = ? AND infoName = ? AND isCurrentUser = ?", pkg, infoName, isCurrentUser);
  }

  @Override
  public List<ViewItemEntity> getItemByPkgExcludingFolder(final String pkg, final String folder) {
    // A row whose parentFolder is NULL never matches, since comparing NULL with != yields no true
    // result in SQL.
    return select(" WHERE pkg = ? AND parentFolder != ?", pkg, folder);
  }

  @Override
  public List<ViewItemEntity> getItemByPkgExcludingFolders(final String pkg, final String firstFolder, final String secondFolder) {
    // The same holds for NOT IN: rows with a NULL parentFolder are left out.
    return select(" WHERE pkg = ? AND parentFolder NOT IN (?, ?)", pkg, firstFolder, secondFolder);
  }

  @Override
  public List<ViewItemEntity> getAllItems() {
    // An empty where returns the whole table.
    return select("");
  }

  @Override
  public List<ViewItemEntity> getItemsByType(final String type) {
    return select(" WHERE type = ?", type);
  }

  /**
   * The items of type MT inside folderName on pageNo.
   */
  @Override
  public List<ViewItemEntity> folderHasFolders(final String folderName, final int pageNo, final String MT) {
    return select(" WHERE parentFolder = ? AND pageNo = ? AND type = ?", folderName, pageNo, MT);
  }

  @Override
  public void updateItemType(final String pkg, final String label, final int pageNo) {
    // Matches pkg, label and page in every folder and sets the fixed type 'AppEmpty'. Other
    // fields, pkg included, stay as they were.
    execute("UPDATE ViewItemTable SET type = 'AppEmpty' WHERE pkg = ? AND label = ? AND pageNo = ?", pkg, label, pageNo);
  }

  @Override
  public void updateColor(final String pkg, final String label, final String color, final int pageNo, final String type) {
    execute("UPDATE ViewItemTable SET color = ? WHERE pkg = ? AND label = ? AND pageNo = ? AND type = ?", color, pkg, label, pageNo, type);
  }

  /**
   * Gives the item labelled label of the given type the icon resIdName; the icon family (e.g.
   * "recycle_bin") names which item this is and is not stored.
   */
  @Override
  public void updateRecycleBinIcon(final String label, final String type, final String icon, final String resIdName) {
    execute("UPDATE ViewItemTable SET resIdName = ? WHERE label = ? AND type = ?", resIdName, label, type);
  }

  @Override
  public void updatePageNo(final int id, final int pageNo) {
    // Moves one row, by id, to another page without changing its position.
    execute("UPDATE ViewItemTable SET pageNo = ? WHERE id = ?", pageNo, id);
  }

  /**
   * The row keeps its slot and position; it only stops naming an app.
   */
  @Override
  public void updateItemToEmpty(final int id, final String type) {
    // label becomes an empty string and pkg becomes NULL, so lookups by pkg or label no longer
    // find the row.
    execute("UPDATE ViewItemTable SET type = ?, label = '', pkg = NULL WHERE id = ?", type, id);
  }

  @Override
  public void updateAllFolderItemsPage(final String parentFolder, final int pageNo, final int newPageNo) {
    // Moves every item of one page of a folder to newPageNo. Items already on newPageNo stay, so
    // moving page 2 to 1 leaves both sets on page 1.
    execute("UPDATE ViewItemTable SET pageNo = ? WHERE parentFolder = ? AND pageNo = ?", newPageNo, parentFolder, pageNo);
  }

  @Override
  public void updateEmptyItem(final int id, final String type) {
    // Same as updateItemToEmpty.
    updateItemToEmpty(id, type);
  }

  @Override
  public void setDefaultIcons() {
    // There is no WHERE clause, so every row in the table loses its theme icon and mask.
    execute("UPDATE ViewItemTable SET useTheme = 0, useMask = 0, themeResIdName = NULL, themePackage = NULL");
  }

  /**
   * Items of the given types are drawn with the theme's mask.
   */
  @Override
  public void setMaskForIcons(final List<String> masks) {
    // The list's elements fill the IN placeholders; types not listed keep whatever useMask they
    // had.
    execute("UPDATE ViewItemTable SET useMask = 1 WHERE type IN (" + placeholders(masks.size()) + ")", masks.toArray());
  }

  @Override
  public void deleteAllItemsInFolder(final String folderName) {
    // Removes the rows inside the folder, matched by parentFolder; deleteAllFolderItems runs the
    // same statement.
    execute("DELETE FROM ViewItemTable WHERE parentFolder = ?", folderName);
  }

  @Override
  public void deleteFolderItems(final String label, final int pageNo) {
    execute("DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?", label, pageNo);
  }

  @Override
  public void deleteAllFolderItems(final String label) {
    execute("DELETE FROM ViewItemTable WHERE parentFolder = ?", label);
  }

  @Override
  public void deleteAppFolderItems(final String pkg, final String label, final int pageNo) {
    // label is matched against parentFolder, so this removes the app's rows inside that folder
    // page.
    execute("DELETE FROM ViewItemTable WHERE pkg = ? AND parentFolder = ? AND pageNo = ?", pkg, label, pageNo);
  }

  @Override
  public void deletePageItems(final int pageNo) {
    // Clears that page number in every folder at once.
    execute("DELETE FROM ViewItemTable WHERE pageNo = ?", pageNo);
  }

  @Override
  public void deletePageItems(final String folder, final int pageNo) {
    execute("DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?", folder, pageNo);
  }

  @Override
  public void deletePageWidgets(final String folder, final int pageNo) {
    // The same statement as deletePageItems(folder, pageNo): every row on the page is deleted,
    // whatever its type.
    execute("DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?", folder, pageNo);
  }

  @Override
  public void deleteWidget(final String folder, final boolean flag, final int id) {
    // id is compared with widgetId, not the row id, and flag with isSystemWidget.
    execute("DELETE FROM ViewItemTable WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId = ?", folder, flag, id);
  }

  @Override
  public List<ViewItemEntity> getSystemWidgets(final String parentFolder, final boolean flag) {
    return select(" WHERE parentFolder = ? AND isSystemWidget = ?", parentFolder, flag);
  }

  @Override
  public void removeWidget(final String folder, final int widgetId, final int pageNo) {
    execute("DELETE FROM ViewItemTable WHERE parentFolder = ? AND widgetId = ? AND pageNo = ?", folder, widgetId, pageNo);
  }

  @Override
  public ViewItemEntity getWidgetAsc(final String parentFolder, final boolean flag, final int pageNo) {
    // Returns the matching row with the lowest id, or null; getWidgetDesc returns the highest.
    return first(" WHERE parentFolder = ? AND isSystemWidget = ? AND pageNo = ? ORDER BY id ASC", parentFolder, flag, pageNo);
  }

  @Override
  public ViewItemEntity getWidgetDesc(final String parentFolder, final boolean flag, final int pageNo) {
    return first(" WHERE parentFolder = ? AND isSystemWidget = ? AND pageNo = ? ORDER BY id DESC", parentFolder, flag, pageNo);
  }

  @Override
  public void updateWidget(final String parentFolder, final boolean flag, final int widgetId, final int widthDp, final int heightDp, final int xP, final int xL, final int yP, final int yL) {
    // Writes the size and both orientations' positions to every matching row; pageNo is left as it
    // was.
    execute("UPDATE ViewItemTable SET widgetWidthDp = ?, widgetHeightDp = ?, xP = ?, xL = ?, yP = ?, yL = ? WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId = ?",
        widthDp, heightDp, xP, xL, yP, yL, parentFolder, flag, widgetId);
  }

  @Override
  public void updateWidgetPage(final String parentFolder, final boolean flag, final int widgetId, final int pageNo, final int xP, final int xL, final int yP, final int yL) {
    // Moves the widget to pageNo and sets its positions; its size is left as it was.
    execute("UPDATE ViewItemTable SET pageNo = ?, xP = ?, xL = ?, yP = ?, yL = ? WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId = ?",
        pageNo, xP, xL, yP, yL, parentFolder, flag, widgetId);
  }

  @Override
  public ViewItemEntity getPageWidget(final String folder, final boolean flag, final int widgetId, final int pageNo) {
    return first(" WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId = ? AND pageNo = ?", folder, flag, widgetId, pageNo);
  }

  public ViewItemEntity findWidget(final int widgetId, final int pageNo, final String folder, final boolean flag) {
    // Reorders its arguments into getPageWidget's order.
    return getPageWidget(folder, flag, widgetId, pageNo);
  }

  @Override
  public ViewItemEntity isMusicWidgetAdded(final String parentFolder, final boolean flag, final List<Integer> ids) {
    // With no ORDER BY, the database decides which matching row comes back when several match; the
    // result is null when none matches.
    return first(" WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId IN (" + placeholders(ids.size()) + ")", concat(ids, parentFolder, flag));
  }

  @Override
  public List<ViewItemEntity> getItemByXpYpLand(final int x, final int y) {
    // Matches the landscape position columns across all folders and pages.
    return select(" WHERE xL = ? AND yL = ?", x, y);
  }

  @Override
  public List<ViewItemEntity> getItemByXpYpPortrait(final int x, final int y) {
    // The portrait counterpart, on xP and yP.
    return select(" WHERE xP = ? AND yP = ?", x, y);
  }
}
