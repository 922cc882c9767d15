/*
 * Opens the screen that a tapped reminder message points to. toView takes the related item id from
 * the message's JSON push data, or from the message's own field if that fails. It sends the id to
 * ServiceApi.remindRead with the current location, location code and the message's from value. On
 * a reply it reports success to the optional CallBack. It then either posts a
 * DelNotifyRemindReadEvent, when the reply holds no item, or routes through ARouter by the from
 * value to a question, comment, story or city screen. Failures while preparing the request, and
 * errors from the request, report toViewFaild instead.
 */
package com.callarix.keji.utils.network;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.event.DelNotifyRemindReadEvent;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.MomentModel;
import com.callarix.keji.model.RemindReadParamModel;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.model.message.RemindMessage;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.location.AmapUtil;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取通知提醒
 */
public class RmindUtil {

    /**
     * Optional; every use checks for null, so it may be left unset.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    private CallBack mCallBack;

    /**
     * 跳转到相应的界面
     */
    public void toView(Message message) {

        // This catch covers failures while preparing the request, such as message content that is
        // not a RemindMessage or a null location, and reports toViewFaild.
        try {
            final RemindMessage remindMessage = (RemindMessage) message.getContent();
            LocationBean locationBean = AmapUtil.getLocation();
            String relateItemId = null;
            try {
                // Example: push data of {"relateItemId":"42"} gives 42. Bad JSON or a missing key
                // throws and leaves the id null for the fallback below.
                relateItemId = new JsonParser().parse(remindMessage.getPushData()).getAsJsonObject().get("relateItemId").getAsString();
            } catch (Exception e) {

            }

            try {
                if (relateItemId == null) {
                    // Falls back to the message's own field, turned into text by string
                    // concatenation.
                    relateItemId = remindMessage.getRelateItemId() + "";
                }
            } catch (Exception e) {
            }

            // With no id, nothing is sent and neither callback fires.
            if (TextUtils.isEmpty(relateItemId)) {
                return;
            }
            //在进行提醒或通知
            RemindReadParamModel remindReadParamModel = new RemindReadParamModel();
            // Coordinates are sent as text built by concatenation; the from value is also sent as
            // the request type.
            remindReadParamModel.setLatitude(locationBean.getLat() + "");
            remindReadParamModel.setLongitude(locationBean.getLon() + "");
            remindReadParamModel.setLocationCode(WLLibrary.mLocationCode);
            remindReadParamModel.setRelateItemId(relateItemId);
            remindReadParamModel.setType(remindMessage.getFrom());
            // The reply arrives as raw JSON text and is taken apart with JsonParser below.
            ServiceApi.remindRead(remindReadParamModel).subscribe(new HttpObserver<String>() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mCallBack != null) {
                        mCallBack.toViewFaild();
                    }
                }

                @Override
                public void onNext(String str) {
                    super.onNext(str);
                    if (mCallBack != null) {
                        // Success is reported as soon as a reply arrives, before it is parsed, so
                        // a reply that later fails to parse or route has still been reported as a
                        // success.
                        mCallBack.toViewSuccess();
                    }


                    JsonElement mJson = new JsonParser().parse(str);
                    String vo = null;

                    try {
                        // vo is the JSON text of remindVo.vo.vo; if any level is missing, vo stays
                        // null.
                        vo = mJson.getAsJsonObject().get("remindVo").getAsJsonObject().getAsJsonObject("vo").get("vo").toString();
                    } catch (Exception e) {
                    }


                    //此内容可能以被删除
                    if (TextUtils.isEmpty(vo)) {
                        // An empty vo means the reply holds no item, so the original message is
                        // posted in an event instead of navigating.
                        DelNotifyRemindReadEvent delNotifyRemindReadEvent = new DelNotifyRemindReadEvent();
                        delNotifyRemindReadEvent.delMsg = message;
                        EventBus.getDefault().post(delNotifyRemindReadEvent);
                        return;
                    }


                    // Routing depends on from: 1 opens the question, 2 opens it at an answer's
                    // page and index, 3 opens a comment screen, 4 to 6 open a story, 7 and 8 open
                    // a city, and 9 does nothing.
                    if (TextUtils.equals(remindMessage.getFrom(), "1")) {
                        ARouter.getInstance().build("/question/QuestionDetailActivity")
                                .withString("question_model_json", vo)
                                .navigation();

                    } else if (TextUtils.equals(remindMessage.getFrom(), "2")) {
                        // pageNum and index are read from remindVo and must be present, because
                        // reading a missing one here throws.
                        ARouter.getInstance().build("/question/QuestionDetailActivity")
                                .withString("question_model_json", vo)
                                .withInt("answer_pageNum", mJson.getAsJsonObject().getAsJsonObject("remindVo").get("pageNum").getAsInt())
                                .withInt("answer_index", mJson.getAsJsonObject().getAsJsonObject("remindVo").get("index").getAsInt())
                                .navigation();
                    } else if (TextUtils.equals(remindMessage.getFrom(), "3")) {
                        // Unlike the other branches, this passes remindVo.vo, one level above vo,
                        // as the answer JSON, along with the replying user's id and name.
                        ARouter.getInstance().build("/question/QuestionCommentActivity")
                                .withString("answer_model_json", mJson.getAsJsonObject().get("remindVo").getAsJsonObject().getAsJsonObject("vo").toString())
                                .withInt("comment_pageNum",mJson.getAsJsonObject().getAsJsonObject("remindVo").get("pageNum").getAsInt())
                                .withInt("comment_index", mJson.getAsJsonObject().getAsJsonObject("remindVo").get("index").getAsInt())
                                .withString("replay_id", remindMessage.getUserId()+"")
                                .withString("replay_username", remindMessage.getUsername())
                                .navigation();
                    } else if (TextUtils.equals(remindMessage.getFrom(), "4")) {
                        // The story vo is mapped to a VoBean and wrapped in a one-entry moment
                        // list with count 1 and seen set, opened at user index 0 with type 3.
                        StoryHomeListModel.StoryListBean.VoBean mVoBean = JsonUtil.fromJson(vo, StoryHomeListModel.StoryListBean.VoBean.class);
                        List<String> list = new ArrayList<>();
                        list.add(mVoBean.getStoryId());
                        MomentModel.MomentListBean item = new MomentModel.MomentListBean();
                        item.setHeadImage(mVoBean.getUserVo().getHeadImage());
                        item.setNum(1);
                        item.setSeen(true);
                        item.setStoryIds(list);
                        List<MomentModel.MomentListBean> momentListBeans = new ArrayList<>();
                        momentListBeans.add(item);
                        ARouter.getInstance().build("/story/StoryDetailActivity")
                                .withInt("type", 3)
                                .withObject("momentListBean", momentListBeans)
                                .withInt("userIndex", 0)
                                .navigation();
                    } else if (TextUtils.equals(remindMessage.getFrom(), "5")) {
                        StoryHomeListModel.StoryListBean.VoBean mVoBean = JsonUtil.fromJson(vo, StoryHomeListModel.StoryListBean.VoBean.class);
                        List<String> list = new ArrayList<>();
                        list.add(mVoBean.getStoryId());
                        MomentModel.MomentListBean item = new MomentModel.MomentListBean();
                        item.setHeadImage(mVoBean.getUserVo().getHeadImage());
                        item.setNum(1);
                        item.setSeen(true);
                        item.setStoryIds(list);
                        List<MomentModel.MomentListBean> momentListBeans = new ArrayList<>();
                        momentListBeans.add(item);
                        // Builds the same list as branch 4, plus the comment page and index to
                        // open at.
                        ARouter.getInstance().build("/story/StoryDetailActivity")
                                .withInt("type", 3)
                                .withObject("momentListBean", momentListBeans)
                                .withInt("userIndex", 0)
                                .withInt("comment_pageNum",mJson.getAsJsonObject().getAsJsonObject("remindVo").get("pageNum").getAsInt())
                                .withInt("comment_index", mJson.getAsJsonObject().getAsJsonObject("remindVo").get("index").getAsInt())
                                .navigation();
                    } else if (TextUtils.equals(remindMessage.getFrom(), "6")) {
                        // The story id and head image are read directly from remindVo.vo.vo, not
                        // through VoBean.
                        String storyId = mJson.getAsJsonObject().get("remindVo").getAsJsonObject().getAsJsonObject("vo").getAsJsonObject("vo").get("storyId").getAsString();
                        String headImage = mJson.getAsJsonObject().get("remindVo").getAsJsonObject().getAsJsonObject("vo").getAsJsonObject("vo").get("headImage").getAsString();
                        List<String> list = new ArrayList<>();
                        list.add(storyId);
                        MomentModel.MomentListBean item = new MomentModel.MomentListBean();
                        item.setHeadImage(headImage);
                        item.setNum(1);
                        item.setSeen(true);
                        item.setStoryIds(list);
                        List<MomentModel.MomentListBean> momentListBeans = new ArrayList<>();
                        momentListBeans.add(item);
                        // sub_comment_bean_json carries remindVo.vo, the level above the story
                        // data read just before.
                        ARouter.getInstance().build("/story/StoryDetailActivity")
                                .withInt("type", 3)
                                .withObject("momentListBean", momentListBeans)
                                .withInt("userIndex", 0)
                                .withInt("sub_comment_pageNum", mJson.getAsJsonObject().getAsJsonObject("remindVo").get("pageNum").getAsInt())
                                .withInt("sub_comment_index", mJson.getAsJsonObject().getAsJsonObject("remindVo").get("index").getAsInt())
                                .withString("sub_comment_bean_json",mJson.getAsJsonObject().getAsJsonObject("remindVo").get("vo").toString())
                                .withString("replay_id", remindMessage.getUserId()+"")
                                .withString("replay_username", remindMessage.getUsername())
                                .navigation();
                    } else if (TextUtils.equals(remindMessage.getFrom(), "7")) {
                        // Only the two city branches catch their own parse errors, so a vo without
                        // cityId just skips navigation.
                        try {
                            //城市提醒
                            String cityId = new JsonParser().parse(vo).getAsJsonObject().get("cityId").getAsString();
                            ARouter.getInstance().build("/city/CityHomeDetailActivity")
                                    .withString("city_id", cityId)
                                    .navigation();

                        } catch (Exception e) {

                        }
                    } else if (TextUtils.equals(remindMessage.getFrom(), "8")) {
                        //城市板块提醒
                        try {
                            String cityId = new JsonParser().parse(vo).getAsJsonObject().get("cityId").getAsString();
                            ARouter.getInstance().build("/city/CityHomeDetailActivity")
                                    .withString("city_id", cityId)
                                    .navigation();
                        } catch (Exception e) {

                        }
                    } else if (TextUtils.equals(remindMessage.getFrom(), "9")) {
                        //公会初次创建提醒
                    }


                }
            });
        } catch (Exception e) {
            if (mCallBack != null) {
                mCallBack.toViewFaild();
            }
        }


    }

    /**
     * Lets the caller of toView learn whether the remind-read request went through or failed.
     */
    public interface CallBack {
        void toViewSuccess();

        void toViewFaild();
    }
}
