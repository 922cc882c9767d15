/*
 * Shows a daily summary by reading the rows of statutable from the question database and putting
 * their righttotal and money values into two text views. Either of two buttons closes the screen.
 * onCreate binds the views first, then calls InitDbManager, and only then calls GetDatas, so the
 * read happens after the QuestionDbManager open and close calls. The database field holds a
 * connection only for the length of one GetDatas call.
 */
package com.callarix.keji.homepage.view.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.callarix.keji.R;
import com.callarix.keji.tools.QuestionDbManager;
import com.callarix.keji.tools.baseActivity;

import toan.android.floatingactionmenu.FloatingActionButton;

public class DailyOveractivity extends baseActivity implements View.OnClickListener {

    @BindView(R.id.dailyover_count)
    TextView dailyoverCount;
    @BindView(R.id.dailyover_money)
    TextView dailyoverMoney;
    @BindView(R.id.dailyover_back)
    FloatingActionButton dailyoverBack;
    /**
     * Opened by OpenDateBase and closed at the end of GetDatas; each call to GetDatas replaces it
     * with a new connection.
     */
    private SQLiteDatabase database;
    @BindView(R.id.dailyover_seeyou)
    ImageView seeyou;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_overactivity);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.myred));
        InitDbManager();
        dailyoverBack.setOnClickListener(this);
        seeyou.setOnClickListener(this);

        // Runs on the UI thread inside onCreate, so the screen waits until the table has been
        // read.
        GetDatas();
    }

    public void GetDatas(){
        OpenDateBase();
        String sql = "select * from statutable";
        Cursor cursor = null;

        cursor = database.rawQuery(sql, null);
        // Each row overwrites the same two views. With several rows the last row's values stay on
        // screen; with no rows the views keep their layout text.
        while (cursor.moveToNext()) {
            int right_total = cursor.getInt(cursor.getColumnIndex("righttotal"));
            int money = cursor.getInt(cursor.getColumnIndex("money"));
            dailyoverCount.setText(right_total+"");
            dailyoverMoney.setText(money+"");
        }
        cursor.close();
        database.close();
    }

    public void InitDbManager(){
        QuestionDbManager manager = new QuestionDbManager(this);
        manager.openDateBase();
        manager.closeDatabase();
    }

    /**
     * openOrCreateDatabase creates the file at this path if it does not exist yet.
     */
    public void OpenDateBase(){
        database = SQLiteDatabase.openOrCreateDatabase
                (QuestionDbManager.DB_PATH + "/myquestion.db", null);
    }

    @Override
    public void onClick(View v) {
        // Both ids call finish(), so the back button and the image close the screen the same way.
        switch (v.getId()){
            case R.id.dailyover_back:
                finish();
                break;
            case R.id.dailyover_seeyou:
                finish();
                break;
        }
    }
}
