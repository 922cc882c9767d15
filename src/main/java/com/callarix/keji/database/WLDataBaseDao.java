/*
 * Gives static access to a greenDAO session over a local SQLite database named "db", with user
 * info, group info and a notify record. newInstance must run first, because it opens the database
 * and sets the static session that every other method uses. Each save deletes rows with the same
 * key and then inserts, so each code keeps a single row and the unique() reads do not meet
 * duplicates. All public methods are static synchronized, so they share the class lock.
 */
package com.callarix.keji.database;

import android.database.sqlite.SQLiteDatabase;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.DaoMaster;
import com.callarix.keji.model.DaoSession;
import com.callarix.keji.model.GroupInfoDBModel;
import com.callarix.keji.model.GroupInfoDBModelDao;
import com.callarix.keji.model.NotifyDBModel;
import com.callarix.keji.model.NotifyDBModelDao;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.model.UserInfoDBModelDao;

public class WLDataBaseDao {
    private static Object lock = new Object();
    private static WLDataBaseDao mWLDataBaseDao;
    /**
     * Set only inside newInstance; the static methods throw a NullPointerException if they are
     * called while it is still null.
     */
    public static DaoSession mDaoSession;

    private WLDataBaseDao() {

    }

    public static synchronized WLDataBaseDao newInstance() {
        if (mWLDataBaseDao == null) {
            mWLDataBaseDao = new WLDataBaseDao();
            // greenDAO's DevOpenHelper drops and recreates the tables when the schema version
            // rises, so stored rows are lost on such an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(WLLibrary.mContext, "db", null);
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(writableDatabase);
            mDaoSession = daoMaster.newSession();
        }
        return mWLDataBaseDao;
    }

    /*个人信息数据库*/
    public static synchronized void saveUserInfo(UserInfoDBModel dbModel) {
        // The delete runs without detaching entities, so objects cached in the session for the old
        // row stay attached after the new row is inserted.
        mDaoSession.queryBuilder(UserInfoDBModel.class)
                .where(UserInfoDBModelDao.Properties.Code.eq(dbModel.getCode()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        mDaoSession.insert(dbModel);
    }

    public static synchronized UserInfoDBModel loadUserInfo(String code) {
        try {
            // The code is read as decimal, so "010" gives 10. A
            // null or non-numeric string, or any query failure, returns null.
            return loadUserInfo(Integer.parseInt(code));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * unique() returns null when no row matches and throws if more than one does.
     */
    public static synchronized UserInfoDBModel loadUserInfo(int code) {
        return mDaoSession.queryBuilder(UserInfoDBModel.class)
                .where(UserInfoDBModelDao.Properties.Code.eq(code))
                .unique();
    }

    /*群组信息数据库*/
    public static synchronized void saveGroupInfo(GroupInfoDBModel groupInfoDBModel) {
        mDaoSession.queryBuilder(GroupInfoDBModel.class)
                .where(GroupInfoDBModelDao.Properties.GroupCode.eq(groupInfoDBModel.getGroupCode()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        mDaoSession.insert(groupInfoDBModel);
    }

    /**
     * Unlike the other loaders, this one catches nothing, so query errors reach the caller.
     */
    public static synchronized GroupInfoDBModel loadGroupInfo(String groupCode) {
        return mDaoSession.queryBuilder(GroupInfoDBModel.class)
                .where(GroupInfoDBModelDao.Properties.GroupCode.eq(groupCode))
                .unique();
    }

    /*消息数据库*/
    public static synchronized void saveNotifyDB(NotifyDBModel notifyDBModel) {
        // The delete runs only if a row with Id 0 already exists, and it then removes rows
        // matching the new model's id. With a stored row 0 and a model whose id is 0, the old row
        // is deleted and the new one inserted.
        if (loadNotifyDB() != null) {
            mDaoSession.queryBuilder(NotifyDBModel.class)
                    .where(NotifyDBModelDao.Properties.Id.eq(notifyDBModel.getId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        mDaoSession.insert(notifyDBModel);
    }

    /**
     * Only the row with Id 0 is read. Any exception, including more than one match, is turned into
     * null.
     */
    public static synchronized NotifyDBModel loadNotifyDB() {
        try {
            return mDaoSession.queryBuilder(NotifyDBModel.class)
                    .where(NotifyDBModelDao.Properties.Id.eq(0))
                    .unique();
        } catch (Exception e) {
            return null;
        }
    }


}
