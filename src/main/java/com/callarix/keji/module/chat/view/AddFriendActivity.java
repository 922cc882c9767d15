/*
 * Lets the user write and send a friend request to the user whose code arrives in the "code"
 * extra. The greeting box starts as "我是 " plus the logged-in user's name. Both that starting text
 * and every later edit are kept within 20 bytes when encoded as GBK, and the byte count is shown
 * beside the box. The submit menu item is shown only while the text is not empty. Tapping it sends
 * the greeting and code; on success the screen posts an AddFriendRequestEvent, shows a toast and
 * closes.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.AddFriendRequestEvent;
import com.callarix.keji.model.AddFriendParamModel;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddFriendActivity extends BaseActivity {

    /**
     * Subscriptions of requests sent from this screen, disposed in onDestroy.
     */
    private List<Disposable> mDisposables;

    /**
     * Set in onCreateOptionsMenu; the text watcher shows or hides it as the text changes.
     */
    private MenuItem submitItem;

    private TextView num;

    private EditText text;

    /**
     * The code is stored under the "code" extra, which addFriend reads back as the target of the
     * request.
     */
    public static void startThisActivity(Context context, String code) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add_friend);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the submit item starts a request; other items fall through.
                if (item.getItemId() == R.id.action_submit) {
                    addFriend();
                }
                return false;
            }
        });

        mDisposables = new ArrayList<>();

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_friend, menu);
        submitItem = menu.findItem(R.id.action_submit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that initView attached.
        text.removeTextChangedListener(tw);
        if (mDisposables != null) {
            for (Disposable d : mDisposables) {
                d.dispose();
            }
        }
    }

    private void initView() {
        text = findViewById(R.id.add_friend_edittext);
        num = findViewById(R.id.add_friend_num);
        text.setText("我是 " + Config.getLoginInfo().getUserVo().getUsername());
        try {
            String greeting = text.getText().toString();
            // Drops one character at a time from the end until the GBK byte count is 20 or less.
            // "我是 " takes 5 bytes (2+2+1), leaving 15 for the name, so a name of 8 Chinese
            // characters (16 bytes) loses its last character and the total becomes 19.
            while (greeting.getBytes("gbk").length > 20) {
                greeting = greeting.substring(0, greeting.length() - 1);
            }
            text.setText(greeting);
            num.setText(text.getText().toString().getBytes("gbk").length + "");
            text.setSelection(text.getText().length());
        } catch (Exception e) {
        }
        // The watcher is attached only after the starting text is set, so the setText calls above
        // do not run it.
        text.addTextChangedListener(tw);

    }

    TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change to empty text hides the submit item, and any non-empty text shows it.
            if (TextUtils.isEmpty(s)) {
                submitItem.setVisible(false);
            } else {
                submitItem.setVisible(true);
            }
            try {
                String str = s.toString();
                // Text within 20 GBK bytes only updates the counter. Longer text is cut at the
                // first character whose bytes push the running total past 20.
                if (str.getBytes("gbk").length > 20) {
                    int length = 0;
                    for (int i = 0; i < str.length(); i++) {
                        //逐个字符累加gbk编码的字节数，超过20字节时截断
                        String charStr = str.substring(i, i + 1);
                        // Chinese characters count as 2 bytes and ASCII as 1. For 11 Chinese
                        // characters the total reaches 22 at index 10, so the first 10 characters
                        // (20 bytes) are kept.
                        length += charStr.getBytes("gbk").length;
                        if (length > 20) {
                            num.setText(s.subSequence(0, i).toString().getBytes("gbk").length + "");
                            // setText runs the watcher again with the shorter text, which is
                            // within the limit; the cursor is then moved to the end of the text.
                            text.setText((s.subSequence(0, i)));
                            text.setSelection(text.getText().length());

                        }
                    }
                } else {
                    num.setText(s.toString().getBytes("gbk").length + "");
                }

            } catch (
                    Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void addFriend() {
        AddFriendParamModel model = new AddFriendParamModel();
        // Sends the greeting exactly as shown; the watcher has already held it to 20 GBK bytes.
        model.setAddContent(text.getText().toString());
        model.setCode(getIntent().getStringExtra("code"));
        ServiceApi.addFriend(model, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel model) {
                super.onNext(model);
                Toast.makeText(AddFriendActivity.this, "好友请求发送成功", Toast.LENGTH_SHORT).show();
                // Screens subscribed to AddFriendRequestEvent are notified before this one closes.
                EventBus.getDefault().post(new AddFriendRequestEvent());
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the screen stays open with its text unchanged; only HttpObserver's
                // own error handling runs.
                super.onError(e);
            }
        });
    }

}
