/*
 * Edits the nickname in a text field and offers the trimmed text as the nickname edit.
 * onCreateViewLazy fills the field with the current username and puts the caret at the end. It
 * attaches a watcher that rewrites typed text through StringUtils.stringFilter, installs
 * getFilter(8) as the field's only input filter, and requests the keyboard after a 300 ms delay.
 * getModifyData throws with a prompt message when the field is empty.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.ModifyUserInfoType;
import com.callarix.keji.utils.StringUtils.StringUtils;

@Route(path = "/other/ModifyNickNameFragment")
public class ModifyNickNameFragment extends BaseModifyUserInfoFragment {

    EditText etNickname;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_modify_nickname);
        etNickname = findViewById(R.id.et_nickname);
        etNickname.setText(mUserDetailModel.getPersonal().getUsername());
        etNickname.addTextChangedListener(twNickName);
        etNickname.setFilters(new InputFilter[]{new StringUtils().getFilter(8)});
        etNickname.setSelection(mUserDetailModel.getPersonal().getUsername().length());
        // Posting with a 300 ms delay defers the keyboard request until after this setup pass has
        // finished.
        etNickname.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etNickname);
            }
        },300);

    }

    private TextWatcher twNickName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String orStr = s.toString();
            String str = com.callarix.keji.utils.StringUtils.StringUtils
                    .stringFilter(orStr.toString());
            // setText runs only when the filter changed the text. That call re-enters
            // onTextChanged, where the filtered string now equals itself, so the rewriting stops
            // after one pass. The caret is then moved to the end of the new text.
            if (!orStr.equals(str)) {
                etNickname.setText(str);
                //设置新的光标所在位置
                etNickname.setSelection(str.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    UpdateUserinfoParamModel getModifyData() throws Exception {

        // Trimming makes input that is only whitespace count as empty.
        String nickName = etNickname.getText().toString().trim();

        if(TextUtils.isEmpty(nickName))
            throw new Exception("请输入昵称");

        UpdateUserinfoParamModel paramModel = createParamModel();
        paramModel.setUsername(nickName);
        return paramModel;
    }

    @Override
    ModifyUserInfoType getModifyType() {
        return ModifyUserInfoType.nickName;
    }
}
