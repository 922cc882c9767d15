/*
 * Shows incoming friend requests for the current user in a swipe-menu list. newData stores the
 * requests, sets the adapter and gives each row a red delete item that appears on swipe. Choosing
 * delete sends a DeleteRequestPresenter call for that request and removes the row at once, without
 * waiting for DeleteSucc. Tapping a row opens the requester's PeopleInfoActivity. list is shared
 * by both click handlers, which index it by row position.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.adapter.NewFriendAdapter;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.NewFriend;
import com.callarix.keji.chat.presenter.DeleteRequestPresenter;
import com.callarix.keji.chat.presenter.NewFriendPresenter;
import com.callarix.keji.chat.view.impl.NewFriendView;
import com.callarix.keji.tools.baseActivity;

import java.util.List;

import toan.android.floatingactionmenu.FloatingActionButton;

public class NewFriendActivity extends baseActivity implements NewFriendView, SwipeMenuListView.OnMenuItemClickListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private NewFriendPresenter presenter;

    @BindView(R.id.newfriend_listview)
    SwipeMenuListView newfriendListview;
    private NewFriendAdapter adapter;
    /**
     * Requests from newData; null until then, and shrunk by onMenuItemClick.
     */
    private List<NewFriend.AddFriendListBean> list;
    /**
     * Replaced by a new presenter on every delete.
     */
    private DeleteRequestPresenter deleteRequestPresenter;
    @BindView(R.id.newfriend_back)
    FloatingActionButton newfriendBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        ButterKnife.bind(this);
        presenter = new NewFriendPresenter(this);
        presenter.GetNewFriendList(MyApplication.getInstance().getCode());
        newfriendListview.setOnItemClickListener(this);
        newfriendListview.setOnMenuItemClickListener(this);
        newfriendBack.setOnClickListener(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(NewFriend data) {
        list = data.getAddFriendList();
        adapter = new NewFriendAdapter(this,data.getAddFriendList());
        newfriendListview.setAdapter(adapter);
        // Each row's menu gets exactly one item: a delete button whose width comes from the x90
        // dimension, truncated to whole pixels.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth((int)getResources().getDimension(R.dimen.x90));
                // set item title
                deleteItem.setTitle("删除");
                //字体颜色
                deleteItem.setTitleColor(Color.parseColor("#FFFFFF"));
                //字体大小
                deleteItem.setTitleSize(18);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // Set after the adapter; the creator decides what each row shows when swiped.
        newfriendListview.setMenuCreator(creator);
    }

    @Override
    public void showLoadFailMsg() {

    }

    /**
     * The row was already removed in onMenuItemClick, so nothing is updated here.
     */
    @Override
    public void DeleteSucc(DeleteGif deleteGif) {

    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
        deleteRequestPresenter = new DeleteRequestPresenter(this);
        deleteRequestPresenter.DeleteRequest(MyApplication.getInstance().getCode(),list.get(position).getUserCode());
        list.remove(position);
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this,PeopleInfoActivity.class);
        intent.putExtra("code", list.get(position).getUserCode());
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
