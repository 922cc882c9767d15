/*
 * Edits either a group's name (type 0) or its notice (type 1) on a single screen. The intent
 * extras pick the mode, give the group id and prefill the editor. Pressing done sends a JSON body
 * through ChangeGroupInfoPresenter. When the presenter reports success in newData, the screen
 * sends a Rong group notification, returns the new name to the caller for a rename, and closes.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.presenter.ChangeGroupInfoPresenter;
import com.callarix.keji.chat.view.impl.ChangeGroupinfoView;
import com.callarix.keji.tools.ClearEditText;
import com.callarix.keji.tools.baseActivity;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import toan.android.floatingactionmenu.FloatingActionButton;

public class ChangeGroupInfoActivity extends baseActivity implements View.OnClickListener, ChangeGroupinfoView {
    @BindView(R.id.groupinfo_title)
    TextView groupinfoTitle;
    //修改好了
    @BindView(R.id.groupinfo_over)
    Button remarksOver;
    @BindView(R.id.groupinfo_twotitle)
    TextView groupinfoTwotitle;
    @BindView(R.id.groupinfo_threetitle)
    TextView groupinfoThreetitle;
    //返回按钮
    @BindView(R.id.groupinfo_changeback)
    FloatingActionButton groupinfoChangeback;
    //编辑框
    @BindView(R.id.groupinfo_editext)
    ClearEditText groupinfoEditext;
    //启动方式 0表示来自修改群名按钮
    private int type;
    /**
     * Both come from intent extras. Either stays null if its extra is absent.
     */
    private String groupid, content;
    private ChangeGroupInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_group_info);
        ButterKnife.bind(this);
        groupinfoChangeback.setOnClickListener(this);
        remarksOver.setOnClickListener(this);
        GetIntentData();
    }

    public void GetIntentData() {
        // A missing "type" extra gives 0, which is rename mode.
        type = getIntent().getIntExtra("type", 0);
        if (getIntent().getStringExtra("groupid") != null) {
            groupid = getIntent().getStringExtra("groupid");
        }
        if (getIntent().getStringExtra("content") != null) {
            content = getIntent().getStringExtra("content");
            groupinfoEditext.setText(content);
        }
        // Any type other than 0 or 1 leaves the layout's default titles in place.
        if (type == 0) {//表示改群名
            groupinfoTitle.setText("更改群名");
            groupinfoTwotitle.setText("输入问群名称");
            groupinfoThreetitle.setText("问群昵称格式: 12字以内");
        } else if (type == 1) {//表示修改群公告
            groupinfoTitle.setText("更改群公告");
            groupinfoTwotitle.setText("输入群公告");
            groupinfoThreetitle.setText("问群公告格式: 50字以内");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.groupinfo_changeback:
                finish();
                break;
            case R.id.groupinfo_over:
                // Blank input sends nothing and keeps the screen open.
                if (groupinfoEditext.getText().toString() == null || groupinfoEditext.getText().toString().equals("")) {
                    return;
                } else {
                    // A new presenter for each submit; its success arrives in newData.
                    presenter = new ChangeGroupInfoPresenter(ChangeGroupInfoActivity.this);
                    Map<String, String> map = new HashMap<>();
                    map.put("token", MyApplication.getInstance().getCode());
                    map.put("groupId", groupid);
                    // Only the field being edited is filled, and the other is sent empty. Example:
                    // type 1 with text "hi" gives groupName "" and groupNotice "hi". Every type
                    // other than 1 is sent as a rename.
                    map.put("groupName", type == 1 ? "" : groupinfoEditext.getText().toString());
                    map.put("groupNotice", type == 1 ? groupinfoEditext.getText().toString() : "");
                    Gson gson = new Gson();
                    // The map is serialized with Gson and sent with the media type held in
                    // Constant.API_Title.
                    RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title),
                            gson.toJson(map));
                    presenter.ChangeGroupInfo(body);
                }
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Called once the change succeeds. The DeleteGif payload is not read.
     */
    @Override
    public void newData(DeleteGif data) {
        // The notification names no target member. Its text reads the editor again, so it
        // reflects whatever the field holds when the reply arrives.
        GroupNotificationMessage group = GroupNotificationMessage.obtain(RongIMClient.getInstance().getCurrentUserId(), type == 1 ? "Bulletin" : "Rename", null,
                type == 1 ? MyApplication.getInstance().getUserName() + ",修改了群公告"
                        : MyApplication.getInstance().getUserName() + ",将问群名修改为" + groupinfoEditext.getText().toString());
        // Addressed to the group conversation whose id came from the intent.
        Message message = Message.obtain(groupid,
                Conversation.ConversationType.GROUP, group);
        // The send callbacks are empty, so a failed notification does not stop the screen from
        // closing.
        RongIMClient.getInstance().sendMessage(message, "pushContent", "pushData", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
        // Only renames report back: the caller gets result code 5 with the edited text under
        // "groupname". A notice change just closes.
        if (type != 1) {
            Intent intent = new Intent();
            intent.putExtra("groupname", groupinfoEditext.getText().toString());
            setResult(5, intent);
        }
        finish();
    }

    @Override
    public void showLoadFailMsg() {

    }
}
