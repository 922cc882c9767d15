/*
 * Collects a free-text suggestion and posts it as JSON, together with the user's token, through
 * HttpData.SaveFeedBack. A TextWatcher switches the send button between a highlighted icon and a
 * normal icon as the field becomes non-empty or empty. init wires the back and send buttons. A
 * request is made only for non-empty text, the reply is shown as a toast, and the screen closes
 * only on success.
 */
package com.callarix.keji.homepage.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

import toan.android.floatingactionmenu.FloatingActionButton;

public class Feedback extends baseActivity {

    @BindView(R.id.feed_back)
    FloatingActionButton feed_back;
    @BindView(R.id.fankui_)
    EditText fankui;
    @BindView(R.id.feedback_send)
    ImageButton feedbackSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Fires on every edit, so the icon follows the text at once, including when the field is
        // cleared back to empty.
        fankui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty string counts as empty. A field holding just a space gets the
                // highlighted icon and is sent.
                if (fankui.getText() != null && !"".equals(fankui.getText().toString())){
                    feedbackSend.setImageResource(R.mipmap.feedback_bottom_finish_h);
                }else {
                    feedbackSend.setImageResource(R.mipmap.feedback_bottom_finish_n);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // init comes after ButterKnife.bind because it sets listeners on the bound fields, which
        // are null before binding.
        init();
    }

    private void init() {
        feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        feedbackSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same emptiness test as the watcher, so the icon state and whether a
                // request is sent agree.
                if (fankui.getText() != null && !"".equals(fankui.getText().toString()) ){
                    Map<String, String> params = new HashMap<>();
                    // The body becomes {"token": ..., "proposal": ...}; the token comes from
                    // MyApplication's getCode.
                    params.put("token", MyApplication.getInstance().getCode());
                    params.put("proposal", fankui.getText().toString());
                    Gson gson = new Gson();
                    RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(params));
                    // toJson has already produced the string by this point, so clearing the map
                    // leaves the request body unchanged.
                    params.clear();
                    HttpData.getInstance().SaveFeedBack(body, new Observer<DeleteGif>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the screen stays open and keeps the text, so the user can
                            // press send again.
                            Toast.makeText(Feedback.this, "反馈失败,稍后再试试吧。", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(DeleteGif deleteGif) {
                            Toast.makeText(Feedback.this, "反馈成功,感谢你的宝贵意见。", Toast.LENGTH_SHORT).show();
                            // Only onNext closes the screen; onCompleted does nothing.
                            Feedback.this.finish();
                        }
                    });
                }else {
                    // Empty input shows a prompt asking for text ("请输入文字") and sends nothing.
                    Toast.makeText(Feedback.this,"请输入文字",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
