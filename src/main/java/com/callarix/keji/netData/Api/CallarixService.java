/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Every method
 * returns an RxJava Observable of HttpResult wrapping that endpoint's result type, and each
 * subscription sends a fresh request. Paths have no leading slash, so each is appended to the path
 * of the base URL given to the Retrofit builder. GET calls carry the session token and ids as
 * String path segments, while most POST calls send a caller-built RequestBody under a JSON
 * Content-Type header. Where both appear, the caller's own token comes before toToken.
 */
package com.callarix.keji.netData.Api;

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
import com.callarix.keji.netData.HttpData.HttpResult;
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

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/*
Service类
 */
public interface CallarixService {
    /**
     * The Content-Type from this annotation is applied to the request and overrides the media type
     * of the RequestBody passed in; the body's bytes are sent unchanged, so callers must build
     * them as JSON themselves.
     */
    @Headers("Content-Type:application/json")
    @POST("login/entry")
    Observable<HttpResult<login>> getLogin(@Body RequestBody requestBody);

    /**
     * Registration posts a caller-built JSON body just as login does, but the response wraps a
     * register result rather than a login one.
     */
    @Headers("Content-Type:application/json")
    @POST("login/registration")
    Observable<HttpResult<register>> getRegister(@Body RequestBody requestBody);

    /**
     * The phone number becomes a path segment, so "123" gives login/checkTel/123/; a null number
     * fails the call instead of sending a request.
     */
    @GET("login/checkTel/{telephone}/")
    Observable<HttpResult<Telephone>> getTelephone(@Path("telephone") String telephone);

    /**
     * Registration code request; the trailing slash in the template is kept, so the sent URL ends
     * with the number followed by a slash.
     */
    @GET("login/verification/{telephone}/")
    Observable<HttpResult<registercode>> getregister_cade(@Path("telephone") String telephone);

    /**
     * Same shape as the registration code request, but on the findPassVer path and with a
     * passwordcade result.
     */
    @GET("login/findPassVer/{telephone}/")
    Observable<HttpResult<passwordcade>> getpassword_cade(@Path("telephone") String telephone);

    @Headers("Content-Type:application/json")
    @POST("login/updateTelPass")
    Observable<HttpResult<modifypassword>> getpassword_(@Body RequestBody requestBody);

    /**
     * This name check goes by POST with a JSON body, unlike the phone check above, which puts the
     * number in the path.
     */
    @Headers("Content-Type:application/json")
    @POST("login/checkName")
    Observable<HttpResult<username>> getusername(@Body RequestBody requestBody);

    /**
     * Lists GIFs for the session token placed in the path.
     */
    @GET("user/queryUserGif/{token}/")
    Observable<HttpResult<GifUtil>> getmygif(@Path("token") String token);

    /**
     * This path and delUserGif.do keep a .do suffix that the other endpoints lack; Retrofit sends
     * it exactly as written.
     */
    @Headers("Content-Type:application/json")
    @POST("user/saveUserGif.do")
    Observable<HttpResult<SaveGif>> savegif(@Body RequestBody requestBody);

    /**
     * The MD5 text goes in as the second segment after the token, exactly as given, so its case
     * and format are fixed by the caller.
     */
    @GET("user/checkUserGif/{token}/{md5Str}/")
    Observable<HttpResult<CheckGif>> checkgif(@Path("token") String token, @Path("md5Str") String md5Str);

    /**
     * DeleteGif serves as the result type here and is reused by many other write calls below, such
     * as collections, follows, friend removal and group changes.
     */
    @Headers("Content-Type:application/json")
    @POST("user/delUserGif.do")
    Observable<HttpResult<DeleteGif>> deletegif(@Body RequestBody requestBody);

    /**
     * 主页
     */
    @GET("home/page/{token}/")
    Observable<HttpResult<Homeinformation>> getHomeinformation(@Path("token") String token);

    /**
     * getMyCollection below returns the same Homeproblem type from a different path, so one list
     * model can take either response.
     */
    @Headers("Content-Type:application/json")
    @POST("question/info")
    Observable<HttpResult<Homeproblem>> getHomeproblem(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("question/collection")
    Observable<HttpResult<Homeproblem>> getMyCollection(@Body RequestBody requestBody);

    /**
     * deleteCollection is the inverse call, taking the same token and questionId in the same
     * order.
     */
    @GET("question/saveCollection/{token}/{questionId}/")
    Observable<HttpResult<DeleteGif>> SaveCollection(@Path("token") String token, @Path("questionId") String questionId);

    @GET("question/delCollection/{token}/{questionId}/")
    Observable<HttpResult<DeleteGif>> deleteCollection(@Path("token") String token, @Path("questionId") String questionId);


    /**
     * getweather and getweather2 declare the identical GET request and result type, so for a given
     * cityCode they produce the same call.
     */
    @GET("location/weather/{cityCode}/")
    Observable<HttpResult<weather>> getweather(@Path("cityCode") String cityCode);

    @GET("location/weather/{cityCode}/")
    Observable<HttpResult<weather>> getweather2(@Path("cityCode") String cityCode);

    /**
     * Weather by POST body instead of a cityCode segment; the trailing slash is kept, so the
     * request goes to location/weather/.
     */
    @Headers("Content-Type:application/json")
    @POST("location/weather/")
    Observable<HttpResult<weather>> getweather3(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("home/tips")
    Observable<HttpResult<Tip>> getTips(@Body RequestBody requestBody);

    /**
     * There is no Content-Type annotation here, unlike its neighbours, so the request carries
     * whatever media type the caller's RequestBody has.
     */
    @POST("home/answerEveryDayQuestion")
    Observable<HttpResult<AnswerQuestion>> answerquestion(@Body RequestBody requestBody);

    /**
     * A second password-update endpoint under home, separate from login/updateTelPass above; both
     * take a caller-built JSON body.
     */
    @Headers("Content-Type:application/json")
    @POST("home/updatepass")
    Observable<HttpResult<DeleteGif>> updatepassword(@Body RequestBody requestBody);

    /**
     * The answerId string goes straight into the path, so it must be non-null.
     */
    @GET("answer/accept/{token}/{answerId}/")
    Observable<HttpResult<DeleteGif>> getAccept(@Path("token") String token, @Path("answerId") String answerId);

    @Headers("Content-Type:application/json")
    @POST("answer/info")
    Observable<HttpResult<questionanswer>> question_answer(@Body RequestBody requestBody);


    /**
     * Three path segments in the order token, questionId, answerId; all are plain Strings, so
     * swapping the two ids still compiles and builds a valid URL.
     */
    @GET("answer/aid/{token}/{questionId}/{answerId}/")
    Observable<HttpResult<Singleanswer>> getSingleanswer(@Path("token") String token, @Path("questionId") String questionId, @Path("answerId") String answerId);

    /**
     * review/child below has the same POST shape for stories but returns story_answer.
     */
    @Headers("Content-Type:application/json")
    @POST("answer/child")
    Observable<HttpResult<childanswer>> getchildanswer(@Body RequestBody requestBody);

    /**
     * Returns Question_answer, a different type from the questionanswer result of question_answer
     * above despite the near-identical names.
     */
    @Headers("Content-Type:application/json")
    @POST("answer/insert")
    Observable<HttpResult<Question_answer>> getQuestion_qnswer(@Body RequestBody requestBody);

    /**
     * Coordinates travel as strings and are used verbatim: longitude "116.4" and latitude "39.9"
     * end the path as 116.4/39.9/. Longitude precedes latitude here and in every other coordinate
     * path.
     */
    @GET("question/qid/{token}/{questionId}/{longitude}/{latitude}/")
    Observable<HttpResult<Problemstem>> getProblem_stem(@Path("token") String token,@Path("questionId") String questionId, @Path("longitude") String longitude, @Path("latitude") String latitude);

    /**
     * Takes no token, only longitude then latitude.
     */
    @GET("location/city/{longitude}/{latitude}/")
    Observable<HttpResult<Location>> getMyLocation(@Path("longitude") String longitude,@Path("latitude") String latitude);

    /**************************************
     * 筛选类型查询问题
     *****************************************/
    @Headers("Content-Type:application/json")
    @POST("question/wlList")
    Observable<HttpResult<Urban>> getUrban(@Body RequestBody requestBody);

    /**************************************
     * 获取位置信息
     *****************************************/
//    1、问题或者生活，点击+，查询x米内的位置信息
    @Headers("Content-Type:application/json")
    @POST("location/address")
    Observable<HttpResult<NearAddress>> getalladdress(@Body RequestBody requestBody);

    /**
     * pageNum is a string segment, so page 2 is passed as "2" and the path ends in /2/.
     */
    @GET("location/near/{longitude}/{latitude}/{pageNum}/")
    Observable<HttpResult<NearAddress>> getnearaddress(@Path("longitude") String longitude, @Path("latitude") String latitude, @Path("pageNum") String pageNum);

    //2、问题或者生活，查看常用方法列表
    @GET("location/common/{token}")
    Observable<HttpResult<CommonAddress>> getcommonaddress(@Path("token") String token);

    /**
     * The daily question for the token; answerquestion above posts the reply.
     */
    @GET("home/everyDayQuestion/{token}/")
    Observable<HttpResult<DailyQuestion>> getdailyquestion(@Path("token") String token);

    /****
     * 获取生活匿名随机头像
     上传头像
     查看我的头像列表
     ****/

    @GET("home/pageAnonymous/")
    Observable<HttpResult<homelife_img>> gethomelife_img();

    /**
     * Both token and toToken go in the path, caller's first; SavePhoto below returns the same
     * MyPhoto type, so one model can take either response.
     */
    @GET("user/picList/{token}/{toToken}/")
    Observable<HttpResult<MyPhoto>> getmyphoto(@Path("token") String token, @Path("toToken") String toToken);

    @Headers("Content-Type:application/json")
    @POST("user/opUserPic")
    Observable<HttpResult<MyPhoto>> SavePhoto(@Body RequestBody requestBody);

    /**
     * Story counterpart of answer/child, posted the same way but returning story_answer.
     */
    @Headers("Content-Type:application/json")
    @POST("review/child")
    Observable<HttpResult<story_answer>> getStoryAnser(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("review/insert")
    Observable<HttpResult<commentstory>> getCommentStroy(@Body RequestBody requestBody);

    /**
     * delLike and like form a pair with identical arguments and result type, and the same pairing
     * repeats for answers, stories and questions below, so only the path decides which action
     * runs.
     */
    @GET("review/delLike/{token}/{reviewId}/")
    Observable<HttpResult<reviewzan>> getReviewUnzan(@Path("token") String token, @Path("reviewId") String reviewId);

    @GET("review/like/{token}/{reviewId}/")
    Observable<HttpResult<reviewzan>> getReviewzan(@Path("token") String token, @Path("reviewId") String reviewId);

    /**
     * Question deletion is a POST with a body, while collection removal above is a GET with path
     * segments.
     */
    @Headers("Content-Type:application/json")
    @POST("question/del")
    Observable<HttpResult<DeleteGif>> getdelquestion(@Body RequestBody requestBody);

    /***
     * 我的个人中心
     */
    @GET("user/self/{token}/")
    Observable<HttpResult<MyInfo>> getmyinfo(@Path("token") String token);

    /**
     * WritePhoto is the result type that ChangeInfoView and WriteNcView receive in newData.
     */
    @Headers("Content-Type:application/json")
    @POST("user/update")
    Observable<HttpResult<WritePhoto>> changeMyinfo(@Body RequestBody requestBody);

    /**
     * Paging goes in the path as strings: pageNum "1" and pageSize "20" give
     * answer/self/{token}/1/20/. The MyAnswer result is what CtxAnswerView receives.
     */
    @GET("answer/self/{token}/{pageNum}/{pageSize}/")
    Observable<HttpResult<MyAnswer>> getmyanswer(@Path("token") String token, @Path("pageNum") String pageNum, @Path("pageSize") String pageSize);

    @Headers("Content-Type:application/json")
    @POST("message/remarkFriend")
    Observable<HttpResult<DeleteGif>> changeFriinfo(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("message/canAddFriend")
    Observable<HttpResult<DeleteGif>> checkcanadd(@Body RequestBody requestBody);

    /**
     * Looks up another user by toToken in the path and returns PeopleInfo; getCtx below returns
     * HisCtx from a POST body instead.
     */
    @GET("user/other/{token}/{toToken}/")
    Observable<HttpResult<PeopleInfo>> lookpeopleinfo(@Path("token") String token, @Path("toToken") String toToken);

    @Headers("Content-Type:application/json")
    @POST("user/selfData")
    Observable<HttpResult<HisCtx>> getCtx(@Body RequestBody requestBody);//返回他人个人信息

    /**
     * followpeople and cancelfollow take the same two tokens; nothing here guards against
     * repeating a follow.
     */
    @GET("user/saveFollow/{token}/{toToken}/")
    Observable<HttpResult<DeleteGif>> followpeople(@Path("token") String token, @Path("toToken") String toToken);

    @GET("user/cancelFollow/{token}/{toToken}/")
    Observable<HttpResult<DeleteGif>> cancelfollow(@Path("token") String token, @Path("toToken") String toToken);

    @GET("answer/delLike/{token}/{answerId}/")
    Observable<HttpResult<answerlike>> getAnswerUnlike(@Path("token") String token, @Path("answerId") String answerId);

    @GET("answer/like/{token}/{answerId}/")
    Observable<HttpResult<answerlike>> getAnswerlike(@Path("token") String token, @Path("answerId") String answerId);

    @Headers("Content-Type:application/json")
    @POST("user/proposal")
    Observable<HttpResult<DeleteGif>> savefeedback(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("question/insert")
    Observable<HttpResult<DeleteGif>> sendquestion(@Body RequestBody requestBody);//发送问题

    @GET("story/like/{token}/{storyId}/")
    Observable<HttpResult<LikeStory>> likelifestory(@Path("token") String token, @Path("storyId") String storyId);

    @GET("story/delLike/{token}/{storyId}/")
    Observable<HttpResult<LikeStory>> unlikelifestory(@Path("token") String token, @Path("storyId") String storyId);

    /**
     * Fetched by storyId in the path with a storytitle result; getStorydetails at the end posts a
     * body and returns Storydetails.
     */
    @GET("story/sid/{token}/{storyId}/")
    Observable<HttpResult<storytitle>> getStorytitle(@Path("token") String token, @Path("storyId") String storyId);

    /**
     * No trailing slash after the token, unlike most GET paths; Retrofit keeps the template as
     * written, so the URL ends with the token itself.
     */
    @GET("message/userQR/{token}")
    Observable<HttpResult<MyQrcode>> getmyqrcode(@Path("token") String token);

    /**
     * The second segment is toTokenPass rather than toToken and is placed in the URL as given.
     */
    @GET("message/tokenQR/{token}/{toTokenPass}")
    Observable<HttpResult<QRcode>> scanqrcode(@Path("token") String token, @Path("toTokenPass") String toTokenPass);

    @Headers("Content-Type:application/json")
    @POST("message/queryUser")
    Observable<HttpResult<SelectNewFriend>> selectfriend(@Body RequestBody requestBody);

    /**
     * Like getmyqrcode, this path has no trailing slash.
     */
    @GET("message/addFriendList/{token}")
    Observable<HttpResult<NewFriend>> getnewfriend(@Path("token") String token);

    @Headers("Content-Type:application/json")
    @POST("message/addFriend")
    Observable<HttpResult<AddFriend>> addfriend(@Body RequestBody requestBody);

    /**
     * deletefriend and deleterequest share their arguments and the DeleteGif result and differ
     * only in path.
     */
    @GET("message/delFriend/{token}/{toToken}/")
    Observable<HttpResult<DeleteGif>> deletefriend(@Path("token") String token, @Path("toToken") String toToken);

    @GET("message/delFriendRequest/{token}/{toToken}/")
    Observable<HttpResult<DeleteGif>> deleterequest(@Path("token") String token, @Path("toToken") String toToken);


    @GET("message/friendList/{token}/")
    Observable<HttpResult<MyFriend>> getMyfriend(@Path("token") String token);

    @Headers("Content-Type:application/json")
    @POST("message/queryMailList")
    Observable<HttpResult<PhoneFriend>> getphonefriend(@Body RequestBody requestBody);

    @GET("group/queryList/{token}/")
    Observable<HttpResult<MyGroup>> getMygroup(@Path("token") String token);

    /**
     * The group calls below take token then groupId, except assignment, which puts toToken between
     * them.
     */
    @GET("group/info/{token}/{groupId}/")
    Observable<HttpResult<GroupdetailedInfo>> groupdetailinfo(@Path("token") String token, @Path("groupId") String groupId);

    @GET("group/userList/{token}/{groupId}/")
    Observable<HttpResult<GroupUser>> getGroupUser(@Path("token") String token, @Path("groupId") String groupId);

    /**
     * The argument order token, toToken, groupId matches the path; all three are Strings, so a
     * swapped pair compiles and is sent.
     */
    @GET("group/transfer/{token}/{toToken}/{groupId}/")
    Observable<HttpResult<AssignmentUser>> assignment(@Path("token") String token, @Path("toToken") String toToken, @Path("groupId") String groupId);

    @GET("group/cancel/{token}/{groupId}/")
    Observable<HttpResult<DeleteGif>> removegroup(@Path("token") String token, @Path("groupId") String groupId);

    /**
     * Creation returns Groupinfo, while the update below returns only DeleteGif.
     */
    @Headers("Content-Type:application/json")
    @POST("group/create")
    Observable<HttpResult<Groupinfo>> creategroup(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("group/update")
    Observable<HttpResult<DeleteGif>> changeGroupinfo(@Body RequestBody requestBody);

    @GET("group/save/{token}/{groupId}/")
    Observable<HttpResult<DeleteGif>> savegroup(@Path("token") String token, @Path("groupId") String groupId);

    /**
     * joinIn and signOut both return AddGroupUser, so the result alone does not tell which action
     * ran.
     */
    @Headers("Content-Type:application/json")
    @POST("group/joinIn")
    Observable<HttpResult<AddGroupUser>> addgroupuser(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("group/signOut")
    Observable<HttpResult<AddGroupUser>> removegroupuser(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("message/acceptFriendRC")
    Observable<HttpResult<receFriendNoti>> recefriendnoti(@Body RequestBody requestBody);

    /**
     * The only path without a module prefix such as login, user or group.
     */
    @GET("tokenRC/{token}/")
    Observable<HttpResult<RongToken>> getrongtoken(@Path("token") String token);

    /**************************
     * 提醒
     **********************************/
    @Headers("Content-Type:application/json")
    @POST("remind/list")
    Observable<HttpResult<ReminderList>> getStoryreminder(@Body RequestBody requestBody);

    /**
     * Reminder deletion by JSON body; remind/list above returns the ReminderList.
     */
    @Headers("Content-Type:application/json")
    @POST("remind/del")
    Observable<HttpResult<DeleteGif>> getDeletereminders(@Body RequestBody requestBody);


    /**
     * The version text goes into the path as given, so a value like "1.2.0" keeps its dots;
     * phoneType comes first.
     */
    @GET("login/checkSysEdition/{phoneType}/{sysEditionStr}/")
    Observable<HttpResult<IsUpdate>> isupdate(@Path("phoneType") String phoneType, @Path("sysEditionStr") String sysEditionStr);

    @GET("question/delLike/{token}/{questionId}/")
    Observable<HttpResult<LikeQuestion>> unlikequestion(@Path("token") String token, @Path("questionId") String questionId);

    @GET("question/like/{token}/{questionId}/")
    Observable<HttpResult<LikeQuestion>> likequestion(@Path("token") String token, @Path("questionId") String questionId);

    /**
     * The path ends without a slash after the reviewed segment; token, storyId and reviewed fill
     * it in that order.
     */
    @GET("review/rid/{token}/{storyId}/{reviewed}")
    Observable<HttpResult<PartStory>> getPartStrory(@Path("token") String token, @Path("storyId") String storyId, @Path("reviewed") String reviewed);

    @Headers("Content-Type:application/json")
    @POST("story/insert")
    Observable<HttpResult<DeleteGif>> sendlifestory(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("story/del")
    Observable<HttpResult<DeleteGif>> getdelStory(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("story/info")
    Observable<HttpResult<storylist>> getStorylist(@Body RequestBody requestBody);

    /**
     * Story details come from a POST body rather than from the storyId path that getStorytitle
     * uses.
     */
    @Headers("Content-Type:application/json")
    @POST("review/info")
    Observable<HttpResult<Storydetails>> getStorydetails(@Body RequestBody requestBody);
}
