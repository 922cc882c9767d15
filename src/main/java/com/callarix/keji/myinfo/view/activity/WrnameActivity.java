/*
 * Lets the user edit either the nickname or the signature, chosen by the "type" intent extra, and
 * send the new value to the server through ChangeInfoPresenter. GetData fills the titles, the
 * limit, the field and a weighted character count from MyApplication, and a TextWatcher keeps that
 * count current as the user types. The over button, the floating back button and the hardware back
 * key all compare the text with originalText: an unchanged value just finishes, while a changed
 * one either saves at once or shows a warning dialog offering to save or discard. The single
 * dialog field is shared with the presenter callbacks, which turn it into a success state or
 * dismiss it. On success the new value goes back to the caller with result code 2.
 */
package com.callarix.keji.myinfo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.myinfo.model.entity.WritePhoto;
import com.callarix.keji.myinfo.presenter.ChangeInfoPresenter;
import com.callarix.keji.myinfo.view.impl.ChangeInfoView;
import com.callarix.keji.tools.AddStatusTitle;
import com.callarix.keji.tools.ClearEditText;
import com.callarix.keji.tools.StringIsNullUtil;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import toan.android.floatingactionmenu.FloatingActionButton;

public class WrnameActivity extends baseActivity implements View.OnClickListener, ChangeInfoView {


    @BindView(R.id.wrname_title)
    TextView wrnameTitle;
    @BindView(R.id.wrname_over)
    Button wrnameOver;
    @BindView(R.id.wrname_titletwo)
    TextView wrnameTitletwo;
    @BindView(R.id.wrname_editext)
    ClearEditText wrnameEditext;
    @BindView(R.id.editext_count)
    TextView editextCount;
    @BindView(R.id.editext_maxsize)
    TextView editextMaxsize;
    @BindView(R.id.wrname_titlethree)
    TextView wrnameTitlethree;
    @BindView(R.id.wrname_back)
    FloatingActionButton wrnameBack;
    /**
     * The one dialog used by onClick, onKeyDown and the presenter callbacks; newData and
     * showLoadFailMsg use it without a null check, so they rely on Save having been reached
     * through a path that created it.
     */
    private SweetAlertDialog dialog;
    /**
     * 0 selects nickname mode; any other value selects signature mode.
     */
    private int type; //修改内容 昵称，个性签名
    /**
     * Set in GetData; for a null signature, equals returns false for any non-empty text, so
     * leaving always counts as a change.
     */
    private String originalText;
    private ChangeInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrname);

        // Must run before anything below, since GetData and the listeners use the bound fields.
        ButterKnife.bind(this);
        presenter = new ChangeInfoPresenter(this);
        AddStatusTitle.AddTitle(this);
        wrnameBack.setOnClickListener(this);
        wrnameOver.setOnClickListener(this);
        // Called before the watcher is added, so the setText calls in GetData do not fire it; the
        // count is set directly there instead.
        GetData();
        wrnameEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the whole text rather than the changed range, so deletes and pastes
                // keep the count correct.
                editextCount.setText(length(wrnameEditext.getText().toString()) + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    // 计算字符串长度
    public int length(String value) {
        // Weighted length: chars 0–127 count 1 and every other char counts 2, e.g. "ab中" gives 1 +
        // 1 + 2 = 4; null gives 0.
        int valueLength = 0;
        if(value==null)
            return   valueLength;
        char[] c = value.toCharArray();
        for (int i = 0; i < c.length; i++) {
            valueLength += 1;
            if (isLetter(c[i])) {
                // ASCII 字符计 1
            } else {
                // 非 ASCII 字符计 2
                valueLength += 1;
            }
        }
        return valueLength;
    }

    public boolean isLetter(char c) {
        // Integer division by 0x80 is 0 only for code units 0–127, so 'a' (0x61) counts as a
        // letter and 'é' (0xE9) does not.
        int k = 0x80;
        return c / k == 0 ? true : false;
    }

    public void GetData() {
        // Defaults to 0 when the extra is missing, which opens nickname mode.
        type = getIntent().getIntExtra("type", 0);
        /***
         * 判断界面要展示的内容
         */
        if (type == 0) {
            originalText = MyApplication.getInstance().getUserName();
            wrnameTitle.setText("更改昵称");
            wrnameTitletwo.setText("输入昵称");
            wrnameTitlethree.setText("昵称格式: 中文8字以内,英文16字母");
            editextMaxsize.setText("/16");
            editextCount.setText(length(MyApplication.getInstance().getUserName()) + "");
            wrnameEditext.setText(MyApplication.getInstance().getUserName());
            // LengthFilter limits the raw number of chars typed or pasted, each counted as one.
            wrnameEditext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else {
            originalText = MyApplication.getInstance().getSignature();
            wrnameTitle.setText("个性签名");
            wrnameTitletwo.setText("输入个性签名");
            wrnameTitlethree.setText("文本格式: 中文30字以内,英文60字母");
            editextMaxsize.setText("/60");
            // A null signature leaves the field empty and the count at "0".
            if (MyApplication.getInstance().getSignature() != null) {
                editextCount.setText(length(MyApplication.getInstance().getSignature()) + "");
                wrnameEditext.setText(MyApplication.getInstance().getSignature());
            } else {
                editextCount.setText("0");
            }
            wrnameEditext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wrname_over:
                // When StringIsNullUtil.isNull reports the text as empty, the press does nothing.
                if (!StringIsNullUtil.isNull(wrnameEditext.getText().toString())) {
                    // An unchanged value closes the screen without sending a request.
                    if (wrnameEditext.getText().toString().equals(originalText)) {
                        finish();
                    } else {
                        dialog = null;
                        // A fresh progress dialog replaces any earlier one, so the presenter
                        // callbacks act on this one.
                        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                        dialog.setTitleText("保存中...");
                        dialog.showCancelButton(false);
                        dialog.show();
                       Save();
                    }
                }
                break;
            // The floating back button applies the same rules as the hardware back key below.
            case R.id.wrname_back:

                if (!StringIsNullUtil.isNull(wrnameEditext.getText().toString())) {
                    if (wrnameEditext.getText().toString().equals(originalText)) {
                        finish();
                    } else {
                        dialog = null;
                        dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("是否退出");
                        if (type == 0) {
                            dialog.setContentText("昵称已改变，退出将不保存!");
                        } else {
                            dialog.setContentText("签名已改变，退出将不保存!");
                        }
                        dialog.setCancelText("否,保存它");
                        dialog.setConfirmText("是,狠心退出");
                        dialog.showCancelButton(true);
                        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // "No, save it" turns the warning dialog into a progress dialog
                                // instead of opening a second one, so the callbacks still find it
                                // in the dialog field.
                                dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                dialog.showCancelButton(false);
                                dialog.setContentText("");
                                dialog.setTitleText("保存中....");
                                Save();
                            }
                        });
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Confirming discards the edit and closes the screen.
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果按了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With empty text, or with unchanged text after finish, the key falls through to the
            // default back handling.
            if (!StringIsNullUtil.isNull(wrnameEditext.getText().toString())) {
                if (wrnameEditext.getText().toString().equals(originalText)) {
                    finish();
                } else {
                    dialog = null;
                    dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("是否退出");
                    if (type == 0) {
                        dialog.setContentText("昵称已改变，退出将不保存!");
                    } else {
                        dialog.setContentText("签名已改变，退出将不保存!");
                    }
                    dialog.setCancelText("否,保存它");
                    dialog.setConfirmText("是,狠心退出");
                    dialog.showCancelButton(true);
                    dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                            dialog.showCancelButton(false);
                            dialog.setContentText("");
                            dialog.setTitleText("保存中....");
                            Save();
                        }
                    });
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    // Returning true consumes the key, so the screen stays open until the user
                    // picks a button.
                    dialog.show();
                    // 保留界面，由对话框决定是否退出
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    //保存

    private void Save() {
        // Holds the token plus either userName or signature, e.g. type 0 with text "ab" serializes
        // to a JSON object with keys "token" and "userName".
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", MyApplication.getInstance().getCode());
        if (type == 0) {
            map.put("userName", wrnameEditext.getText().toString());
        } else {
            map.put("signature", wrnameEditext.getText().toString());
        }
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));

                // Clearing the map is harmless at this point, because the body already holds the
                // serialized string.
                map.clear();
                presenter.ChangeInfo(body);
    }

    /**
     * Left empty; progress is shown through the dialog field instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(WritePhoto data) {
        // Turns the current dialog into a success state; the screen only closes when the user taps
        // OK.
        dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("Success!");
        dialog.setConfirmText("OK");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("type", type);
                if (type == 0) {
                    intent.putExtra("name", wrnameEditext.getText().toString());
                } else {

                    intent.putExtra("singtrue", wrnameEditext.getText().toString());
                }
                // The caller receives type plus the new text under "name" for a nickname or
                // "singtrue" for a signature.
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * Left empty; this screen sends no address request.
     */
    @Override
    public void AddressSucc(WritePhoto data) {

    }

    @Override
    public void showLoadFailMsg() {
        // Closes the dialog but keeps the screen open with the edited text, so the user can try
        // again.
        dialog.dismiss();
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
    }
}
