/*
 * Supplies Room with the insert statement and its bindings for one entity type, picked by kind.
 * Room prepares createQuery's SQL and then calls bind per entity, so each bind case must fill
 * exactly the placeholders of the matching statement. OR ABORT makes a constraint clash, such as a
 * duplicate key, fail the insert instead of replacing the row.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

/**
 * Room insert adapter shared by the DAOs that AppDatabase_Impl wires by field; kind picks the table:
 * 6 StartMenuAppsSectionTable, 7 TaskBarAppPackageTable, 8 ThemeAppIconsTable, 9 ThemeInfoTable,
 * 13 LocalThemeInfoTable. An id of 0 is bound through nullif, so the row gets a generated id.
 */
public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter<Object> {
    public final byte kind;

    public EntityInsertAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Kinds other than 6, 7, 8 and 9 all reach the LocalThemeInfoTable insert, which is how
        // kind 13 is served.
        switch (kind) {
            case 6:
                // The start-menu and taskbar tables share one column list, so cases 6 and 7 bind
                // the same seven slots in the same order.
                return "INSERT OR ABORT INTO `StartMenuAppsSectionTable` (`id`,`userId`,`Name`,`Package`,`Info`,`isLocked`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 7:
                return "INSERT OR ABORT INTO `TaskBarAppPackageTable` (`id`,`userId`,`Name`,`Package`,`Info`,`isLocked`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 8:
                return "INSERT OR ABORT INTO `ThemeAppIconsTable` (`id`,`themePkg`,`themResIdName`,`label`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
            case 9:
                return "INSERT OR ABORT INTO `ThemeInfoTable` (`id`,`drawableID`,`pkgName`,`info`,`bg_id`,`iconName`) VALUES (nullif(?, 0),?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `LocalThemeInfoTable` (`id`,`drawableID`,`pkgName`,`info`,`bg_id`,`iconName`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    @Override
    public void bind(SQLiteStatement statement, Object value) {
        switch (kind) {
            case 6: {
                StartMenuAppsSectionEntity entity = (StartMenuAppsSectionEntity) value;
                // For example, a new entity with id 0 is stored under a generated id, while one
                // carrying id 42 is inserted as 42 and aborts if that row already exists.
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.userId);
                bindText(statement, 3, entity.name);
                bindText(statement, 4, entity.pkg);
                bindText(statement, 5, entity.infoName);
                // SQLite has no boolean type, so flags are stored as 1 or 0.
                statement.bindLong(6, entity.isLocked ? 1 : 0);
                statement.bindLong(7, entity.isCurrentUser ? 1 : 0);
                break;
            }
            case 7: {
                TaskBarItem entity = (TaskBarItem) value;
                // The taskbar entity exposes getters rather than fields, but its values land in
                // the same slots as in case 6.
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getUserId());
                bindText(statement, 3, entity.getName());
                bindText(statement, 4, entity.getPkg());
                bindText(statement, 5, entity.getInfoName());
                statement.bindLong(6, entity.isLocked() ? 1 : 0);
                statement.bindLong(7, entity.isCurrentUser() ? 1 : 0);
                break;
            }
            case 8: {
                ThemeAppIcon entity = (ThemeAppIcon) value;
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.themePkg);
                bindText(statement, 3, entity.themResIdName);
                bindText(statement, 4, entity.label);
                bindText(statement, 5, entity.type);
                break;
            }
            default: {
                // 9 and 13: both theme info tables have the same columns.
                ThemeInfo entity = (ThemeInfo) value;
                statement.bindLong(1, entity.id);
                // drawableID and bg_id are bound as integers, while the string columns may be
                // null.
                statement.bindLong(2, entity.drawableID);
                bindText(statement, 3, entity.pkgName);
                bindText(statement, 4, entity.info);
                statement.bindLong(5, entity.bg_id);
                bindText(statement, 6, entity.iconName);
                break;
            }
        }
    }

    /**
     * A null string is bound as SQL NULL.
     */
    public static void bindText(SQLiteStatement statement, int index, String value) {
        // bindText takes a non-null string, so a missing field has to become an explicit NULL
        // here.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
