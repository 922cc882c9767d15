/*
 * Sends and loads messages for one chat screen through the RongCloud helper, reading the target id
 * and group flag from ChatRoomActivity on each call. getConversationType maps that flag to GROUP
 * or PRIVATE, and most sends and the history load use it. Send outcomes come back through
 * SendMessageCallback or SendImageMessageCallback, which forward attached, success and error to
 * the view. Photo batches are paced by an RxJava interval whose subscriptions are kept in a list
 * that onDestroy disposes. It also saves fetched user info to the local database and reads the gif
 * package list from the app cache.
 */
package com.callarix.keji.module.chat.presenter;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.event.MsgRemindEvent;
import com.callarix.keji.model.GetUserInfoModel;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.GifPackageListModel;
import com.callarix.keji.model.message.GifMsg;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.rongcloud.RongCloud;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomPresenter {

    private ChatRoomActivity mView;
    /**
     * Subscriptions of photo batches still sending. A batch removes itself when it finishes, and
     * onDestroy disposes whatever is left; the list is never cleared.
     */
    private List<Disposable> mSendImgDisposable;
    public ChatRoomPresenter(ChatRoomActivity view) {
        mView = view;
        mSendImgDisposable = new ArrayList<>();
    }

    /**
     * 加载消息历史
     *
     * @param oldestMessageId 将返回这条消息之前的历史消息。
     */
    public void getHistoryMsg(int oldestMessageId) {
        // Messages go to the view unchanged. The error branch is empty, so on failure the view
        // receives nothing.
        RongCloud.historyMessages(getConversationType(), mView.mTargetId, oldestMessageId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                mView.setHistroyMsg(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    public void sendTextMsg(final String text) {
        RongCloud.sendTextMsg(getConversationType(), mView.mTargetId,text, new SendMessageCallback());
    }

    public void sendPhotoMsg(final List<LocalMedia> selectList ){
         // Ticks 0, 1, 2, … arrive every 250 ms starting at once, and tick n sends photo n. Three
         // photos are sent at 0, 250 and 500 ms, and the batch stops on tick 3 at 750 ms. Ticks
         // are observed on the main thread, so each send starts there.
         Observable.
                interval(0,250, TimeUnit.MILLISECONDS).
                 subscribeOn(Schedulers.io()).
                 observeOn(AndroidSchedulers.mainThread()).
                 subscribe(new Observer<Long>() {
             private Disposable mDisposable;

             @Override
             public void onSubscribe(Disposable d) {
                mDisposable = d;
                mSendImgDisposable.add(d);
             }

             @Override
             public void onNext(Long aLong) {
                 // Stops when the tick count reaches the list size. An empty list stops on tick 0
                 // without sending. The onComplete call here is a plain call to the empty method
                 // below, not a stream completion.
                 if(aLong.intValue()>=selectList.size()){
                     onComplete();
                     if(mSendImgDisposable!=null){
                         // This disposes this batch's own interval and drops it from
                         // mSendImgDisposable, so no further ticks arrive.
                         mDisposable.dispose();
                         mSendImgDisposable.remove(mDisposable);
                     }
                     return;
                 }
                 // Each photo is sent with both its compressed and original path, and gets its own
                 // SendImageMessageCallback.
                 RongCloud.sendPhotoMsg(getConversationType(), mView.mTargetId, selectList.get(aLong.intValue()).getCompressPath(),selectList.get(aLong.intValue()).getPath(),new SendImageMessageCallback());
             }

             @Override
             public void onError(Throwable e) {
                e.printStackTrace();
             }

             @Override
             public void onComplete() {

             }
         });
    }

    public void sendVoiceMsg(final String pathUri, final int duration) {
        RongCloud.sendVoiceMsg(getConversationType(), mView.mTargetId, pathUri, duration, new SendMessageCallback(){
            @Override
            public void onAttached(Message message) {
                super.onAttached(message);
                // The voice event is posted once the message is attached, before success or
                // failure is known; super still forwards the attach to the view.
                EventBus.getDefault().post(new MsgRemindEvent(MsgRemindEvent.RemindType.send_voice));
            }
        });
    }

    public void sendLocationMsg(PoiItem poiItem) {
        RongCloud.sendLocationMsg(getConversationType(), mView.mTargetId,poiItem,new SendMessageCallback());
    }

    public void sendCommendFriendCrad(boolean isGroup,String targetId,String content,String headImage){
        // isGroup, targetId, content and headImage go to RongCloud as given, followed by an empty
        // string and the screen's own mTargetId.
        RongCloud.sendCommendFriend(isGroup,targetId,content,headImage,"",mView.mTargetId,new SendMessageCallback());
    }

    /**
     * 发送问题提问卡片
     */
    public void sendQuestionCard(String questionTitle,String content,String deadline,String optionListJson) {
        // deadline must hold a decimal integer such as "30". Otherwise parseInt throws
        // NumberFormatException to the caller and nothing is sent. Unlike the other sends, no
        // conversation type is passed here.
        RongCloud.sendQuestionMsg(mView.mTargetId,questionTitle,content,Integer.parseInt(deadline),optionListJson,new SendMessageCallback());
    }

    public void questionCardInfo(String questionCode,String userCode) {
    }
    /**
     * 重发消息
     */
    public void retrySendMeg(Message message) {
        // Resends the same Message object with a fresh callback, so the view sees attached,
        // success or error again for that message.
        RongCloud.sendMessage( message, new SendMessageCallback());
    }

    public Conversation.ConversationType getConversationType(){
        if(mView.isGroup){
            return Conversation.ConversationType.GROUP;
        }else{
            return Conversation.ConversationType.PRIVATE;
        }
    }
    /**
     * 此处可以对某些消息做个性化发送操作
     */
    public void sendMsg(io.rong.imlib.model.Message message){
        // Only the content of the given message is reused. The new message is addressed to this
        // screen's target and type, whatever the original was addressed to.
        Message secondMsg = Message.obtain(mView.mTargetId, getConversationType(),message.getContent());
        RongCloud.sendMessage(secondMsg, new ChatRoomPresenter.SendMessageCallback());
    }

    public void sendGif(GifListModel.DataBean.GifViewListBean gifViewListBean){
        GifMsg gifMsg = new GifMsg(gifViewListBean.getUrl(),gifViewListBean.getMd5());
        // The gif message carries only the chosen gif's url and md5.
        Message newMsg = Message.obtain(mView.mTargetId, getConversationType(), gifMsg);
        RongCloud.sendMessage(newMsg, new ChatRoomPresenter.SendMessageCallback());
    }

    public void loadUserInfo(String code){
        GetUserInfoParamModel getUserInfoParamModel=new GetUserInfoParamModel();
        getUserInfoParamModel.setCode(code);
        // No onSubscribe override stores this subscription, so onDestroy does not cancel it. The
        // result goes only to the database, not to the view.
        ServiceApi.getUserInfo(getUserInfoParamModel,GetUserInfoModel.class).subscribe(new HttpObserver<GetUserInfoModel>(){
            @Override
            public void onNext(GetUserInfoModel getUserInfoModel) {
                super.onNext(getUserInfoModel);
                GetUserInfoModel.DataBean.FriendViewBean friendViewBean = getUserInfoModel.getData().getFriendView();
                //更新数据库
                UserInfoDBModel userInfoDBModel = new UserInfoDBModel();
                userInfoDBModel.setCode(friendViewBean.getCode());
                // The friend flag is written through both setFriend and setIsFriend.
                userInfoDBModel.setFriend(friendViewBean.isIsFriend());
                userInfoDBModel.setHeadImage(friendViewBean.getHeadImage());
                userInfoDBModel.setIsFriend(friendViewBean.isIsFriend());
                userInfoDBModel.setRemarkName(friendViewBean.getRemarkName());
                userInfoDBModel.setUsername(friendViewBean.getUsername());
                WLDataBaseDao.saveUserInfo(userInfoDBModel);
            }
        });
    }
    /**
     * 获取表情菜单
     */
    public void onLoadGifPage(){
        GifPackageListModel gifPackageListModel = (GifPackageListModel) WLApp.mAcache.getAsObject("gif_package_cache");
        // A missing cache entry, or a null anywhere along getData().getGifPackageList(), throws
        // inside the try, and the view then receives null.
        try{
            mView.setGifTag(gifPackageListModel.getData().getGifPackageList());
        }catch(Exception e){
            mView.setGifTag(null);
        }
    }
    //清除消息未读状态
    public void clearMessagesUnreadStatus(){
        // Marks every message of the current conversation as read.
        RongIMClient.getInstance().clearMessagesUnreadStatus(getConversationType(), mView.mTargetId);
    }

    public void onDestroy(){
        // Only batches still running remain in the list, since finished ones removed themselves.
        if(mSendImgDisposable!=null){
            for(Disposable item:mSendImgDisposable){
                item.dispose();
            }
        }
    }

    /**
     * 发送消息的回调
     *
     */
    class SendMessageCallback implements IRongCallback.ISendMessageCallback {
        /**
         * Used for every non-photo send. sendVoiceMsg subclasses it to post an extra event on
         * attach.
         */
        @Override
        public void onAttached(Message message) {
           // 消息已存库，成功、失败结果未知会第一时间显示在UI上
            mView.sendMsgAttached(message);
        }

        @Override
        public void onSuccess(Message message) {
            mView.sendMsgSuccess(message);
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            mView.sendMsgError(message);
        }
    }

    /**
     * 发送消息的回调
     *
     */
    class SendImageMessageCallback extends RongIMClient.SendMediaMessageCallback {
        /**
         * Upload progress is ignored, so the view gets no progress updates for photos.
         */
        @Override
        public void onProgress(Message message, int i) {

        }

        @Override
        public void onSuccess(Message message) {
            mView.sendMsgSuccess(message);
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            mView.sendMsgError(message);
        }

        @Override
        public void onAttached(Message message) {
            // 消息已存库，成功、失败结果未知会第一时间显示在UI上
            mView.sendMsgAttached(message);
        }
    }
}
