/*
 * Edits the personal signature in a text box that has an input filter and a live counter, then
 * hands the trimmed text to the hosting screen as an update request. The box is prefilled from
 * mUserDetailModel, the watcher refreshes the counter on every change, and the keyboard is opened
 * after a short delay.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.ModifyUserInfoType;
import com.callarix.keji.utils.StringUtils.StringUtils;

@Route(path = "/other/ModifySignatureFragment")
public class ModifySignatureFragment extends BaseModifyUserInfoFragment {

    EditText etContent;
    TextView tvTextCount;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_modify_signature);

        etContent = findViewById(R.id.et_content);
        tvTextCount = findViewById(R.id.tv_text_count);
        String signature = mUserDetailModel.getPersonal().getSignature();
        // A null signature becomes empty so that setText, the counter and setSelection all receive
        // a non-null string.
        if (signature == null) {
            signature = "";
        }
        etContent.setText(signature);
        calculateWordCount(signature);
        etContent.addTextChangedListener(twNickName);
        etContent.setFilters(new InputFilter[]{new StringUtils().getFilter(30)});
        // The keyboard request is posted to run 300 ms after this method returns, not called
        // directly.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etContent);
            }
        },300);
        // Places the cursor at the end of the prefilled text.
        etContent.setSelection(signature.length());

    }

    private TextWatcher twNickName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            calculateWordCount(str);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void calculateWordCount(String s) {
        // The counter is the StringUtils length doubled and truncated to an int, shown against 60.
        // For example, a length of 7.5 shows "15/60".
        int length = (int) (new StringUtils().length(s) * 2.0F);
        tvTextCount.setText(length + "/60");
    }

    @Override
    UpdateUserinfoParamModel getModifyData() {
        UpdateUserinfoParamModel updateInfo = createParamModel();
        // Leading and trailing spaces are dropped before sending; the rest of the request comes
        // from createParamModel.
        updateInfo.setSignature(etContent.getText().toString().trim());
        return updateInfo;
    }

    @Override
    ModifyUserInfoType getModifyType() {
        return ModifyUserInfoType.signature;
    }
}
