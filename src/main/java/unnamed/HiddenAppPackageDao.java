package unnamed;

import java.util.List;

/**
 * DAO of HiddenAppPackageTable, the apps the user hid from the app list; see HiddenAppPackageDao_Impl.
 */
public interface HiddenAppPackageDao {

    void insert(HiddenAppPackageTable... item);

    void bulkInsert(List<HiddenAppPackageTable> item);

    List<HiddenAppPackageTable> getAll();

    void deleteAll();

    void deleteItem(String pkg, boolean isCurrentUser);
}
