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

    // ---- What the older home screens read of the signed-in user and the place.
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
    private String mQRURL;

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
        if (mUserName != null) return mUserName;
        return user() == null ? null : user().getUsername();
    }

    public String getPhotoUrl() {
        if (mPhotoUrl != null) return mPhotoUrl;
        return user() == null ? null : user().getHeadImage();
    }

    // ---- What the older profile screens (myinfo) keep of the user after loading or editing it.
    private String mUserName, mPhotoUrl, mSex, mSignature, mAge, mAddress;

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }

    /** "1" for a man, as user/self answers it. */
    public void setSex(String sex) {
        mSex = sex;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    /** The birthday as the older screens keep it: seconds since 1970, as text. */
    public String getAge() {
        if (mAge != null) return mAge;
        return user() == null ? null : user().getAge();
    }

    public void setAge(String age) {
        mAge = age;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getRToken() {
        if (mRToken != null) return mRToken;
        return user() == null ? null : user().getRcToken();
    }

    public String getLongitude() {
        if (mLongitude != null) return mLongitude;
        LocationBean bean = AmapUtil.getLocation();
        return String.valueOf(bean.getLon());
    }

    public String getLatitude() {
        if (mLatitude != null) return mLatitude;
        LocationBean bean = AmapUtil.getLocation();
        return String.valueOf(bean.getLat());
    }

    /** The place's short name: its city. */
    public String getAddressAbbreviation() {
        if (mAddressAbbreviation != null) return mAddressAbbreviation;
        return AmapUtil.getLocation().getCity();
    }

    /** The place's full address, as far as it is known: its city. */
    public String getMoreaddress() {
        if (mMoreaddress != null) return mMoreaddress;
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

    /** The address of the signed-in user's QR code picture, as the older sign-in stored it. */
    public String getQRURL() {
        return mQRURL;
    }

    public void setQRURL(String qrUrl) {
        mQRURL = qrUrl;
    }

    /** How new messages are announced: 0 sound, 2 silent. */
    public int getNoticeType() {
        return mNoticeType;
    }

    public void setNoticeType(int noticeType) {
        mNoticeType = noticeType;
    }

    // ---- What the older start screen (register's Start_interface) sets from the stored user and its location fix.
    private String mRToken, mTelephone, mPassword, mLongitude, mLatitude, mAddressAbbreviation, mMoreaddress;

    public void setRToken(String rToken) {
        mRToken = rToken;
    }

    public void setTelephone(String telephone) {
        mTelephone = telephone;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public void setAddressAbbreviation(String addressAbbreviation) {
        mAddressAbbreviation = addressAbbreviation;
    }

    public void setMoreaddress(String moreaddress) {
        mMoreaddress = moreaddress;
    }
}
