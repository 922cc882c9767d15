/*
 * Lets a logged-in user fill in an avatar, sex and birthday, then submits them and moves on to the
 * home screen. initView copies the cached login data into the static mUserInfo, shows the stored
 * avatar and name, and pre-selects the stored sex by simulating a button click. The click handlers
 * open an image picker, set the sex, or show the date picker that TimePickerView() builds in
 * onCreate. On submit, update() uploads any newly picked image through STS credentials and OSS,
 * sends the profile update, writes the result back into the cached login info, opens HomeActivity,
 * posts a finish event and closes.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.FinishFristActivityEvent;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.model.UpdateUserinfoModel;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.module.question.view.HomeActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.DateUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 补充用户资料：头像、性别、生日
 */
public class SupplementActivity extends BaseActivity  implements View.OnClickListener {

    /**
     * Built once in TimePickerView() and shown only from the birthday click, so it must exist
     * before that view can be tapped.
     */
    private TimePickerView pvCustomTime;

    private TextView user_username;
    private ImageView user_headimg,user_sexBoy, user_sexGirl;
    private TextView user_birthday;
    /**
     * Each sex button sets isSex to true, and isHeadimg changes only through setHeadimg. Submit
     * validation uses sex, mImgPath and birthday, not these flags.
     */
    private boolean isSex, isHeadimg;

    private boolean isBirthday;

    /**
     * Static and filled in initView from Config. onNext changes this same object before saving it
     * back.
     */
    public static EnterModel.DataBean mUserInfo;
    private TextView tvSubmit;

    /**
     * The intent carries no extras, and the screen reads all its starting data from
     * Config.getLoginInfo().
     */
    public static void startThisActivity(Context context) {
        Intent starter = new Intent(context, SupplementActivity.class);
        context.startActivity(starter);
    }

    private final int REQUEST_CODE = 111;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_older);
        initView();
        // Builds the date picker after initView. The picker is only needed when the birthday view
        // is clicked.
        TimePickerView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        mUserInfo = Config.getLoginInfo().getData();
        user_username = findViewById(R.id.user_username);
        user_headimg = findViewById(R.id.user_headimg);
        user_sexBoy = findViewById(R.id.user_sexBoy);
        user_sexGirl = findViewById(R.id.user_sexGirl);
        user_birthday = findViewById(R.id.user_birthday);
        tvSubmit = findViewById(R.id.tv_submit);
        user_headimg.setOnClickListener(this);
        user_sexBoy.setOnClickListener(this);
        user_sexGirl.setOnClickListener(this);
        user_birthday.setOnClickListener(this);


        // An empty stored avatar leaves the layout's default image in place.
        if (!TextUtils.isEmpty(mUserInfo.getLoginUserView().getHeadImage())){
            GlideLoadUtil.loadPathCircleCrop(user_headimg,mUserInfo.getLoginUserView().getHeadImage());
        }
        user_username.setText(mUserInfo.getLoginUserView().getUsername());

        // performClick goes through onClick, so a stored "2" or "1" sets the same drawables and
        // sex value as a tap would. Any other value leaves sex at -1.
        if (!TextUtils.isEmpty(mUserInfo.getLoginUserView().getSex())){
            if ("2".equals(mUserInfo.getLoginUserView().getSex())){
                user_sexGirl.performClick();
            }else if ("1".equals(mUserInfo.getLoginUserView().getSex())){
                user_sexBoy.performClick();
            }
        }


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes when either a new image was picked or the account already has an avatar,
                // so existing users don't have to pick one again.
                if (TextUtils.isEmpty(mImgPath)&&TextUtils.isEmpty(mUserInfo.getLoginUserView().getHeadImage())) {
                    Toast.makeText(SupplementActivity.this,"选择头像",Toast.LENGTH_SHORT).show();
                    return;
                }
                // sex stays -1 until a sex button is clicked or pre-selected.
                if (sex==-1) {
                    Toast.makeText(SupplementActivity.this,"选择您的性别",Toast.LENGTH_SHORT).show();
                    return;
                }
                // birthday is set only by the picker's onTimeSelect. Nothing fills it from stored
                // data, so the picker must be used on every visit.
                if (TextUtils.isEmpty(birthday)) {
                    Toast.makeText(SupplementActivity.this,"选择您的生日",Toast.LENGTH_SHORT).show();
                    return;
                }

                update();

            }
        });
    }


    /**
     * Holds the compressed path of the first picked image, set in onActivityResult. It stays null
     * until then, which makes update() skip the upload.
     */
    public String mImgPath;

    private int sex=-1;
    private String birthday;

    /**
     * @desc 上传图片
     */
    private Observable<String> uploadImg() {
        // The STS token request is sent with an empty BaseParamModel.
        BaseParamModel param = new BaseParamModel();
        //先获取sts token
        return ServiceApi.getStsToken(param, SecurityTokeModel.class)
                .map(new Function<SecurityTokeModel, String>() {
            @Override
            public String apply(SecurityTokeModel model) throws Exception {
                //初始化oss
                OSSUploadUtils.init(model.getData().getStsView().getSecurityToken(),
                        model.getData().getStsView().getAccessKeyId(),
                        model.getData().getStsView().getAccessKeySecret());
                //获取图片名
                String fileName = StringUtils.getFileName("USER", "jpg");
                // The object key is Config.oss_user_avatar plus the generated name, but only the
                // bare fileName is passed downstream as the picture entry.
                OSSUploadUtils.easyToUpload2(Config.oss_user_avatar + fileName, mImgPath);
                return fileName;
            }
        });
    }

    /**
     * @desc 修改信息
     */
    private void update() {

        // Seeds the chain with one item so that the first flatMap can branch. An empty string
        // downstream means "no new image".
        Observable.just("").flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                if (!TextUtils.isEmpty(mImgPath)) {
                    // uploadImg emits the generated file name once the STS token arrives and the
                    // upload call has been made.
                    return uploadImg();
                }

                return Observable.just("");
            }
        }).flatMap(new Function<String, ObservableSource<UpdateUserinfoModel>>() {
            @Override
            public ObservableSource<UpdateUserinfoModel> apply(String s) throws Exception {
                UpdateUserinfoParamModel param = new UpdateUserinfoParamModel();
                // picList is attached only when an upload produced a name. Otherwise the request
                // omits it.
                if (!TextUtils.isEmpty(s)){
                    List<String> mPicList = new ArrayList<>();
                    mPicList.add(s);
                    param.setPicList(mPicList);
                }
                // birthday is the picked date in epoch seconds as a string. For example, a Date
                // whose getTime() is 946684800000 gives "946684800".
                param.setAge(birthday);
                // Validation guarantees this is "1" or "2".
                param.setSex(""+sex);

                return ServiceApi.updateUserInfo(param, UpdateUserinfoModel.class);
            }
        }).subscribe(new HttpObserver<UpdateUserinfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UpdateUserinfoModel model) {
                super.onNext(model);
                EnterModel enterModel =new EnterModel();
                // The head image comes from the server response, not from the local path, so the
                // cache matches what the server stored.
                mUserInfo.getLoginUserView().setHeadImage(model.getData().getHeadImage());
                mUserInfo.getLoginUserView().setSex(""+sex);
                // The age field stores the same epoch-seconds value that was sent as age, parsed
                // to an int.
                mUserInfo.getLoginUserView().setAge(Integer.parseInt(birthday));

                // A fresh EnterModel wraps only the updated data before it replaces the saved
                // login info.
                enterModel.setData(mUserInfo);

                Config.saveLoginInfo(enterModel);
                // The order is: start home, broadcast FinishFristActivityEvent for its
                // subscribers, then close this screen.
                HomeActivity.startThisActivity(SupplementActivity.this);
                EventBus.getDefault().post(new FinishFristActivityEvent());
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Error handling is left to HttpObserver, and the user stays on this screen with
                // their choices intact.
                super.onError(e);
            }

        });
    }

    /**
     * 日期选择
     */
    private void TimePickerView() {
        Calendar selectedDate = Calendar.getInstance();
        //当前年月日
        int year = selectedDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and it is passed straight back to set() below, so no
        // adjustment is needed.
        int month = selectedDate.get(Calendar.MONTH);
        int date = selectedDate.get(Calendar.DATE);


        //标准日历
        selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // The allowed range runs from the same day 100 years ago up to today. For example, if the
        // current year is Y, the earliest date is in year Y-100.
        startDate.set(year - 100, month, date);//起始时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, date); //终止时间

        //时间选择器
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The text shown is whatever DateUtils.timet returns for the seconds value, cut at
                // the first space.
                user_birthday.setText(DateUtils.timet(String.valueOf(date.getTime() / 1000)).split(" ")[0]);
                // The changed background marks the field as filled in.
                user_birthday.setBackgroundResource(R.drawable.btn_solid_ffa043);
                birthday= String.valueOf(date.getTime() / 1000);
                isBirthday = true;
                if (isSex && isHeadimg &&
                        isBirthday) {

                } else {

                }

            }
        })
                .setDate(selectedDate)//注意：如果手动设置了时间，那么页面默认的时间跳转到这个时间去
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.widget_regist_birthday, new CustomListener() {

                    // Wires the custom layout's own buttons, since the layout replaces the
                    // picker's default confirm and cancel controls.
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        //点击关闭
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's current value.
                                // Dismissing afterwards keeps the chosen value.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without returnData, so birthday and the
                                // label stay unchanged.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.5F)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)//是否两个选项共用一个label
                .setDividerColor(Color.WHITE)//分割线颜色
                .build();

    }

    public void setUsername(String username) {
        user_username.setText(username);
    }

    public void setHeadimg(boolean isSelector) {
        isHeadimg = isSelector;
    }

    public boolean isHeadimg() {
        return isHeadimg;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_headimg) {
            // Opens a single-image gallery with camera, crop and compression. The result comes
            // back through onActivityResult.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .synOrAsy(false)
                    .glideOverride(160, 160)
                    .withAspectRatio(16, 9)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .minimumCompressSize(300)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (id == R.id.user_sexBoy) {
            // Each sex button sets both drawables, so only one button ever looks selected, and it
            // records 1 or 2 in sex.
            user_sexBoy.setBackground(getResources().getDrawable(R.mipmap.user_sex_boy));
            isSex = true;
            sex=1;
            user_sexGirl.setBackground(getResources().getDrawable(R.mipmap.user_sex_girl_null));
        } else if (id == R.id.user_sexGirl) {
            user_sexBoy.setBackground(getResources().getDrawable(R.mipmap.user_sex_boy_null));
            isSex = true;
            sex=2;
            user_sexGirl.setBackground(getResources().getDrawable(R.mipmap.user_sex_girl));
        } else if (id == R.id.user_birthday) {
            // Uses the picker built in onCreate.
            pvCustomTime.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
            // Takes the first selected item's compressed path. If the list is empty, mImgPath
            // keeps its earlier value and that value is reloaded below.
            if (obtainMultipleResult != null && obtainMultipleResult.size() > 0) {
                mImgPath = obtainMultipleResult.get(0).getCompressPath();
            }
            GlideLoadUtil.loadPathCircleCrop(user_headimg, mImgPath);
        }
    }

    /**
     * Empty override with no behaviour.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
