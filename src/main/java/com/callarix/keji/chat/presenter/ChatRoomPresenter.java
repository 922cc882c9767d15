package com.callarix.keji.chat.presenter;

import com.amap.api.services.core.PoiItem;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.view.ChatRoomActivity;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.event.MsgRemindEvent;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.GifPackageListModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.model.message.GifMsg;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.rongcloud.RongCloud;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 聊天室：收发消息、历史记录、对方资料和表情菜单。会话对象是 mView.mTargetId，类型随 mView.isGroup
 */
public class ChatRoomPresenter extends BasePresenter {

    private ChatRoomActivity mView;
    private List<Disposable> mDisposables = new ArrayList<>();

    public ChatRoomPresenter(ChatRoomActivity view) {
        mView = view;
    }

    /**
     * 加载这条消息之前的历史消息
     */
    public void getHistoryMsg(int oldestMessageId) {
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

    public void sendTextMsg(String text) {
        RongCloud.sendTextMsg(getConversationType(), mView.mTargetId, text, new SendMessageCallback());
    }

    /**
     * 每 250 毫秒发一张图
     */
    public void sendPhotoMsg(final List<LocalMedia> selectList) {
        Observable.interval(0, 250, TimeUnit.MILLISECONDS)
                .take(selectList.size())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Long index) {
                        LocalMedia media = selectList.get(index.intValue());
                        String path = media.getCompressPath() == null ? media.getPath() : media.getCompressPath();
                        RongCloud.sendPhotoMsg(getConversationType(), mView.mTargetId, path, media.getPath(), new SendImageMessageCallback());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void sendVoiceMsg(String pathUri, int duration) {
        RongCloud.sendVoiceMsg(getConversationType(), mView.mTargetId, pathUri, duration, new SendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                super.onAttached(message);
                EventBus.getDefault().post(new MsgRemindEvent(MsgRemindEvent.RemindType.send_voice));
            }
        });
    }

    public void sendLocationMsg(PoiItem poiItem) {
        RongCloud.sendLocationMsg(getConversationType(), mView.mTargetId, poiItem, new SendMessageCallback());
    }

    /**
     * 发送推荐好友卡片
     */
    public void sendCommendFriendCrad(boolean isGroup, String name, String headImage, String code) {
        RongCloud.sendCommendFriend(isGroup, name, headImage, code, "", mView.mTargetId, new SendMessageCallback());
    }

    /**
     * 发送问题卡片
     */
    public void sendQuestionCard(String questionContent, String username, String questionId, String content) {
        RongCloud.sendQuestionMsg(mView.mTargetId, questionContent, username, Integer.parseInt(questionId), content, new SendMessageCallback());
    }

    /**
     * 重发消息
     */
    public void retrySendMeg(Message message) {
        RongCloud.sendMessage(message, new SendMessageCallback());
    }

    public Conversation.ConversationType getConversationType() {
        return mView.isGroup ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE;
    }

    /**
     * 把别处的消息内容发到本会话（转发）
     */
    public void sendMsg(Message message) {
        Message secondMsg = Message.obtain(mView.mTargetId, getConversationType(), message.getContent());
        RongCloud.sendMessage(secondMsg, new SendMessageCallback());
    }

    public void sendGif(GifListModel.EmojiListBean emojiListBean) {
        GifMsg gifMsg = new GifMsg(emojiListBean.getUrl(), emojiListBean.getMd5());
        RongCloud.sendMessage(Message.obtain(mView.mTargetId, getConversationType(), gifMsg), new SendMessageCallback());
    }

    /**
     * 取对方资料，更新本地库
     */
    public void loadUserInfo(String code) {
        GetUserInfoParamModel paramModel = new GetUserInfoParamModel();
        paramModel.setCode(code);
        ServiceApi.getUserInfo(paramModel).subscribe(new HttpObserver<Resource<UserDetailModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(Resource<UserDetailModel> resource) {
                if (resource.status != Resource.Status.SUCCESS || resource.getData() == null
                        || resource.getData().getPersonal() == null) {
                    return;
                }
                UserDetailModel.PersonalBean info = resource.getData().getPersonal();
                UserInfoDBModel dbModel = new UserInfoDBModel();
                dbModel.setCode(info.getUserId());
                dbModel.setFriend(info.isFriend());
                dbModel.setIsFriend(info.isFriend());
                dbModel.setHeadImage(info.getHeadImage());
                dbModel.setRemarkName(info.getRemark());
                dbModel.setUsername(info.getUsername());
                WLDataBaseDao.saveUserInfo(dbModel);
            }
        });
    }

    /**
     * 取表情包菜单
     */
    public void onLoadGifPage() {
        ServiceApi.emojiIconList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<GifPackageListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Resource<GifPackageListModel> resource) {
                        mView.setGifTag(resource.status == Resource.Status.SUCCESS && resource.getData() != null
                                ? resource.getData().getIconList() : new ArrayList<GifPackageListModel.IconListBean>());
                    }
                });
    }

    //清除消息未读状态
    public void clearMessagesUnreadStatus() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(getConversationType(), mView.mTargetId);
    }

    @Override
    public void onDestroy() {
        for (Disposable d : mDisposables) {
            d.dispose();
        }
    }

    /**
     * 发送消息的回调
     */
    class SendMessageCallback implements IRongCallback.ISendMessageCallback {
        @Override
        public void onAttached(Message message) {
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
     * 发送图片的回调
     */
    class SendImageMessageCallback extends RongIMClient.SendImageMessageCallback {
        @Override
        public void onAttached(Message message) {
            mView.sendMsgAttached(message);
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode code) {
            mView.sendMsgError(message);
        }

        @Override
        public void onSuccess(Message message) {
            mView.sendMsgSuccess(message);
        }

        @Override
        public void onProgress(Message message, int progress) {
        }
    }
}
