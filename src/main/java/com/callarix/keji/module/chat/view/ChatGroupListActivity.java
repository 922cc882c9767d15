/*
 * Lists the user's chat groups and opens a ChatRoomActivity for the tapped group, with what it
 * passes along depending on the page type set by the starter method. SHOW opens the room plainly,
 * FORWARDING also passes a Message from the intent, and RECOMMEND passes a name, code and image.
 * onCreate shows a loading dialog and asks ChatGroupPresenter for the list; initData fills the
 * adapter and dismisses that dialog.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.model.GroupListModel;
import com.callarix.keji.module.chat.adapter.ChatGroupAdapter;
import com.callarix.keji.module.chat.presenter.ChatGroupPresenter;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.rong.imlib.model.Message;

public class ChatGroupListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ChatGroupListActivity.class);
        // Carries only page_type; SHOW needs no other extras.
        intent.putExtra("page_type", SHOW);
        context.startActivity(intent);
    }

    public static void startThisActivity(Context context, String commendName, String commendCode, String commendImg) {
        Intent intent = new Intent(context, ChatGroupListActivity.class);
        intent.putExtra("page_type", RECOMMEND);
        intent.putExtra("commendName", commendName);
        intent.putExtra("commendCode", commendCode);
        intent.putExtra("commendImg", commendImg);
        context.startActivity(intent);
    }

    /**
     * Starts ChatAddressNActivity, not this activity, with page_type FORWARDING and the message as
     * a Parcelable extra.
     */
    public static void startThisActivity(Context context, Message message) {
        Intent intent = new Intent(context, ChatAddressNActivity.class);
        intent.putExtra("page_type", FORWARDING);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    /**
     * These are the values stored under page_type; any other value makes a tap on a group do
     * nothing.
     */
    private static final int SHOW = 1;
    private static final int FORWARDING = 2;
    private static final int RECOMMEND = 3;
    private int pageType;

    private ChatGroupAdapter adapter;
    private ChatGroupPresenter mPresenter;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_list);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra falls back to SHOW; the click handler checks pageType on each tap.
        pageType = getIntent().getIntExtra("page_type", SHOW);
        mPresenter = new ChatGroupPresenter(this);
        dialog = new LoadingDialog(this);
        // The dialog stays up until initData dismisses it; nothing else in this class closes it.
        dialog.show();
        initView();
        mPresenter.getGroupList();
    }

    private void initView() {
        adapter = new ChatGroupAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChatGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v) {
                // The cast needs the clicked view's tag to be a GroupListBean, otherwise it throws
                // ClassCastException.
                GroupListModel.DataBean.GroupListBean bean = (GroupListModel.DataBean.GroupListBean) v.getTag();
                if (pageType == SHOW)
                    ChatRoomActivity.startThisActivity(ChatGroupListActivity.this, bean.getGroupId(), bean.getGroupName(), bean.getGroupHeadImage());
                else if (pageType == FORWARDING) {
                    // The message is read from this activity's own intent at tap time.
                    Message message = getIntent().getParcelableExtra("message");
                    // This branch starts the room from WLApp.mContext rather than from the
                    // activity.
                    ChatRoomActivity.startThisActivity(WLApp.mContext, bean.getGroupId(), bean.getGroupName(), bean.getGroupHeadImage(), message);
                } else if (pageType == RECOMMEND) {
                    String commendName = getIntent().getStringExtra("commendName");
                    String commendCode = getIntent().getStringExtra("commendCode");
                    String commendImg = getIntent().getStringExtra("commendImg");
                    ChatRoomActivity.startThisActivity(ChatGroupListActivity.this, bean.getGroupId(), bean.getGroupName(), bean.getGroupHeadImage(), commendName, commendCode, commendImg);
                }
            }
        });
    }

    public void initData(GroupListModel datas){
        // A null model or data throws here before the dialog is dismissed.
        adapter.setData(datas.getData().getGroupList());
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

}
