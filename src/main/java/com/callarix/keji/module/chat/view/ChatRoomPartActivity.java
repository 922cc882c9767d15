/*
 * Settings screen for one conversation, either a single user (stranger or friend) or a group, with
 * the kind picked by the "root_type" extra. onCreate binds the views, reads the extras and then
 * runs initView, initRecyclerView and initPeopleData in that order: initView creates the
 * presenter, hides rows by type and reads notification and pinned state, initRecyclerView builds
 * the member grid and the switch listeners, and initPeopleData asks the presenter for data. The
 * presenter answers through the public methods setGroupView, addPerple and addPerpleList, which
 * feed showPeopleList. EventBus subscribers close the screen or update the shown group name.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.ClearRoogCloundMessages;
import com.callarix.keji.event.CreateGroupSuccessEvent;
import com.callarix.keji.event.ModifyGroupNameEvent;
import com.callarix.keji.model.ChatPeopleModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.GroupInfoModel;
import com.callarix.keji.model.RefreshFriendListEvent;
import com.callarix.keji.module.chat.adapter.MemberListAdapter;
import com.callarix.keji.module.chat.presenter.ChatRoomParyPresenter;
import com.callarix.keji.module.other.view.ReportActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.rongcloud.RongCloud;
import com.callarix.keji.widget.dialog.WLWarningDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatRoomPartActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Values for the "root_type" extra; each later branch compares mRootType against these three.
     */
    public final static int STRANGER = 1000;
    public final static int FRIEND = 1001;
    public final static int GROUP = 1002;

    private View viewAllMem;//查看成员
    private View viewGroupName;//群名称
    private View viewGroupQrcode;//群二维码
    private View viewSaveToAddress;//保存到通讯录
    private View viewToTop;//置顶
    private View viewDontShow;//免打扰
    private View viewChangeManager;//转让群
    private View toReport;
    private SwitchCompat scSaveToAddress;
    private SwitchCompat scTop;
    private SwitchCompat scDontShow;
    private TextView tvGroupName;
    private View tvOutGroup;
    private View viewGroup;
    private View chatClear;

    private RecyclerView mMemberList;

    private MemberListAdapter mAdapter;

    private ChatRoomParyPresenter mPresenter;

    private int mRootType;
    private String mId;
    private String mGroupName;
    private List<ChatPeopleModel> peopleList;
    private List<ChatPeopleModel> mGroupChatPeoplesList;
    private LoginModel.UserVoBean mUserBean;
    public String mGroupMasterCode;
    /**
     * Starts at Integer.MAX_VALUE so that, until setGroupView stores the real count, the "< 20"
     * rename check fails and only the group master may rename.
     */
    private int mGroupMemberNum = Integer.MAX_VALUE;
    /**
     * Raised only while revertDontShow sets the switch from code, so the do-not-disturb listener
     * returns early instead of sending another SDK request.
     */
    private boolean mRevertingDontShow;


    /**
     * 跳转过来的方法
     * @param context
     * @param rootType 用户：1000 好友：1001 群：1002
     * @param id
     */
    public static void startThisActivity(Context context, int rootType, String id,
                                         String groupName){
        // The three extra keys written here are the ones onCreate reads back.
        Intent intent = new Intent(context,ChatRoomPartActivity.class);
        intent.putExtra("root_type",rootType);
        intent.putExtra("id",id);
        intent.putExtra("group_name",groupName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_part);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The logged-in user, used to compare against mGroupMasterCode and to build the user's own
        // tile in showPeopleList.
        mUserBean = Config.getLoginInfo().getUserVo();
        //查看全部群成员
        viewAllMem = findViewById(R.id.view_all_mem);
        //群名称
        viewGroupName = findViewById(R.id.view_group_name);
        //群二维码
        viewGroupQrcode = findViewById(R.id.view_group_qrcode);
        //保存到通讯录
        viewSaveToAddress = findViewById(R.id.view_save_to_address);
        //置顶
        viewToTop = findViewById(R.id.view_to_top);
        //免打扰
        viewDontShow = findViewById(R.id.view_dont_show);
        //转让群
        viewChangeManager = findViewById(R.id.view_change_manager);
        //投诉
        toReport = findViewById(R.id.to_report);
        chatClear = findViewById(R.id.chat_clear);

        scSaveToAddress = findViewById(R.id.sc_save_to_address);
        scTop = findViewById(R.id.sc_top);
        scDontShow = findViewById(R.id.sc_down_show);

        tvGroupName = findViewById(R.id.tv_group_name);
        mMemberList = findViewById(R.id.room_part_peopleList);
        tvOutGroup = findViewById(R.id.tv_out_group);
        viewGroup = findViewById(R.id.view_group);

        // A missing "root_type" extra falls back to STRANGER, which hides every group row.
        mRootType = getIntent().getIntExtra("root_type",STRANGER);
        mId = getIntent().getStringExtra("id");
        mGroupName = getIntent().getStringExtra("group_name");

        // Order matters: initView creates mPresenter, initRecyclerView creates peopleList and the
        // adapter, and initPeopleData needs both, since it clears peopleList and calls the
        // presenter.
        initView();

        initRecyclerView();

        initPeopleData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is created in initView during onCreate, so it is set by the time the activity
        // is destroyed.
        mPresenter.onDestroy();
    }

    /**
     * 初始化所有控件
     */
    private void initView(){
        // PRIVATE stays the type for stranger, friend and any unknown root type; only GROUP
        // switches it, and an unknown root type hides no rows.
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        mPresenter = new ChatRoomParyPresenter(this);


        if(mRootType == STRANGER){
            type = Conversation.ConversationType.PRIVATE;
            //陌生人
            viewAllMem.setVisibility(View.GONE);
            viewGroupName.setVisibility(View.GONE);
            viewGroupQrcode.setVisibility(View.GONE);
            viewSaveToAddress.setVisibility(View.GONE);
            viewToTop.setVisibility(View.GONE);
            viewChangeManager.setVisibility(View.GONE);
            tvOutGroup.setVisibility(View.GONE);
            viewGroup.setVisibility(View.GONE);

        }else if(mRootType == FRIEND){
            type = Conversation.ConversationType.PRIVATE;
            //好友
            viewAllMem.setVisibility(View.GONE);
            viewGroupName.setVisibility(View.GONE);
            viewGroupQrcode.setVisibility(View.GONE);
            viewSaveToAddress.setVisibility(View.GONE);
            viewChangeManager.setVisibility(View.GONE);
            tvOutGroup.setVisibility(View.GONE);
            viewGroup.setVisibility(View.GONE);
        }else if(mRootType == GROUP){
            type = Conversation.ConversationType.GROUP;
            //群聊
            mPresenter.getGroupInfo(mId);


        }
        // The switch is checked for any status other than NOTIFY; on error it is left as it is.
        RongIMClient.getInstance().getConversationNotificationStatus(type,
                mId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        scDontShow.setChecked(conversationNotificationStatus != Conversation.ConversationNotificationStatus.NOTIFY);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });


        //设置冲顶
        scTop.setChecked(RongCloud.getConversationIsTop(mId));

        //转让群主
        viewChangeManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // peopleList is passed as built by showPeopleList, so its head may hold the add
                // (type 1) and remove (type 2) placeholder tiles as well as real members.
                ChatCreateGroupActivity.startThisActivity(ChatRoomPartActivity.this,
                        1003, peopleList, mId);
            }
        });

        viewAllMem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChatAllMemberActivity.
                        startThisActivity(ChatRoomPartActivity.this, peopleList,mId);
            }
        });

        //投诉
        toReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GROUP reports as "Group"; stranger, friend and any other root type report
                // as "User".
                String type = mRootType == GROUP ? "Group" : "User";
                ReportActivity.startThisActivity(ChatRoomPartActivity.this, type, mId);
            }
        });
        viewGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renaming is open to the master, or to anyone while the group has fewer than 20
                // members; for example 19 members opens the editor, 20 shows the toast.
                if(TextUtils.equals(mGroupMasterCode,mUserBean.getCode())){
                    ModifyGroupNameActivity.startThisActivity(ChatRoomPartActivity.this, mId,
                            tvGroupName.getText().toString());
                }else if(mGroupMemberNum < 20){
                    ModifyGroupNameActivity.startThisActivity(ChatRoomPartActivity.this, mId,
                            tvGroupName.getText().toString());
                }else {
                    Toast.makeText(ChatRoomPartActivity.this,"群人数较多，只有群主可以更改群名",Toast.LENGTH_LONG)
                            .show();
                }
            }
        });

        tvOutGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // quitGroup runs only after the user confirms in the warning dialog.
                new WLWarningDialog.Builder(ChatRoomPartActivity.this).
                        setContentText("是否要退出群？").setSureListener(new WLWarningDialog.SureClicker() {
                    @Override
                    public void OnSureClick() {
                        quitGroup();
                    }
                }).create().show();
            }
        });

        findViewById(R.id.view_group_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatQrcodeActivity.startThisActivity(ChatRoomPartActivity.this,mId);
            }
        });

    }

    /**
     * 退出群聊
     */
    private void quitGroup(){
        mPresenter.quitGroup(mId);
    }

    /**
     * isChecked is the value whose SDK call failed, and the switch is set back to its opposite
     * under the flag; for example turning it on and getting an error calls revertDontShow(true),
     * which sets it to false without calling the SDK again.
     */
    private void revertDontShow(boolean isChecked){
        mRevertingDontShow = true;
        scDontShow.setChecked(!isChecked);
        mRevertingDontShow = false;
        Toast.makeText(ChatRoomPartActivity.this,"设置失败",Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化群成员列表
     */
    private void initRecyclerView(){

        // The adapter keeps this same list object; later code clears and refills it in place and
        // then calls notifyDataSetChanged, so the field must not be swapped for a new list.
        peopleList = new ArrayList<>();
        mAdapter = new MemberListAdapter(mId,false);
        mAdapter.type(mRootType);
        mAdapter.setData(peopleList);
        mMemberList.setAdapter(mAdapter);
        // Members are shown five per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,5);
        layoutManager.setAutoMeasureEnabled(true);
        mMemberList.setLayoutManager(layoutManager);

        // Clearing the chat history is handled by this activity's onClick(View).
        chatClear.setOnClickListener(this);

        //免打扰
        scDontShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The conversation type follows the root type. An SDK error puts the switch back
                // and shows a toast.
                if(mRevertingDontShow){
                    return;
                }
                // Stranger and friend both map to a PRIVATE conversation; the two branches differ
                // only in the status sent.
                if(mRootType == STRANGER || mRootType == FRIEND){
                    if(isChecked){
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE,
                                mId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    @Override
                                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        revertDontShow(true);
                                    }
                                });
                    }else {
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE,
                                mId, Conversation.ConversationNotificationStatus.NOTIFY,
                                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    @Override
                                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        revertDontShow(false);
                                    }
                                });
                    }
                }else if( mRootType == GROUP){
                    if(isChecked){
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                                mId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    @Override
                                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        revertDontShow(true);
                                    }
                                });

                    }else {
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                                mId, Conversation.ConversationNotificationStatus.NOTIFY,
                                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    @Override
                                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                        // RongCloud.setConversationToTop keeps the pinned ids as ",a,b".
                                        String isTopString = WLApp.mAcache.getAsString("conversion_is_top");
                                        if(isTopString == null){
                                            isTopString = "";
                                        }
                                        // Splitting a leading-comma string yields an empty first
                                        // element, which join puts back; for example ",a,b" with
                                        // mId "a" gives ["", "a", "b"], then ["", "b"], then ",b".
                                        // removeAll drops every copy of mId, and an empty cache
                                        // value gives back "". This runs only when a group is set
                                        // back to NOTIFY and the call succeeds.
                                        ArrayList<String> strings = new ArrayList<>(Arrays.asList(isTopString.split(",")));
                                        strings.removeAll(Collections.singletonList(mId));
                                        WLApp.mAcache.put("conversion_is_top",
                                                TextUtils.join(",", strings));
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        revertDontShow(false);
                                    }
                                });
                    }
                }
            }
        });

        //设置冲顶
        scTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The listener is attached only here, after initView has already set the switch
                // from RongCloud.getConversationIsTop, so that first setChecked is not written
                // back.
                if(mRootType == STRANGER || mRootType == FRIEND) {
                    RongCloud.setConversationToTop(Conversation.ConversationType.PRIVATE, mId,isChecked);
                } else if( mRootType == GROUP){
                    RongCloud.setConversationToTop(Conversation.ConversationType.GROUP,mId,isChecked);
                }
            }
        });
    }

    /**
     * 初始化群成员数据
     */
    public void initPeopleData(){
        // Old entries are dropped before the presenter is asked again; the list is filled later in
        // showPeopleList.
        peopleList.clear();
        if(mRootType == STRANGER || mRootType == FRIEND) {
            //陌生人和好友
            mPresenter.getUserInfo(mId);

        }else {
            //群聊
            mPresenter.getGroupMember(mId);
        }


    }

    /**
     * 好友列表刷新时关闭页面
     * @param event
     */
    @Subscribe
    public void onRefreshFriendListEvent(RefreshFriendListEvent event){
        // Any friend list refresh closes this screen.
        finish();
    }

    @Subscribe
    public void modifyGroupNameSuccess(ModifyGroupNameEvent event){
        tvGroupName.setText(event.mGroupName);
    }

    /**
     * 设置群详情数据
     * @param model
     */
    public void setGroupView(GroupInfoModel model){
        // The count stored here is the one the rename check in initView reads.
        mGroupMemberNum = model.getData().getGroupView().getGroupMemberNum();
        //保存到通讯录
        scSaveToAddress.setChecked(model.getData().getGroupView().isIsSave());
        tvGroupName.setText(model.getData().getGroupView().getGroupName());
        //保存到通讯录
        scSaveToAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mPresenter.setIsSaveGroup(mId, isChecked);
            }
        });
    }

    /**
     * 添加单个成员
     * @param model
     */
    public void addPerple(ChatPeopleModel model){
        // The single member is wrapped in a new list, which addPerpleList stores in place of
        // mGroupChatPeoplesList, so the grid then shows only this member next to the placeholder
        // and own tiles.
        List<ChatPeopleModel> models = new ArrayList<>();
        models.add(model);
        addPerpleList(models);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 群里全部成员数据
     * @param models
     */
    public void addPerpleList(List<ChatPeopleModel> models){
        // The transfer-ownership row is hidden whenever the current user is not the master;
        // nothing in this class shows it again.
        if(!TextUtils.equals(mGroupMasterCode,mUserBean.getCode())){
            viewChangeManager.setVisibility(View.GONE);
        }
        // showPeopleList reads mGroupChatPeoplesList and needs it non-null, so it must be stored
        // first.
        mGroupChatPeoplesList = models;
        showPeopleList();

    }

    /**
     * 展示群成员
     */
    public void showPeopleList(){
        // The grid is rebuilt from scratch: placeholder tiles first, then the members from
        // mGroupChatPeoplesList.
        peopleList.clear();

        if(mRootType == STRANGER || mRootType == FRIEND) {
            //陌生人和好友
            ChatPeopleModel people = new ChatPeopleModel();

            ChatPeopleModel addPeople = new ChatPeopleModel();
            addPeople.setType(1);
            // For a single-user conversation the add tile (type 1) is left out only when mId is
            // "10000"; the user's own tile always follows.
            if(!TextUtils.equals(mId,"10000")){
                peopleList.add(addPeople);
            }
            people.setCode(mUserBean.getCode());
            people.setHeadImg(mUserBean.getHeadImage());
            people.setUsername(mUserBean.getUsername());
            peopleList.add(people);
        }else {
            //群聊
            ChatPeopleModel addPeople = new ChatPeopleModel();
            addPeople.setType(1);
            ChatPeopleModel removePeople = new ChatPeopleModel();
            removePeople.setType(2);
            // In a group the add tile appears while there are fewer than 200 members, and the
            // remove tile (type 2) only for the master.
            if(mGroupChatPeoplesList.size() < 200){
                peopleList.add(addPeople);
            }
            if(TextUtils.equals(mUserBean.getCode(),mGroupMasterCode)){
                peopleList.add(removePeople);
            }
        }

        peopleList.addAll(mGroupChatPeoplesList);


        // The count includes placeholder tiles; for example a master in a 25-member group has 2 +
        // 25 = 27 entries, over 20, so "view all" shows, while 18 members gives 20 and hides it.
        if(peopleList.size() > 20){
            viewAllMem.setVisibility(View.VISIBLE);
        }else {
            viewAllMem.setVisibility(View.GONE);
        }


        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Either branch of chat_clear asks for confirmation, clears messages for the matching
        // conversation type, and on success shows a toast and posts ClearRoogCloundMessages; an
        // error is ignored without notice.
        int id = v.getId();
        if(id == R.id.back){
            finish();
        }else if(id == R.id.to_report){
            if(mRootType == STRANGER || mRootType == FRIEND) {
                //陌生人和好友投诉
                Toast.makeText(ChatRoomPartActivity.this,"/sys/report",Toast.LENGTH_SHORT)
                        .show();
            }else if( mRootType == GROUP){
                Toast.makeText(ChatRoomPartActivity.this,"/sys/report",Toast.LENGTH_SHORT)
                        .show();
            }
        }else if(id == R.id.chat_clear){
            if(mRootType == STRANGER || mRootType == FRIEND) {
                new MaterialDialog.Builder(this).content("确定删除聊天记录吗？")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, mId, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        Toast.makeText(ChatRoomPartActivity.this,"清除成功",Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new ClearRoogCloundMessages());
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }
                        })
                        .negativeText("取消")
                        .show();
            }else if( mRootType == GROUP){
                new MaterialDialog.Builder(this).content("确定删除聊天记录吗？")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, mId, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        Toast.makeText(ChatRoomPartActivity.this,"清除成功",Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new ClearRoogCloundMessages());
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }
                        })
                        .negativeText("取消")
                        .show();
            }

        }
    }

    /**
     * 创建群成功
     * @param event
     */
    @Subscribe
    public void onCreateGroupSuccessEvent(CreateGroupSuccessEvent event){
        // Creating a group from this flow closes the screen.
        finish();
    }
}
