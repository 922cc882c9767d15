/*
 * Second page of a profile-completion flow, which collects a sex choice and a birth date and
 * enables submit only once both are set. The sex comes from two buttons, or from a cached profile
 * at start. The date comes from a wheel picker that is built once in onCreateViewLazy. Every
 * change calls checkNextBtn to restyle the submit button. A confirmed submit passes mBirthday and
 * mSex to the hosting SupplementActivity's submit, and that host is captured in onAttach.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.ThirdInfoModel;
import com.callarix.keji.utils.StringUtils.DateUtils;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/account/Supplement2Fragment")
public class Supplement2Fragment extends BaseFragment{

    TextView tvSubmit;
    TextView tvBirthday;
    TextView tvMan;
    TextView tvWoman;

    /**
     * Assigned in onAttach by casting the host activity, so this fragment only works inside a
     * SupplementActivity; any other host throws ClassCastException there.
     */
    private SupplementActivity mActivity;

    /**
     * "1" after the male button, "0" after the female button; while null or empty, checkNextBtn
     * keeps submit disabled.
     */
    private String mSex;
    /**
     * Epoch milliseconds of the picked date; 0 means nothing picked yet, the value both
     * checkNextBtn and SupplementActivity.submit test for.
     */
    private long mBirthday=0;
    private TimePickerView pvCustomTime;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_supplement_2);

        // findView must run before TimePickerView and initView, because the picker's listener
        // writes tvBirthday and initView may call onClickSexBoy, which touches tvMan and tvWoman.
        findView();
        TimePickerView();

        // Starts in the same disabled grey style that checkNextBtn applies while input is
        // incomplete.
        tvSubmit.setEnabled(false);
        tvSubmit.setBackgroundResource(R.drawable.btn_solid_alle);
        tvSubmit.setTextColor(getResources().getColor(R.color.all9));
        initView();
        hideKeyBoard();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Repeated each time the pager brings this page into view, not only on first creation.
        if(isVisibleToUser){
            hideKeyBoard();
        }
    }

    /**
     * Created on the first hideKeyBoard call and reused by later calls.
     */
    Dialog mHideKeyBoardDialog;

    /**
     * Shows an undimmed dialog window, then posts a dismiss 100 ms later on the current thread's
     * looper.
     */
    private void hideKeyBoard() {
        if(mHideKeyBoardDialog == null){
            mHideKeyBoardDialog = new Dialog(getContext());
            mHideKeyBoardDialog.getWindow().setDimAmount(0.0f);
        }
        mHideKeyBoardDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception from dismiss is swallowed, so a dismiss that fails never crashes
                // the page.
                try{
                    mHideKeyBoardDialog.dismiss();
                }catch (Exception e){}
            }
        },100);

    }

    private void findView() {
        tvSubmit = findViewById(R.id.tv_submit);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvMan = findViewById(R.id.tv_man);
        tvWoman = findViewById(R.id.tv_woman);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Supplement2Fragment.this.onClickSubmit(v);
            }
        });
        findViewById(R.id.tv_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Supplement2Fragment.this.onClickBirthday(v);
            }
        });
        findViewById(R.id.tv_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Supplement2Fragment.this.onClickSexBoy(v);
            }
        });
        findViewById(R.id.tv_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Supplement2Fragment.this.onClickSexGirl(v);
            }
        });
    }

    /**
     * Reads a ThirdInfoModel cached under "third_info" and copies its sex into mSex; only when it
     * equals "1" is the male button highlighted. Any failure, such as a wrong cached type, is
     * ignored and the page opens with no preset.
     */
    private void initView(){
        try{
            ThirdInfoModel thirdInfo = (ThirdInfoModel) WLLibrary.mAcache.getAsObject("third_info");
            if(thirdInfo!=null){
                mSex=thirdInfo.sex;
                if(TextUtils.equals(thirdInfo.sex,"1")){
                    // Passing null works because onClickSexBoy never reads its view argument; this
                    // also runs checkNextBtn.
                    onClickSexBoy(null);
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity= (SupplementActivity) activity;
    }

    /**
     * Builds the year/month/day picker with a range from the same day 100 years ago up to today,
     * e.g. on 15 March 2024 the range is 15 March 1924 to 15 March 2024. It also resets mBirthday
     * to 0, so a rebuilt view starts unpicked.
     */
    private void TimePickerView(){
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DATE);
        Calendar mDefaultDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1990, the wheel's initial position.
        mDefaultDate.set(1990,0,1);
        mBirthday=0;
        Calendar endDate = Calendar.getInstance();
        //设置起始时间
        startDate.set(year-100, month, day);
        //设置终止时间
        endDate.set(year, month, day);

        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // DateUtils.timet receives seconds as a string (milliseconds / 1000), and only the
                // text before the first space is shown.
                tvBirthday.setText(DateUtils.timet(String.valueOf(date.getTime()/1000)).split( " ")[0]);
                tvBirthday.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                // Keeps full milliseconds; the activity divides by 1000 when building the request.
                mBirthday=date.getTime();

                checkNextBtn();
            }
        }).setDate(mDefaultDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.widget_regist_birthday, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the current wheel date to the
                                // OnTimeSelectListener above, which updates the label and
                                // mBirthday, and only then is the picker closed.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes without returnData, so mBirthday and the label keep their
                                // previous values.
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true,true,true,false,false,false})
                .setLineSpacingMultiplier(1.5f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(Color.WHITE)
                .build();
    }

    /**
     * The view argument is unused, which lets initView call this with null.
     */
    public void onClickSexBoy(View view) {
        tvMan.setBackgroundResource(R.drawable.btn_solid_red);
        tvWoman.setBackgroundResource(R.drawable.btn_stroke_all9);
        tvMan.setTextColor(getResources().getColor(R.color.white));
        tvWoman.setTextColor(getResources().getColor(R.color.all9));
        mSex="1";
        checkNextBtn();
    }

    public void onClickSexGirl(View view) {
        tvMan.setBackgroundResource(R.drawable.btn_stroke_all9);
        tvWoman.setBackgroundResource(R.drawable.btn_solid_red);
        tvMan.setTextColor(getResources().getColor(R.color.all9));
        tvWoman.setTextColor(getResources().getColor(R.color.white));
        mSex="0";
        checkNextBtn();
    }

    public void onClickBirthday(View view) {
        pvCustomTime.show();
    }


    /**
     * Both a picked date and a non-empty sex are required. The boolean result is ignored by every
     * caller here.
     */
    private boolean checkNextBtn() {
        if(mBirthday!=0 && !TextUtils.isEmpty(mSex)){
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.btn_solid_red);
            tvSubmit.setTextColor(getResources().getColor(R.color.white));
            return true;
        }else{
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.btn_solid_alle);
            tvSubmit.setTextColor(getResources().getColor(R.color.all9));
            return false;
        }
    }

    /**
     * Asks for confirmation first. The negative button has no callback and only closes the dialog,
     * leaving the choices editable.
     */
    public void onClickSubmit(View view) {
        new MaterialDialog.Builder(getContext())
                .content("完成后，性别不可修改")
                .negativeText("重新填写")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mActivity.submit(mBirthday,mSex);
                    }
                })
                .show();
    }
}
