/*
 * Lets the user pick a conversation as the target for either a forwarded chat message or a shared
 * card made of a code, name and image URL, then opens that chat room with it. One of the two
 * launchers sets the extras and onCreate copies them into fields; the adapter's item callback
 * reads those fields to choose which ChatRoomActivity launcher to call. The card values live in
 * static fields, so they stay readable after the Intent is consumed until the owning instance is
 * destroyed.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.FinishCommendFriendEvent;
import com.callarix.keji.model.ChatConversation;
import com.callarix.keji.module.chat.adapter.CommendFriendAdapter;

import io.rong.imlib.model.Message;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CommendFriendActivity extends BaseActivity {


    /**
     * Card values for the share mode, static and shared by every instance; onCreate overwrites
     * them, and they are null when the screen was started with a message.
     */
    public static String mCode;
    public static String mName;
    public static String mImg;
    /**
     * The latest instance to run onCreate, so onDestroy can tell whether it still owns the static
     * card fields.
     */
    private static CommendFriendActivity sOwner;
    private RecyclerView mConversionList;
    private CommendFriendAdapter mAdapter;


    private Message msg;

    /**
     * Forward mode: only the "message" extra is set, so msg is non-null and the card fields are
     * read back as null.
     */
    public static void startThisActivity(Context context, Message msg) {
        Intent intent = new Intent(context, CommendFriendActivity.class);
        intent.putExtra("message", msg);
        context.startActivity(intent);
    }

    /**
     * Share-card mode: no message extra is set, so msg stays null and the item callback passes
     * these three values on instead.
     */
    public static void startThisActivity(Context context, String code, String name, String imgUrl) {
        Intent intent = new Intent(context, CommendFriendActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commend_friend);
        sOwner = this;
        mCode = getIntent().getStringExtra("code");
        mName = getIntent().getStringExtra("name");
        mImg = getIntent().getStringExtra("imgUrl");
        // The extra is read on every start, so a share-card launch leaves msg null; that null is
        // what steers the clicks below into card mode.
        msg = getIntent().getParcelableExtra("message");


        mConversionList = findViewById(R.id.recycler);
        findViewById(R.id.tv_create_conversion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating a new conversation only applies to forwarding; in share-card mode the
                // click does nothing.
                if (msg != null) {
                    ChatAddressNActivity.startThisActivity(CommendFriendActivity.this, msg);
                }
            }
        });
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only if no newer instance has been created since; otherwise an older
        // screen being destroyed would wipe the card values the newer one still reads.
        if (sOwner == this) {
            sOwner = null;
            mCode = null;
            mName = null;
            mImg = null;
        }
    }

    @Subscribe
    public void onFinishEvent(FinishCommendFriendEvent event) {
        finish();
    }


    private void initView() {
        mAdapter = new CommendFriendAdapter(this);
        mConversionList.setLayoutManager(new LinearLayoutManager(this));
        mConversionList.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new CommendFriendAdapter.OnClickItemCallBack() {
            @Override
            public void onClickItemCallBack(ChatConversation conversation) {
                // A code longer than 8 characters is treated as a group and anything shorter as a
                // person: "123456789" (9 chars) opens the group launcher, "12345678" (8) opens the
                // person launcher, which also takes the friend flag.
                if ((conversation.getCode()).length() > 8)
                {//分享的群
                    if (msg != null) {
                        ChatRoomActivity.startThisActivity(CommendFriendActivity.this, conversation.getCode(), conversation.getUsername(), conversation.getHeadImg(),msg);
                    } else {
                        ChatRoomActivity.startThisActivity(CommendFriendActivity.this, conversation.getCode(), conversation.getUsername(), conversation.getHeadImg(), mName, mCode, mImg);
                    }
                }
                else {//个人
                    if (msg != null) {
                        ChatRoomActivity.startThisActivity(CommendFriendActivity.this, conversation.getCode(), conversation.getUsername(), conversation.getHeadImg(), conversation.isFriend(),msg);
                    } else {
                        ChatRoomActivity.startThisActivity(CommendFriendActivity.this, conversation.getCode(), conversation.getUsername(), conversation.getHeadImg(), conversation.isFriend(), mName, mCode, mImg);
                    }
                }
            }
        });

        WLApp.mAcache.getAsString("conversationsList");
        ArrayList<ChatConversation> list =  new ArrayList<ChatConversation>();
        mAdapter.setData(list);
    }
}
