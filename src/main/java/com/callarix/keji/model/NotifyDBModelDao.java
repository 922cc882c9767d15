/*
 * Maps NotifyDBModel objects to the NOTIFY_DBMODEL table for greenDAO, with static helpers to
 * create and drop the table. All three columns are NOT NULL integers, so bindValues writes each
 * one unconditionally and readEntity reads them without null checks, both in Property ordinal
 * order. The key type is Void and the key methods return null or false, so the ID column is
 * ordinary data, not a key.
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
 * DAO for table "NOTIFY_DBMODEL".
*/
public class NotifyDBModelDao extends AbstractDao<NotifyDBModel, Void> {

    public static final String TABLENAME = "NOTIFY_DBMODEL";

    /**
     * Properties of entity NotifyDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property IsVoice = new Property(1, boolean.class, "isVoice", false, "IS_VOICE");
        public final static Property IsVibrate = new Property(2, boolean.class, "isVibrate", false, "IS_VIBRATE");
    }


    public NotifyDBModelDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so repeating the call on an existing
        // table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_DBMODEL\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"IS_VOICE\" INTEGER NOT NULL ," + // 1: isVoice
                "\"IS_VIBRATE\" INTEGER NOT NULL );"); // 2: isVibrate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_DBMODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyDBModel entity) {
        stmt.clearBindings();
        // Indices are the Property ordinal plus one. The booleans are stored as 1 or 0, so isVoice
        // true and isVibrate false bind as 1 and 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getIsVoice() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsVibrate() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyDBModel entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; change both
        // together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getIsVoice() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsVibrate() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public NotifyDBModel readEntity(Cursor cursor, int offset) {
        // Columns start at offset in the row, and a stored flag of 1 becomes true while 0 becomes
        // false. Example: offset 0 over the row (3, 1, 0) gives id 3, isVoice true and isVibrate
        // false.
        NotifyDBModel entity = new NotifyDBModel( //
            cursor.getInt(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isVoice
            cursor.getShort(offset + 2) != 0 // isVibrate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotifyDBModel entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setIsVoice(cursor.getShort(offset + 1) != 0);
        entity.setIsVibrate(cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(NotifyDBModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(NotifyDBModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NotifyDBModel entity) {
        // Always false, so no entity of this type is treated as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
