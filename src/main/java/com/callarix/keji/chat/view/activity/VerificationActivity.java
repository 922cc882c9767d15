/*
 * Lets the user send a friend request, with a message, to another user whose code arrives in the
 * intent extra "code". The text box is prefilled with a greeting that names the current user.
 * Tapping send packs the token, target code, operation and text into JSON and hands it to a
 * VerificationPresenter. The presenter reports back through newData on success or showLoadFailMsg
 * on failure.
 */
package com.callarix.keji.chat.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.AddFriend;
import com.callarix.keji.chat.presenter.VerificationPresenter;
import com.callarix.keji.chat.view.impl.VerificationView;
import com.callarix.keji.tools.ClearEditText;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import toan.android.floatingactionmenu.FloatingActionButton;

public class VerificationActivity extends baseActivity implements View.OnClickListener,VerificationView {

    @BindView(R.id.verification_back)
    FloatingActionButton verificationBack;
    @BindView(R.id.change_editext)
    ClearEditText changeEditext;
    @BindView(R.id.verification_send)
    Button verificationSend;
    private VerificationPresenter presenter;
    /**
     * onCreate overwrites this with the intent extra. getStringExtra returns null if the extra is
     * absent, and Gson by default leaves null map values out of the JSON.
     */
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        presenter = new VerificationPresenter(this);
        code = getIntent().getStringExtra("code");
        changeEditext.setText("你好，我是" + MyApplication.getInstance().getUserName());
        verificationBack.setOnClickListener(this);
        verificationSend.setOnClickListener(this);
    }

    public void AddFriend(){
        // The keys token, toTkode, operation and addContext become the field names of the JSON
        // object sent to the presenter. The addContext value is whatever the edit box holds at tap
        // time.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("toTkode", code);
        map.put("operation", "op1");
        map.put("addContext",changeEditext.getText().toString());
        Gson gson =new Gson();
        // The media type string is taken from Constant.API_Title. The body is the map serialized
        // by Gson as one flat JSON object of four string fields.
        RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(map));
        presenter.AddFriend(body);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.verification_send:
                AddFriend();
                break;
            case R.id.verification_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(AddFriend data) {
        // On success a short toast shows and the screen closes. On failure the screen stays open
        // with its text, so the user can tap send again.
        Toast.makeText(this,"发送成功",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showLoadFailMsg() {
        Toast.makeText(this,"发送失败",Toast.LENGTH_SHORT).show();
    }
}
