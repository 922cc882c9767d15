/*
 * Shows the details screen for the chat group whose id comes in the "code" extra, and lets the
 * user change its pin, do-not-disturb and saved-list settings. On create it checks whether the
 * group is in the user's saved group list and reads the pin and notification state from the RongIM
 * client into three toggles. Each resume reloads group info and members through the two
 * presenters, which answer through newData and UserSuccess. Toggle changes only update fields;
 * onStop compares them with the last synced baselines (onebelowtop, onebelowsend, IsSave) and
 * sends only the settings that differ. Clickable views open member, invite, removal and edit
 * screens keyed by the same group id, and clearing history goes through a confirmation dialog.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.callarix.keji.GlideApp;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.AssignmentUser;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.entity.GroupdetailedInfo;
import com.callarix.keji.chat.model.entity.MyGroup;
import com.callarix.keji.chat.presenter.GroupInfoPresenter;
import com.callarix.keji.chat.presenter.GroupUserPresenter;
import com.callarix.keji.chat.view.impl.GroupInfoView;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.RoundImageView;
import com.callarix.keji.tools.baseActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * 群信息界面
 */

public class GroupInfoActivity extends baseActivity implements GroupInfoView, View.OnClickListener {


    @BindView(R.id.groupinfo_back)
    FloatingActionButton groupinfoBack;

    @BindView(R.id.grouperweima)
    LinearLayout grouperweima;
    /**
     * Made visible only when newData reports the master flag "1"; clicking it opens
     * AllGroupUserActivity with type 1.
     */
    @BindView(R.id.leader_layout)
    LinearLayout leaderLayout;
    @BindView(R.id.removeandout)
    ImageView removeandout;
    @BindView(R.id.groupinfo_size)
    TextView groupinfoSize;
    @BindView(R.id.allman_inchatroom)
    LinearLayout allmanInchatroom;
    @BindView(R.id.group_alluser_image)
    LinearLayout groupAlluserImage;
    @BindView(R.id.group_name)
    TextView groupName_tv;
    @BindView(R.id.group_gonggao)
    TextView groupGonggao;
    @BindView(R.id.group_changename)
    LinearLayout groupChangename;
    @BindView(R.id.group_changenotifi)
    LinearLayout groupChangenotifi;
    @BindView(R.id.group_qrcode)
    LinearLayout groupQrcode;
    @BindView(R.id.group_message_remove)
    LinearLayout groupMessageRemove;
    @BindView(R.id.group_Complaint)
    LinearLayout groupComplaint;
    @BindView(R.id.add_to_chatroom)
    ImageView addToChatroom;
    @BindView(R.id.remove_chatroom)
    ImageView removeChatroom;
    @BindView(R.id.group_toushu)
    LinearLayout groupToushu;
    @BindView(R.id.group_quan_select)
    LinearLayout groupQuanSelect;
    @BindView(R.id.toggle_addtomygroup)
    ToggleButton toggleAddtomygroup;
    @BindView(R.id.toggle_messagedontsend)
    ToggleButton toggleMessagedontsend;
    @BindView(R.id.toggle_toptosaylist)
    ToggleButton toggleToptosaylist;
    @BindView(R.id.group_notification_linear)
    LinearLayout groupNotificationLinear;
    /**
     * Shown or hidden together with leaderLayout, based on the same master flag from newData.
     */
    @BindView(R.id.remove_laout)
    LinearLayout removeLaout;
    /**
     * Current group name, shown in groupName_tv and sent as "content" to the rename screen;
     * updated by newData and by a rename result in onActivityResult.
     */
    private String groupName;
    /**
     * Starts as an empty string, so the notice view and the edit screen get "" rather than null
     * when no notice has arrived; a null notice from the server keeps the previous value.
     */
    private String groupNotifi = "";
    private GroupInfoPresenter presenter;
    private String groupId;
    /**
     * Copy of the member list from the last UserSuccess, cleared and refilled on every reload and
     * passed whole to the invite screen as "grouplist".
     */
    private List<GroupUser.GroupUserBean> list = new ArrayList<>();
    private GroupUserPresenter userPresenter;
    /**
     * Clear-history dialog, rebuilt on each click; the clear callbacks update this field rather
     * than their own parameter, so they act on the most recently created dialog.
     */
    private SweetAlertDialog AlertDialog;
    /**
     * Raw master flag from the last newData, where "1" means the user is the group master.
     */
    private String isMaster;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        ButterKnife.bind(this);
        // Presenters and the saved-group check are set up only when the "code" extra is present;
        // listeners and init() run either way.
        if (getIntent()
                .getStringExtra("code") != null) {
            groupId = getIntent()
                    .getStringExtra("code");
            presenter = new GroupInfoPresenter(this);
            userPresenter = new GroupUserPresenter(this);
            GetMyGroup();
        }
        leaderLayout.setOnClickListener(this);
        allmanInchatroom.setOnClickListener(this);
        groupChangename.setOnClickListener(this);
        groupChangenotifi.setOnClickListener(this);
        groupQrcode.setOnClickListener(this);
        groupMessageRemove.setOnClickListener(this);
        addToChatroom.setOnClickListener(this);
        removeChatroom.setOnClickListener(this);

        groupinfoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // init() must come after ButterKnife.bind because it sets listeners on the bound toggles
        // and reads groupId.
        init();
    }

    private boolean tag = false;
    private boolean top = false;     // 是否置顶
    private boolean send = false;     // 是否免打扰
    /**
     * Last pin state known to be stored in the client, set by init() and after each push in
     * onStop; onStop pushes top only when it differs from this.
     */
    private boolean onebelowtop = false;
    /**
     * Last do-not-disturb state known to be stored in the client; onStop compares send against it
     * the same way as the pin state.
     */
    private boolean onebelowsend = false;
    /**
     * Mirrors toggleAddtomygroup; onStop compares it with IsSave to decide whether to add or
     * remove the group from the saved list.
     */
    private boolean addToMyGroup = false;

    /**
     * Wires the three toggles to their fields, then asks the client, without blocking, for this
     * group's notification status and pin state to seed the toggles and baselines. Until those
     * callbacks arrive, fields and baselines both stay false.
     */
    public void init() {
        toggleAddtomygroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches leave addToMyGroup equal to isChecked, so the field always matches
                // the toggle.
                if (isChecked) {
                    addToMyGroup = isChecked;
                } else {
                    addToMyGroup = false;
                }
            }
        });
        toggleMessagedontsend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    send = true;
                } else {

                    send = false;
                }
            }
        });
        toggleToptosaylist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    top = true;
                } else {
                    top = false;
                }
            }
        });
        /**
         * 获取此会话消息提醒状态
         */
        RongIMClient.getInstance()
                .getConversationNotificationStatus(Conversation.ConversationType.GROUP,
                        groupId,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            /**
                             * 获取会话消息提醒状态的回调
                             * @param conversationNotificationStatus 会话消息提醒状态。
                             */
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                if (conversationNotificationStatus == null || conversationNotificationStatus.name() == null) {
                                    return;
                                }

                                // Only NOTIFY and DO_NOT_DISTURB move the toggle; any other status
                                // leaves it and both fields unchanged. Setting the field and its
                                // baseline to the same value means onStop sends nothing unless the
                                // user then flips the toggle.
                                if (conversationNotificationStatus.name().toString().equals("NOTIFY")) {
                                    toggleMessagedontsend.setChecked(false);
                                    send = false;
                                    onebelowsend = false;
                                } else if (conversationNotificationStatus.name().equals("DO_NOT_DISTURB")) {
                                    // setChecked fires the change listener only when the checked
                                    // state changes; the explicit assignments also cover a toggle
                                    // that is already in that state.
                                    toggleMessagedontsend.setChecked(true);
                                    send = true;
                                    onebelowsend = true;
                                }
                            }


                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });

        RongIMClient.getInstance()
                .getConversation(Conversation.ConversationType.GROUP,
                        groupId,
                        new RongIMClient.ResultCallback<Conversation>() {
                            @Override
                            public void onSuccess(Conversation conversation) {
                                // A null conversation leaves the pin toggle and both pin fields
                                // unchanged.
                                if (conversation != null) {
                                    if (conversation.isTop()) {
                                        toggleToptosaylist.setChecked(true);
                                        top = true;
                                        onebelowtop = true;
                                    } else {
                                        toggleToptosaylist.setChecked(false);
                                        top = false;
                                        onebelowtop = false;
                                    }
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });

    }

    /**
     * Saved-list state as a string: null until GetMyGroup's response is handled, then "1" if the
     * group is in the user's list and "0" otherwise. onStop skips list sync while it is null and
     * flips it after each add or remove.
     */
    private String IsSave;


    /**
     * 检测是否在群列表
     */
    public void GetMyGroup() {
        // Requests the user's saved group list with the app's current code; errors are ignored,
        // which leaves IsSave null so onStop never touches the list.
        HttpData.getInstance()
                .GetMyGroup(MyApplication.getInstance()
                        .getCode(), new Observer<MyGroup>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MyGroup myGroup) {
                        // Scans every saved group for a matching id; a match sets "1", and no
                        // match leaves IsSave null so the else branch sets "0". Example: saved ids
                        // A and B with groupId B give "1" and a checked toggle.
                        for (int i = 0; i < myGroup.getGroupMailList()
                                .size(); i++) {
                            if (myGroup.getGroupMailList()
                                    .get(i)
                                    .getGroupId()
                                    .equals(groupId)) {
                                IsSave = "1";
                            }
                        }
                        if (IsSave != null && IsSave.equals("1")) {
                            // Firing the listener here makes addToMyGroup match IsSave, so onStop sees no
                            // change until the user flips the toggle.
                            toggleAddtomygroup.setChecked(true);
                        } else {
                            IsSave = "0";

                            // On a toggle that is already unchecked this fires no listener, but
                            // addToMyGroup is already false, so it still agrees with "0".
                            toggleAddtomygroup.setChecked(false);
                        }
                    }
                });

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Reloads info and members on every resume, so edits made in screens opened from here appear
     * on return.
     */
    @Override
    protected void onResume() {
        presenter.GetGroupInfo(MyApplication.getInstance()
                .getCode(), groupId);
        userPresenter.GetGroupUser(MyApplication.getInstance()
                .getCode(), groupId);
        super.onResume();
    }

    @Override
    public void newData(GroupdetailedInfo data) {
        // Appending "" makes the count a String; an int passed to setText would be read as a
        // resource id.
        groupinfoSize.setText(data.getGroupUserNum() + "");
        isMaster = data.getIsGroupMaster();
        // A null flag counts as not master and hides both master-only layouts.
        if (data.getIsGroupMaster() != null && data.getIsGroupMaster()
                .equals("1")
                ) {
            removeLaout.setVisibility(View.VISIBLE);
            leaderLayout.setVisibility(View.VISIBLE);
        } else {
            removeLaout.setVisibility(View.GONE);
            leaderLayout.setVisibility(View.GONE);
        }
        groupName = data.getGroupName();
        if (data.getGroupNotice() != null) {
            groupNotifi = data.getGroupNotice();
        }
        groupName_tv.setText(groupName);
        groupGonggao.setText(groupNotifi);
    }

    @Override
    public void UserSuccess(GroupUser data) {
        // Clearing the list and the avatar row first makes each reload replace the members rather
        // than append. Example: 3 members loaded on two resumes still show 3 items, not 6.
        list.clear();
        groupAlluserImage.removeAllViews();
        for (int i = 0;
             i < data.getGroupUser()
                     .size();
             i++) {
            list.add(data.getGroupUser()
                    .get(i));
        }
        for (int i = 0;
             i < data.getGroupUser()
                     .size();
             i++) {
            // The token is copied into a final local because the click listener runs later; it is
            // passed as "code" to PeopleInfoActivity.
            final String token = data.getGroupUser()
                    .get(i)
                    .getToken();
            View view = LayoutInflater.from(GroupInfoActivity.this)
                    .inflate(R.layout.group_topuser_item, null);
            RoundImageView im = view.findViewById(R.id.group_user_image);
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupInfoActivity.this, PeopleInfoActivity.class);
                    intent.putExtra("code", token);
                    startActivity(intent);
                }
            });
            TextView name = view.findViewById(R.id.group_user_name);
            // Shows unknown_avatar while the photo loads and again if loading fails.
            GlideApp.with(GroupInfoActivity.this)
                    .load(data.getGroupUser()
                            .get(i)
                            .getUserPhoto())
                    .placeholder(R.mipmap.unknown_avatar)
                    .error(R.mipmap.unknown_avatar)
                    .into(im);
            name.setText(data.getGroupUser()
                    .get(i)
                    .getUserName());
            groupAlluserImage.addView(view);
        }
    }


    @Override
    public void AssiaSuc(AssignmentUser data) {

    }

    @Override
    public void showLoadFailMsg() {

    }

    @Override
    public void onClick(View v) {
        // The "type" extra picks the mode of the shared target screens: AddFriendToGroup gets 1
        // from the add view and 2 from the remove view, AllGroupUserActivity gets 0 from the
        // all-members row and 1 from leaderLayout, and ChangeGroupInfoActivity gets 0 for the name
        // and 1 for the notice.
        switch (v.getId()) {
            case R.id.add_to_chatroom:
                Intent add = new Intent(this, AddFriendToGroup.class);
                add.putExtra("groupid", groupId);
                add.putExtra("type", 1);
                // The cast works because list is an ArrayList; only the add path sends the current
                // members.
                add.putExtra("grouplist", (Serializable) list);
                startActivity(add);
                break;
            case R.id.remove_chatroom:
                Intent remove = new Intent(this, AddFriendToGroup.class);
                remove.putExtra("groupid", groupId);
                remove.putExtra("type", 2);
                startActivity(remove);
                break;
            case R.id.allman_inchatroom:
                Intent allman = new Intent(this, AllGroupUserActivity.class);
                allman.putExtra("groupid", groupId);
                allman.putExtra("type", 0);
                startActivity(allman);
                break;
            case R.id.group_changename:
                Intent changename = new Intent(this, ChangeGroupInfoActivity.class);
                changename.putExtra("type", 0);
                changename.putExtra("groupid", groupId);
                changename.putExtra("content", groupName);
                // Both edit screens use request code 2, which onActivityResult handles.
                startActivityForResult(changename, 2);
                break;
            case R.id.group_changenotifi:
                Intent Notice = new Intent(this, ChangeGroupInfoActivity.class);
                Notice.putExtra("type", 1);
                Notice.putExtra("groupid", groupId);
                Notice.putExtra("content", groupNotifi);
                startActivityForResult(Notice, 2);
                break;
            case R.id.leader_layout:
                Intent intent1 = new Intent(this, AllGroupUserActivity.class);
                intent1.putExtra("groupid", groupId);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.group_message_remove:   //清除聊天记录
                AlertDialog = null;
                AlertDialog = new SweetAlertDialog(GroupInfoActivity.this, SweetAlertDialog.WARNING_TYPE);
                AlertDialog.setTitleText("是否清空?");
                AlertDialog.setContentText("清空之后，历史记录将不再出现");
                AlertDialog.setCancelText("否,手抖了");
                AlertDialog.setConfirmText("是,狠心清空");
                AlertDialog.showCancelButton(true);
                AlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                    }
                });
                // Confirming turns the same dialog into a progress view, and the clearMessages
                // callbacks then switch it to a success or error view whose OK button dismisses
                // it.
                AlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        sweetAlertDialog.showCancelButton(false);
                        sweetAlertDialog.setContentText("");
                        sweetAlertDialog.setTitleText("清空中....");
                        io.rong.imlib.RongIMClient.getInstance()
                                .clearMessages(Conversation.ConversationType.GROUP,
                                        groupId,
                                        new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                // Goes through the AlertDialog field, which refers
                                                // to the dialog created by the latest click.
                                                AlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                AlertDialog.setTitleText("Success!");
                                                AlertDialog.showCancelButton(false);
                                                AlertDialog.showContentText(false);
                                                AlertDialog.setConfirmText("OK");
                                                AlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismiss();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                                AlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                                AlertDialog.setTitleText("Error!");
                                                AlertDialog.showCancelButton(false);
                                                AlertDialog.setConfirmText("OK");
                                                AlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                    }
                });
                AlertDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled, and only its "groupname" extra; a changed notice shows
        // through the onResume reload that follows the result.
        switch (requestCode) {
            case 2:
                // A null result or a missing "groupname" keeps the current name.
                if (data != null && data.getStringExtra("groupname") != null) {
                    groupName_tv.setText(data.getStringExtra("groupname"));
                    groupName = data.getStringExtra("groupname");
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        // Pushes only the settings changed since the last sync and updates each baseline right
        // after issuing the call, so a later stop with no changes sends nothing. Example: group
        // pinned at open (onebelowtop true) and the user unchecks it; top is false, so
        // toTop(false) runs and onebelowtop becomes false.
        try {
            if (top != onebelowtop) {
                toTop(top);
                onebelowtop = top;
            }
            // A null IsSave, because the list response has not arrived or failed, skips the
            // saved-list sync entirely.
            if (IsSave != null) {
                if (IsSave.equals("0") && addToMyGroup == true) {
                    AddToMyGroupList();
                    IsSave = "1";

                } else if (IsSave.equals("1") && addToMyGroup == false) {
                    CancalMyGroupList();
                    IsSave = "0";
                }
            }
            // send true selects do-not-disturb and false restores notifications.
            if (send != onebelowsend) {
                if (send == true) {
                    MessageDoNotDisturb();
                } else {
                    MessageNotify();
                }
                onebelowsend = send;
            }
            super.onStop();
        } catch (Exception e) {

        }
    }

    /**
     * 设置会话置顶
     */
    public void toTop(final boolean tag) {
        // Sets the pin state in the client; on success it broadcasts the "wyf.wpf.Sample_message"
        // action with "conversation" set to "totop", the group "id", and "type" set to "top" or
        // "notop". Errors are ignored.
        io.rong.imlib.RongIMClient.getInstance()
                .setConversationToTop(Conversation.ConversationType.GROUP,
                        groupId,
                        tag,
                        new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Intent intent = new Intent();
                                intent.setAction("wyf.wpf.Sample_message");
                                intent.putExtra("conversation", "totop");
                                intent.putExtra("id", groupId);
                                if (tag == true) {
                                    intent.putExtra("type", "top");
                                } else {
                                    intent.putExtra("type", "notop");
                                }
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
    }


    /**
     * 设置会话消息免打扰
     */
    public void MessageDoNotDisturb() {
        // Sets do-not-disturb for this group; on success it broadcasts the same action as toTop
        // but with no extras. Errors are ignored.
        RongIMClient.getInstance()
                .setConversationNotificationStatus(
                        Conversation.ConversationType.GROUP,
                        groupId,
                        Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            /**
                             * 设置消息提醒状态成功之后的回调。
                             * @param conversationNotificationStatus 设置消息提醒状态的值。
                             */
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                Intent intent = new Intent();
                                intent.setAction("wyf.wpf.Sample_message");
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
    }

    /**
     * 恢复会话消息提醒
     */
    public void MessageNotify() {
        // Restores normal notifications for this group, broadcasting the bare action on success
        // the same way as MessageDoNotDisturb.
        RongIMClient.getInstance()
                .setConversationNotificationStatus(
                        Conversation.ConversationType.GROUP,
                        groupId,
                        Conversation.ConversationNotificationStatus.NOTIFY,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            /**
                             * 设置消息提醒状态成功之后的回调。
                             * @param conversationNotificationStatus 设置消息提醒状态的值。
                             */
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                Intent intent = new Intent();
                                intent.setAction("wyf.wpf.Sample_message");
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
    }


    /**
     * 添加至我的群聊
     */
    public void AddToMyGroupList() {
        // Saves the group to the user's list through SaveGroup; the response and errors are
        // ignored, and onStop has already set IsSave to "1" by the time the call returns.
        HttpData.getInstance()
                .SaveGroup(MyApplication.getInstance()
                        .getCode(), groupId, new Observer<DeleteGif>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeleteGif s) {

                    }
                });

    }

    /**
     * 从我的群聊移除
     */
    public void CancalMyGroupList() {
        // Removes the group from the user's list through RemoveGroup; the response and errors are
        // ignored, and onStop has already set IsSave to "0".
        HttpData.getInstance()
                .RemoveGroup(MyApplication.getInstance()
                        .getCode(), groupId, new Observer<DeleteGif>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeleteGif s) {

                    }
                });
    }
}
