/*
 * Shows settings for one private chat: the partner's avatar, a pin toggle, a do-not-disturb toggle
 * and a clear-history entry. onCreate reads the partner's code from the intent, then asks
 * RongIMClient for the current notification status and pin state. Those asynchronous callbacks set
 * the toggles and record baselines. The toggle listeners only change the flags opcl and
 * messagetag, and nothing is sent until onStop. onStop compares each flag with its baseline and
 * starts a RongIMClient request only for a setting that changed. Clearing history goes through a
 * confirm dialog, and a main-thread Handler turns that dialog into a success notice.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.tools.RoundImageView;
import com.callarix.keji.tools.baseActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import toan.android.floatingactionmenu.FloatingActionButton;

public class PriChatInfoActivity extends baseActivity implements View.OnClickListener {


    /**
     * ButterKnife.bind in onCreate injects these views through the generated binding class, so
     * they are null before that call.
     */
    @BindView(R.id.pri_chatinfo_back)
    FloatingActionButton priChatinfoBack;
    @BindView(R.id.pri_addsomeone)
    ImageButton priAddsomeone;
    @BindView(R.id.pri_heardphoto)
    RoundImageView priHeardphoto;
    @BindView(R.id.top_toggle)
    ToggleButton topToggle;
    @BindView(R.id.message_norespond)
    ToggleButton messageNorespond;
    @BindView(R.id.delete_allmessage)
    LinearLayout deleteAllmessage;

    /**
     * GetIntentData sets these from intent extras. userCode is the target id for every
     * RongIMClient call here, so it must be read before GetCoverStatus runs.
     */
    private String PhotoUrl;
    private String userCode;
    private SweetAlertDialog sweetAlertDialog;
    private String userName;

    private boolean opcl = false;//true 置顶   false 取消置顶
    private boolean messagetag = false;//true 免打扰    false 取消免打扰
    /**
     * Values last read from or set in RongIM for do-not-disturb and pin. onStop compares the toggles
     * against them and sends a request only when they differ.
     */
    private boolean onebelowmess=false;
    private boolean onebelowopcl=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pri_chat_info);
        // Binding has to come before GetIntentData, because GetIntentData loads the avatar into
        // priHeardphoto.
        ButterKnife.bind(this);
        // The order matters: GetCoverStatus needs the userCode that GetIntentData sets.
        GetIntentData();
        GetCoverStatus();
        priHeardphoto.setOnClickListener(this);
        priChatinfoBack.setOnClickListener(this);
        priAddsomeone.setOnClickListener(this);
        deleteAllmessage.setOnClickListener(this);

        // Only the local flag changes here; the pin request waits until onStop. If the
        // GetCoverStatus callbacks run after this listener is registered, their setChecked calls
        // reach it too, and it writes the same value they assign directly.
        topToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    opcl = true;
                } else {
                    opcl = false;
                }
            }
        });

        // Do-not-disturb follows the same deferred pattern: checked means the user wants
        // DO_NOT_DISTURB, which onStop applies.
        messageNorespond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    messagetag = true;
                } else {
                    messagetag = false;
                }
            }
        });
    }

    /**
     * 获取单聊免打扰和置顶状态
     */
    public void GetCoverStatus() {
        // The two lookups are asynchronous and independent. Each callback sets its toggle, its
        // working flag and its baseline together, so onStop sees no change until the user touches
        // a toggle.
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userCode, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                // The status is matched by enum name: NOTIFY unchecks the toggle and
                // DO_NOT_DISTURB checks it. Any other name leaves the toggle and both fields at
                // their false defaults.
                if (conversationNotificationStatus != null && conversationNotificationStatus.name() != null) {

                    if (conversationNotificationStatus.name().toString().equals("NOTIFY")) {
                        messageNorespond.setChecked(false);
                        messagetag=false;
                        onebelowmess=false;
                    } else if (conversationNotificationStatus.name().equals("DO_NOT_DISTURB")) {
                        messageNorespond.setChecked(true);
                        messagetag=true;
                        onebelowmess=true;
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure the flag and baseline stay false, so onStop treats a checked toggle
                // as a change to send.
                Toast.makeText(PriChatInfoActivity.this, "获取状态失败", Toast.LENGTH_SHORT).show();
            }
        });


        //获取单条conversation  取出是否置顶的状态
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, userCode, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {

                // A null conversation leaves pin at its false default. For example, if isTop() is
                // true, the toggle shows checked and both opcl and onebelowopcl become true.
                if (conversation != null) {
                    if (conversation.isTop()) {
                        topToggle.setChecked(true);
                        opcl = true;
                        onebelowopcl=true;
                    } else {
                        topToggle.setChecked(false);
                        opcl = false;
                        onebelowopcl=false;
                    }
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(PriChatInfoActivity.this, "获取置顶状态失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取上一个界面传递过来的参数 初始化
     */
    public void GetIntentData() {
        // The extra keys are PhotoUrl, code and userName; getStringExtra returns null for any that
        // are missing.
        PhotoUrl = getIntent().getStringExtra("PhotoUrl");
        userCode = getIntent().getStringExtra("code");
        userName = getIntent().getStringExtra("userName");
        // Glide uses unknown_avatar both as the placeholder and as the error image.
        GlideApp.with(this).load(PhotoUrl).placeholder(R.mipmap.unknown_avatar).error(R.mipmap.unknown_avatar).into(priHeardphoto);
    }

    /**
     * 退出界面的时候判断置顶和免打扰是否需要发起请求
     */
    @Override
    protected void onStop() {
        //如果跟当前的状态不一致  则发起请求

        if(opcl!=onebelowopcl) {
            // Every broadcast from these requests uses action "com.callarix.keji.chatlist" with
            // "id" set to userCode, so the chat list can update that row.
            toTop(opcl);
        }
        // Example: the baseline onebelowmess is false and the toggle is now checked, so messagetag
        // is true and differs, and MessageNofitication applies DO_NOT_DISTURB. If the toggle is
        // unchecked while the baseline is true, MessageDoNofitication restores NOTIFY.
        if(messagetag!=onebelowmess){

            if (messagetag) {
                MessageNofitication();
            } else {
                MessageDoNofitication();
            }
        }
        // The requests are only started above; their results arrive later through the callbacks
        // below.
        super.onStop();
    }

    /**
     * 发起网络请求  设置对话置顶
     */
    public void toTop(final boolean tag) {


        // tag is final so that the callback can record it. On success the baseline becomes tag, so
        // a later onStop with no further toggling sends nothing. On error the baseline is kept,
        // and the next onStop sends again if the flag still differs.
        RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, userCode, tag, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                onebelowopcl = tag;
                //设置对应Intent参数
                Intent intent = new Intent();
                // Example: tag true gives extras conversation=totop, id=userCode, type=top; tag
                // false gives type=notop.
                intent.setAction("com.callarix.keji.chatlist");
                intent.putExtra("conversation", "totop");
                intent.putExtra("id", userCode);
                if (tag == true) { //tag为true表示需要置顶
                    intent.putExtra("type", "top");
                } else {//为false  取消置顶
                    intent.putExtra("type", "notop");
                }
                LocalBroadcastManager.getInstance(PriChatInfoActivity.this).sendBroadcast(intent);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * 设置消息免打扰
     */
    public void MessageNofitication() {
        // Applies DO_NOT_DISTURB to the chat; onStop calls it when messagetag is true. Success
        // sets the baseline to true and broadcasts conversation=notice with type=not.
        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userCode, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                onebelowmess = true;
                Intent intent = new Intent();
                intent.setAction("com.callarix.keji.chatlist");
                intent.putExtra("conversation", "notice");
                intent.putExtra("id", userCode);
                intent.putExtra("type", "not");
                LocalBroadcastManager.getInstance(PriChatInfoActivity.this).sendBroadcast(intent);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 设置消息正常接收
     */
    public void MessageDoNofitication() {
        // Restores NOTIFY for the chat; onStop calls it when messagetag is false. Success sets the
        // baseline to false and broadcasts conversation=notice with type=yes.
        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userCode, Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                onebelowmess = false;
                Intent intent = new Intent();
                intent.setAction("com.callarix.keji.chatlist");
                intent.putExtra("conversation", "notice");
                intent.putExtra("id", userCode);
                intent.putExtra("type", "yes");
                LocalBroadcastManager.getInstance(PriChatInfoActivity.this).sendBroadcast(intent);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pri_chatinfo_back://点击返回
                finish();
                break;
            case R.id.pri_addsomeone://加人
                // Passes type 0 and the partner's code, photo and name to AddFriendToGroup.
                Intent intent = new Intent(this, AddFriendToGroup.class);
                intent.putExtra("type", 0);
                intent.putExtra("code", userCode);
                intent.putExtra("photo", PhotoUrl);
                intent.putExtra("name", userName);
                startActivity(intent);
                break;
            case R.id.pri_heardphoto://跳转到用户空间
                Intent priintent = new Intent(this, PeopleInfoActivity.class);
                priintent.putExtra("code", userCode);
                startActivity(priintent);
                break;
            case R.id.delete_allmessage:
                // Each tap builds a fresh dialog and stores it in the field, because when the
                // clear finishes the Handler below updates whichever dialog the field holds.
                sweetAlertDialog = null;
                sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("是否删除和他聊天记录?");
                sweetAlertDialog.setContentText("删除之后，将不再显示所有记录 ");
                sweetAlertDialog.setCancelText("否,手抖了");
                sweetAlertDialog.setConfirmText("是,狠心删除");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                });

                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        // The dialog turns into a spinner while RongIMClient.clearMessages runs,
                        // and its cancel button is hidden during the request.
                        sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        sDialog.showCancelButton(false);
                        sDialog.setContentText("");
                        sDialog.setTitleText("Loading....");

                        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, userCode, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // The success callback posts message 1 to the Handler, so the
                                // dialog is changed on the thread that owns the Handler.
                                handler.sendEmptyMessage(1);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }
                });
                sweetAlertDialog.show();
                break;
        }
    }

    /**
     * The field initializer runs on the main thread, so this no-argument Handler uses the main
     * looper. It ignores msg.what and always turns the current sweetAlertDialog into a success
     * notice whose single OK button dismisses it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            sweetAlertDialog.setTitleText("Success!");
            sweetAlertDialog.showCancelButton(false);
            sweetAlertDialog.showContentText(false);
            sweetAlertDialog.setConfirmText("OK");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                }
            });
        }
    };
}
