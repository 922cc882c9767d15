/*
 * Maps UserInfoDBModel objects to rows of the USER_INFO_DBMODEL SQLite table: createTable and
 * dropTable manage the schema, bindValues writes an entity into a statement, and the two
 * readEntity methods rebuild one from a cursor. The Properties ordinals, the column order in the
 * SQL, the 1-based bind indices and the 0-based cursor offsets all follow one order, so they must
 * change together. The key type is Void and no primary key is declared, so each key method yields
 * null or false.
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
 * DAO for table "USER_INFO_DBMODEL".
*/
public class UserInfoDBModelDao extends AbstractDao<UserInfoDBModel, Void> {

    public static final String TABLENAME = "USER_INFO_DBMODEL";

    /**
     * Properties of entity UserInfoDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the table's column order and cursor offsets; the false argument
         * marks none of these columns as the primary key.
         */
        public final static Property Code = new Property(0, int.class, "code", false, "CODE");
        public final static Property HeadImage = new Property(1, String.class, "headImage", false, "HEAD_IMAGE");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property RemarkName = new Property(3, String.class, "remarkName", false, "REMARK_NAME");
        public final static Property IsFriend = new Property(4, boolean.class, "isFriend", false, "IS_FRIEND");
    }


    public UserInfoDBModelDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so an existing table is left alone instead of causing an
        // error. No PRIMARY KEY or UNIQUE clause is declared, so two entities with the same code
        // are inserted as two separate rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_DBMODEL\" (" + //
                "\"CODE\" INTEGER NOT NULL ," + // 0: code
                "\"HEAD_IMAGE\" TEXT," + // 1: headImage
                "\"USERNAME\" TEXT," + // 2: username
                "\"REMARK_NAME\" TEXT," + // 3: remarkName
                "\"IS_FRIEND\" INTEGER NOT NULL );"); // 4: isFriend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_DBMODEL\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings resets every parameter to NULL first; null strings are skipped rather than
     * bound, so without it a reused statement would keep the previous entity's value, such as an
     * old headImage. isFriend is stored as 1 or 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoDBModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCode());
 
        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(2, headImage);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(4, remarkName);
        }
        stmt.bindLong(5, entity.getIsFriend() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for a raw SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoDBModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCode());
 
        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(2, headImage);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(4, remarkName);
        }
        stmt.bindLong(5, entity.getIsFriend() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserInfoDBModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so columns are read at
        // offset+0 through offset+4. SQL NULL text becomes Java null, and IS_FRIEND is true for
        // any nonzero value: a stored 1 gives true, 0 gives false.
        UserInfoDBModel entity = new UserInfoDBModel( //
            cursor.getInt(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // headImage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remarkName
            cursor.getShort(offset + 4) != 0 // isFriend
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoDBModel entity, int offset) {
        // Overwrites an existing instance in place, using the same column mapping as the
        // readEntity above.
        entity.setCode(cursor.getInt(offset + 0));
        entity.setHeadImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemarkName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsFriend(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserInfoDBModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserInfoDBModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserInfoDBModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
