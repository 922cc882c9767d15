/*
 * Groups the app's backend calls behind one shared HttpData instance. A caller passes request data
 * and an Observer, and the method builds a request Observable from the static CallarixService.
 * HttpResultFunc unwraps the server envelope and turns any code other than "0" into an
 * ApiException. setSubscribe then runs the request in the background and delivers the result on
 * the Android main thread. The service, the RxCache provider set and the singleton are static and
 * shared by every call. The shown methods impose no call order, and a result reaches the caller
 * only through the observer's callbacks.
 */
package com.callarix.keji.netData.HttpData;

import com.callarix.keji.LifeStory.model.entiy.PartStory;
import com.callarix.keji.LifeStory.model.entiy.ReminderList;
import com.callarix.keji.LifeStory.model.entiy.Storydetails;
import com.callarix.keji.LifeStory.model.entiy.commentstory;
import com.callarix.keji.LifeStory.model.entiy.reviewzan;
import com.callarix.keji.LifeStory.model.entiy.story_answer;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.model.entiy.storytitle;
import com.callarix.keji.bean.IsUpdate;
import com.callarix.keji.chat.model.entity.AddFriend;
import com.callarix.keji.chat.model.entity.AddGroupUser;
import com.callarix.keji.chat.model.entity.AssignmentUser;
import com.callarix.keji.chat.model.entity.CheckGif;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.GifUtil;
import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.entity.GroupdetailedInfo;
import com.callarix.keji.chat.model.entity.Groupinfo;
import com.callarix.keji.chat.model.entity.MyFriend;
import com.callarix.keji.chat.model.entity.MyGroup;
import com.callarix.keji.chat.model.entity.MyQrcode;
import com.callarix.keji.chat.model.entity.NewFriend;
import com.callarix.keji.chat.model.entity.PeopleInfo;
import com.callarix.keji.chat.model.entity.PhoneFriend;
import com.callarix.keji.chat.model.entity.QRcode;
import com.callarix.keji.chat.model.entity.RongToken;
import com.callarix.keji.chat.model.entity.SaveGif;
import com.callarix.keji.chat.model.entity.SelectNewFriend;
import com.callarix.keji.chat.model.entity.receFriendNoti;
import com.callarix.keji.homepage.model.entiy.AnswerQuestion;
import com.callarix.keji.homepage.model.entiy.CommonAddress;
import com.callarix.keji.homepage.model.entiy.DailyQuestion;
import com.callarix.keji.homepage.model.entiy.Homeinformation;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.LikeQuestion;
import com.callarix.keji.homepage.model.entiy.LikeStory;
import com.callarix.keji.homepage.model.entiy.NearAddress;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiy.Urban;
import com.callarix.keji.homepage.model.entiy.answerlike;
import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiy.homelife_img;
import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.myinfo.model.entity.HisCtx;
import com.callarix.keji.myinfo.model.entity.MyAnswer;
import com.callarix.keji.myinfo.model.entity.MyInfo;
import com.callarix.keji.myinfo.model.entity.MyPhoto;
import com.callarix.keji.myinfo.model.entity.WritePhoto;
import com.callarix.keji.netData.Api.CacheProviders;
import com.callarix.keji.netData.Api.CallarixService;
import com.callarix.keji.netData.Retrofit.ApiException;
import com.callarix.keji.netData.Retrofit.RetrofitUtils;
import com.callarix.keji.problem.model.entiy.Question_answer;
import com.callarix.keji.problem.model.entiy.questionanswer;
import com.callarix.keji.register.remodel.entiy.Location;
import com.callarix.keji.register.remodel.entiy.Telephone;
import com.callarix.keji.register.remodel.entiy.login;
import com.callarix.keji.register.remodel.entiy.modifypassword;
import com.callarix.keji.register.remodel.entiy.passwordcade;
import com.callarix.keji.register.remodel.entiy.register;
import com.callarix.keji.register.remodel.entiy.registercode;
import com.callarix.keji.register.remodel.entiy.username;
import com.callarix.keji.tools.FileUtil;

import io.rx_cache.Reply;
import io.rx_cache.internal.RxCache;

import java.io.File;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each public method sends one CallarixService request, strips the HttpResult wrapper with
 * HttpResultFunc and hands the result to setSubscribe. The methods return nothing, so results and
 * errors reach the caller only through the observer passed in.
 */
public class HttpData extends RetrofitUtils {

    /**
     * Resolved once, when the class is initialized. It must stay declared above providers, because
     * static fields initialize in text order; if moved below, the builder would receive null
     * instead of the directory.
     */
    private static File cacheDirectory = FileUtil.getcacheDirectory();

    /**
     * Builds an RxCache provider set from the CacheProviders interface and persists it in
     * cacheDirectory. It is created once per process, so all cached providers share that one
     * directory.
     */
    private static final CacheProviders providers=new RxCache.Builder()
            .persistence(cacheDirectory)
            .using(CacheProviders.class);

    /**
     * Holder idiom: the JVM initializes this nested class only on the first call to getInstance.
     * Class initialization is synchronized by the JVM, so concurrent first callers still get one
     * instance.
     */
    private static class SingletonHolder {
        /**
         * Creating the instance first triggers HttpData's own static initialization, so
         * cacheDirectory, providers and service are set before the instance is used.
         */
        private static final HttpData INSTANCE = new HttpData();
    }

    //获取单例
    public static HttpData getInstance() {
        // Returns the same object on every call. HttpData holds no per-call fields, so one
        // instance serves every screen.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Created once from the Retrofit instance supplied by RetrofitUtils. Every request method
     * below goes through this proxy, and subclasses can reach it because it is protected.
     */
    protected static final CallarixService service = getRetrofit().create(CallarixService.class);

    /**
     * 功能说明：请求天气数据
     */
    public void getweather(String Citycode, Observer<weather> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getweather2(Citycode)
                .map(new HttpResultFunc<weather>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取我的收藏
     */
    public void GetCollection(RequestBody requestBody, Observer<Homeproblem> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getMyCollection(requestBody)
                .map(new HttpResultFunc<Homeproblem>());
        //处理数据
        setSubscribe(observable, observer);
    }
/*
*
* 删除收藏
 */
    public void DeleteCollection(String token, String questionId, Observer<DeleteGif> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.deleteCollection(token,questionId)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /*
*
* 收藏问题
 */
    public void SaveCollection(String token, String questionId, Observer<DeleteGif> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.SaveCollection(token,questionId)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
     * 功能说明：家问
     */
    public void getHomeproblem(RequestBody requestBody, Observer<Homeproblem> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getHomeproblem(requestBody)
                .map(new HttpResultFunc<Homeproblem>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取贴士提问数
     */
    public void getTipquantity(RequestBody requestBody, Observer<Tip> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getTips(requestBody)
                .map(new HttpResultFunc<Tip>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
 * 功能说明：获用户名
 */
public void getUsernameOnly(RequestBody requestBody, Observer<username> observer) {
    // 使用RxJava要在里面new一个Observable
    Observable observable = service.getusername(requestBody)
            .map(new HttpResultFunc<username>());
    //处理数据
    setSubscribe(observable, observer);
}
    /**
     * 功能说明：获取短信验证码
     */
    public void getTelephone(String TelePhone, Observer<Telephone> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getTelephone(TelePhone)
                .map(new HttpResultFunc<Telephone>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：手机号注册
     */
    public void getRegister(RequestBody requestBody, Observer<register> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getRegister(requestBody)
                .map(new HttpResultFunc<register>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：登录
     */
    public void getLogin(RequestBody requestBody, Observer<login> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getLogin(requestBody)
                .map(new HttpResultFunc<login>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：找回密码
     */
    public void getpassword(RequestBody requestBody, Observer<modifypassword> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getpassword_(requestBody)
                .map(new HttpResultFunc<modifypassword>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取找回密码验证码
     */
    public void getpasswordcode(String phone, Observer<passwordcade> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getpassword_cade(phone)
                .map(new HttpResultFunc<passwordcade>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取注册验证码
     */
    public void getRegister_code(String TelePhone, Observer<registercode> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getregister_cade(TelePhone)
                .map(new HttpResultFunc<registercode>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取我的好友
     */
    public void GetMyFriend(String token, Observer<MyFriend> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getMyfriend(token)
                .map(new HttpResultFunc<MyFriend>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取我的群组
     */
    public void GetMyGroup(String token, Observer<MyGroup> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getMygroup(token)
                .map(new HttpResultFunc<MyGroup>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取群组成员
     */
    public void GetgroupUser(String token, String groupId, Observer<GroupUser> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getGroupUser(token, groupId)
                .map(new HttpResultFunc<GroupUser>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取个人信息
     */
    public void GetMyinfo(String token, Observer<MyInfo> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getmyinfo(token)
                .map(new HttpResultFunc<MyInfo>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：修改个人信息
     */
    public void ChangeMyinfo(RequestBody requestBody, Observer<WritePhoto> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.changeMyinfo(requestBody)
                .map(new HttpResultFunc<WritePhoto>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取头像
     */
    public void GetCtx(RequestBody requestBody, Observer<HisCtx> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getCtx(requestBody)
                .map(new HttpResultFunc<HisCtx>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取相册
     */
    public void GetMyPhoto(String token, String totoken, Observer<MyPhoto> observer) {

        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getmyphoto(token, totoken)
                .map(new HttpResultFunc<MyPhoto>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：保存照片信息
     */
    public void SaveMyPhoto(RequestBody requestBody, Observer<MyPhoto> observer) {

        // 使用RxJava要在里面new一个Observable
        Observable observable = service.SavePhoto(requestBody)
                .map(new HttpResultFunc<MyPhoto>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取我的回答
     */
    public void GetMyanswer(String token, String pageNum, String pageSize, Observer<MyAnswer> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getmyanswer(token, pageNum, pageSize)
                .map(new HttpResultFunc<MyAnswer>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取我所在的城市
     */
    public void getmyUrban_(RequestBody requestBody, Observer<Urban> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getUrban(requestBody)
                .map(new HttpResultFunc<Urban>());
        //处理数据
        setSubscribe(observable, observer);
    }


    /**
     * 功能说明：获取我的表情
     */
    public void GetMyGif(String token, Observer<GifUtil> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getmygif(token)
                .map(new HttpResultFunc<GifUtil>());
        //处理数据
        setSubscribe(observable, observer);
    }


    /**
     * 功能说明：判断表情是否存在
     */
    public void CheckGif(String token, String md5, Observer<CheckGif> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.checkgif(token, md5)
                .map(new HttpResultFunc<CheckGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：保存表情
     */
    public void SaveGif(RequestBody requestBody, Observer<SaveGif> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.savegif(requestBody)
                .map(new HttpResultFunc<SaveGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：删除表情
     */
    public void DeleteGif(RequestBody requestBody, Observer<DeleteGif> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.deletegif(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
     * 功能说明：获取融云token
     */
    public void GetRongToken(String token, Observer<RongToken> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.getrongtoken(token)
                .map(new HttpResultFunc<RongToken>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：扫描二维码数据
     */
    public void ScanQrcode(String token, String toTokenPass, Observer<QRcode> observer) {
        // token and toTokenPass go to scanqrcode by position, so swapping the arguments swaps the
        // values the server receives. This method does no checking of either string.
        Observable observable = service.scanqrcode(token, toTokenPass)
                .map(new HttpResultFunc<QRcode>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：解析qq和微信二维码
     */
    public void SelectFriend(RequestBody requestBody, Observer<SelectNewFriend> observer) {
        // The request body is forwarded untouched. Its fields and content type are whatever the
        // caller built, and the server's reply code alone decides between onNext and onError.
        Observable observable = service.selectfriend(requestBody)
                .map(new HttpResultFunc<SelectNewFriend>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：判断是否能被扫
     */
    public void CheckCanAddFri(RequestBody requestBody, Observer<DeleteGif> observer) {
        // 使用RxJava要在里面new一个Observable
        Observable observable = service.checkcanadd(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取我的二维码
     */
    public void GetQrcode(String token, Observer<MyQrcode> observer) {
        // Only the token is sent. On code "0" the observer gets the MyQrcode payload in onNext;
        // any other code sends it an ApiException in onError instead.
        Observable observable = service.getmyqrcode(token)
                .map(new HttpResultFunc<MyQrcode>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：根据通讯录获取好友
     */
    public void GetMyPhoneFri(RequestBody requestBody, Observer<PhoneFriend> observer) {
        // The contact data travels inside the caller's body. An empty or malformed list is not
        // checked here and is left for the server to accept or reject.
        Observable observable = service.getphonefriend(requestBody)
                .map(new HttpResultFunc<PhoneFriend>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：添加好友
     */
    public void AddFriend(RequestBody requestBody, Observer<AddFriend> observer) {
        // A refused request does not arrive as an AddFriend object. It arrives as an ApiException
        // in onError, so the observer must handle both callbacks.
        Observable observable = service.addfriend(requestBody)
                .map(new HttpResultFunc<AddFriend>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取新的好友列表
     */
    public void GetNewFriList(String token, Observer<NewFriend> observer) {
        // Building the Observable sends nothing. The request goes out only when setSubscribe
        // subscribes the observer, and calling this method again sends a fresh request.
        Observable observable = service.getnewfriend(token)
                .map(new HttpResultFunc<NewFriend>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：收到好友请求通知
     */
    public void ReceFriNoti(RequestBody requestBody, Observer<receFriendNoti> observer) {
        // The body is passed through as given. The decoded receFriendNoti is delivered on the main
        // thread, so the observer may update views directly.
        Observable observable = service.recefriendnoti(requestBody)
                .map(new HttpResultFunc<receFriendNoti>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：同意加好友、去掉通知远点，设置备注
     */
    public void ChangeFriInfo(RequestBody requestBody, Observer<DeleteGif> observer) {
        // Per the Javadoc, one endpoint covers several friend actions, and the body's contents
        // select which one. DeleteGif is reused as the result type here, as it is for many write
        // calls in this class.
        Observable observable = service.changeFriinfo(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：创建群组
     */
    public void CreateGroup(RequestBody requestBody, Observer<Groupinfo> observer) {
        // On success the observer receives the Groupinfo the server returns for the new group.
        // Nothing about the group is stored inside HttpData.
        Observable observable = service.creategroup(requestBody)
                .map(new HttpResultFunc<Groupinfo>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：保存群组
     */
    public void SaveGroup(String token, String groupId, Observer<DeleteGif> observer) {
        // token comes first and groupId second, matching the service method's parameter order.
        // Both strings are sent exactly as given.
        Observable observable = service.savegroup(token, groupId)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：移除群组
     */
    public void RemoveGroup(String token, String groupId, Observer<DeleteGif> observer) {
        // Same argument order as SaveGroup. A failure code reaches the observer as an ApiException
        // rather than as a DeleteGif value.
        Observable observable = service.removegroup(token, groupId)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：添加群成员
     */
    public void AddGroupUser(RequestBody requestBody, Observer<AddGroupUser> observer) {
        // The member list goes in the body, and the reply is read as AddGroupUser. DeleteGroupUser
        // uses that same result type.
        Observable observable = service.addgroupuser(requestBody)
                .map(new HttpResultFunc<AddGroupUser>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：删除群成员
     */
    public void DeleteGroupUser(RequestBody requestBody, Observer<AddGroupUser> observer) {
        // Reuses AddGroupUser as its result type, so an observer written for adding members also
        // compiles for this call.
        Observable observable = service.removegroupuser(requestBody)
                .map(new HttpResultFunc<AddGroupUser>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取群详情
     */
    public void GetGroupInfo(String token, String groupId, Observer<GroupdetailedInfo> observer) {
        // token is sent first and groupId second, and the decoded GroupdetailedInfo arrives on the
        // main thread.
        Observable observable = service.groupdetailinfo(token, groupId)
                .map(new HttpResultFunc<GroupdetailedInfo>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：改变群设置
     */
    public void ChangeGroupinfo(RequestBody requestBody, Observer<DeleteGif> observer) {
        // The body alone determines which group settings change. The reply carries only the shared
        // DeleteGif result shape.
        Observable observable = service.changeGroupinfo(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：群转让
     */
    public void Assignment(String token, String toToken, String groupid, Observer<AssignmentUser> observer) {
        // Three strings are passed by position: token, toToken, then groupid. Reordering them at
        // the call site would send each value in the wrong slot.
        Observable observable = service.assignment(token, toToken, groupid)
                .map(new HttpResultFunc<AssignmentUser>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：非我的好友，查看用户详情
     */
    public void LookPeopleInfo(String token, String toToken, Observer<PeopleInfo> observer) {
        // token and toToken are forwarded in that order, and the server's PeopleInfo payload
        // reaches onNext only when the reply code is "0".
        Observable observable = service.lookpeopleinfo(token, toToken)
                .map(new HttpResultFunc<PeopleInfo>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：关注某个人
     */
    public void FollowPeople(String token, String toToken, Observer<DeleteGif> observer) {
        // Follow and CancelFollowPeo take the same pair of arguments. They differ only in the
        // service method they call.
        Observable observable = service.followpeople(token, toToken)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：取消关注某个人
     */
    public void CancelFollowPeo(String token, String toToken, Observer<DeleteGif> observer) {
        // This is the counterpart of FollowPeople, and a non-"0" code surfaces as an ApiException
        // in onError.
        Observable observable = service.cancelfollow(token, toToken)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：删除好友请求
     */
    public void DeleteFriRequest(String token, String toToken, Observer<DeleteGif> observer) {
        // token identifies the caller and toToken the other side of the request. Both are passed
        // unchanged.
        Observable observable = service.deleterequest(token, toToken)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：删除好友
     */
    public void DeleteFriend(String token, String toToken, Observer<DeleteGif> observer) {
        // A failed deletion does not return a DeleteGif. The observer sees it as an ApiException
        // instead.
        Observable observable = service.deletefriend(token, toToken)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
     * 功能说明：问答首页
     */
    public void Questionanswer(RequestBody requestBody, Observer<questionanswer> observer) {
        // The body is forwarded as built by the caller, and the mapped questionanswer type must
        // match the observer's type argument.
        Observable observable = service.question_answer(requestBody)
                .map(new HttpResultFunc<questionanswer>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
     * 功能说明：生活路首页
     */
    public void Story_list(RequestBody requestBody, Observer<storylist> observer) {
        // Any paging values travel inside the caller's body. This method neither reads nor changes
        // them.
        Observable observable = service.getStorylist(requestBody)
                .map(new HttpResultFunc<storylist>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
     * 功能说明：我的问答首页
     */
    public void myQuestionanswer(RequestBody requestBody, Observer<Question_answer> observer) {
        // This calls getQuestion_qnswer, whose reply maps to Question_answer, a different type
        // from the questionanswer used by Questionanswer.
        Observable observable = service.getQuestion_qnswer(requestBody)
                .map(new HttpResultFunc<Question_answer>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：生活路详情页面
     */
    public void myStory_details(RequestBody requestBody, Observer<Storydetails> observer) {
        // The body is forwarded without being inspected, and the decoded Storydetails is delivered
        // on the main thread.
        Observable observable = service.getStorydetails(requestBody)
                .map(new HttpResultFunc<Storydetails>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：问答题干
     */
    public void myProblemstem(String token, String questionId, String longitude,String latitude,Observer<Problemstem> observer) {
        // Four strings go by position: token, questionId, longitude, then latitude. The
        // coordinates stay strings and are not parsed or range-checked here.
        Observable observable = service.getProblem_stem(token, questionId,longitude,latitude)
                .map(new HttpResultFunc<Problemstem>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取默认地址
     */
    public void GetMylocation(String lon, String lat, Observer<Location> observer) {
        // lon comes before lat here, and both are passed through as strings.
        Observable observable = service.getMyLocation(lon, lat)
                .map(new HttpResultFunc<Location>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：生活路中文章列表页面提醒
     */
    public void myReminderList(RequestBody requestBody, Observer<ReminderList> observer) {
        // The caller's body is sent as is, and the ReminderList result arrives through onNext.
        Observable observable = service.getStoryreminder(requestBody)
                .map(new HttpResultFunc<ReminderList>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：故事不完善
     */
    public void myPartStroy(String token, String storyId,String reviewed, Observer<PartStory> observer) {
        // Three strings go by position: token, storyId, then reviewed. The reviewed value is
        // forwarded without interpretation.
        Observable observable = service.getPartStrory(token, storyId,reviewed)
                .map(new HttpResultFunc<PartStory>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：生活路--评论列表
     */
    public void myCommentStory(RequestBody requestBody, Observer<commentstory> observer) {
        // The body is passed through unchanged, and a non-"0" reply code skips onNext and raises
        // onError instead.
        Observable observable = service.getCommentStroy(requestBody)
                .map(new HttpResultFunc<commentstory>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：生活路--回答
     */
    public void myStroyAnswer(RequestBody requestBody, Observer<story_answer> observer) {
        // The body is forwarded, and the server's reply is unwrapped into story_answer before it
        // reaches the observer.
        Observable observable = service.getStoryAnser(requestBody)
                .map(new HttpResultFunc<story_answer>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取地址列表
     */
    public void GetCommonAddress(String token, Observer<CommonAddress> observer) {
        // Only the token is sent. The CommonAddress payload arrives on the main thread.
        Observable observable = service.getcommonaddress(token)
                .map(new HttpResultFunc<CommonAddress>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取周围地址
     */
    public void GetNearAddress(String longitude, String latitude, String pageNum, Observer<NearAddress> observer) {
        // longitude, latitude and pageNum go by position. pageNum stays a string, so the caller
        // supplies whatever page value the server expects.
        Observable observable = service.getnearaddress(longitude, latitude, pageNum)
                .map(new HttpResultFunc<NearAddress>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：搜索地址
     */
    public void GetAllAddress(RequestBody requestBody, Observer<NearAddress> observer) {
        // This shares NearAddress with GetNearAddress, so one observer type can display both
        // nearby and searched addresses.
        Observable observable = service.getalladdress(requestBody)
                .map(new HttpResultFunc<NearAddress>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取每日一句
     */
    public void GetDailyQuestion(String token, Observer<DailyQuestion> observer) {
        // Only the token is sent, and each call issues its own request without any caching in this
        // method.
        Observable observable = service.getdailyquestion(token)
                .map(new HttpResultFunc<DailyQuestion>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：回答问题
     */
    public void AnswerQuestion(RequestBody requestBody, Observer<AnswerQuestion> observer) {
        // The answer's content is inside the caller's body. A rejected answer reaches the observer
        // as an ApiException.
        Observable observable = service.answerquestion(requestBody)
                .map(new HttpResultFunc<AnswerQuestion>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取生活路标题
     */
    public void myStorytitle(String token, String storyId, Observer<storytitle> observer) {
        // token is sent first and storyId second. The result is unwrapped into storytitle.
        Observable observable = service.getStorytitle(token, storyId)
                .map(new HttpResultFunc<storytitle>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：获取单个回答
     */
    public void mySinganswer(String token, String queationId,String answerId, Observer<Singleanswer> observer) {
        // token, queationId and answerId are forwarded in that order, using the parameter spelling
        // as it stands.
        Observable observable = service.getSingleanswer(token, queationId,answerId)
                .map(new HttpResultFunc<Singleanswer>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：发布问题
     */
    public void SendQuestion(RequestBody requestBody, Observer<DeleteGif> observer) {
        // The body is sent unchanged, and success is reported only through a DeleteGif value in
        // onNext.
        Observable observable = service.sendquestion(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：发布生活路
     */
    public void SendLifeStory(RequestBody requestBody, Observer<DeleteGif> observer) {
        // Like SendQuestion, this returns the shared DeleteGif result shape and leaves building
        // the body to the caller.
        Observable observable = service.sendlifestory(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：赞生活路
     */
    public void LikeLifeQuestion(String token, String uuid, Observer<LikeStory> observer) {
        // token and uuid go by position to likelifestory, and the reply maps to LikeStory.
        Observable observable = service.likelifestory(token, uuid)
                .map(new HttpResultFunc<LikeStory>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：取消赞生活路
     */
    public void UnLikeLifeQuestion(String token, String uuid, Observer<LikeStory> observer) {
        // This mirrors LikeLifeQuestion with the same arguments and result type, but calls the
        // unlike endpoint.
        Observable observable = service.unlikelifestory(token, uuid)
                .map(new HttpResultFunc<LikeStory>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：赞问题
     */
    public void LikeQuestion(String token, String uuid, Observer<LikeQuestion> observer) {
        // token and uuid are forwarded to likequestion, and the decoded LikeQuestion reaches
        // onNext.
        Observable observable = service.likequestion(token, uuid)
                .map(new HttpResultFunc<LikeQuestion>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：取消赞问题
     */
    public void UnLikeQuestion(String token, String uuid, Observer<LikeQuestion> observer) {
        // This is the counterpart of LikeQuestion. A failure code arrives in onError, not as a
        // LikeQuestion value.
        Observable observable = service.unlikequestion(token, uuid)
                .map(new HttpResultFunc<LikeQuestion>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：首页信息
     */
    public void myHomeinformation(String token, Observer<Homeinformation> observer) {
        // Only the token is sent. The Homeinformation payload arrives on the main thread.
        Observable observable = service.getHomeinformation(token)
                .map(new HttpResultFunc<Homeinformation>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：删除生活路提醒
     */
    public void myDeletereminders(RequestBody requestBody, Observer<DeleteGif> observer) {
        // The reminders to delete are described inside the caller's body, and this method sends it
        // unchanged.
        Observable observable = service.getDeletereminders(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：评论赞
     */
    public void myreviewzan(String token, String uuid, Observer<reviewzan> observer) {
        // token and uuid go to getReviewzan in that order, and the reply maps to reviewzan.
        Observable observable = service.getReviewzan(token, uuid)
                .map(new HttpResultFunc<reviewzan>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
     * 功能说明：评论取消赞
     */
    public void myreviewUnzan(String token, String uuid, Observer<reviewzan> observer) {
        // This mirrors myreviewzan, sharing its arguments and result type but using the unlike
        // endpoint.
        Observable observable = service.getReviewUnzan(token, uuid)
                .map(new HttpResultFunc<reviewzan>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：回答赞
     */
    public void myanswerlike(String token, String uuid, Observer<answerlike> observer) {
        // The reply maps to answerlike. myanswerUnlike uses the same type, so one observer type
        // can serve both calls.
        Observable observable = service.getAnswerlike(token, uuid)
                .map(new HttpResultFunc<answerlike>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
     * 功能说明：回答取消赞
     */
    public void myanswerUnlike(String token, String uuid, Observer<answerlike> observer) {
        // This is the counterpart of myanswerlike, with token and uuid passed by position.
        Observable observable = service.getAnswerUnlike(token, uuid)
                .map(new HttpResultFunc<answerlike>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：接受回答
     */
    public void myAccept(String token, String uuid, Observer<DeleteGif> observer) {
        // uuid is forwarded as given, and the result comes back in the shared DeleteGif shape.
        Observable observable = service.getAccept(token, uuid)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
     * 功能说明：子评论
     */
    public void mychildanswer(RequestBody requestBody, Observer<childanswer> observer) {
        // The body is sent unchanged, and the decoded childanswer is delivered on the main thread.
        Observable observable = service.getchildanswer(requestBody)
                .map(new HttpResultFunc<childanswer>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：删除问题
     */
    public void mydelquestion(RequestBody requestBody, Observer<DeleteGif> observer) {
        // The question to delete is identified by the body's contents, and a refusal surfaces as
        // an ApiException.
        Observable observable = service.getdelquestion(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：删除生活路
     */
    public void mydeStory(RequestBody requestBody, Observer<DeleteGif> observer) {
        // This behaves like mydelquestion but calls getdelStory, and it returns the same DeleteGif
        // shape.
        Observable observable = service.getdelStory(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }
    /**
     * 功能说明：获取主页背景图
     */
    public void myhomelife_img(Observer<homelife_img> observer) {
        // This is the only request method here that takes no request data, so only the observer is
        // needed.
        Observable observable = service.gethomelife_img()
                .map(new HttpResultFunc<homelife_img>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：密码修改
     */
    public void UpdatePassword(RequestBody requestBody, Observer<DeleteGif> observer) {
        // The password fields travel inside the caller's body, and a failure code reaches onError.
        Observable observable = service.updatepassword(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：反馈
     */
    public void SaveFeedBack(RequestBody requestBody, Observer<DeleteGif> observer) {
        // The feedback content is built by the caller, and the reply is read as DeleteGif.
        Observable observable = service.savefeedback(requestBody)
                .map(new HttpResultFunc<DeleteGif>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * 功能说明：更新
     */
    public void IsUpdate(String phoneType,String sysEditionStr,Observer<IsUpdate> observer) {
        // phoneType and sysEditionStr are forwarded as strings in that order, and the result is
        // unwrapped into IsUpdate.
        Observable observable = service.isupdate(phoneType,sysEditionStr)
                .map(new HttpResultFunc<IsUpdate>());
        //处理数据
        setSubscribe(observable, observer);
    }

    /**
     * Callers pass a raw Observable, so T is taken from the observer and the compiler does not
     * compare the two. The mapped type must equal the observer's type argument, or onNext fails
     * with a ClassCastException when the value arrives.
     */
    public static <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
        // The subscription, and with it the network request, runs on a background scheduler.
        // observeOn then moves onNext, onError and onCompleted onto the Android main thread, so
        // the observer can touch views. The subscription is not kept, so the observer cannot be
        // unsubscribed through this method.
        observable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 用来统一处理Http的resultCode,并将T类型的dataBean返回，
     * 将服务器返回的code，msg等问题统一在这里处理
     * 并剥离出result的dataBean，直接将其发送到订阅者
     *
     * @param <T> 需要解析的数据实体
     *            Subscriber<T> 真正需要处理的地方
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        /**
         * Applied inside map, so an exception thrown here does not reach the caller of the request
         * method. RxJava routes it to the observer's onError instead.
         */
        @Override
        public T call(HttpResult<T> httpResult) {
            // The code is compared as a string, and only "0" counts as success. For example, a
            // code of "1" fails the check, while a null code makes this equals call throw
            // NullPointerException, which also ends up in onError.
            if (!httpResult.getCode().equals("0")) {
                // The whole HttpResult goes into the exception so the observer can read the
                // server's code and message. onNext is never called for that reply.
                throw new ApiException(httpResult);
            }
            // Only the data part of the envelope reaches the observer, and the code and message
            // are dropped at this point.
            return httpResult.getData();
        }
    }

    /**
     * 从缓存结果中取出数据
     */
    private class HttpResultFuncCcche<T> implements Func1<Reply<T>, T> {
        /**
         * Unwraps an RxCache Reply instead of a server envelope. Unlike HttpResultFunc it throws
         * nothing and performs no code check.
         */
        @Override
        public T call(Reply<T> httpResult) {
            // Only the cached data is passed on, and the Reply's other fields, such as its source,
            // are discarded.
            return httpResult.getData();
        }
    }
}
