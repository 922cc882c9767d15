package com.callarix.keji.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.callarix.keji.WLLibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    private Context mContext;

    public UserDbManger(Context context) {
        mContext = context;
        DB_PATH = context.getApplicationContext().getDatabasePath(DB_NAME).getParent();
    }

    /** Opens the database, creating the folder, the file and its tables if they are missing. */
    public void openDateBase() {
        new File(DB_PATH).mkdirs();
        // the copy shipped in the app's assets (the city names the home screen looks up) comes first
        File file = new File(DB_PATH, DB_NAME);
        if (!file.exists() && mContext != null) {
            try (InputStream in = mContext.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int count; (count = in.read(buffer)) > 0; ) out.write(buffer, 0, count);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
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
