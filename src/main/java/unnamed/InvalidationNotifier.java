/*
 * Filters table invalidations down to the tables one observer watches and passes the matching
 * names to that observer. The constructor pairs tableIds with tableNames by index and prepares a
 * one-element set for the single-table case. Both notify methods build the set of observed names
 * found among the invalidated ids or names. They call observer.onInvalidated only when that set is
 * not empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

/**
 * Notifies subject about changes to observed tables.
 *
 * @property observer observer to notify of the table invalidations
 * @property tableIds row ID of each observed table
 * @property tableNames table name of each observed table
 */
public final class InvalidationNotifier {

    private final TableTracker.Observer observer;

    private final int[] tableIds;

    private final String[] tableNames;

    private final Set<String> singleTableSet;

    public InvalidationNotifier(TableTracker.Observer observer, int[] tableIds, String[] tableNames) {
        this.observer = observer;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        // Ids and names are matched by index, so their lengths must agree; otherwise the failure
        // is reported and throw null raises a NullPointerException.
        if (tableIds.length != tableNames.length) {
            ErrorReporter.report("Check failed.");
            throw null;
        }
        Set setOf;
        // Holds only the first name and is used only when exactly one table is observed, where it
        // is handed out without building a new set.
        if (tableNames.length != 0) {
            setOf = JvmSets.setOf(tableNames[0]);
        } else {
            setOf = KotlinSets.emptySet();
        }
        singleTableSet = (Set) setOf;
    }

    public final TableTracker.Observer getObserver$room_runtime() {
        return this.observer;
    }

    public final int[] getTableIds$room_runtime() {
        return this.tableIds;
    }

    /**
     * Notifies [observer] of the observed tables among the invalidated ones.
     *
     * @param tableIds set of table ids that have been invalidated
     */
    public final void notifyByTableIds$room_runtime(Set<Integer> tableIds) {
        Set tableNames;
        int capacity = this.tableIds.length;
        // With two or more tables, position and index advance together, so each id maps to the
        // name at the same index. Example: ids [3,7,9], names [a,b,c] and invalidated {7,9} give
        // {b,c}.
        if (capacity != 0 && capacity != 1) {
            Set builder = JvmSets.createSetBuilder();
            int[] ids = this.tableIds;
            int idCount = ids.length;
            int position = 0;
            int index = 0;
            while (position < idCount) {
                int id = ids[position];
                int nextIndex = index + 1;
                if (tableIds.contains(Integer.valueOf(id))) {
                    builder.add(this.tableNames[index]);
                }
                position++;
                index = nextIndex;
            }
            tableNames = JvmSets.build(builder);
        } else if (this.tableIds.length == 1) {
            if (tableIds.contains(Integer.valueOf(this.tableIds[0]))) {
                tableNames = this.singleTableSet;
            } else {
                tableNames = KotlinSets.emptySet();
            }
        } else {
            tableNames = KotlinSets.emptySet();
        }
        // The observer is not called for invalidations that touch none of its tables.
        if (!tableNames.isEmpty()) {
            this.observer.onInvalidated(tableNames);
        }
    }

    /**
     * Notifies [observer] of the observed tables among the invalidated ones,
     * matching names case-insensitively.
     *
     * @param tables set of table names that have been invalidated
     */
    public final void notifyByTableNames$room_runtime(Set<String> tables) {
        Set tableNames;
        int capacity = this.tableNames.length;
        if (capacity != 0) {
            if (capacity != 1) {
                // Each incoming name is compared without regard to case against the observed
                // names, stopping at the first match, and the observed spelling is stored.
                // Example: observing User and Post, the incoming set {user, Log} yields {User}.
                tableNames = JvmSets.createSetBuilder();
                Iterator<String> it = tables.iterator();
                while (it.hasNext()) {
                    String tableName = it.next();
                    int nameCount = this.tableNames.length;
                    int position = 0;
                    while (true) {
                        if (position >= nameCount) {
                            break;
                        }
                        String observedName = this.tableNames[position];
                        if (JvmStrings.equals(observedName, tableName, true)) {
                            tableNames.add(observedName);
                            break;
                        }
                        position++;
                    }
                }
                tableNames = JvmSets.build(tableNames);
            } else {
                // With one observed table, the loop stops at the first incoming name that matches
                // it and reaches the empty set only after every name has failed.
                if (!tables.isEmpty()) {
                    Iterator<String> iterator = tables.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            tableNames = KotlinSets.emptySet();
                            break;
                        }
                        if (JvmStrings.equals(iterator.next(), this.tableNames[0], true)) {
                            tableNames = this.singleTableSet;
                            break;
                        }
                    } while (true);
                } else {
                    tableNames = KotlinSets.emptySet();
                }
            }
        } else {
            tableNames = KotlinSets.emptySet();
        }
        if (!tableNames.isEmpty()) {
            this.observer.onInvalidated(tableNames);
        }
    }
}
