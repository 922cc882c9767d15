/*
 * Second registration page: it collects the head image, sex and birthday into the static
 * RegistActivity.mRegistInfoModel. The image comes from PictureSelector through onActivityResult,
 * the birthday from a TimePickerView built once when the view is created, and the sex from two
 * image toggles. Each choice calls checkNextBtn, which enables the host's next button only when
 * all three are set. Whenever the page becomes visible, it shows the nickname stored by the first
 * page.
 */
package com.callarix.keji.module.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 注册用户
 */

public class Regist2Fragment extends BaseFragment {
    @BindView(R.id.user_headimg)
    ImageView ivHeadImg;
    @BindView(R.id.user_username)
    TextView user_username;
    @BindView(R.id.user_birthday)
    TextView user_birthday;
    @BindView(R.id.user_sexBoy)
    ImageView user_sexBoy;
    @BindView(R.id.user_sexGirl)
    ImageView user_sexGirl;
    private RegistActivity mActivity;
    /**
     * Built in onCreateViewLazy; onClickBirthday assumes it already exists.
     */
    private TimePickerView pvCustomTime;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_regist_2);
        initView();
        TimePickerView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Re-reads the nickname each time the page is shown, so changes made on the first page
            // appear here.
            user_username.setText(RegistActivity.mRegistInfoModel.getUsername());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (RegistActivity) activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Only the first selected item is used, and its compressed path serves both for
                // the circular preview and for the model.
                GlideLoadUtil.loadPathCircleCrop(ivHeadImg, selectList.get(0).getCompressPath());
                RegistActivity.mRegistInfoModel.setHeadImage(selectList.get(0).getCompressPath());
                checkNextBtn();
            }
        }
    }

    private void TimePickerView() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(calendar.YEAR);
        int month = calendar.get(calendar.MONTH);
        int date = calendar.get(calendar.DATE);
        /*默认选中时间*/
        Calendar selectedDate = Calendar.getInstance();
        /*开始时间区间*/
        Calendar startDate = Calendar.getInstance();
        // The picker allows dates from exactly 100 years before today up to today. For example, if
        // today is day D of month M in year Y, the range runs from Y-100/M/D to Y/M/D.
        startDate.set(year - 100, month, date);
        /*结束时间区间*/
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, date);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime()/1000 turns the chosen date into epoch seconds. The part of the
                // DateUtils.timet string before the first space is shown.
                user_birthday.setText(DateUtils.timet(String.valueOf(date.getTime() / 1000)).split(" ")[0]);
                user_birthday.setBackgroundResource(R.drawable.btn_solid_ffa043);
                // The model's age field holds the birthday as an epoch-seconds string, not a
                // number of years.
                RegistActivity.mRegistInfoModel.setAge(String.valueOf(date.getTime() / 1000));
                checkNextBtn();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.widget_regist_birthday, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the wheel's current date to onTimeSelect;
                                // cancel only closes the picker.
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
                })
                .setContentSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.5f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xffffffff)
                .build();
    }

    @OnClick(R.id.user_headimg)
    public void onClickHeadImg(View view) {
        // Opens the gallery, with the camera also offered, for exactly one image. The image is
        // cropped to a 1:1 ratio and compressed, and the result arrives in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(false)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick(R.id.user_sexBoy)
    public void onClickSexBoy(View view) {
        // Boy is stored as 1 and girl as 2, and each tap switches both icons so that only one
        // shows as selected.
        RegistActivity.mRegistInfoModel.setSex(1);
        user_sexBoy.setImageResource(R.mipmap.ic_sex_boy);
        user_sexGirl.setImageResource(R.mipmap.ic_sex_girl_null);
        checkNextBtn();
    }

    @OnClick(R.id.user_sexGirl)
    public void onClickSexGirl(View view) {
        RegistActivity.mRegistInfoModel.setSex(2);
        user_sexBoy.setImageResource(R.mipmap.ic_sex_boy_null);
        user_sexGirl.setImageResource(R.mipmap.ic_sex_girl);
        checkNextBtn();
    }

    @OnClick(R.id.user_birthday)
    public void onClickBirthday(View view) {
        pvCustomTime.show();
    }

    /**
     * Treats -1 as "no sex chosen". Head image and age count as set when they are non-empty
     * strings.
     */
    private void checkNextBtn() {
        if (!TextUtils.isEmpty(RegistActivity.mRegistInfoModel.getHeadImage()) &&
                //这里不用isEmpty方法，因为sex值是int，不可能为null，所以如果改成isEmpty，返回的值就是true了
                RegistActivity.mRegistInfoModel.getSex() != -1 &&
                !TextUtils.isEmpty(RegistActivity.mRegistInfoModel.getAge())) {
            mActivity.setNextBtn(null, true);
        } else {
            mActivity.setNextBtn(null, false);
        }
    }

    private void initView() {

    }
}
