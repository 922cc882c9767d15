/*
 * Loads one topic's details for HotTopicActivity and sends follow requests for a topic.
 * getDataInfo uses the topic id fixed at construction and followTopic takes its own; both post
 * through ServiceApi.basePostRequest bound to the activity's lifecycle. Detail replies are cached
 * in ACache and pushed to the view. A successful follow shows a toast and posts a FollowTopicEvent
 * on EventBus.
 */
package com.callarix.keji.question.presenter;

import android.widget.Toast;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.question.event.FollowTopicEvent;
import com.callarix.keji.question.model.TopicDetailInfoModel;
import com.callarix.keji.question.model.paramModel.FollowTopicParamModel;
import com.callarix.keji.question.model.paramModel.TopicDetailInfoParamModel;
import com.callarix.keji.question.view.HotTopicActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import org.greenrobot.eventbus.EventBus;

public class HotTopicPresenter extends BasePresenter {

    private HotTopicActivity mView;
    private String mTopicId;

    public HotTopicPresenter(HotTopicActivity view, String topicId) {
        mView = view;
        mTopicId = topicId;
    }

    /**
     * Returns the id fixed at construction; nothing here changes it afterwards.
     */
    public String getTopicId() {
        return mTopicId;
    }

    /**
     * Can be called again to reload; each call sends a new request and overwrites the cached entry
     * whenever the reply carries data.
     */
    public void getDataInfo() {

        TopicDetailInfoParamModel paramModel = new TopicDetailInfoParamModel();
        paramModel.setTopicId(mTopicId);
        // The subscription ends at the lifecycle event matching the activity's state, so callbacks
        // do not run on a finished activity.
        ServiceApi.<TopicDetailInfoModel>basePostRequest("question/topic/detail", paramModel, TopicDetailInfoModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<TopicDetailInfoModel>>() {
                    @Override
                    public void onNext(Resource<TopicDetailInfoModel> resource) {
                        super.onNext(resource);

                        // A response carrying data is cached under the topic id before the view is
                        // touched, so it is stored even when the lookup below throws.
                        if (resource.getData() != null) {
                            // For a topic id "7" the key is "topic_detail_info_7", and the value
                            // is the resource's string form.
                            WLLibrary.mAcache.put("topic_detail_info_" + mTopicId, resource.toString());
                        }

                        // A null at any step of getData().getTopic().getVo(), or an exception from
                        // setView, is caught and shown as a generic error toast.
                        try {
                            mView.setView(resource.getData().getTopic().getVo());
                        } catch (Exception e) {
                            Toast.makeText(WLLibrary.mContext, "未知异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A transport failure shows the network toast and leaves the view as it
                        // was.
                        Toast.makeText(WLLibrary.mContext, "网络请求失败,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * 关注话题
     *
     * @param topicId
     * @param currentFollwStatus
     */
    public void followTopic(final String topicId, final boolean currentFollwStatus) {

        FollowTopicParamModel paramModel = new FollowTopicParamModel();
        paramModel.setTopicId(topicId);
        // Only the topic id is sent, so the same request serves both following and unfollowing.
        ServiceApi.<BaseModel>basePostRequest("question/topic/follow", paramModel, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> resource) {
                        super.onNext(resource);

                        // Only a SUCCESS status toasts and posts the event; ServiceApi has already
                        // shown the server's error message for any other status.
                        if (resource.status != Resource.Status.SUCCESS) {
                            return;
                        }
                        // currentFollwStatus is the state before the call: false means followed,
                        // true means unfollowed.
                        if (!currentFollwStatus) {
                            Toast.makeText(WLLibrary.mContext, "关注成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WLLibrary.mContext, "取消关注成功", Toast.LENGTH_SHORT).show();
                        }
                        //EventBus
                        FollowTopicEvent event = new FollowTopicEvent();
                        // The event carries the id passed in, which need not equal mTopicId.
                        event.setTopicId(topicId);
                        EventBus.getDefault().post(event);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A thrown failure shows a follow-failure toast and posts no event.
                        Toast.makeText(WLLibrary.mContext, "关注失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
