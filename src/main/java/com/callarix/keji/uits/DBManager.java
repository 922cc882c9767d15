package com.callarix.keji.uits;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The city database city_name.db (the cities the picker offers, t_city, with their codes): openDateBase
 * copies the copy shipped in the app's assets into DB_PATH the first time,
 * so that callers may open DB_PATH + "/city_name.db" directly afterwards.
 */
public class DBManager {
    public static final String DB_NAME = "city_name.db";
    /** The app's database folder; set when a manager is made, before callers open the file. */
    public static String DB_PATH;
    private final Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent();
    }

    public void openDateBase() {
        File file = new File(DB_PATH, DB_NAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }
}
