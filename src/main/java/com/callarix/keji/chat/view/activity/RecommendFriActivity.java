/*
 * Lets the user pick a friend to send a recommended person to. onCreate starts a friend-list
 * request for the logged-in user's code through MyFriendPresenter, which reports back through
 * newData. newData stores the list and attaches a MyFriendAdapter. The recommended person's code,
 * name and photo come from intent extras. Tapping a friend opens ChatActivity with both the
 * friend's and the recommended person's details, then closes this screen.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.adapter.MyFriendAdapter;
import com.callarix.keji.chat.model.entity.MyFriend;
import com.callarix.keji.chat.presenter.MyFriendPresenter;
import com.callarix.keji.chat.view.impl.MyfriendView;
import com.callarix.keji.tools.SideBar;
import com.callarix.keji.tools.baseActivity;

import java.util.List;

import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * 朋友推荐界面
 */

public class RecommendFriActivity extends baseActivity implements MyfriendView,SideBar.OnTouchingLetterChangedListener,AdapterView.OnItemClickListener{

    @BindView(R.id.recomm_listview)
    ListView recommListview;
    @BindView(R.id.recomm_back)
    FloatingActionButton recommBack;
    @BindView(R.id.recomm_dialog)
    TextView recommDialog;
    @BindView(R.id.recomm_sidrbar)
    SideBar recommSidrbar;

    private MyFriendPresenter presenter;

    private MyFriendAdapter adapter;
    private List<MyFriend.FriendListBean> list;

    private String hiscode;
    private String hisname;
    private String hisphoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_fri);
        ButterKnife.bind(this);

        presenter =new MyFriendPresenter(this);
        // The list arrives asynchronously in newData. Until then the ListView has no adapter, so
        // there are no rows to click.
        presenter.GetMyfriend(MyApplication.getInstance().getCode());
        // recommDialog is given to the SideBar as its letter display.
        recommSidrbar.setTextView(recommDialog);
        recommSidrbar.setOnTouchingLetterChangedListener(this);
        recommListview.setOnItemClickListener(this);
        recommBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        GetIntentData();
    }

    public void GetIntentData(){
        // Each extra is copied only when present. A missing one leaves its field null, and that
        // null is passed on to ChatActivity.
        if(getIntent().getStringExtra("code")!=null){
            hiscode=getIntent().getStringExtra("code");
        }
        if(getIntent().getStringExtra("name")!=null){
            hisname=getIntent().getStringExtra("name");
        }
        if(getIntent().getStringExtra("photourl")!=null){
            hisphoto=getIntent().getStringExtra("photourl");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(MyFriend data) {
        // Both list and the adapter are filled from data.getFriendList(), and onItemClick relies
        // on list positions matching the adapter's rows.
        list=data.getFriendList();
        adapter=new MyFriendAdapter(this,data.getFriendList());
        adapter.notifyDataSetChanged();
        recommListview.setAdapter(adapter);
    }

    @Override
    public void showLoadFailMsg() {

    }



    @Override
    public void onTouchingLetterChanged(String s) {

    }

    /**
     * 点击某一个朋友   打开与其的聊天并带上被推荐人的信息
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,ChatActivity.class);
        intent.putExtra("code",list.get(position).getUserCode());
        intent.putExtra("PhotoUrl",list.get(position).getUserPhoto());
        // The remark name is used when it is non-null and non-empty. Example: a remark of "" with
        // a user name X sends X as Username.
        if(list.get(position).getRemarkName()!=null&&!"".equals(list.get(position).getRemarkName())){
            intent.putExtra("Username",list.get(position).getRemarkName());
        }else{
            intent.putExtra("Username",list.get(position).getUserName());
        }
        intent.putExtra("Type",0);
        // hiscode, hisname and hisphoto carry the recommended person alongside the chosen friend's
        // details, with Type 0.
        intent.putExtra("hiscode",hiscode);
        intent.putExtra("hisname",hisname);
        intent.putExtra("hisphoto",hisphoto);
        startActivity(intent);
        // finish removes this picker from the back stack once the chat is opened.
        finish();
    }
}
