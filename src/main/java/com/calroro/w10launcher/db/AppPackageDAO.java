package com.calroro.w10launcher.db;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * This class is used to provide methods to insert, delete and get all AppPackageTable rows
 *
 */
public class AppPackageDAO {
    /* save row to db*/
    public void save(String name, boolean isApp, String pkg, String infoName, boolean isHidden,
                     int noti_count, int folderIconIndex, String color, int colorPos) {
        AppPackageTable appPackageTable = new AppPackageTable();
        appPackageTable.setAppPackageTable(name, isApp, pkg, infoName, isHidden,
                noti_count, folderIconIndex, color, colorPos);
        // save() on a new model inserts a fresh row. An existing row with the same package is not
        // replaced.
        appPackageTable.save();
    }
/* save rows in bulk into db in one transaction*/
    public void bulkInsert(List<AppPackageTable> mList) {
        AppPackageTable appPackageTable;
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < mList.size(); i++) {
                // Values are copied into new instances so each save inserts a row instead of
                // updating the objects passed in.
                appPackageTable = new AppPackageTable();
                appPackageTable.name = mList.get(i).name;
                appPackageTable.isApp = mList.get(i).isApp;
                appPackageTable.pkg = mList.get(i).pkg;
                appPackageTable.infoName = mList.get(i).infoName;
                appPackageTable.isHidden = mList.get(i).isHidden;
                appPackageTable.noti_count = mList.get(i).noti_count;
                appPackageTable.folderIconIndex = mList.get(i).folderIconIndex;
                appPackageTable.color = mList.get(i).color;
                appPackageTable.colorPos = mList.get(i).colorPos;
                appPackageTable.save();
            }
            // Marked successful only after every row is saved. An exception ends the transaction
            // without it, so no row from this batch is kept.
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
/* delete all rows from db*/
    public void deleteAll() {
        new Delete().from(AppPackageTable.class).execute();
    }
    /* delete rows with the given package from db*/
    public void deleteItem(String pkg) {
        // "Package" is the column name, not the field name. Every row with that package is
        // removed.
        new Delete().from(AppPackageTable.class).where("Package = ?", pkg).execute();
    }
    /* get all the rows available in db*/
    public List<AppPackageTable> getAll() {
        return new Select().from(AppPackageTable.class).execute();
    }

}
