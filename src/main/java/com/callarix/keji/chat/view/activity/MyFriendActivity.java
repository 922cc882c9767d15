/*
 * Shows the current user's friends in a list with a header row and a letter side bar. onCreate
 * binds the views, inflates the header and asks MyFriendPresenter for the friends of the code held
 * by MyApplication. The result comes back through newData, which fills the header count and sets
 * the adapter. Side-bar touches jump to a letter's section, and clicks open add-friend, the group
 * list or a friend's profile. The header takes list position 0, so each friend's row sits one
 * place after its index in list.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.view.AddFriendActivity;
import com.callarix.keji.chat.adapter.MyFriendAdapter;
import com.callarix.keji.chat.model.entity.MyFriend;
import com.callarix.keji.chat.presenter.MyFriendPresenter;
import com.callarix.keji.chat.view.impl.MyfriendView;
import com.callarix.keji.tools.SideBar;
import com.callarix.keji.tools.baseActivity;

import java.util.List;

import toan.android.floatingactionmenu.FloatingActionButton;

public class MyFriendActivity extends baseActivity implements MyfriendView, SideBar.OnTouchingLetterChangedListener, View.OnClickListener, AdapterView.OnItemClickListener {


    @BindView(R.id.myfriend_toolbar)
    Toolbar myfriendToolbar;
    @BindView(R.id.myfriend_listview)
    ListView myfriendListview;
    @BindView(R.id.friend_dialog)
    TextView friendDialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.myfriend_add)
    ImageButton myfriendAdd;
    @BindView(R.id.myfriend_back)
    FloatingActionButton myfriendBack;
    private MyFriendPresenter presenter;
    /**
     * Friends from the last newData. onItemClick indexes into it, so it stays null until data
     * arrives.
     */
    private List<MyFriend.FriendListBean> list;
    private MyFriendAdapter adapter;
    /**
     * Header row holding the friend count and the link to the group list; it is added to the
     * ListView in newData.
     */
    private View heard;
    private TextView friendSize;
    private LinearLayout into_mygroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        ButterKnife.bind(this);
        // Inflated with no parent, so it is attached only when it is added as a list header.
        heard = LayoutInflater.from(this).inflate(R.layout.myfriend_listheard,null);
        friendSize = heard.findViewById(R.id.friend_size);
        into_mygroup = heard.findViewById(R.id.into_mygroup);
        presenter = new MyFriendPresenter(this);
        // Requests the friend list for the logged-in user's code; the reply arrives in newData.
        presenter.GetMyfriend(MyApplication.getInstance().getCode());

        sidrbar.setTextView(friendDialog);
        sidrbar.setOnTouchingLetterChangedListener(this);
        // into_mygroup belongs to the header, not the activity layout, which is why it was found
        // through heard.
        into_mygroup.setOnClickListener(this);
        myfriendAdd.setOnClickListener(this);
        myfriendListview.setOnItemClickListener(this);
        myfriendBack.setOnClickListener(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(MyFriend data) {
        list = data.getFriendList();
        // With 12 friends the header reads 共12位.
        friendSize.setText("共"+data.getFriendList().size() + "位");
        // Adding the header before setAdapter makes it position 0 of the list.
        myfriendListview.addHeaderView(heard);
        adapter = new MyFriendAdapter(this,data.getFriendList());
        adapter.notifyDataSetChanged();
        myfriendListview.setAdapter(adapter);

    }

    @Override
    public void showLoadFailMsg() {

    }



    @Override
    public void onTouchingLetterChanged(String s) {
        if (adapter != null) {
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                myfriendListview.setSelection(position + myfriendListview.getHeaderViewsCount());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.myfriend_add:
                startActivity(new Intent(this,AddFriendActivity.class));
                break;
            case R.id.myfriend_back:
                finish();
                break;
            case R.id.into_mygroup:
                Intent intent = new Intent(this,MyGroupActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position 0 is the header view
        if (position != 0) {
            Intent intent = new Intent(this,PeopleInfoActivity.class);
            intent.putExtra("code", list.get(position-1).getUserCode());
            startActivity(intent);
        }
    }
}
