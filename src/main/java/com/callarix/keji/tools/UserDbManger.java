package com.callarix.keji.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.callarix.keji.WLLibrary;

import java.io.File;

/**
 * The older screens' local user database, usersqlite.db under DB_PATH: the signed-in user's row,
 * the first-start flag, the cached conversation and stranger lists and the city names. The bundled
 * copy can't be had, so openDateBase creates the file with the tables its callers read and write.
 */
public class UserDbManger {

    private static final String DB_NAME = "usersqlite.db";
    /** The app's database folder. */
    public static String DB_PATH = WLLibrary.mContext == null ? null
            : WLLibrary.mContext.getDatabasePath(DB_NAME).getParent();

    private SQLiteDatabase database;

    public UserDbManger(Context context) {
        DB_PATH = context.getApplicationContext().getDatabasePath(DB_NAME).getParent();
    }

    /** Opens the database, creating the folder, the file and its tables if they are missing. */
    public void openDateBase() {
        new File(DB_PATH).mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/" + DB_NAME, null);
        database.execSQL("create table if not exists user(usertoken text, username text, r_token text,"
                + " photourl text, sintrue text, address text, telphone text, qurl text, sex text,"
                + " password text, age text, noticetype integer default 0)");
        database.execSQL("create table if not exists firstinto(newopen text)");
        if (android.database.DatabaseUtils.queryNumEntries(database, "firstinto") == 0) {
            database.execSQL("insert into firstinto(newopen) values(?)", new Object[]{"true"});
        }
        database.execSQL("create table if not exists conversation(id text, chattype text, title text,"
                + " content text, who text, photourl text, time text, usertoken text, istop text,"
                + " isnotice text, unreadnum text, isstranger text)");
        database.execSQL("create table if not exists stranger(strangerid text, chattype text,"
                + " strangername text, strangercontent text, strangerwho text, strangerphoto text,"
                + " strangertime text, usertoken text, istop text, isnotice text, unreadnum text,"
                + " isstranger text)");
        database.execSQL("create table if not exists codes(code text, usertoken text)");
        database.execSQL("create table if not exists city(name text, english text)");
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
