/*
 * Lets the user pick a sex from a one-wheel picker and turns the choice into an update request.
 * onCreateViewLazy shows the current value from mUserDetailModel and seeds mSex. A click on the
 * row builds the picker once and then reuses it. A confirmed pick rewrites both mSex and the
 * label, and getModifyData reads mSex when the hosting screen saves.
 */
package com.callarix.keji.other.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.ModifyUserInfoType;

import java.util.ArrayList;

@Route(path = "/other/ModifySexFragment")
public class ModifySexFragment extends BaseModifyUserInfoFragment {

    /**
     * Current choice: true pairs with the "男" label and sex 1 in the request, false with "女" and
     * 0.
     */
    boolean mSex;
    TextView tvSex;

    ArrayList<String> optionsSexItems;
    OptionsPickerView pvSexOptions;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_modify_sex);
        tvSex = findViewById(R.id.tv_sex);
        // The label and mSex both come from the same isSex flag, so they agree before any pick,
        // and saving without opening the picker sends the unchanged value.
        tvSex.setText(mUserDetailModel.getPersonal().isSex() ? "男" : "女");

        mSex = mUserDetailModel.getPersonal().isSex();

        findViewById(R.id.view_sex).setOnClickListener(onClickSelectSex);
    }

    View.OnClickListener onClickSelectSex = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker and its item list are built on the first click only. Later clicks show
            // the same instance, which keeps the last wheel position.
            if (pvSexOptions == null) {
                pvSexOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes optionsSexItems, so 0 gives true and 1 gives false.
                        // Only the first index matters because setPicker is given a single list.
                        mSex = TextUtils.equals("男", optionsSexItems.get(options1));
                        tvSex.setText(optionsSexItems.get(options1));
                    }
                })
                        .setLayoutRes(R.layout.widget_address_option, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                                 TextView ivCancel = v.findViewById(R.id.iv_cancel);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData feeds the wheel's current position into
                                        // onOptionsSelect before the dialog closes. Cancel only
                                        // dismisses, so mSex and the label stay as they were.
                                        pvSexOptions.returnData();
                                        pvSexOptions.dismiss();
                                    }
                                });
                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvSexOptions.dismiss();
                                    }
                                });
                            }
                        })
                        .setTitleText("城市选择")
                        .setDividerColor(Color.WHITE)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();
                // The list is filled after build() but before setPicker, and onOptionsSelect reads
                // it later, so its order must match the true/false mapping above.
                optionsSexItems = new ArrayList<>();
                optionsSexItems.add("男");
                optionsSexItems.add("女");

                pvSexOptions.setPicker(optionsSexItems);
            }
            pvSexOptions.show();
        }
    };

    @Override
    UpdateUserinfoParamModel getModifyData() {
        UpdateUserinfoParamModel updateInfo = new UpdateUserinfoParamModel();
        // Only sex is set on a fresh model. For example, picking "女" leaves mSex false and sends
        // 0.
        updateInfo.setSex(mSex ? 1 : 0);
        return updateInfo;
    }

    @Override
    ModifyUserInfoType getModifyType() {
        return ModifyUserInfoType.sex;
    }
}
