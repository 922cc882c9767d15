package com.callarix.keji.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.callarix.keji.WLLibrary;

import java.io.File;

/**
 * The older chat's emoji code database, imoji.db under DB_PATH: table aaa pairs each emoji's
 * Android code with its iOS code. The bundled copy can't be had, so openDateBase creates the file
 * with that table (empty: texts then keep their codes as they are).
 */
public class ImojiDbManager {

    private static final String DB_NAME = "imoji.db";
    /** The app's database folder. */
    public static String DB_PATH = WLLibrary.mContext == null ? null
            : WLLibrary.mContext.getDatabasePath(DB_NAME).getParent();

    private SQLiteDatabase database;

    public ImojiDbManager(Context context) {
        DB_PATH = context.getApplicationContext().getDatabasePath(DB_NAME).getParent();
    }

    public void openDateBase() {
        new File(DB_PATH).mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/" + DB_NAME, null);
        database.execSQL("create table if not exists aaa(Android text, IOS text)");
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
