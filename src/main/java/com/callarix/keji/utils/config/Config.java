package com.callarix.keji.utils.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.callarix.keji.Constant.Constant;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.SaveLocationModel;
import com.callarix.keji.model.SelectLocationHistoryModel;
import com.callarix.keji.model.UserDetailModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user (kept in WLLibrary.mAcache, which survives launches), the app's preferences,
 * and the server addresses. The system property "keji.server" (a URL ending in '/') points the
 * app at another backend: init sets Constant's bases and HEADAPI to it.
 */
public class Config {
    public static final String SERVER_PROPERTY = "keji.server";

    /** Base of the REST paths that ServiceApi and the repositories post to. */
    public static String HEADAPI = Constant.API_SERVER;
    /** Base of the web pages (agreements, shares, invites). */
    public static String WEB_URL = Constant.API_SERVER + "web/";
    public static String ossUrl = Constant.API_SERVER + "oss/";
    public static final String ossBucket = "wenliao";
    public static String WL_LOGO = Constant.API_SERVER + "web/logo.png";
    public static final String qq_appid = "1106931234";
    public static final String wechat_appid = "wx0000000000000000";

    public static final String oss_user_avatar = "user/avatar/";
    public static final String oss_question_images = "question/images/";
    public static final String oss_question_answer_img = "question/answer/";
    public static final String oss_question_audio = "question/audio/";
    public static final String oss_question_videos = "question/videos/";
    public static final String oss_story_images = "story/images/";
    public static final String oss_story_reviewImages = "story/review/";
    public static final String oss_story_videos = "story/videos/";
    public static final String oss_story_audio = "story/audio/";
    public static final String oss_city_commentImages = "city/comment/";
    public static final String oss_chat_groupimages = "chat/group/";

    public static final String DEFAULT_CITY = "北京市";
    public static final String DEFAULT_LOCATION_CODE = "110000";
    public static final double DEFAULT_LAT = 39.908823;
    public static final double DEFAULT_LON = 116.397470;

    /** Level from which a user may send pictures in comments. */
    private static final int PIC_LEVEL = 7;
    public static final int WXLOGIN_MSG = 0x5701;

    public static boolean isTestServices;
    /** The home screen, while it exists: share and notification handlers run on it. */
    public static Activity mHomeActivity;

    private static final String KEY_LOGIN = "login_info";
    private static final String KEY_USER_DETAIL = "user_detail_info";
    private static final String KEY_LOCATION_HISTORY = "select_location_history";
    private static final List<Handler> sWXLoginHandlers = new ArrayList<>();
    private static LoginModel sLoginInfo;
    private static UserDetailModel sUserDetail;

    public static void init(boolean test) {
        isTestServices = test;
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            Constant.API_SERVER = server;
            Constant.CHAT_SERVER = server;
        }
        HEADAPI = Constant.API_SERVER;
        WEB_URL = Constant.API_SERVER + "web/";
        ossUrl = Constant.API_SERVER + "oss/";
        WL_LOGO = WEB_URL + "logo.png";
        sLoginInfo = null;
        sUserDetail = null;
    }

    /** Preferences of the app's screens. */
    public static SharedPreferences getSp() {
        return WLLibrary.mContext.getSharedPreferences("wl_config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        return getSp().edit();
    }

    /** Preferences that logging out keeps (intro version, patch time). */
    public static SharedPreferences getConstantSp() {
        return WLLibrary.mContext.getSharedPreferences("wl_constant", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getConstantEditor() {
        return getConstantSp().edit();
    }

    public static void saveLoginInfo(LoginModel loginModel) {
        sLoginInfo = loginModel;
        WLLibrary.mAcache.put(KEY_LOGIN, new Gson().toJson(loginModel));
    }

    /** The older screens save the signed-in user through their EnterModel view of it. */
    public static void saveLoginInfo(EnterModel enterModel) {
        LoginModel loginModel = (LoginModel) enterModel;
        loginModel.takeOlderChanges();
        saveLoginInfo(loginModel);
    }

    /** The signed-in user, or null. */
    public static LoginModel getLoginInfo() {
        if (sLoginInfo == null) {
            String json = WLLibrary.mAcache.getAsString(KEY_LOGIN);
            if (!TextUtils.isEmpty(json)) sLoginInfo = new Gson().fromJson(json, LoginModel.class);
        }
        return sLoginInfo;
    }

    public static void clearLoginInfo() {
        sLoginInfo = null;
        WLLibrary.mAcache.remove(KEY_LOGIN);
    }

    public static void saveUserDetailInfo(UserDetailModel model) {
        sUserDetail = model;
        WLLibrary.mAcache.put(KEY_USER_DETAIL, new Gson().toJson(model));
    }

    public static UserDetailModel getUserDetailInfo() {
        if (sUserDetail == null) {
            String json = WLLibrary.mAcache.getAsString(KEY_USER_DETAIL);
            if (!TextUtils.isEmpty(json)) sUserDetail = new Gson().fromJson(json, UserDetailModel.class);
        }
        return sUserDetail;
    }

    /** Forgets the user and the user's details. */
    public static void logout() {
        clearLoginInfo();
        sUserDetail = null;
        WLLibrary.mAcache.remove(KEY_USER_DETAIL);
    }

    public static int getUserLevel() {
        LoginModel login = getLoginInfo();
        return login == null || login.getUserVo() == null ? 0 : login.getUserVo().getLevel();
    }

    public static boolean isCanSendPic() {
        return getUserLevel() >= PIC_LEVEL;
    }

    public static void saveLoginUsername(String username) {
        getConstantEditor().putString("login_username", username).apply();
    }

    public static String getLoginUsername() {
        return getConstantSp().getString("login_username", "");
    }

    public static void saveLocation(SaveLocationModel model) {
        getEditor().putString("save_location", model == null ? null : new Gson().toJson(model)).apply();
    }

    public static SaveLocationModel loadLocation() {
        String json = getSp().getString("save_location", null);
        return json == null ? null : new Gson().fromJson(json, SaveLocationModel.class);
    }

    public static void saveSelectLocationHistory(SelectLocationHistoryModel model) {
        getEditor().putString(KEY_LOCATION_HISTORY, new Gson().toJson(model)).apply();
    }

    public static SelectLocationHistoryModel loadSelectLocationHistory() {
        String json = getSp().getString(KEY_LOCATION_HISTORY, null);
        return json == null ? new SelectLocationHistoryModel() : new Gson().fromJson(json, SelectLocationHistoryModel.class);
    }

    public static void clearSelectLocationHistory() {
        getEditor().remove(KEY_LOCATION_HISTORY).apply();
    }

    public static void saveCityLastId(String cityActivityId) {
        getEditor().putString("city_last_id", cityActivityId).apply();
    }

    public static void setQeustionFriendCount(int count) {
        getEditor().putInt("question_friend_count", count).apply();
    }

    public static void clearQeustionFriendCount() {
        getEditor().remove("question_friend_count").apply();
    }

    /** True once the user has read the privacy notice; the home screen then shows no overlay. */
    public static boolean isShowPrivacy() {
        return getSp().getBoolean("read_privacy", false);
    }

    public static void setReadPrivacy() {
        getEditor().putBoolean("read_privacy", true).apply();
    }

    /** Handlers that the WeChat sign-in result is posted to, as a WXLOGIN_MSG message. */
    public static void registerWXLoginEvent(Handler handler) {
        sWXLoginHandlers.add(handler);
    }

    public static void unRegisterWXLoginEvent(Handler handler) {
        sWXLoginHandlers.remove(handler);
    }
}
