/*
 * Lets the user pick a birth date and offers it as the age edit for the shared modify-user-info
 * flow. onCreateViewLazy shows the current age, computed from the stored birth timestamp. The
 * click listener builds a year-month-day picker once and reuses it. Confirming a date stores it in
 * mBirthday as seconds and refreshes the label. getModifyData returns a parameter model only after
 * a date has been confirmed.
 */
package com.callarix.keji.other.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.ModifyUserInfoType;
import com.callarix.keji.utils.StringUtils.AgeUtils;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/other/ModifyAgeFragment")
public class ModifyAgeFragment extends BaseModifyUserInfoFragment {

    TextView tvSex;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_modify_age);
        tvSex = findViewById(R.id.tv_sex);
        // The stored age field holds a birth timestamp and is parsed as a long. A non-numeric
        // value throws NumberFormatException before the view is wired.
        tvSex.setText(""+ AgeUtils.getAgeFromBirthTime(Long.parseLong(mUserDetailModel.getPersonal().getAge())));
        findViewById(R.id.view_age).setOnClickListener(onClickSelectAge);
    }

    private TimePickerView pvCustomTime;

    View.OnClickListener onClickSelectAge = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // The picker is created on the first click and kept in pvCustomTime. Later clicks
            // reopen the same instance, so the wheels keep their last position.
            if(pvCustomTime==null){

                Calendar selectedDate = Calendar.getInstance();
                int nowYear = selectedDate.get(Calendar.YEAR);
                int nowMonth = selectedDate.get(Calendar.MONTH);
                int nowDay = selectedDate.get(Calendar.DAY_OF_MONTH);

                Calendar selectedDate1 = Calendar.getInstance();
                // The stored value is in seconds, so it is multiplied by 1000 for Date, which
                // takes milliseconds. For example, 946684800 becomes 946684800000 ms. This sets
                // the picker's initial date.
                selectedDate1.setTime(new Date(Long.parseLong(mUserDetailModel.getPersonal().getAge())*1000));

                //起始时间
                Calendar startDate = Calendar.getInstance();
                // The range runs from the same month and day 100 years ago up to today. A birth
                // date in the future or more than a century back cannot be chosen.
                startDate.set(nowYear-100, nowMonth, nowDay);
                //结束时间
                Calendar endDate = Calendar.getInstance();
                endDate.set(nowYear, nowMonth, nowDay);

                pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The time is divided by 1000 to store seconds, the same unit parsed at
                        // the top. This lets the value round-trip through the model.
                        mBirthday = String.valueOf(date.getTime()/1000);
                        tvSex.setText(""+ AgeUtils.getAgeFromBirthTime(date));
                    }
                })
                        .setDate(selectedDate1)
                        .setRangDate(startDate,endDate)//起始终止年月日设定
                        .setLayoutRes(R.layout.widget_regist_birthday, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                                final TextView ivCancel = v.findViewById(R.id.iv_cancel);

                                tvFinish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData fires the OnTimeSelectListener with the
                                        // wheels' current date before the dialog closes. Cancel
                                        // only dismisses, so mBirthday keeps its previous value.
                                        pvCustomTime.returnData();
                                        pvCustomTime.dismiss();
                                    }
                                });

                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomTime.dismiss();
                                    }
                                });
                            }
                        }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLineSpacingMultiplier(1.5f)
                        .setDividerColor(Color.WHITE)
                        .setTextXOffset(0, 0, 0, 0, 0, 0)
                        .isCenterLabel(false)
                        .setDividerColor(Color.WHITE)
                        .build();
            }
            pvCustomTime.show();
        }
    };

    String mBirthday;

    @Override
    UpdateUserinfoParamModel getModifyData() {
        UpdateUserinfoParamModel paramModel = null;
        // A null result means no date was confirmed while this fragment was open.
        if (!TextUtils.isEmpty(mBirthday)) {
            paramModel = createParamModel();
            paramModel.setAge(mBirthday);
        }
        return paramModel;
    }

    @Override
    ModifyUserInfoType getModifyType() {
        return ModifyUserInfoType.age;
    }
}
