/*
 * Shows the cached chat list so the user can pick a conversation to forward a message to. ARouter
 * fills message from the launching intent. findView then wires the new-chat button, the back
 * button and row clicks, and initData fills the list from JSON cached in SharedPreferences.
 * Picking a row opens a ShareDialog carrying that target and the message, and a ForwardingFinish
 * event closes the screen.
 */
package com.callarix.keji.chat.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.ForwardingMessageAdapter;
import com.callarix.keji.event.ForwardingFinish;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.ShareDialog;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/chat/ForwardingMessageActivity")
public class ForwardingMessageActivity extends BaseActivity {
    /**
     * Filled by ARouter.inject from the "message" extra; it is null if the intent lacked that
     * extra.
     */
    @Autowired(name = "message")
    Message message;
    ForwardingMessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_forwarding_message);
        // Injection runs in onCreate, before any click handler can read message.
        ARouter.getInstance().inject(this);
        findView();
        // findView must come before initData, because initData writes into mAdapter, which
        // findView creates.
        initData();
    }

    @Override
    public String getActivityTitle() {
        return "聊天消息转发";
    }

    private void findView() {
        findViewById(R.id.tv_new_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a new chat passes the same message on through ChatAddressNActivity.
                ChatAddressNActivity.startThisActivity(ForwardingMessageActivity.this, message);
            }
        });
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.view_data);
        mAdapter = new ForwardingMessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's code becomes the target id. Its group flag, name and head image go
                // into the model along with the injected message as the payload.
                ChatHomeListItem chatHomeListItem = mAdapter.getData().get(position);
                ShareDialog.ShareModel shareModel = new ShareDialog.ShareModel();
                shareModel.setHeadImg(chatHomeListItem.getHeadImg());
                shareModel.setUserName(chatHomeListItem.getItemName());
                shareModel.setGroup(chatHomeListItem.isGroup());
                shareModel.setTargetId(chatHomeListItem.getCode());
                shareModel.setShareMessage(message);
                ShareDialog shareDialog = ShareDialog.getInstance(ForwardingMessageActivity.this);
                shareDialog.show();
                shareDialog.setData(shareModel);
            }
        });
    }

    @Subscribe
    public void onForwardingFinish(ForwardingFinish event) {
        finish();
    }

    // 缓存的聊天列表在 SharedPreferences 中的键
    private final String CHAT_LIST_SP = "chat_list";

    private void initData() {
        SharedPreferences sharedPreferences = Config.getSp();
        // If the key is absent, the adapter is never set and the list stays empty.
        String config = sharedPreferences.getString(CHAT_LIST_SP, null);
        List<ChatHomeListItem> list = null;
        if (config != null) {
            // The TypeToken keeps the element type List<ChatHomeListItem> at runtime, which Gson
            // needs in order to build typed items rather than generic maps.
            TypeToken<List<ChatHomeListItem>> homeBeanTypeToken = new TypeToken<List<ChatHomeListItem>>() {
            };
            Gson gson = new Gson();
            list = gson.fromJson(config, homeBeanTypeToken.getType());
        }
        if (list != null) {
            List<ChatHomeListItem> data = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Drops rows whose code is exactly "1", "65" or "66". TextUtils.equals accepts
                // null, so a row with a null code is kept. Remaining rows keep their cached order.
                if (!TextUtils.equals(list.get(i).getCode(), "1") &&
                        !TextUtils.equals(list.get(i).getCode(), "65") &&
                        !TextUtils.equals(list.get(i).getCode(), "66")) {
                    data.add(list.get(i));
                }
            }
            mAdapter.setNewData(data);
        }
    }
}
