/*
 * Lets the user send a friend request with an editable greeting, capped at 20 bytes in GBK
 * encoding. The target user's code comes in through the "code" intent extra set by
 * startThisActivity. The greeting is prefilled as "我是 " plus the user's own name and trimmed to
 * the cap. The text watcher then keeps the cap while the user types, updates the byte counter, and
 * shows the submit action only when the greeting is non-empty. Tapping submit sends the greeting
 * as the remark. Success posts AddFriendRequestEvent and closes the screen.
 */
package com.callarix.keji.chat.view;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.AddFriendParamModel;
import com.callarix.keji.event.AddFriendRequestEvent;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/chat/AddFriendActivity")
public class AddFriendActivity extends BaseActivity {

    private EditText text;
    private TextView num;
    private MenuItem submitItem;

    public static void startThisActivity(Context context,String code){
        Intent intent = new Intent(context,AddFriendActivity.class);
        // addFriend reads this extra as the friend ID.
        intent.putExtra("code",code);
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
        // Only the submit item triggers a request. Returning false leaves the click unconsumed for
        // any other handling.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_submit){
                    addFriend();
                }
                return false;
            }
        });
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_friend, menu);
        // The item is kept so the text watcher can show or hide it. It is null until the menu is
        // created, which is why the watcher checks it.
        submitItem = menu.findItem(R.id.action_submit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public String getActivityTitle() {
        return "添加好友";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that initView attached.
        text.removeTextChangedListener(tw);
    }

    private void initView(){
        text = findViewById(R.id.add_friend_edittext);
        num = findViewById(R.id.add_friend_num);
        // GBK uses 2 bytes for a Chinese character and 1 for an ASCII character. "我是 " therefore
        // costs 5 bytes, leaving 15 for the name.
        text.setText("我是 "+ Config.getLoginInfo().getUserVo().getUsername());
        try {
            String greeting = text.getText().toString();
            // Drops one trailing character per pass until the greeting fits. For example, a
            // 10-character Chinese name gives 25 bytes and is cut to 7 characters, for 5 + 14 = 19
            // bytes.
            while (greeting.getBytes("gbk").length > 20) {
                greeting = greeting.substring(0, greeting.length() - 1);
            }
            text.setText(greeting);
            num.setText(text.getText().toString().getBytes("gbk").length+"");
            text.setSelection(text.getText().length());
        } catch (Exception e) {
        }
        // The watcher is attached only after the prefill, so setting the initial text does not run
        // its truncation or visibility logic.
        text.addTextChangedListener(tw);
    }

    private void addFriend(){
        AddFriendParamModel model = new AddFriendParamModel();
        // The greeting's current text, already held to 20 GBK bytes, is sent as the remark.
        model.setRemark(text.getText().toString());
        model.setFriendId(getIntent().getStringExtra("code"));
        ServiceApi.addFriend(model).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> baseModelResource) {
                super.onNext(baseModelResource);
                // Only a SUCCESS status shows the toast, notifies listeners and closes the screen.
                // Any other status keeps the user on this page.
                if (baseModelResource.status == Resource.Status.SUCCESS){
                    Toast.makeText(AddFriendActivity.this,"好友请求发送成功",Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new AddFriendRequestEvent());
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    TextWatcher tw = new TextWatcher() {
        //改变之前
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        //编辑框的文字改变
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The submit action is hidden while the field is empty and shown as soon as it has
            // text.
            if (submitItem != null) {
                if (TextUtils.isEmpty(s)) {
                    submitItem.setVisible(false);
                } else {
                    submitItem.setVisible(true);
                }
            }
            try {
                String string = s.toString(); // 这里是获取到现在的字符串
                if (string.getBytes("gbk").length > 20) {
                    int tempLen = 0;
                    // Byte costs are added one character at a time. The first index that pushes
                    // the total past 20 marks the cut point.
                    for (int i = 0; i < string.length(); i++) {
                        String oneChar = string.substring(i, i + 1);
                        tempLen += oneChar.getBytes("gbk").length;

                        // For example, 19 bytes of text plus a typed Chinese character gives 21
                        // bytes. The cut falls at that character, so 19 bytes remain.
                        if (tempLen > 20) { //超过指定长度，此处20代表20个字节
                            num.setText(s.subSequence(0, i).toString().getBytes("gbk").length+"");
                            // Setting the shortened text fires this watcher again. That pass is
                            // within 20 bytes, so it only refreshes the counter.
                            text.setText(s.subSequence(0, i));
                            // Moves the cursor to the end, after the text was replaced.
                            text.setSelection(text.getText().length());
                            break;
                        }
                    }
                } else {
                    // Within the cap, only the byte counter is updated.
                    num.setText(s.toString().getBytes("gbk").length+"");
                }
            } catch (Exception e) {
            }
        }
        //改变之后
        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
