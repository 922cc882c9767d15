/*
 * Shows the current user's stranger conversations in a list, first from a local SQLite table and
 * then from a presenter, and writes the list back to that table when the activity stops. onCreate
 * binds the views and prepares the database through UserDbManger. It then loads the cached rows
 * and starts a StrangerPresenter request, which answers through ConverSuccess. Creating and
 * refreshing the adapter both go through the handler, and the single list field is what the
 * adapter shows and what onStop saves.
 */
package com.callarix.keji.chat.view.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.adapter.StrangerListAdapter;
import com.callarix.keji.chat.model.entity.ChatConversation;
import com.callarix.keji.chat.model.entity.ConversationList;
import com.callarix.keji.chat.presenter.StrangerPresenter;
import com.callarix.keji.chat.view.impl.ChatListView;
import com.callarix.keji.tools.UserDbManger;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;
import java.util.List;

import toan.android.floatingactionmenu.FloatingActionButton;

public class StrangerListActivity extends baseActivity implements View.OnClickListener , ChatListView {
    @BindView(R.id.stranger_recyclerview)
    RecyclerView strangerRecyclerview;
    @BindView(R.id.stranger_back)
    FloatingActionButton strangerBack;
    private StrangerListAdapter adapter;
    /**
     * This list is passed to the adapter in SetAdapter. ConverSuccess and GetConversation fill
     * this same instance rather than assigning a new list.
     */
    private List<ChatConversation> list = new ArrayList<>();
    private SQLiteDatabase database;
    private StrangerPresenter presenter;
    /**
     * A message with what 2 builds and attaches the adapter. Any other what only calls
     * notifyDataSetChanged, which relies on SetAdapter having run already.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                SetAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stranger_list);
        ButterKnife.bind(this);
        initDBManager();
        GetConversation();
        strangerBack.setOnClickListener(this);
    }

    /**
     * Reads each stranger row whose usertoken equals the current user's code into list, one
     * ChatConversation per row. When rows exist it posts what 2 so the cached list shows first. In
     * both branches it then creates the presenter and requests fresh data, so the remote load runs
     * even with an empty cache.
     */
    public void GetConversation() {
        OpenDatabase();
        Cursor cursor = database
                .rawQuery(
                        "select * from stranger where usertoken = ?",
                        new String[]{String.valueOf(MyApplication.getInstance().getCode())});
        // With a null or empty cursor no adapter is built here; ConverSuccess builds it later,
        // because it finds adapter still null.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ChatConversation chat = new ChatConversation();
                chat.setPhotoUrl(cursor.getString(cursor.getColumnIndex("strangerphoto")));
                chat.setSayName(cursor.getString(cursor.getColumnIndex("strangername")));
                chat.setChatType(cursor.getInt(cursor.getColumnIndex("chattype")));
                chat.setContent(cursor.getString(cursor.getColumnIndex("strangercontent")));
                chat.setID(cursor.getString(cursor.getColumnIndex("strangerid")));
                chat.setTime(cursor.getString(cursor.getColumnIndex("strangertime")));
                chat.setIsNotify(cursor.getInt(cursor.getColumnIndex("isnotice")));
                chat.setIsTop(cursor.getInt(cursor.getColumnIndex("istop")));
                chat.setUnreadNum(cursor.getInt(cursor.getColumnIndex("unreadnum")));
                chat.setIsStranger(cursor.getInt(cursor.getColumnIndex("isstranger")));
                chat.setContent_who(cursor.getString(cursor.getColumnIndex("strangerwho")));
                list.add(chat);
            }
            cursor.close();
            database.close();
            handler.sendEmptyMessage(2);
            presenter = new StrangerPresenter(this);
            presenter.GetConversation();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            presenter = new StrangerPresenter(this);
            presenter.GetConversation();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stranger_back:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        // Saves list as the whole stored set for this user: all of the user's rows are deleted,
        // then each list entry is inserted again. A row missing from list is therefore gone from
        // the table after this.
        OpenDatabase();
        String dele = "delete from stranger where usertoken = ?";
        database.execSQL(dele, new Object[]{String.valueOf(MyApplication.getInstance().getCode())});

        for (int i = 0; i < list.size(); i++) {
            // Null or empty content and content_who are stored as a single apostrophe instead of
            // an empty value.
            if(list.get(i).getContent() == null || "".equals(list.get(i).getContent())){
                list.get(i).setContent("'");
            }
            if(list.get(i).getContent_who() == null || "".equals(list.get(i).getContent_who())){
                list.get(i).setContent_who("'");
            }
            String sql = "insert into stranger(strangerid,chattype,strangername,strangercontent,strangerwho,strangerphoto,strangertime,usertoken,istop,isnotice,unreadnum,isstranger)values(?,?,?,?,?,?,?,?,?,?,?,?)";
            // For getters that return objects, String.valueOf stores a null value as the text
            // "null" rather than SQL NULL. The twelve values line up with the column list in sql
            // in the same order.
            database.execSQL(sql, new Object[]{
                    String.valueOf(list.get(i).getID()),
                    String.valueOf(list.get(i).getChatType()),
                    String.valueOf(list.get(i).getSayName()),
                    list.get(i).getContent(),
                    list.get(i).getContent_who(),
                    String.valueOf(list.get(i).getPhotoUrl()),
                    String.valueOf(list.get(i).getTime()),
                    String.valueOf(MyApplication.getInstance().getCode()),
                    String.valueOf(list.get(i).getIsTop()),
                    String.valueOf(list.get(i).getIsNotify()),
                    String.valueOf(list.get(i).getUnreadNum()),
                    String.valueOf(list.get(i).getIsStranger())});
        }
        database.close();
        super.onStop();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg() {

    }

    /**
     * Clears list and copies the presenter's entries into it one by one. It then posts what 1 to
     * refresh an existing adapter, or what 2 to create one when none exists yet.
     */
    @Override
    public void ConverSuccess(ConversationList chat) {
        list.clear();
        for (int i = 0; i < chat.getList().size(); i++) {
            list.add(chat.getList().get(i));
        }
        if (adapter != null) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Sets up a vertical linear layout with divider lines, then attaches a new StrangerListAdapter
     * over the shared list.
     */
    public void SetAdapter() {
        strangerRecyclerview.setHasFixedSize(true);
        strangerRecyclerview.setItemAnimator(new DefaultItemAnimator());
        strangerRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        strangerRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new StrangerListAdapter(this, list);
        adapter.notifyDataSetChanged();
        strangerRecyclerview.setAdapter(adapter);

    }

    /**
     * Opens and closes the database once through UserDbManger before any direct access.
     * OpenDatabase later opens usersqlite.db under UserDbManger.DB_PATH on its own.
     */
    public void initDBManager() {
        UserDbManger dbManager = new UserDbManger(this);
        dbManager.openDateBase();
        dbManager.closeDatabase();

    }

    /**
     * Each call opens a new handle into database. Callers close it when they are done, as
     * GetConversation and onStop do.
     */
    public void OpenDatabase() {
        database = SQLiteDatabase.openOrCreateDatabase(UserDbManger.DB_PATH
                + "/usersqlite.db", null);

    }

}
