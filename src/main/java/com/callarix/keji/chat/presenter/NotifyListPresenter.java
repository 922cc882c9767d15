/*
 * Backs one notification list screen by mapping its page type to a fixed RongCloud conversation
 * and running history, read-state and deletion calls on it. The constructor picks the target ID
 * from the page type. getConversationType decides between PRIVATE and SYSTEM from the same page
 * type, so every RongCloud call here addresses one conversation for the presenter's lifetime.
 * loadUserData is separate: it fetches a user's profile over HTTP and caches it in the local
 * database.
 */
package com.callarix.keji.chat.presenter;

import android.util.Log;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.view.NotifyListActivity;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.rongcloud.RongCloud;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class NotifyListPresenter extends BasePresenter {

    private NotifyListActivity mView;
    /**
     * Defaults to the answer page, but the constructor always overwrites it with the pageType
     * argument.
     */
    private int mPageType = NotifyListActivity.notify_answer;
    private String mTargetId;          //目标id

    public NotifyListPresenter(NotifyListActivity mView, int pageType) {
        this.mView = mView;
        this.mPageType = pageType;
        // Each known page type has its own target ID. A page type not listed here leaves mTargetId
        // null.
        switch (pageType){
            case NotifyListActivity.notify_answer:
                mTargetId = "54";
                break;
            case NotifyListActivity.notify_comment:
                mTargetId = "60";
                break;
            case NotifyListActivity.notify_zan:
                mTargetId = "63";
                break;
            case NotifyListActivity.notify_at:
                mTargetId = "64";
                break;
            case NotifyListActivity.notify_official:
                mTargetId = "66";
                break;
            case NotifyListActivity.notify_dynamic_condition:
                mTargetId = "65";
                break;
        }
    }

    /*
    * 获取历史消息
    * */
    public void getData(int page){
        // Messages are fetched by page number, and each successful page is passed straight to the
        // view. A RongCloud error is silently dropped, so the view gets no callback for that page.
        RongCloud.historyMessages(getConversationType(), mTargetId,
                page, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        mView.setHistroyMsg(messages);
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /*
    * 获取会话类型
    * */
    private Conversation.ConversationType getConversationType(){
        // For example, notify_official yields PRIVATE, while notify_comment falls through to
        // SYSTEM.
        if (mPageType == NotifyListActivity.notify_dynamic_condition || mPageType == NotifyListActivity.notify_official)
            return Conversation.ConversationType.PRIVATE;
        return Conversation.ConversationType.SYSTEM;
    }

    /*
    * 设置为已读
    * */
    public void setupAllRead(){
        RongIMClient.getInstance().clearMessagesUnreadStatus(getConversationType(), mTargetId);
    }

    /*
    * 删除所有消息
    * */
    public void deleteAllMessage(){
        // Unread status is cleared before the messages are removed, so the conversation's unread
        // count is reset along with its history.
        setupAllRead();
        RongIMClient.getInstance().clearMessages(getConversationType(), mTargetId);
    }

    /*
    * 设置单个消息为已读
    * */
    public void read(Message mesaage){
        // The status object is changed in memory first, and that same object is then written to
        // the local store.
        mesaage.getReceivedStatus().setRead();
        //调用 setMessageReceivedStatus(int messageId, ReceivedStatus receivedStatus, RongIMClient.ResultCallback<Boolean> callback) 方法，更新本地数据库中该消息的阅读状态。
        RongIMClient.getInstance().setMessageReceivedStatus(mesaage.getMessageId(),mesaage.getReceivedStatus(),null);
    }

    /*
    * 获取用户详细数据
    * */
    public void loadUserData(final String userCode){
        GetUserInfoParamModel model = new GetUserInfoParamModel();
        model.setCode(userCode);
        ServiceApi.getUserInfo(model).subscribe(new HttpObserver<Resource<UserDetailModel>>() {
            @Override
            public void onNext(Resource<UserDetailModel> stringResource) {
                super.onNext(stringResource);
                try {
                    // If the response has no data or no personal section, the exception is caught
                    // below. Nothing is saved in that case.
                    UserDetailModel.PersonalBean myPersonalModel = stringResource.data.getPersonal();
                    UserInfoDBModel model = new UserInfoDBModel();
                    model.setCode(myPersonalModel.getUserId());
                    model.setFriend(myPersonalModel.isFriend());
                    model.setHeadImage(myPersonalModel.getHeadImage());
                    // Both the friend flag and isFriend are set from the same value.
                    model.setIsFriend(myPersonalModel.isFriend());
                    model.setRemarkName(myPersonalModel.getRemark());
                    model.setUsername(myPersonalModel.getUsername());
                    WLDataBaseDao.saveUserInfo(model);
                } catch (Exception e) {
                    // The message is rebuilt with the requested userCode appended, so the log
                    // shows which user's save failed. HTTP errors are not overridden here and go
                    // only to HttpObserver's default handling.
                    Exception persionalException = new Exception(e.getMessage() + "{userCode:" + userCode +"}");
                    Log.e("NotifyListPresenter", "saveUserInfo failed", persionalException);
                }
            }
        });
    }
}
