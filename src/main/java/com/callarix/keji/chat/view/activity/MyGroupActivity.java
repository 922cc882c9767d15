/*
 * Lists the groups the current user belongs to and opens a group chat when one is tapped. onCreate
 * asks MyGroupPresenter for groups using the code from MyApplication. newData keeps the returned
 * MyGroup and sets a new adapter over it. The item listener reads back from that stored MyGroup,
 * which is set before any rows exist.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.adapter.MyGroupAdapter;
import com.callarix.keji.chat.model.entity.MyGroup;
import com.callarix.keji.chat.presenter.MyGroupPresenter;
import com.callarix.keji.chat.view.impl.MyGroupView;
import com.callarix.keji.tools.baseActivity;

import toan.android.floatingactionmenu.FloatingActionButton;

public class MyGroupActivity extends baseActivity implements MyGroupView {
    private MyGroupPresenter presenter;
    @BindView(R.id.mygroup_toolbar)
    Toolbar mygroupToolbar;
    @BindView(R.id.mygroup_back)
    FloatingActionButton mygroupBack;
    @BindView(R.id.mygroup_recyleview)
    ListView mygroupRecyleview;
    /**
     * Set in newData; a row click reads the group id, photo and name from its getGroupMailList().
     */
    private MyGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        ButterKnife.bind(this);
        presenter = new MyGroupPresenter(this);
        presenter.GetMygroup(MyApplication.getInstance().getCode());
        mygroupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mygroupRecyleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The list has no header, so position is used directly as the index into
            // getGroupMailList().
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // ChatActivity receives the group id as "code", along with the photo, the name and
                // Type set to 1.
                Intent intent = new Intent(MyGroupActivity.this,ChatActivity.class);
                intent.putExtra("code",group.getGroupMailList().get(position).getGroupId());
                intent.putExtra("PhotoUrl",group.getGroupMailList().get(position).getGroupPhoto());
                intent.putExtra("Username",group.getGroupMailList().get(position).getGroupName());
                intent.putExtra("Type",1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(MyGroup data) {
        // Stored before the adapter is set, so a click never finds it null.
        group = data;
        MyGroupAdapter adapter = new MyGroupAdapter(this,data);
        mygroupRecyleview.setAdapter(adapter);
    }

    @Override
    public void showLoadFailMsg() {

    }
}
