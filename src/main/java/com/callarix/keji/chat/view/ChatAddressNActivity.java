/*
 * Hosts ChatAddressFragment under a toolbar and picks the fragment's mode from the page_type extra
 * set by one of three starters. The starters share one static timestamp, so a start within two
 * seconds of any earlier accepted start is dropped. initView turns the activity's extras into the
 * fragment's arguments and adds the fragment only when the container is empty. In forwarding mode
 * the create-group button is hidden, and a ForwardingFinish event closes the page.
 */
package com.callarix.keji.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.event.ForwardingFinish;
import com.callarix.keji.widget.Topbar;

import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.Subscribe;

public class ChatAddressNActivity extends BaseActivity {

    private Topbar toolbar;
    private static final int SHOW = 1;
    private static final int FORWARDING = 2;//消息转发给朋友列表
    private static final int RECOMMEND = 3;//向朋友推荐群聊
    /**
     * Last accepted start time in milliseconds, shared by all three starters and kept for the life
     * of the process.
     */
    private static long startTime;

    public static void startThisActivity(Context context) {
        // With a start accepted at 10000 ms, a call at 11500 ms returns without opening anything,
        // while one at 12000 ms opens the page.
        if (System.currentTimeMillis() - startTime < 2000) {
            return;
        }
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(context, ChatAddressNActivity.class);
        intent.putExtra("page_type", SHOW);
        context.startActivity(intent);
    }

    public static void startThisActivity(Context context, Message msg) {
        if (System.currentTimeMillis() - startTime < 2000) {
            return;
        }
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(context, ChatAddressNActivity.class);
        intent.putExtra("page_type", FORWARDING);
        intent.putExtra("message", msg);
        context.startActivity(intent);
    }

    public static void startThisActivity(Context context,String commendName,String commendCode,String commendImg) {
        if (System.currentTimeMillis() - startTime < 2000) {
            return;
        }
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(context, ChatAddressNActivity.class);
        intent.putExtra("page_type", RECOMMEND);
        // These extras use camel-case keys; initView passes the values to the fragment, which
        // stores them under its own commend_* keys.
        intent.putExtra("commendName", commendName);
        intent.putExtra("commendCode", commendCode);
        intent.putExtra("commendImg", commendImg);
        context.startActivity(intent);
    }


    int pageType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_address_n);

        findView();
        initView();
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setTitle("通讯录");
        toolbar.setRightText("创建群聊");

        // Opens the create-group page through ARouter by route path, telling it to run in
        // create-group mode.
        toolbar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建群聊
                ARouter.getInstance().build("/chat/ChatCreateGroupActivity")
                        .withInt("page_type", ChatCreateGroupActivity.CREATE_GROUP)
                        .navigation();
            }
        });
        toolbar.getRightTextView().setTextColor(getResources().getColor(R.color.black));
    }

    private void initView() {
        // A missing page_type falls back to FORWARDING, not SHOW.
        pageType = getIntent().getIntExtra("page_type", FORWARDING);
        ChatAddressFragment addressFragment = null;
        if (pageType == SHOW) {
            addressFragment = ChatAddressFragment.getInstance();
        } else if(pageType == FORWARDING){
            //转发消息 不显示创建群聊
            toolbar.getRightTextView().setVisibility(View.GONE);
            addressFragment = ChatAddressFragment.getInstance((Message) getIntent().getParcelableExtra("message"));

        }else if(pageType==RECOMMEND){
            addressFragment = ChatAddressFragment.getInstance(getIntent().getStringExtra("commendName"),getIntent().getStringExtra("commendCode"),getIntent().getStringExtra("commendImg"));
        }

        // Adds only when the container is empty, so a fragment the fragment manager has already
        // restored is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.view_friend_list) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.view_friend_list, addressFragment).commit();
            getSupportFragmentManager().beginTransaction().show(addressFragment).commit();
        }

    }



    @Override
    public String getActivityTitle() {
        return "好友列表";
    }

    @Subscribe
    public void onForwardingFinish(ForwardingFinish finish) {
        // Only forwarding pages close on this event; the other modes ignore it.
        if (pageType == FORWARDING) {
            finish();
        }
    }


}
