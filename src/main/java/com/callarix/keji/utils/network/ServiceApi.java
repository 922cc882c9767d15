/*
 * Builds the app's backend HTTP calls as RxJava Observables on top of OkGo requests. The base
 * builders join Config.HEADAPI with a relative path, add a Bearer token from Config's login info
 * when there is one, send the parameter model as a JSON body, have BeanConvert parse the reply
 * into the given BaseModel subclass, and pass the result through HttpTransformer. HttpTransformer
 * turns each parsed reply into a Resource: it maps the server's info code to a message, shows a
 * toast on failure, and opens a screen for two codes. Most endpoint methods are one-line wrappers
 * that pick a path and a model class. A second family, built on olderPostRequest, unwraps the
 * Resource to the bare model and turns any failure into onError; userActive is the only method
 * that subscribes by itself.
 */
package com.callarix.keji.utils.network;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.AddGifModel;
import com.callarix.keji.model.BanInfoModel;
import com.callarix.keji.model.ChargeListModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.CheckInviteCodeModel;
import com.callarix.keji.model.ContactsModel;
import com.callarix.keji.model.CreateGroupModel;
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.FriendRequestListModel;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.GifPackageListModel;
import com.callarix.keji.model.GroupInfoModel;
import com.callarix.keji.model.GroupListModel;
import com.callarix.keji.model.GroupMemberListModel;
import com.callarix.keji.model.HotQuestionDateModel;
import com.callarix.keji.model.HotQuestionDateParamModel;
import com.callarix.keji.model.InviteCodeParamModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.PayChargeModel;
import com.callarix.keji.model.PersonalAnswerListModel;
import com.callarix.keji.model.QuestionCardModel;
import com.callarix.keji.model.QuestionZanListModel;
import com.callarix.keji.model.RTokenModel;
import com.callarix.keji.model.ScanCouponsModel;
import com.callarix.keji.model.SysTokenModel;
import com.callarix.keji.model.UserActiveParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.model.UserReportModel;
import com.callarix.keji.model.WalletModel;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Every member is static and the class keeps no state of its own. The token is read fresh from
 * Config each time a request is built, so a login or logout takes effect on the next request built
 * after it.
 */
public class ServiceApi {


    /**
     * Main builder for the current API. urls is a path relative to Config.HEADAPI, so
     * "im/group/list" becomes HEADAPI followed by "im/group/list". baseParamModel may be null, and
     * then null is handed to upJson in place of a JSON string. clz tells BeanConvert which model
     * class to build from the reply body.
     */
    public static <T extends BaseModel> Observable<Resource<T>> basePostRequest(String urls, BaseParamModel
            baseParamModel, @NonNull Class<T> clz) {
        // The prefix is added here, so callers must not pass a full URL. deviceAppeal, which does
        // build a full URL, goes through baseNoTokenPostRequest, which does not prefix.
        urls = Config.HEADAPI + urls;
        // The token stays empty when nobody is logged in or when the stored user has no token.
        // Either way the check below sends the request without an Authorization header.
        String token = "";
        if (Config.getLoginInfo() != null)
            token = Config.getLoginInfo().getUserVo().getToken();
        // TextUtils.isEmpty treats null and an empty string alike, so a null token from
        // getUserVo().getToken() also takes the branch without the header.
        if (TextUtils.isEmpty(token))
            return OkGo.<T>post(urls).converter(new BeanConvert<T>(clz)).upJson(baseParamModel == null ? null : JsonUtil.toJson(baseParamModel)).adapt(new ObservableResponse<T>())
                    .compose(new HttpTransformer<T>());
        else
            return OkGo.<T>post(urls).headers("Authorization", "Bearer " + token).converter(new BeanConvert<T>(clz)).upJson(baseParamModel == null ? null : JsonUtil.toJson(baseParamModel)).adapt(new ObservableResponse<T>())
                    .compose(new HttpTransformer<T>());
    }

    /**
     * Same as basePostRequest but with OkGo caching. cacheKey names the stored entry, so two
     * different requests need two different keys. cacheMode decides when the cache is read:
     * gifListCache passes REQUEST_FAILED_READ_CACHE, which falls back to the stored reply only
     * when the network request fails.
     */
    public static <T extends BaseModel> Observable<Resource<T>> baseCachePostRequest(String urls, BaseParamModel baseParamModel, @NonNull Class<T> clz, CacheMode cacheMode, String cacheKey) {
        urls = Config.HEADAPI + urls;
        String token = "";
        if (Config.getLoginInfo() != null)
            token = Config.getLoginInfo().getUserVo().getToken();
        // Unlike basePostRequest, this builder always attaches the Authorization header, so with
        // no login the header is "Bearer " with nothing after it.
        return OkGo.<T>post(urls).headers("Authorization", "Bearer " + token).cacheMode(cacheMode)
                .cacheKey(cacheKey).converter(new BeanConvert<T>(clz)).upJson(baseParamModel == null ? null : JsonUtil.toJson(baseParamModel)).adapt(new ObservableResponse<T>())
                .compose(new HttpTransformer<T>());
    }

    /**
     * Takes a full URL, with no HEADAPI prefix and no Authorization header. lictime goes to
     * cacheTime as the lifetime of the cached entry. The parameter model is serialised without a
     * null check.
     */
    private static <T extends BaseModel> Observable<Resource<T>> cachePostRequest(String urls, BaseParamModel baseParamModel, @NonNull Class<T> clz, CacheMode cacheMode, long lictime) {
        return OkGo.<T>post(urls).cacheMode(cacheMode).cacheTime(lictime).converter(new BeanConvert<T>(clz)).upJson(JsonUtil.toJson(baseParamModel)).adapt(new ObservableResponse<T>())
                .compose(new HttpTransformer<T>());
    }

    /**
     * Also takes a full URL and sends no Authorization header, for calls that go out without a
     * login, such as deviceAppeal. The caller does the HEADAPI prefixing.
     */
    public static <T extends BaseModel> Observable<Resource<T>> baseNoTokenPostRequest(String urls, BaseParamModel baseParamModel, @NonNull Class<T> clz) {
        return OkGo.<T>post(urls).converter(new BeanConvert<T>(clz)).upJson(JsonUtil.toJson(baseParamModel)).adapt(new ObservableResponse<T>())
                .compose(new HttpTransformer<T>());
    }

    /**
     * GET counterpart of the tokened POST builder. There is no body, so any parameters must
     * already be part of urls as a query string. The header is attached even when the token is
     * empty.
     */
    public static <T extends BaseModel> Observable<Resource<T>> baseGetRequest(String urls, @NonNull Class<T> clz) {
        urls = Config.HEADAPI + urls;
        String token = "";
        if (Config.getLoginInfo() != null)
            token = Config.getLoginInfo().getUserVo().getToken();
        return OkGo.<T>get(urls).headers("Authorization", "Bearer " + token).converter(new BeanConvert<T>(clz)).adapt(new ObservableResponse<T>())
                .compose(new HttpTransformer<T>());
    }

    /**
     * GET with neither a body nor an Authorization header, still relative to HEADAPI and still
     * passed through HttpTransformer.
     */
    public static <T extends BaseModel> Observable<Resource<T>> baseGetNoTokenRequest(String urls, @NonNull Class<T> clz) {
        urls = Config.HEADAPI + urls;
        return OkGo.<T>get(urls).converter(new BeanConvert<T>(clz)).adapt(new ObservableResponse<T>())
                .compose(new HttpTransformer<T>());
    }

    /**
     * Returns the raw reply body as a String. StringConvert skips model parsing and
     * HttpStringTransformer skips the info-code handling, so no toast or routing happens and the
     * caller has to read the status itself. The type parameter T is not used.
     */
    public static <T extends BaseModel> Observable<String> stringPostRequest(String urls, BaseParamModel baseParamModel) {
        urls = Config.HEADAPI + urls;
        String token = "";
        if (Config.getLoginInfo() != null)
            token = Config.getLoginInfo().getUserVo().getToken();
        return OkGo.<String>post(urls).headers("Authorization", "Bearer " + token).converter(new StringConvert()).upJson(baseParamModel == null ? null : JsonUtil.toJson(baseParamModel)).adapt(new ObservableResponse<String>())
                .compose(new HttpStringTransformer<String>());

    }

    /**
     * Subscribes on the io scheduler, delivers on the Android main thread and keeps only the
     * response body. Network and conversion errors reach the subscriber's onError unchanged,
     * because nothing here catches them.
     */
    public static class HttpStringTransformer<T> implements ObservableTransformer<Response<T>, T> {

        @Override
        public ObservableSource<T> apply(Observable<Response<T>> upstream) {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(Response::body);
        }
    }

    /**
     * Adapts OkGo's Response stream to Resource. Success is decided by BaseModel.isStatus() alone.
     * Whatever the status, the info code is mapped to a message, and codes 20001 and 10005 open a
     * screen. Both observeOn calls put this mapping on the main thread, which the toast and the
     * ARouter navigation inside it need.
     */
    static class HttpTransformer<T> implements ObservableTransformer<Response<T>, Resource<T>> {

        @Override
        public ObservableSource<Resource<T>> apply(Observable<Response<T>> upstream) {
            // Subscription also happens on the main thread here, unlike HttpStringTransformer,
            // which subscribes on io.
            return upstream
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(Response::body)
                    .map(new Function<T, Resource<T>>() {
                        @Override
                        public Resource<T> apply(T model) throws Exception {
                            // Unlisted codes keep the server's message
                            String errorMsg = ((BaseModel) model).getMessage() + "";
                            // Maps the info code to the text returned in Resource.error, and many
                            // codes share the same generic busy text. Code 10019 and code 20012
                            // keep the server's message. Code 20008 clears the text, and code
                            // 20017 uses its own digits as the text. Codes without a case, 10005
                            // among them, keep the value set just above.
                            switch (((BaseModel) model).getInfoCode()) {
                                case 0:
                                    errorMsg = "服务器忙";
                                    break;
                                case 10004:
                                    errorMsg = "服务器忙";
                                    break;
                                case 10007:
                                    errorMsg = "服务器忙";
                                    break;
                                case 10008:
                                    errorMsg = "未设置支付密码";
                                    break;
                                case 10009:
                                    errorMsg = "设置支付密码失败";
                                    break;
                                case 10010:
                                    errorMsg = "秘钥错误";
                                    break;
                                case 10011:
                                    errorMsg = "订单信息错误";
                                    break;
                                case 10012:
                                    errorMsg = "支付密码错误";
                                    break;
                                case 10013:
                                    errorMsg = "商家付款码错误";
                                    break;
                                case 10015:
                                    errorMsg = "密码错误";
                                    break;
                                case 10019:
                                    // Same outcome as an unlisted code, except that a null message
                                    // stays null here instead of becoming "null", because this
                                    // line skips the + "" step.
                                    errorMsg = ((BaseModel) model).getMessage();
                                    break;

                                case 20001:
                                    errorMsg = "您的账号已被登出";
                                    break;
                                case 20002:
                                    errorMsg = "账号密码错误，请重新输入";
                                    break;
                                case 20003:
                                    errorMsg = "举报内容已提交";
                                    break;
                                case 20004:
                                    errorMsg = "该用户已被屏蔽";
                                    break;
                                case 20005:
                                    errorMsg = "该号码已被注册，请重新输入";
                                    break;
                                case 20006:
                                    errorMsg = "该昵称已被注册，请重新输入";
                                    break;
                                case 20007:
                                    errorMsg = "服务器忙";
                                    break;
                                case 20008:
                                    errorMsg = "";
                                    break;
                                case 20009:
                                    errorMsg = "服务器忙";
                                    break;
                                case 20010:
                                    errorMsg = "服务器忙";
                                    break;
                                case 20011:
                                    errorMsg = "服务器忙";
                                    break;
                                case 20012:
                                    // No assignment, so the server's message (with null already
                                    // turned into "null") is kept, exactly as for a code without a
                                    // case.
                                    break;
                                case 20013:
                                    errorMsg = "服务器忙";
                                    break;
                                case 20014:
                                    errorMsg = "验证码错误，请重新输入";
                                    break;
                                case 20015:
                                    errorMsg = "该号码未被注册，请重新确认";
                                    break;
                                case 20016:
                                    errorMsg = "短信验证码发送太频繁";
                                    break;
                                case 20017:
                                    // The text becomes the code number itself, so the user would
                                    // read the five characters 20017.
                                    errorMsg = "20017";
                                    break;
                                case 30001:
                                    errorMsg = "问题发布失败,请重新发送";
                                    break;
                                case 30002:
                                    errorMsg = "回答较为频繁，请稍后进行回答";
                                    break;
                                case 30003:
                                    errorMsg = "问题已回答，快去问聊互动吧";
                                    break;
                                case 30004:
                                    errorMsg = "该问题已被删除";
                                    break;
                                case 30005:
                                    errorMsg = "服务器忙";
                                    break;
                                case 30006:
                                    errorMsg = "服务器忙";
                                    break;
                                case 30007:
                                    errorMsg = "服务器忙";
                                    break;
                                case 30008:
                                    errorMsg = "服务器忙";
                                    break;
                                case 30009:
                                    errorMsg = "该问题已被收藏";
                                    break;
                                case 30010:
                                    errorMsg = "服务器忙";
                                    break;
                                case 30011:
                                    errorMsg = "服务器忙";
                                    break;
                                case 30012:
                                    errorMsg = "该回答已被删除";

                                    break;
                                case 40001:
                                    errorMsg = "故事发送失败请重新发送";
                                    break;
                                case 40002:
                                    errorMsg = "服务器忙";
                                    break;
                                case 40003:
                                    errorMsg = "服务器忙";
                                    break;
                                case 40004:
                                    errorMsg = "服务器忙";

                                    break;
                                case 40005:
                                    errorMsg = "故事已被删除";
                                    break;
                                case 40006:
                                    errorMsg = "评论已被删除";
                                    break;

                                case 50001:
                                    errorMsg = "服务器忙";
                                    break;
                                case 50002:
                                    errorMsg = "已成功添加好友";
                                    break;
                                case 50003:
                                    errorMsg = "已发送添加申请";
                                    break;
                                case 50004:
                                    errorMsg = "服务器忙";

                                    break;
                                case 50005:
                                    errorMsg = "服务器忙";
                                    break;
                                case 50006:
                                    errorMsg = "服务器忙";
                                    break;
                                case 50007:
                                    errorMsg = "服务器忙";
                                    break;
                                case 50008:
                                    errorMsg = "服务器忙";
                                    break;
                                case 50009:
                                    errorMsg = "服务器忙";
                                    break;
                                case 50010:
                                    errorMsg = "服务器忙";
                                    break;
                                case 50011:
                                    errorMsg = "服务器忙";
                                    break;
                                case 50012:
                                    errorMsg = "该二维码已失效";
                                    break;
                                case 60001:
                                    errorMsg = "城市活动发送失败请重新发送";
                                    break;
                                case 60002:
                                    errorMsg = "服务器忙";
                                    break;
                                case 60003:
                                    errorMsg = "服务器忙";
                                    break;
                                case 60004:
                                    errorMsg = "服务器忙";

                                    break;
                                case 60005:
                                    errorMsg = "城市活动已删除";
                                    break;
                                // These codes, and 999 below, carry their own fixed texts. Like
                                // every text in this switch, they reach a Resource only when the
                                // reply's status is false.
                                case 7000000:
                                    errorMsg = "发送成功……";
                                    break;
                                case 7000001:
                                    errorMsg = "密码含有特殊字符，请重新输入……";
                                    break;
                                case 7000002:
                                    errorMsg = "修改成功……";
                                    break;
                                case 7000003:
                                    errorMsg = "新密码两次输入不一样……";
                                    break;
                                case 999:
                                    errorMsg = "保存成功……";
                                    break;

                            }
                            // Runs whether or not the status is true. On 20001 the task stack is
                            // cleared and the route starts as a new task, so the back button has
                            // nothing to return to. The Resource below is still emitted
                            // afterwards.
                            if (((BaseModel) model).getInfoCode() == 20001) {
                                ARouter.getInstance().build("/account/FristActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                            }
                            // Code 10005 has no case in the switch, so its error text is the
                            // server's message. This route opens without task flags, on top of the
                            // current screen.
                            if (((BaseModel) model).getInfoCode() == 10005) {
                                ARouter.getInstance().build("/libView/OutLineDialogActivity").navigation();
                            }

                            // Success depends only on isStatus(), and errorMsg is then discarded.
                            // On failure the toast shows the server's raw message while the
                            // Resource carries errorMsg, so the two can differ: for any code with
                            // a fixed text, the toast repeats what the server sent and the
                            // Resource holds the text from the switch.
                            if (((BaseModel) model).isStatus()) {
                                return Resource.success(model);
                            } else {
                                ToastUtil.showShort(((BaseModel) model).getMessage());
                                // The model is passed into the error Resource as well, so callers
                                // can still read its info code and other fields after a failure.
                                return Resource.error(errorMsg, model, null);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Sends an empty BaseParamModel rather than null, so the body is the JSON of an empty model.
     * The overload getStsToken(param, clz) further down posts to a different path and unwraps the
     * reply.
     */
    public static Observable<Resource<SysTokenModel>> getStsToken() {
        return basePostRequest("system/sts", new BaseParamModel(), SysTokenModel.class);
    }

    /**
     * Posts with a null body. The overload anCoinCount(param, clz) goes to the older wallet path
     * and returns the bare model instead of a Resource.
     */
    public static Observable<Resource<WalletModel>> anCoinCount() {
        return basePostRequest("question/wallet", null, WalletModel.class);
    }

    /**
     * Null body, so only the Authorization header tells the server which user is asking.
     */
    public static Observable<Resource<RTokenModel>> rcToken() {
        return basePostRequest("im/rcToken", null, RTokenModel.class);
    }

    /**
     * Group detail in the Resource form. groupInfo(param, clz) posts to the same path but returns
     * the bare model.
     */
    public static Observable<Resource<GroupInfoModel>> groupInfo(BaseParamModel baseParamModel) {
        return basePostRequest("im/group/detail", baseParamModel, GroupInfoModel.class);
    }

    public static Observable<Resource<GroupListModel>> groupList(BaseParamModel baseParamModel) {
        return basePostRequest("im/group/list", baseParamModel, GroupListModel.class);
    }

    public static Observable<Resource<UserDetailModel>> getUserInfo(BaseParamModel baseParamModel) {
        return basePostRequest("user/personal", baseParamModel, UserDetailModel.class);
    }

    public static Observable<Resource<FriendListModel>> getFriendList(BaseParamModel baseParamModel) {
        return basePostRequest("im/friend/list", baseParamModel, FriendListModel.class);
    }

    /**
     * The only endpoint here that uses the cache. The reply is stored under the key my_gif_v2, and
     * a failed network call falls back to the last stored list. Changing the key leaves entries
     * stored under the old key unread.
     */
    public static Observable<Resource<GifListModel>> gifListCache(BaseParamModel baseParamModel) {
        return baseCachePostRequest("im/emoji/list", baseParamModel, GifListModel.class, CacheMode.REQUEST_FAILED_READ_CACHE, "my_gif_v2");
    }

    public static Observable<Resource<GroupMemberListModel>> groupMember(BaseParamModel baseParamModel) {
        return basePostRequest("im/group/member", baseParamModel, GroupMemberListModel.class);
    }

    /**
     * The reply is parsed only as BaseModel, so callers see the status, the code and the message
     * but no fields specific to the endpoint.
     */
    public static Observable<Resource<BaseModel>> groupSave(BaseParamModel baseParamModel) {
        return basePostRequest("im/group/save", baseParamModel, BaseModel.class);
    }

    /**
     * Same path as groupRemoveFriend and quitGroup in the older family, which differ only in
     * unwrapping the reply.
     */
    public static Observable<Resource<BaseModel>> groupQuit(BaseParamModel baseParamModel) {
        return basePostRequest("im/group/out", baseParamModel, BaseModel.class);
    }

    public static Observable<Resource<ContactsModel>> getContacts(BaseParamModel baseParamModel) {
        return basePostRequest("im/friend/contacts", baseParamModel, ContactsModel.class);
    }

    public static Observable<Resource<BaseModel>> updateGroup(BaseParamModel baseParamModel) {
        return basePostRequest("im/group/update", baseParamModel, BaseModel.class);
    }

    public static Observable<Resource<BaseModel>> transfer(BaseParamModel baseParamModel) {
        return basePostRequest("im/group/transfer", baseParamModel, BaseModel.class);
    }

    public static Observable<Resource<BaseModel>> addFriend(BaseParamModel baseParamModel) {
        return basePostRequest("im/friend/request", baseParamModel, BaseModel.class);
    }

    /**
     * The reply is parsed as CreateGroupModel, so the new group's data is available to the caller
     * on success.
     */
    public static Observable<Resource<CreateGroupModel>> groupCreate(BaseParamModel baseParamModel) {
        return basePostRequest("im/group/create", baseParamModel, CreateGroupModel.class);

    }

    public static Observable<Resource<BaseModel>> groupAddFriend(BaseParamModel baseParamModel) {
        return basePostRequest("im/group/add", baseParamModel, BaseModel.class);

    }

    /**
     * Sends an empty model instead of null, like getStsToken and chargeList.
     */
    public static Observable<Resource<GifPackageListModel>> emojiIconList() {
        return basePostRequest("im/emoji/icon/list", new BaseParamModel(), GifPackageListModel.class);

    }

    /**
     * The reply is parsed as AddGifModel. The overload addGif(param, clz) uses the same path with
     * a caller-chosen class.
     */
    public static Observable<Resource<AddGifModel>> addGif(BaseParamModel baseParamModel) {
        return basePostRequest("im/emoji/add", baseParamModel, AddGifModel.class);
    }

    public static Observable<Resource<BaseModel>> delGif(BaseParamModel baseParamModel) {
        return basePostRequest("im/emoji/delete", baseParamModel, BaseModel.class);

    }

    public static Observable<Resource<QuestionCardModel>> qnaGetContent(BaseParamModel baseParamModel) {
        return basePostRequest("question/answer/card", baseParamModel, QuestionCardModel.class);

    }

    /**
     * Same path as addFriendList in the older family.
     */
    public static Observable<Resource<FriendRequestListModel>> friendRequestList(BaseParamModel baseParamModel) {
        return basePostRequest("im/friend/request/list", baseParamModel, FriendRequestListModel.class);

    }

    /**
     * Shares its path with acceptFriend below, which differs only in unwrapping the reply into the
     * caller's class.
     */
    public static Observable<Resource<BaseModel>> friendDelAdd(BaseParamModel baseParamModel) {
        return basePostRequest("im/friend", baseParamModel, BaseModel.class);
    }

    public static Observable<Resource<BaseModel>> friendDelRequest(BaseParamModel baseParamModel) {
        return basePostRequest("im/friend/request/delete", baseParamModel, BaseModel.class);
    }

    /**
     * Unlike the other tokened calls, this one reads the token straight from Config.getLoginInfo()
     * without a null check, so it needs a logged-in user. The reply is a raw String, handled like
     * stringPostRequest's, with no info-code mapping and no toast.
     */
    public static Observable<String> remindRead(BaseParamModel baseParamModel) {
        String urls = Config.HEADAPI + "im/remind/read/v511";
        return OkGo.<String>post(urls).headers("Authorization", "Bearer " + Config.getLoginInfo().getUserVo().getToken()).converter(new StringConvert()).upJson(baseParamModel == null ? null : JsonUtil.toJson(baseParamModel)).adapt(new ObservableResponse<String>())
                .compose(new HttpStringTransformer<String>());
    }

    /**
     * followList, fansList and likeList all parse into FollowListModel, so a screen can show any
     * of the three lists with one model.
     */
    public static Observable<Resource<FollowListModel>> followList(BaseParamModel baseParamModel) {
        return basePostRequest("user/follow/list", baseParamModel, FollowListModel.class);
    }

    public static Observable<Resource<FollowListModel>> fansList(BaseParamModel baseParamModel) {
        return basePostRequest("user/follow/fans", baseParamModel, FollowListModel.class);
    }

    /**
     * Personal answers. The older selfAnswer goes to a different path under user/older.
     */
    public static Observable<Resource<PersonalAnswerListModel>> answerList(BaseParamModel baseParamModel) {
        return basePostRequest("question/answer/personal", baseParamModel, PersonalAnswerListModel.class);
    }

    public static Observable<Resource<FollowListModel>> likeList(BaseParamModel baseParamModel) {
        return basePostRequest("user/like/list", baseParamModel, FollowListModel.class);
    }

    /**
     * Write call that returns only BaseModel status and message. The pay-password texts for codes
     * 10008 to 10012 come from HttpTransformer when the status is false.
     */
    public static Observable<Resource<BaseModel>> resetPay(BaseParamModel baseParamModel) {
        return basePostRequest("user/resetpay", baseParamModel, BaseModel.class);

    }

    /**
     * Returns UserDetailModel, so the caller gets the profile back after the update. The older
     * updateUserInfo posts to a different path.
     */
    public static Observable<Resource<UserDetailModel>> userUpdate(BaseParamModel baseParamModel) {
        return basePostRequest("user/update", baseParamModel, UserDetailModel.class);

    }

    public static Observable<Resource<BaseModel>> questionInvite(BaseParamModel baseParamModel) {
        return basePostRequest("question/invite", baseParamModel, BaseModel.class);

    }

    /**
     * Null body, like anCoinCount and rcToken.
     */
    public static Observable<Resource<UserReportModel>> report() {
        return basePostRequest("user/report", null, UserReportModel.class);

    }

    /**
     * Wraps the raw code in InviteCodeParamModel so callers do not build the model. The string is
     * sent as given, with no trimming or empty check.
     */
    public static Observable<Resource<CheckInviteCodeModel>> checkInviteCode(String code) {
        InviteCodeParamModel inviteCodeParamModel = new InviteCodeParamModel();
        inviteCodeParamModel.setCode(code);
        return basePostRequest("user/invitecode/bind", inviteCodeParamModel, CheckInviteCodeModel.class);
    }

    /**
     * Reports the device location without handing anything back: it subscribes with an
     * HttpObserver and returns void, so callers can neither see nor cancel the result.
     */
    public static void userActive() {
        // The "" seed only starts the chain and is never read. It gives subscribeOn something to
        // move off the calling thread before the geocoding runs.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String key) throws Exception {
                        // AmapUtil.getLocation is read here for the geocode and again in the next
                        // step. Each read gets whatever location it holds at that moment.
                        LocationBean locationBean = AmapUtil.getLocation();
                        LatLonPoint latLonPoint = new LatLonPoint(locationBean.getLat(), locationBean.getLon());
                        // Radius 0 with the autonavi coordinate type, AMap's own system, asks for
                        // the address at that exact point.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, "autonavi");
                        // getFromLocation is AMap's blocking call, which is why this runs on the
                        // io scheduler. An exception it throws goes to the observer's onError, and
                        // no request is sent.
                        RegeocodeAddress info = new GeocodeSearch(WLLibrary.mContext).getFromLocation(query);
                        // A null town code ends the chain with a NullPointerException, because
                        // RxJava 2's map may not return null.
                        return info.getTowncode();
                    }
                })
                .flatMap(new Function<String, Observable<Resource<BaseModel>>>() {
                    @Override
                    public Observable<Resource<BaseModel>> apply(String towncode) throws Exception {
                        LocationBean locationBean = AmapUtil.getLocation();
                        UserActiveParamModel userActiveParamModel = new UserActiveParamModel();
                        // Coordinates become strings by concatenation with "", so a latitude of
                        // 39.9 is sent as "39.9".
                        userActiveParamModel.setLatitude("" + locationBean.getLat());
                        userActiveParamModel.setLongitude("" + locationBean.getLon());
                        userActiveParamModel.setLocationCode(towncode);
                        // Goes through basePostRequest, so the usual token header, info-code
                        // mapping and failure toast all apply to this report.
                        return ServiceApi.basePostRequest("user/active", userActiveParamModel, BaseModel.class);
                    }
                })
                .subscribe(new HttpObserver());
    }

    /**
     * Status and message only. Code 20005 and code 20015 have fixed texts in HttpTransformer for a
     * failed status.
     */
    public static Observable<Resource<BaseModel>> checkTelephone(BaseParamModel baseParamModel) {
        return basePostRequest("user/telephone", baseParamModel, BaseModel.class);
    }

    /**
     * Parsed as PayChargeModel. chargeList below sends an empty model for the list of options.
     */
    public static Observable<Resource<PayChargeModel>> payCharge(BaseParamModel baseParamModel) {
        return basePostRequest("pay/charge", baseParamModel, PayChargeModel.class);
    }

    /**
     * Empty model, so the body is never null.
     */
    public static Observable<Resource<BanInfoModel>> banInfo() {
        return basePostRequest("system/ban/info", new BaseParamModel(), BanInfoModel.class);
    }

    public static Observable<Resource<BaseModel>> submitAppeal(BaseParamModel baseParamModel) {
        return basePostRequest("system/appeal", baseParamModel, BaseModel.class);
    }

    public static Observable<Resource<ChargeListModel>> chargeList() {
        return basePostRequest("pay/charge/list", new BaseParamModel(), ChargeListModel.class);
    }

    /**
     * Builds the full URL itself because baseNoTokenPostRequest does not prefix HEADAPI. No token
     * is sent, so the call does not depend on a login.
     */
    public static Observable<Resource<BaseModel>> deviceAppeal(BaseParamModel baseParamModel) {
        return baseNoTokenPostRequest(Config.HEADAPI + "system/device/appeal", baseParamModel, BaseModel.class);
    }

    /**
     * The type is fixed at 5 here, so callers cannot ask for another type through this method.
     */
    public static Observable<Resource<HotQuestionDateModel>> hotQuestionTopList() {
        HotQuestionDateParamModel baseParamModel = new HotQuestionDateParamModel();
        baseParamModel.setType(5);
        return basePostRequest("question/hotquestion/top/list", baseParamModel, HotQuestionDateModel.class);
    }

    /**
     * Parsed as ScanCouponsModel. useDiscount then posts with only status and message in the
     * reply.
     */
    public static Observable<Resource<ScanCouponsModel>> scanDiscount(BaseParamModel baseParamModel) {
        return basePostRequest("pay/discount/scan", baseParamModel, ScanCouponsModel.class);
    }

    public static Observable<Resource<BaseModel>> useDiscount(BaseParamModel baseParamModel) {
        return basePostRequest("pay/discount/use", baseParamModel, BaseModel.class);
    }

    /**
     * The like list for a question, parsed as QuestionZanListModel.
     */
    public static Observable<Resource<QuestionZanListModel>> questionZanList(BaseParamModel baseParamModel) {
        return basePostRequest("question/like/list", baseParamModel, QuestionZanListModel.class);
    }


    /*
     * The older screens' form: name(params, Class) gives the parsed model itself, and a failed
     * answer (or one without data) goes to onError. Paths are the older API's, served under
     * question/older/ by the server stand-in.
     */
    static <T extends BaseModel> Observable<T> olderPostRequest(String urls, BaseParamModel baseParamModel, Class<T> clz) {
        // Unwraps basePostRequest's Resource for callers that want either the model or an error.
        // Anything other than SUCCESS, or a success with null data, becomes an
        // IllegalStateException carrying resource.message. HttpTransformer has already shown its
        // toast for a failed status by then, so an onError handler that also toasts shows a second
        // message.
        return basePostRequest(urls, baseParamModel, clz).map(new Function<Resource<T>, T>() {
            @Override
            public T apply(Resource<T> resource) throws Exception {
                // Both conditions are checked: a SUCCESS Resource with null data fails the same
                // way as an error one.
                if (resource.status != Resource.Status.SUCCESS || resource.data == null)
                    throw new IllegalStateException(resource.message);
                return resource.data;
            }
        });
    }

    /**
     * clz comes from the caller and is passed through, so T is whatever model the screen expects.
     * Nothing here checks that it matches what the path returns.
     */
    public static <T extends BaseModel> Observable<T> acceptAnswer(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/answer/accept", baseParamModel, clz);
    }

    /**
     * Overloads the no-argument anCoinCount. The argument list alone decides both the path and the
     * return shape: a Resource there, the bare model here.
     */
    public static <T extends BaseModel> Observable<T> anCoinCount(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/wallet", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> answerAid(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/answer/aid", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> answerInsert(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/answer/insert", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> answerLike(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/answer/like", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> collect(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/collect", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> delAnswerComment(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/answer/comment/delete", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> follow(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/user/follow", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> getQuestionInfo(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/info", baseParamModel, clz);
    }

    /**
     * Same name as the no-argument getStsToken, but this one posts to the older path and emits the
     * bare model.
     */
    public static <T extends BaseModel> Observable<T> getStsToken(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/sts", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> getTopList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/map/top", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> getTotalList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/rank/total", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> getWeeklyList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/rank/weekly", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> hotTopic(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/topic/hot", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> querySignInRecord(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/sign/record", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> questionChildReview(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/answer/child", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> questionComment(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/answer/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> questionDel(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/delete", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> questionInsert(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/insert", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> questionLike(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/like", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> questionLikeRecord(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/like/record", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> questionMap(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/map", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> questionQid(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/detail", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> questionReadRecord(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/read/record", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> searchContent(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/search", baseParamModel, clz);
    }

    /**
     * Unlike the no-argument userActive, this one does no geocoding and does not subscribe. The
     * caller supplies the location fields and subscribes.
     */
    public static <T extends BaseModel> Observable<T> userActive(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/user/active", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> vote(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("question/older/vote", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> homeInfo(Class<T> clz) {
        // Sends an empty model, as getAd does.
        return olderPostRequest("question/older/home/info", new BaseParamModel(), clz);
    }

    // The older chat screens' calls in the same form; they reuse the chat's paths where those do the job.
    public static <T extends BaseModel> Observable<T> acceptFriend(BaseParamModel baseParamModel, Class<T> clz) {
        // Same path as friendDelAdd; only the reply handling differs.
        return olderPostRequest("im/friend", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> addFriend(BaseParamModel baseParamModel, Class<T> clz) {
        // Different path from addFriend(param), which posts to the current friend-request path.
        return olderPostRequest("im/older/friend/request", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> addFriendList(BaseParamModel baseParamModel, Class<T> clz) {
        // Same path as friendRequestList, unwrapped into the caller's class.
        return olderPostRequest("im/friend/request/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> addGif(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/emoji/add", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> delAddFriendRequest(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/friend/request/delete", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> delGif(BaseParamModel baseParamModel, Class<T> clz) {
        // Older path, unlike delGif(param), which posts to the current emoji delete path.
        return olderPostRequest("im/older/emoji/delete", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> friendList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/friend/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> getContacts(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/friend/contacts", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> getUserInfo(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/personal", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> gifListCache(BaseParamModel baseParamModel, Class<T> clz) {
        // Same path as gifListCache(param) but without the cache, so a network failure reaches
        // onError instead of falling back to a stored list.
        return olderPostRequest("im/emoji/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> groupAddFriend(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/group/add", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> groupRemoveFriend(BaseParamModel baseParamModel, Class<T> clz) {
        // Same path as quitGroup and groupQuit, so removing and quitting send the same request and
        // differ only in the parameters.
        return olderPostRequest("im/group/out", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> groupCreate(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/group/create", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> groupInfo(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/group/detail", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> groupList(BaseParamModel baseParamModel, Class<T> clz) {
        // groupList and queryGroupList below post to the same path and behave identically.
        return olderPostRequest("im/group/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> queryGroupList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/group/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> messageQRCode(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/older/qrcode/user", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> newFriendRemind(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/older/friend/remind", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> qnaGetContent(BaseParamModel baseParamModel, Class<T> clz) {
        // Same path as qnaGetContent(param), unwrapped into the caller's class.
        return olderPostRequest("question/answer/card", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> queryGroupQRCode(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/older/qrcode/group", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> scanQRCode(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/older/qrcode/scan", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> scanGroupQRCode(BaseParamModel baseParamModel, Class<T> clz) {
        // Group scans go to a path under im/group, while user scans in scanQRCode go under
        // im/older.
        return olderPostRequest("im/group/scanQRCode", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> queryGroupUserList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/group/member", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> quitGroup(BaseParamModel baseParamModel, Class<T> clz) {
        // Identical to groupRemoveFriend.
        return olderPostRequest("im/group/out", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> saveGroup(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/group/save", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> searchUser(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/friend/search", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> transfer(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/group/transfer", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> updateGroup(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("im/group/update", baseParamModel, clz);
    }

    // The older profile and report screens' calls in the same form.
    public static <T extends BaseModel> Observable<T> insert(BaseParamModel baseParamModel, Class<T> clz) {
        // Posts to the older complaint path.
        return olderPostRequest("system/older/complaint/save", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> selfInfo(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/self/info", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> otherInfo(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/other/info", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> selfData(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/self/data", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> otherData(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/other/data", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> selfAnswer(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/self/answer", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> userBlock(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/block", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> blockList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/block/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> delFriend(BaseParamModel baseParamModel, Class<T> clz) {
        // Older path, separate from friendDelAdd's current friend path.
        return olderPostRequest("user/older/friend/delete", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> updateUserInfo(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/update", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> picList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/pic/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> modifyPassword(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/password/modify", baseParamModel, clz);
    }

    /** The older sign-in (password, or SMS code): the user comes back as the LoginModel that Config keeps. */
    @SuppressWarnings("unchecked")
    public static <T extends BaseModel> Observable<T> entry(BaseParamModel baseParamModel, Class<T> clz) {
        // clz is ignored. The reply is always parsed as LoginModel, and the double cast through
        // Observable<?> is unchecked. A caller whose T is not LoginModel or a supertype of it gets
        // a ClassCastException only where it uses the emitted value.
        return (Observable<T>) (Observable<?>) olderPostRequest("user/login", baseParamModel, LoginModel.class);
    }

    public static <T extends BaseModel> Observable<T> register(BaseParamModel baseParamModel, Class<T> clz) {
        // Registration on the older path. Code 20005 and code 20006 have fixed texts in
        // HttpTransformer when the status is false.
        return olderPostRequest("user/older/register", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> userCheckname(BaseParamModel baseParamModel, Class<T> clz) {
        // Posts to the current user/username path, not an older one.
        return olderPostRequest("user/username", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> signIn(BaseParamModel baseParamModel, Class<T> clz) {
        // Posts to the current user/sign path, while querySignInRecord reads the older record
        // path.
        return olderPostRequest("user/sign", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> resetPassword(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/password/reset", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> getVerifyCode(BaseParamModel baseParamModel, Class<T> clz) {
        // A failed status is mapped by HttpTransformer first, and olderPostRequest then raises it
        // in onError with the Resource's message.
        return olderPostRequest("user/older/sms/code", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> userProposal(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("system/older/proposal/save", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> collection(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/collection/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> weeklyPopularity(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/popularity/weekly", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> award(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/award", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> anCoin(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/wallet/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> payPaswSet(BaseParamModel baseParamModel, Class<T> clz) {
        // The pay calls go through olderPostRequest, so a failed status reaches onError after the
        // toast has already shown.
        return olderPostRequest("user/older/pay/password", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> payVerify(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/pay/verify", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> pay(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/pay", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> remindList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/remind/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> remindRead(BaseParamModel baseParamModel, Class<T> clz) {
        // Distinct from remindRead(param). This one parses into clz and goes through
        // HttpTransformer, so info codes are mapped and a failed status shows a toast.
        return olderPostRequest("user/older/remind/read", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> remindAllRead(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/remind/read/all", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> remindDel(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/remind/delete", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> remindDelAll(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/remind/delete/all", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> occupyList(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("user/older/occupy/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> getAd(Class<T> clz) {
        // Sends an empty model instead of taking parameters.
        return olderPostRequest("system/older/ad", new BaseParamModel(), clz);
    }

    // The older story and city screens' calls in the same form, served under story/older/ and city/older/.
    public static <T extends BaseModel> Observable<T> storyInfo(BaseParamModel baseParamModel, Class<T> clz) {
        // Story calls post to paths under story/older/, in the same unwrapped form.
        return olderPostRequest("story/older/info", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> storySid(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/detail", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> storyLike(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/like", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> delStory(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/delete", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> storyInsert(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/insert", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> readRecord(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/read/record", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> likeRecord(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/like/record", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> userRecommend(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/user/recommend", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> comment(BaseParamModel baseParamModel, Class<T> clz) {
        // The review list for a story. Replies come from childReview, and a single review from
        // storyRid.
        return olderPostRequest("story/older/review/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> reviewInsert(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/review/insert", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> reviewLike(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/review/like", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> delStoryComment(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/review/delete", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> storyRid(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/review/detail", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> childReview(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("story/older/review/child", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> cityInfoList(BaseParamModel baseParamModel, Class<T> clz) {
        // City calls post to paths under city/older/.
        return olderPostRequest("city/older/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> cityCid(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("city/older/detail", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> commentCid(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("city/older/comment/list", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> cityInsert(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("city/older/comment/insert", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> commentLike(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("city/older/comment/like", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> delCityComment(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("city/older/comment/delete", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> commentInfo(BaseParamModel baseParamModel, Class<T> clz) {
        return olderPostRequest("city/older/comment/detail", baseParamModel, clz);
    }

    public static <T extends BaseModel> Observable<T> commentChild(BaseParamModel baseParamModel, Class<T> clz) {
        // Child comments of a city comment, unwrapped like every other older call.
        return olderPostRequest("city/older/comment/child", baseParamModel, clz);
    }
}
