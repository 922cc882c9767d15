/*
 * Hosts ChatAddressFragment so the user can pick a friend as the target of a forwarded message or
 * a recommendation. The static starters put the mode and payload into the intent under their own
 * keys, and initView passes them to the fragment's matching factory method. This activity never
 * starts the fragment in showing mode.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;

import io.rong.imlib.model.Message;

public class ChatAddressNActivity extends BaseActivity {

    @BindView(R.id.view_friend_list)
    public FrameLayout viewFriend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Same numbers as the fragment's FORWARDING and RECOMMEND, since the fragment's click handlers
     * switch on them.
     */
    private static final int FORWARDING = 2;
    private static final int RECOMMEND = 3;

    public static void startThisActivity(Context context, Message forwardingMessage) {
        Intent intent = new Intent(context, ChatAddressNActivity.class);
        intent.putExtra("page_type", FORWARDING);
        intent.putExtra("message", forwardingMessage);
        context.startActivity(intent);
    }

    public static void startThisActivity(Context context, String commendName, String commendCode, String commendImg) {
        Intent intent = new Intent(context, ChatAddressNActivity.class);
        intent.putExtra("page_type", RECOMMEND);
        // The intent keys are camel case ("commendName"), unlike the fragment's "commend_name";
        // initView translates between them.
        intent.putExtra("commendName", commendName);
        intent.putExtra("commendCode", commendCode);
        intent.putExtra("commendImg", commendImg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_address_n_older);
        setSupportActionBar(toolbar);
        getIntent().getIntExtra("page_type", FORWARDING);
        toolbar.setTitle("");
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void initView() {
        // An intent without "page_type" is treated as forwarding.
        int type = getIntent().getIntExtra("page_type", FORWARDING);
        ChatAddressFragment chatAddressFragment = null;
        if (type == FORWARDING) {
            chatAddressFragment = ChatAddressFragment.getInstance((Message) (getIntent().getParcelableExtra("message")));
        } else if (type == RECOMMEND) {
            chatAddressFragment = ChatAddressFragment.getInstance(getIntent().getStringExtra("commendName"),
                    getIntent().getStringExtra("commendCode"), getIntent().getStringExtra("commendImg"));
        }
        // Adding and showing are two separate transactions, each committed on its own.
        getSupportFragmentManager().beginTransaction().add(R.id.view_friend_list, chatAddressFragment).commit();
        getSupportFragmentManager().beginTransaction().show(chatAddressFragment).commit();
    }
}
