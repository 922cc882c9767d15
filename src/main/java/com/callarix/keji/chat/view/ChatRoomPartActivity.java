/*
 * Builds the chat-settings screen for one conversation, whose root type is stranger, friend or
 * group. It shows a member grid, switches for mute, pin and saving the group, and actions for
 * renaming, quitting, transferring, reporting and clearing history. startThisActivity packs the
 * root type, id and group name into extras, and onCreate reads them back. initView then shows or
 * hides rows by type and loads the current mute and pin state. After that, initRecyclerView binds
 * the grid and attaches the switch listeners, and initPeopleData asks the presenter for member or
 * user data. setGroupView and addPerpleList take loaded data and refresh the views, and the
 * EventBus subscribers either finish the screen or update the group name.
 */
package com.callarix.keji.chat.view;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.ChatRoomParyPresenter;
import com.callarix.keji.chat.model.ChatPeopleModel;
import com.callarix.keji.event.ClearRoogCloundMessages;
import com.callarix.keji.event.CreateGroupSuccessEvent;
import com.callarix.keji.event.ModifyGroupNameEvent;
import com.callarix.keji.event.RefreshFriendListEvent;
import com.callarix.keji.model.GroupInfoModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.rongcloud.RongCloud;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatRoomPartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Root type values carried in the "root_type" extra. onCreate falls back to STRANGER when the
     * extra is absent, and every type-dependent branch compares against these three values.
     */
    public static final int FRIEND = 1001;
    public static final int GROUP = 1002;
    public static final int STRANGER = 1000;
    private RecyclerView mMemberList;
    private View tvOutGroup;
    private SwitchCompat scSaveToAddress;
    private SwitchCompat scTop;
    private SwitchCompat scDontShow;
    private TextView tvGroupName;
    private View viewGroupName;
    private View viewAllMem;
    private View viewGroupQrcode;
    private View viewSaveToAddress;
    private View viewToTop;
    private View viewDontShow;
    private View viewChangeManager;
    private View toReport;
    private View viewGroup;
    private View chatClear;
    /**
     * Logged-in user. Its id is compared with mGroupMasterCode to decide owner-only actions, and
     * its id, head image and name fill the self entry in private chats.
     */
    private LoginModel.UserVoBean mUserBean;
    private int mRootType;
    /**
     * The one list instance handed to the adapter. It is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged sees the new contents.
     */
    private List<ChatPeopleModel> peopleList;
    //聊天对象id
    private String mId;
    private ChatRoomParyPresenter mPresenter;
    private MemberListAdapter mAdapter;
    /**
     * Owner id compared with the current user's id. While it is null, TextUtils.equals is false
     * for any non-null user id, so the user is treated as a non-owner.
     */
    public String mGroupMasterCode;
    /**
     * Raw member list from the last addPerpleList call. showPeopleList appends it after the action
     * entries on every rebuild.
     */
    private List<ChatPeopleModel> mGroupChatPeoplesList;
    private String mGroupName;
    /**
     * Starts at MAX_VALUE so that, until setGroupView stores the real count, the rename rule
     * treats the group as large and only the owner may rename.
     */
    private int mGroupMemberNum = Integer.MAX_VALUE;
    /**
     * True only while revertDontShow sets the switch in code, so the mute listener skips its
     * network call.
     */
    private boolean mRevertingDontShow;

    /**
     * 页面切换
     *
     * @param from      传入页面
     * @param rootType  聊天类型
     * @param chatId    对象id
     * @param chatCover 群名
     */
    public static void startThisActivity(Context from, int rootType, String chatId, String chatCover) {
        // The extra keys here must match those read in onCreate.
        Intent intent = new Intent(from, ChatRoomPartActivity.class);
        intent.putExtra("root_type", rootType);
        intent.putExtra("id", chatId);
        intent.putExtra("group_name", chatCover);
        from.startActivity(intent);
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
        // Reads the stored login info without a null check, so a logged-in session is expected
        // before this screen opens.
        mUserBean = Config.getLoginInfo().getUserVo();
        viewAllMem = findViewById(R.id.view_all_mem);
        viewGroupName = findViewById(R.id.view_group_name);
        viewGroupQrcode = findViewById(R.id.view_group_qrcode);
        viewSaveToAddress = findViewById(R.id.view_save_to_address);
        viewToTop = findViewById(R.id.view_to_top);
        viewDontShow = findViewById(R.id.view_dont_show);
        viewChangeManager = findViewById(R.id.view_change_manager);
        toReport = findViewById(R.id.to_report);
        this.chatClear = findViewById(R.id.chat_clear);
        scSaveToAddress = findViewById(R.id.sc_save_to_address);
        scTop = findViewById(R.id.sc_top);
        scDontShow = findViewById(R.id.sc_down_show);
        tvGroupName = findViewById(R.id.tv_group_name);
        this.mMemberList = findViewById(R.id.room_part_peopleList);
        tvOutGroup = findViewById(R.id.tv_out_group);
        viewGroup = findViewById(R.id.view_group);
        //root_type：陌生人、好友、群聊
        mRootType = getIntent().getIntExtra("root_type", STRANGER);
        mId = getIntent().getStringExtra("id");
        mGroupName = getIntent().getStringExtra("group_name");
        initView();
        initRecyclerView();
        initPeopleData();
    }

    private void initView() {
        // Defaults to PRIVATE, and stays PRIVATE for any root type other than GROUP.
        Conversation.ConversationType conType = Conversation.ConversationType.PRIVATE;
        mPresenter = new ChatRoomParyPresenter(this);
        // Strangers get the smallest screen: the member grid, pin row and info section are hidden,
        // along with every group-only row.
        if (mRootType == STRANGER) {//stranger
            this.viewAllMem.setVisibility(View.GONE);
            this.viewGroupName.setVisibility(View.GONE);
            this.viewGroupQrcode.setVisibility(View.GONE);
            this.viewSaveToAddress.setVisibility(View.GONE);
            this.viewToTop.setVisibility(View.GONE);
            this.viewChangeManager.setVisibility(View.GONE);
            this.tvOutGroup.setVisibility(View.GONE);
            this.viewGroup.setVisibility(View.GONE);
            this.mMemberList.setVisibility(View.GONE);
            this.findViewById(R.id.view_info).setVisibility(View.GONE);
            conType = Conversation.ConversationType.PRIVATE;
        } else if (mRootType == FRIEND) {//好友
            this.viewAllMem.setVisibility(View.GONE);
            this.viewGroupName.setVisibility(View.GONE);
            this.viewGroupQrcode.setVisibility(View.GONE);
            this.viewSaveToAddress.setVisibility(View.GONE);
            this.viewChangeManager.setVisibility(View.GONE);
            this.tvOutGroup.setVisibility(View.GONE);
            this.viewGroup.setVisibility(View.GONE);
            conType = Conversation.ConversationType.PRIVATE;
        } else if (mRootType == GROUP) {
            conType = Conversation.ConversationType.GROUP;
            mPresenter.getGroupInfo(mId);
        }

        // The status is fetched asynchronously. The switch is checked for any status other than
        // NOTIFY, so DO_NOT_DISTURB shows as checked. On error the switch keeps its layout
        // default.
        RongIMClient.getInstance().getConversationNotificationStatus(conType, mId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                scDontShow.setChecked(conversationNotificationStatus != Conversation.ConversationNotificationStatus.NOTIFY);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        // This runs before initRecyclerView attaches the pin listener, so restoring the stored
        // state does not call setConversationToTop again.
        scTop.setChecked(RongCloud.getConversationIsTop(mId));


        // These lambdas read peopleList at click time. The list is created in initRecyclerView,
        // which runs right after initView in onCreate.
        this.viewChangeManager.setOnClickListener(v -> {
            ChatCreateGroupActivity.startThisActivity(ChatRoomPartActivity.this,
                    ChatCreateGroupActivity.TRANSFER,
                    peopleList, mId);
        });
        viewAllMem.setOnClickListener(v -> {
            ChatAllMemberActivity.startThisActivity(ChatRoomPartActivity.this, peopleList, mId);
        });
        toReport.setOnClickListener(v -> {
            // The report item type is "10" for private chats and "11" for groups. mId is sent as
            // both the user id and the item id.
            String type = "10";
            if (mRootType == GROUP) {//群聊
                type = "11";
            }
            ARouter.getInstance().build("/other/ReportActivity")
                    .withString("userId",  mId)
                    .withString("itemType",  type)
                    .withString("itemId",  mId)
                    .navigation();

        });
        viewGroupName.setOnClickListener(v -> {
            // The owner may always rename. Anyone else may rename only while the count is below
            // 20: with 15 members the editor opens, and with 25 a toast is shown instead.
            if (!TextUtils.equals(mGroupMasterCode, mUserBean.getUserId()) && mGroupMemberNum >= 20) {
                Toast.makeText(ChatRoomPartActivity.this, "群人数较多，只有群主可以更改群名", Toast.LENGTH_LONG).show();
            } else {
                ModifyGroupNameActivity.startThisActivity(ChatRoomPartActivity.this, mId, tvGroupName.getText().toString());
            }
        });
        this.tvOutGroup.setOnClickListener(v -> {
            // Quitting needs confirmation; only the positive button calls quitGroup.
            new MaterialDialog.Builder(ChatRoomPartActivity.this)
                    .title("提示")
                    .content("是否要退出群？")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            quitGroup();
                        }
                    })
                    .positiveText("退出")
                    .negativeText("取消")
                    .show();
        });

        findViewById(R.id.view_group_qrcode).setOnClickListener(v -> ChatQrcodeActivity.startThisActivity(ChatRoomPartActivity.this, mId));
    }

    private void quitGroup() {
        mPresenter.quitGroup(mId);
    }

    private void revertDontShow(boolean b) {
        // The flag brackets setChecked so the listener's early return skips a second request while
        // the switch is reverted.
        mRevertingDontShow = true;
        // b is the value whose request failed. If muting with true failed, the switch goes back to
        // unchecked.
        scDontShow.setChecked(!b);
        mRevertingDontShow = false;
        Toast.makeText(ChatRoomPartActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
    }

    private void initRecyclerView() {
        peopleList = new ArrayList<>();
        // The adapter gets peopleList once. Later changes reach the screen through in-place edits
        // plus notifyDataSetChanged.
        mAdapter = new MemberListAdapter(mId, false);
        mAdapter.type(mRootType);
        mAdapter.setData(peopleList);
        mMemberList.setAdapter(mAdapter);
        // The member grid has five cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setAutoMeasureEnabled(true);
        mMemberList.setLayoutManager(manager);
        chatClear.setOnClickListener(this);

        scDontShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Mute and unmute map straight onto the checked state. Both private root types use
                // the PRIVATE conversation type. A failure puts the switch back and shows a toast.
                if (mRevertingDontShow) {
                    return;
                }
                if (mRootType == STRANGER || mRootType == FRIEND) {
                    if (b) {
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, mId,
                                Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    @Override
                                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                        revertDontShow(true);
                                    }
                                });
                    } else {
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, mId,
                                Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    @Override
                                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                        revertDontShow(false);
                                    }
                                });
                    }
                } else if (mRootType == GROUP) {
                    if (b) {
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, mId,
                                Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    @Override
                                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                        revertDontShow(true);
                                    }
                                });
                    } else {
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, mId,
                                Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    @Override
                                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                        List<String> ids;
                                        // On group unmute, mId is taken out of the cached
                                        // "conversion_is_top" list, the string of comma-prefixed
                                        // ids that RongCloud.setConversationToTop keeps (",a,b").
                                        // A missing cache entry is treated as an empty list.
                                        // Removing an id that is not present leaves the list unchanged.
                                        String isTopString = WLLibrary.mAcache.getAsString("conversion_is_top");
                                        if (isTopString == null) {
                                            isTopString = "";
                                        }
                                        // A cached ",a,b" splits into "", "a" and "b". Removing
                                        // "a" leaves "" and "b", which join back to ",b", so the
                                        // leading-comma form is kept.
                                        ids = new ArrayList<>(Arrays.asList(isTopString.split(",")));

                                        ids.removeAll(Collections.singletonList(mId));
                                        WLLibrary.mAcache.put("conversion_is_top", TextUtils.join(",", ids));
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                        revertDontShow(false);
                                    }
                                });
                    }
                }
            }
        });
        // Pinning uses the conversation type that matches the root type. Other root type values
        // change nothing.
        scTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mRootType == STRANGER || mRootType == FRIEND) {
                    RongCloud.setConversationToTop(Conversation.ConversationType.PRIVATE, mId, b);
                } else if (mRootType == GROUP) {
                    RongCloud.setConversationToTop(Conversation.ConversationType.GROUP, mId, b);
                }

            }
        });
    }

    public void initPeopleData() {
        // The old entries are cleared before the request, so the grid is empty until new data is
        // shown.
        this.peopleList.clear();
        if (mRootType == STRANGER || mRootType == FRIEND) {
            mPresenter.getUserInfo(mId);
        } else {
            //获取群聊成员列表
            mPresenter.getGroupMember(mId);
        }
    }

    @Subscribe
    public void onRefreshFriendListEvent(RefreshFriendListEvent event) {
        finish();
    }

    @Subscribe
    public void modifyGroupNameSuccess(ModifyGroupNameEvent event) {
        this.tvGroupName.setText(event.mGroupName);
    }

    public void setGroupView(GroupInfoModel data) {
        // The stored count feeds the rename rule in initView's group-name click handler.
        mGroupMemberNum = data.getGroup().getNum();
        // The saved state is applied before the listener is attached, so showing it does not call
        // setIsSaveGroup. Each call replaces the earlier listener.
        this.scSaveToAddress.setChecked(data.getGroup().isSave());
        tvGroupName.setText(data.getGroup().getName());
        scSaveToAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPresenter.setIsSaveGroup(mId, b);
            }
        });
    }

    public void addPerple(ChatPeopleModel model) {
        // A single model is wrapped in a one-item list. Because addPerpleList replaces the whole
        // member list, any earlier members are dropped.
        List<ChatPeopleModel> list = new ArrayList<>();
        list.add(model);
        addPerpleList(list);
        mAdapter.notifyDataSetChanged();
    }

    public void addPerpleList(List<ChatPeopleModel> data) {
        // The transfer row is hidden for non-owners and is never shown again here, even if the
        // owner id changes later.
        if (!TextUtils.equals(mGroupMasterCode, mUserBean.getUserId())) {
            viewChangeManager.setVisibility(View.GONE);
        }
        mGroupChatPeoplesList = data;
        showPeopleList();
    }

    public void showPeopleList() {
        // mGroupChatPeoplesList must already be set by addPerpleList, because both branches read
        // it below.
        peopleList.clear();
        if (mRootType == STRANGER || mRootType == FRIEND) {
            // In a private chat, a type-1 entry comes first unless mId is "1", followed by an
            // entry built from the current user.
            ChatPeopleModel addPeople = new ChatPeopleModel();
            ChatPeopleModel person = new ChatPeopleModel();
            person.setType(1);
            if (!TextUtils.equals(mId, "1")) {
                peopleList.add(person);
            }
            addPeople.setCode(mUserBean.getUserId());
            addPeople.setHeadImg(mUserBean.getHeadImage());
            addPeople.setUsername(mUserBean.getUsername());
            peopleList.add(addPeople);
        } else {
            ChatPeopleModel addPeople = new ChatPeopleModel();
            addPeople.setType(1);
            ChatPeopleModel person = new ChatPeopleModel();
            person.setType(2);
            // A group gets a type-1 entry while it has fewer than 200 members, plus a type-2 entry
            // only for the owner. For 199 members both entries appear for the owner; for 200 only
            // the type-2 entry does.
            if (mGroupChatPeoplesList.size() < 200)
                peopleList.add(addPeople);
            if (TextUtils.equals(mUserBean.getUserId(), mGroupMasterCode)) {
                peopleList.add(person);
            }
        }

        peopleList.addAll(mGroupChatPeoplesList);

        // The count includes the action entries. An owner of a 19-member group has 1 + 1 + 19 = 21
        // entries, so the all-members row appears; a non-owner has 1 + 19 = 20, so it stays
        // hidden.
        if (peopleList.size() > 20)
            viewAllMem.setVisibility(View.VISIBLE);
        else {
            viewAllMem.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by view id. In initRecyclerView this activity is registered as the
        // click listener for chatClear.
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.to_report) {
            if (mRootType == STRANGER || mRootType == FRIEND) {
                Toast.makeText(this, "/sys/report", Toast.LENGTH_SHORT).show();
            } else if (mRootType == GROUP) {
                Toast.makeText(this, "/sys/report", Toast.LENGTH_SHORT).show();
            }
        } else if (i == R.id.chat_clear) {
            // Groups get a dialog that clears GROUP messages and then return. Strangers and
            // friends fall through to the PRIVATE dialog below. Any other root type returns
            // without a dialog.
            if (mRootType != STRANGER) {
                if (mRootType != FRIEND) {
                    if (mRootType == GROUP) {
                        new MaterialDialog.Builder(this)
                                .content("确定删除聊天记录吗？")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // On success a toast is shown and ClearRoogCloundMessages
                                        // is posted so other screens can react. A failure is
                                        // ignored silently.
                                        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, mId, new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                Toast.makeText(ChatRoomPartActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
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
                        return;
                    }
                    return;
                }
            }
            // Same confirm-then-clear flow as the group branch, but for the PRIVATE conversation
            // with mId.
            new MaterialDialog.Builder(ChatRoomPartActivity.this)
                    .content("确定删除聊天记录吗？")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The success path is the same toast and event as the group case, and
                            // errors are likewise ignored.
                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, mId, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    Toast.makeText(ChatRoomPartActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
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

    @Subscribe
    public void onCreateGroupSuccessEvent(CreateGroupSuccessEvent event) {
        finish();
    }

    @Override
    public String getActivityTitle() {
        // The toolbar title supplied to the base activity.
        return "聊天详情";
    }
}
