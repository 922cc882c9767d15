/*
 * Maps GroupInfoDBModel objects to the GROUP_INFO_DBMODEL table for greenDAO. Static helpers
 * create and drop the table. bindValues copies an entity's six fields into statement parameters,
 * and readEntity turns a cursor row back into an entity; both follow the column order fixed by
 * Properties. The key type is Void and every key method returns null or false, so the entity has
 * no key the base class can use.
 */
package com.callarix.keji.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_INFO_DBMODEL".
*/
public class GroupInfoDBModelDao extends AbstractDao<GroupInfoDBModel, Void> {

    public static final String TABLENAME = "GROUP_INFO_DBMODEL";

    /**
     * Properties of entity GroupInfoDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position in a result row, counted from the offset
         * that readEntity receives; the fourth argument, false, marks none of them as the primary
         * key.
         */
        public final static Property GroupCode = new Property(0, String.class, "groupCode", false, "GROUP_CODE");
        public final static Property GroupHeadImage = new Property(1, String.class, "groupHeadImage", false, "GROUP_HEAD_IMAGE");
        public final static Property GroupMasterCode = new Property(2, String.class, "groupMasterCode", false, "GROUP_MASTER_CODE");
        public final static Property GroupMemberNum = new Property(3, int.class, "groupMemberNum", false, "GROUP_MEMBER_NUM");
        public final static Property GroupName = new Property(4, String.class, "groupName", false, "GROUP_NAME");
        public final static Property IsSave = new Property(5, boolean.class, "isSave", false, "IS_SAVE");
    }


    public GroupInfoDBModelDao(DaoConfig config) {
        super(config);
    }
    
    public GroupInfoDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals and the bind indices below. The
        // int and boolean columns are NOT NULL, matching primitive fields that always hold a
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO_DBMODEL\" (" + //
                "\"GROUP_CODE\" TEXT," + // 0: groupCode
                "\"GROUP_HEAD_IMAGE\" TEXT," + // 1: groupHeadImage
                "\"GROUP_MASTER_CODE\" TEXT," + // 2: groupMasterCode
                "\"GROUP_MEMBER_NUM\" INTEGER NOT NULL ," + // 3: groupMemberNum
                "\"GROUP_NAME\" TEXT," + // 4: groupName
                "\"IS_SAVE\" INTEGER NOT NULL );"); // 5: isSave
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO_DBMODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfoDBModel entity) {
        // Parameters are cleared first so that a skipped null string is bound as SQL NULL instead
        // of keeping the value left by a previous entity on a reused statement.
        stmt.clearBindings();
 
        String groupCode = entity.getGroupCode();
        if (groupCode != null) {
            // Statement parameters are 1-based, so each index is the Property ordinal plus one.
            stmt.bindString(1, groupCode);
        }
 
        String groupHeadImage = entity.getGroupHeadImage();
        if (groupHeadImage != null) {
            stmt.bindString(2, groupHeadImage);
        }
 
        String groupMasterCode = entity.getGroupMasterCode();
        if (groupMasterCode != null) {
            stmt.bindString(3, groupMasterCode);
        }
        stmt.bindLong(4, entity.getGroupMemberNum());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
        // isSave is stored as 1 or 0 in its INTEGER column.
        stmt.bindLong(6, entity.getIsSave() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfoDBModel entity) {
        // Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement; keep
        // the two in step when columns change.
        stmt.clearBindings();
 
        String groupCode = entity.getGroupCode();
        if (groupCode != null) {
            stmt.bindString(1, groupCode);
        }
 
        String groupHeadImage = entity.getGroupHeadImage();
        if (groupHeadImage != null) {
            stmt.bindString(2, groupHeadImage);
        }
 
        String groupMasterCode = entity.getGroupMasterCode();
        if (groupMasterCode != null) {
            stmt.bindString(3, groupMasterCode);
        }
        stmt.bindLong(4, entity.getGroupMemberNum());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
        stmt.bindLong(6, entity.getIsSave() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public GroupInfoDBModel readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. TEXT columns are
        // null-checked, and NOT NULL columns are read directly. Example: offset 0 with row ('g1',
        // NULL, 'u9', 5, 'Team', 1) gives groupHeadImage null, groupMemberNum 5 and isSave true.
        GroupInfoDBModel entity = new GroupInfoDBModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // groupCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupHeadImage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupMasterCode
            cursor.getInt(offset + 3), // groupMemberNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupName
            cursor.getShort(offset + 5) != 0 // isSave
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupInfoDBModel entity, int offset) {
        // Fills an existing entity in place from the same columns, overwriting all six fields.
        entity.setGroupCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupHeadImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupMasterCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupMemberNum(cursor.getInt(offset + 3));
        entity.setGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSave(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GroupInfoDBModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GroupInfoDBModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GroupInfoDBModel entity) {
        // Always false, so the base class treats every entity as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
