/*
 * Gives Room the delete or update statement and its bindings for one entity type, chosen by kind.
 * Room prepares the statement from createQuery and then calls bind with each entity, so the two
 * switches must agree on kind and on the number of placeholders.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Room delete/update adapter shared by the DAOs that AppDatabase_Impl wires by field; kind picks the
 * statement: 0 delete from StartMenuAppsSectionTable, 1 delete from TaskBarAppPackageTable, 2 delete
 * from ThemeAppIconsTable, 3 update of ThemeAppIconsTable, 4 delete from ThemeInfoTable. Rows are
 * matched by id.
 */
public final class EntityChangeAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    public final byte kind;

    public EntityChangeAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Kinds other than 0 to 3 all fall through to the ThemeInfoTable delete.
        switch (kind) {
            case 0:
                return "DELETE FROM `StartMenuAppsSectionTable` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `TaskBarAppPackageTable` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `ThemeAppIconsTable` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `ThemeAppIconsTable` SET `id` = ?,`themePkg` = ?,`themResIdName` = ?,`label` = ?,`type` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM `ThemeInfoTable` WHERE `id` = ?";
        }
    }

    @Override
    public void bind(SQLiteStatement statement, Object value) {
        // Each case casts value to the entity its statement targets, so passing another type
        // throws ClassCastException.
        switch (kind) {
            case 0:
                statement.bindLong(1, ((StartMenuAppsSectionEntity) value).id);
                break;
            case 1:
                statement.bindLong(1, ((TaskBarItem) value).getId());
                break;
            case 2:
                statement.bindLong(1, ((ThemeAppIcon) value).id);
                break;
            // The update binds id twice: placeholder 1 sets the id written and placeholder 6 picks
            // the row, so the entity keeps its row by writing its own id back.
            case 3: {
                ThemeAppIcon entity = (ThemeAppIcon) value;
                statement.bindLong(1, entity.id);
                // Reuses the insert adapter's text binding, which tolerates null fields.
                EntityInsertAdapter.bindText(statement, 2, entity.themePkg);
                EntityInsertAdapter.bindText(statement, 3, entity.themResIdName);
                EntityInsertAdapter.bindText(statement, 4, entity.label);
                EntityInsertAdapter.bindText(statement, 5, entity.type);
                statement.bindLong(6, entity.id);
                break;
            }
            default:
                statement.bindLong(1, ((ThemeInfo) value).id);
                break;
        }
    }
}
