/*
 * Data-access contract for StartMenuAppInfo records, looked up by id, uuid, package or path, with
 * single, varargs, bulk and full-table writes.
 */
package unnamed;

import java.util.List;

public interface ItemDao2 {

    List<StartMenuAppInfo> getAll();

    StartMenuAppInfo getItem(String id);

    StartMenuAppInfo getItem(String uuid, String path);

    StartMenuAppInfo getItemByPkg(String pkg, String path);

    /**
     * Unlike the other getItem overloads, this one returns a list filtered by uuid and folder
     * flag.
     */
    List<StartMenuAppInfo> getItem(String uuid, boolean isFolder);

    void unlockAll();

    void insert(StartMenuAppInfo... items);

    void delete(StartMenuAppInfo itemEntity);

    void update(StartMenuAppInfo itemEntity);

    void deleteItem(String id);

    void deleteItem(String uuid, boolean isFolder);

    void deleteItem(String uuid, String id, boolean isFolder);

    void deleteItemByPkg(String pkg);

    void deleteAll();

    void bulkInsert(List<StartMenuAppInfo> items);
}
