package com.callarix.keji.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The question database myquestion.db (the day's answer totals, statutable): openDateBase copies
 * the copy shipped in the app's assets into DB_PATH the first time,
 * so that callers may open DB_PATH + "/myquestion.db" directly afterwards.
 */
public class QuestionDbManager {
    public static final String DB_NAME = "myquestion.db";
    /** The app's database folder; set when a manager is made, before callers open the file. */
    public static String DB_PATH;
    private final Context context;
    private final String name;
    private SQLiteDatabase database;

    public QuestionDbManager(Context context) {
        this(context, DB_NAME);
    }

    /** A manager of another database shipped in assets (uits.DBManager's city_name.db). */
    protected QuestionDbManager(Context context, String name) {
        this.context = context;
        this.name = name;
        DB_PATH = context.getDatabasePath(name).getParent();
    }

    public void openDateBase() {
        File file = new File(DB_PATH, name);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return;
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
