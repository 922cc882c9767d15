/*
 * Edits a friend's remark name and phone number. onCreate fills the two fields from intent extras
 * and puts the cursor at the end of each. The confirm button sends both values as a JSON body
 * through RemarksPresenter, unless both fields are empty. When the presenter reports success
 * through newData, the keyboard is hidden and the entered values go back to the caller with result
 * code 2.
 */
package com.callarix.keji.chat.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.presenter.RemarksPresenter;
import com.callarix.keji.chat.view.impl.RemarksView;
import com.callarix.keji.tools.ClearEditText;
import com.callarix.keji.tools.StringIsNullUtil;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * 备注名称界面
 */

public class RemarksActivity extends baseActivity implements View.OnClickListener,RemarksView {
    @BindView(R.id.remarks_back)
    FloatingActionButton remarksBack;
    @BindView(R.id.remarks_username_editext)
    ClearEditText remarksUsernameEditext;
    @BindView(R.id.remarks_tel_editext)
    ClearEditText remarksTelEditext;
    @BindView(R.id.remarks_over)
    Button remarksOver;
    @BindView(R.id.username_count)
    TextView usernameCount;
    @BindView(R.id.username_maxsize)
    TextView usernameMaxsize;
    private String code;
    private String remarksname;
    private String remarksTel;
    private RemarksPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        ButterKnife.bind(this);
        if(getIntent().getStringExtra("code")!=null){
            code=getIntent().getStringExtra("code");
        }
        if(getIntent().getStringExtra("remarksname")!=null){
            remarksname=getIntent().getStringExtra("remarksname");
            remarksUsernameEditext.setText(remarksname);
            // The cursor goes after the prefilled text so that typing appends to it.
            remarksUsernameEditext.setSelection(remarksUsernameEditext.getText().length());
        }
        if(getIntent().getStringExtra("remarksTel")!=null){
            remarksTel=getIntent().getStringExtra("remarksTel");
            remarksTelEditext.setText(remarksTel);
            remarksTelEditext.setSelection(remarksTelEditext.getText().length());
        }
        remarksBack.setOnClickListener(this);
        remarksOver.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.remarks_over:
                // Submits when StringIsNullUtil.isNull rejects at least one field; the toast
                // appears only when both fields count as empty. Example: an empty name with a
                // phone number still submits.
                if(!(StringIsNullUtil.isNull(remarksUsernameEditext.getText().toString())&&StringIsNullUtil.isNull(remarksTelEditext.getText().toString()))) {
                    Remarks();
                }else{
                    Toast.makeText(this,"输入不能为空",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.remarks_back:
                finish();
                break;
        }
    }

    /**
     * 网络请求备注设置
     */
    public void Remarks(){
        // Each submission creates a new presenter.
        presenter=new RemarksPresenter(this);
        Map<String,String> map=new HashMap<>();
        // token is the logged-in user's code from MyApplication, and friendToken is the code from
        // the intent. Both field texts are sent as typed, even when one is empty.
        map.put("token", MyApplication.getInstance().getCode());
        map.put("friendToken",code);
        map.put("remarkName",remarksUsernameEditext.getText().toString());
        map.put("telephone",remarksTelEditext.getText().toString());
        Gson gson = new Gson();
        // Constant.API_Title supplies the media type of the request body.
        RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(map));
        // The map is already serialized into the JSON string, so clearing it does not change body.
        map.clear();
        presenter.Remarks(body);
    }



    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(DeleteGif data) {
        // Hides the keyboard before returning the result and finishing.
        hideSoftInputView();
        Intent intent =new Intent();
        intent.putExtra("name",remarksUsernameEditext.getText().toString());
        intent.putExtra("tel",remarksTelEditext.getText().toString());
        // Result code 2 carries the extras name and tel. The caller must check for 2, not
        // RESULT_OK, to read them.
        setResult(2,intent);
        finish();
    }

    @Override
    public void showLoadFailMsg() {

    }

    /**
     * 关闭软键盘的功能
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Hides only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and some
        // view has focus, because the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
