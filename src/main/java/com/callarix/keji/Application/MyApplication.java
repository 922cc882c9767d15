package com.callarix.keji.Application;

import com.callarix.keji.base.WLApp;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;

/**
 * The app's Application under the name that the earlier screens cast getApplication() to.
 */
public class MyApplication extends WLApp {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    // ---- What the older home screens read of the signed-in user and the place (questions-older).
    /** "1" when the city was changed by hand and its weather is still to load (citycode). */
    public static String citypd;
    public static String citycode;
    /** 1 while the older home screen is in front, else 0. */
    public static int status;
    private String mCode;
    private boolean mCodeSet;
    private String mCityName;
    private String mCityCode;
    private int mNoticeType;

    private static LoginModel.UserVoBean user() {
        LoginModel login = Config.getLoginInfo();
        return login == null ? null : login.getUserVo();
    }

    /** The signed-in user's token, which the older requests send as the user's code. */
    public String getCode() {
        if (mCodeSet) return mCode;
        return user() == null ? null : user().getToken();
    }

    /** null signs the older screens out until the next sign-in. */
    public void setCode(String code) {
        mCode = code;
        mCodeSet = true;
    }

    public String getUserName() {
        return user() == null ? null : user().getUsername();
    }

    public String getPhotoUrl() {
        return user() == null ? null : user().getHeadImage();
    }

    public String getRToken() {
        return user() == null ? null : user().getRcToken();
    }

    public String getLongitude() {
        LocationBean bean = AmapUtil.getLocation();
        return String.valueOf(bean.getLon());
    }

    public String getLatitude() {
        LocationBean bean = AmapUtil.getLocation();
        return String.valueOf(bean.getLat());
    }

    /** The place's short name: its city. */
    public String getAddressAbbreviation() {
        return AmapUtil.getLocation().getCity();
    }

    /** The place's full address, as far as it is known: its city. */
    public String getMoreaddress() {
        return AmapUtil.getLocation().getCity();
    }

    public String getCityName() {
        return mCityName != null ? mCityName : AmapUtil.getLocation().getCity();
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    /** How new messages are announced: 0 sound, 2 silent. */
    public int getNoticeType() {
        return mNoticeType;
    }

    public void setNoticeType(int noticeType) {
        mNoticeType = noticeType;
    }
}
