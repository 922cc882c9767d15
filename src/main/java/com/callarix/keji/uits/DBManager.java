package com.callarix.keji.uits;

import android.content.Context;

import com.callarix.keji.tools.QuestionDbManager;

/**
 * The city database city_name.db (the cities the picker offers, t_city, with their codes): openDateBase
 * copies the copy shipped in the app's assets into DB_PATH the first time,
 * so that callers may open DB_PATH + "/city_name.db" directly afterwards.
 */
public class DBManager extends QuestionDbManager {
    public static final String DB_NAME = "city_name.db";

    public DBManager(Context context) {
        super(context, DB_NAME);
    }
}
