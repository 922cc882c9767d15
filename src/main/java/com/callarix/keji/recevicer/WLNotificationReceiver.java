/*
 * Routes the user to a screen when a push notification delivered through the io.rong push client
 * is tapped. onNotificationMessageClicked waits for the home activity when the WLLibrary flag says
 * it is not yet created, then calls notifyInChatroom on a Handler. notifyInChatroom picks a
 * destination from the login state in Config, the sender id, the message object name, a remind
 * item code in the push data, and the conversation type. Remind items 1 to 7 go through toView,
 * which reports the reminder as read with ServiceApi.remindRead, using the current location and
 * WLLibrary.mLocationCode, and builds the detail screen's extras from the asynchronous JSON reply.
 * Arrival events are not processed.
 */
package com.callarix.keji.recevicer;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.event.ToChatHomeFragmentPagerEvent;
import com.callarix.keji.model.GroupInfoDBModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.MomentModel;
import com.callarix.keji.model.RemindReadParamModel;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Push receiver in which only the click callback does any work. Every destination is opened
 * through ARouter, so each route is a string path that has to match a registered activity path.
 */
public class WLNotificationReceiver extends PushMessageReceiver {

    /**
     * The delay is 0 ms when the home activity flag is set, and 3000 ms otherwise. The delayed
     * runnable then does the actual routing. The method returns false on every path.
     */
    @Override
    public boolean onNotificationMessageClicked(final Context context, PushType pushType, final PushNotificationMessage pushNotificationMessage) {
        //点击推送之后根据数据类型处理
        int delayTime = 3000;
        // WLLibrary.mHomeActivityIsCreate is read once per tap. If the home activity is created
        // during the wait, the 3000 ms delay is not shortened.
        if(WLLibrary.mHomeActivityIsCreate){
            delayTime = 0;
        }else if(pushType==PushType.RONG){
            // Only pushes of type RONG start /main/HomeActivity here. Other push types with no
            // home activity just wait the 3000 ms before routing.
            ARouter.getInstance().build("/main/HomeActivity").navigation();
        }
        //首页未创建时延迟处理，等待首页启动
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyInChatroom(context, pushNotificationMessage);
            }
        },delayTime);
        return false;
    }
    /**
     * Checks run in a fixed priority, and each branch navigates at most once. First, with no login
     * info it opens /main/MainActivity. Next comes the sender id check, then a WL:remind message
     * with push data dispatched by its item code. A group conversation opens the group chat.
     * Anything else opens a one-to-one chat with the sender.
     */
    private void notifyInChatroom(Context context, PushNotificationMessage pushNotificationMessage) {
        if(Config.getLoginInfo()==null){
            ARouter.getInstance().build("/main/MainActivity").navigation();
            return;
        }
        String senderId = pushNotificationMessage.getSenderId();
        // This check runs before the remind check, so a message from sender "325" never reaches
        // the item switch, even if its object name is WL:remind.
        if("325".equals(senderId)){
            //目标为好友管理申请页面
            ARouter.getInstance().build("/chat/ChatAddFriendActivity")
                    .navigation();
            return;
        }
        // Remind handling needs both the WL:remind object name and non-empty push data. A
        // WL:remind with empty data falls through to the group or private chat branches below.
        boolean isSystemRemind = TextUtils.equals("WL:remind", pushNotificationMessage.getObjectName());
        if (isSystemRemind && !TextUtils.isEmpty(pushNotificationMessage.getPushData())) {
            String jsonStr = pushNotificationMessage.getPushData();
            JsonParser jsonParser = new JsonParser();
            String item;
            // If the data fails to parse, is not an object, lacks "item" (Gson's get returns null,
            // so getAsString throws) or holds a non-primitive item, routing ends silently.
            try {
                item = jsonParser.parse(jsonStr).getAsJsonObject().get("item").getAsString();
            }catch (Exception e){
                return;
            }
            // Items "1" to "7" share toView, which reads the item again from the same push data. A
            // code not listed, such as "12", does nothing.
            switch (item){
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                    //回答、评论
                    toView(pushNotificationMessage);
                    break;
                case "11":
                    ARouter.getInstance().build("/chat/NotifyListActivity")
                            .withInt("pageType",5)
                            .navigation();
                    break;
                case "13":
                    ARouter.getInstance().build("/chat/ChatAddFriendActivity")
                            .navigation();
                    break;
                case "14":
                    // Any exception while reading the user id from the login info is caught, so
                    // the tap then opens nothing.
                    try {
                        ARouter.getInstance().build("/other/UserInfoActivity")
                                .withString("user_id",Config.getLoginInfo().getUserVo().getUserId())
                                .navigation();
                    }catch (Exception e){
                    }
                    break;
                case "15":
                    ARouter.getInstance().build("/gene/QuestionRecommendActivity")
                            .navigation();
                    break;
                case "18":
                    // Posts an event instead of navigating, so the page change is left to whatever
                    // subscribes to ToChatHomeFragmentPagerEvent.
                    EventBus.getDefault().post(new ToChatHomeFragmentPagerEvent());
                    break;
            }
        }else if(pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.GROUP){
            GroupInfoDBModel groupInfoDBModel = WLDataBaseDao.loadGroupInfo(pushNotificationMessage.getTargetId());
            if(groupInfoDBModel!=null){
                ARouter.getInstance().build("/chat/ChatRoomActivity")
                        .withString("code",groupInfoDBModel.getGroupCode())
                        .withString("user_name",groupInfoDBModel.getGroupName())
                        .withString("head_img",groupInfoDBModel.getGroupHeadImage())
                        .withBoolean("is_friend",true)
                        .withBoolean("is_group",true)
                        .navigation();

            }
        }
        else{ //正常消息
            // Private chats are looked up by sender id. is_friend comes from the stored record,
            // while the group branch always passes true. The code is concatenated with an empty
            // string so it is passed as a String extra.
            UserInfoDBModel userInfoDBModel = WLDataBaseDao.loadUserInfo(pushNotificationMessage.getSenderId());
            if(userInfoDBModel!=null){
                ARouter.getInstance().build("/chat/ChatRoomActivity")
                        .withString("code",""+userInfoDBModel.getCode())
                        .withString("user_name",userInfoDBModel.getUsername())
                        .withString("head_img",userInfoDBModel.getHeadImage())
                        .withBoolean("is_friend",userInfoDBModel.getIsFriend())
                        .withBoolean("is_group",false)
                        .navigation();
            }
        }
    }

    /**
     * Reads relateItemId and item from the push data and sends a remindRead request. When the
     * reply arrives, it chooses the detail screen by item. The outer catch swallows exceptions
     * thrown while reading the location, building the request or subscribing. In those cases no
     * screen opens.
     */
    public void toView(PushNotificationMessage pushNotificationMessage){
        try {
            LocationBean locationBean =AmapUtil.getLocation();
            String relateItemId = null;
            String item = null;
            // A parse failure leaves relateItemId or item null. A missing relateItemId stops
            // below. A null item is still sent as the request type, and then it matches no branch
            // in onNext, because TextUtils.equals(null, "1") is false.
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(pushNotificationMessage.getPushData()).getAsJsonObject();
                relateItemId = jsonObject.get("relateItemId").getAsString();
                item = jsonObject.get("item").getAsString();
            }catch (Exception e){

            }
            if(TextUtils.isEmpty(relateItemId)){
                return ;
            }
            // item is assigned twice, so it is not effectively final. This final copy is what the
            // anonymous observer reads.
            final String finalItem = item;
            RemindReadParamModel remindReadParamModel = new RemindReadParamModel();
            // Coordinates become strings by concatenation; for example, a latitude of 31.2 is sent
            // as "31.2".
            remindReadParamModel.setLatitude(locationBean.getLat()+"");
            remindReadParamModel.setLongitude(locationBean.getLon()+"");
            remindReadParamModel.setLocationCode(WLLibrary.mLocationCode);
            remindReadParamModel.setRelateItemId(relateItemId);
            remindReadParamModel.setType(item);
            ServiceApi.remindRead(remindReadParamModel).subscribe(new HttpObserver<String>(){
                @Override
                public void onNext(String json) {
                    // super.onNext is called first, so the base HttpObserver handles the reply
                    // before it is parsed here.
                    super.onNext(json);
                    JsonParser jsonParser = new JsonParser();
                    JsonElement jsonElement = jsonParser.parse(json);
                    String targetVoStr = null;
                    try {
                        // The target entity is remindVo.vo.vo, serialised back to JSON text. If
                        // any level is missing or is not an object, the exception leaves
                        // targetVoStr null.
                        targetVoStr = jsonElement.getAsJsonObject().get("remindVo").getAsJsonObject().getAsJsonObject("vo").get("vo").toString();
                    }catch (Exception e){
                        targetVoStr = null;
                    }
                    // An empty or absent target shows a short toast through the application
                    // context in WLLibrary and opens no screen.
                    if(TextUtils.isEmpty(targetVoStr)){
                        Toast.makeText(WLLibrary.mContext, "提醒已失效", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Item 1 passes only the target as question_model_json. Item 2 also passes
                    // remindVo.pageNum and remindVo.index as answer_pageNum and answer_index. Item
                    // 3 sends remindVo.vo, one level above the target, as answer_model_json, along
                    // with the same page number and index as comment extras. Its replay_id and
                    // replay_username come from userId and username inside remindVo.vo.vo.
                    if(TextUtils.equals(finalItem,"1")){
                        //走问题详情页
                        ARouter.getInstance().build("/question/QuestionDetailActivity")
                                .withString("question_model_json",targetVoStr)
                                .navigation();
                    }else if(TextUtils.equals(finalItem,"2")){
                        //走问题详情页
                        ARouter.getInstance().build("/question/QuestionDetailActivity")
                                .withString("question_model_json",targetVoStr)
                                .withInt("answer_pageNum",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").get("pageNum").getAsInt())
                                .withInt("answer_index",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").get("index").getAsInt())
                                .navigation();
                    }else if(TextUtils.equals(finalItem,"3")){
                        //走回答详情页
                        ARouter.getInstance().build("/question/QuestionCommentActivity")
                                .withString("answer_model_json",jsonElement.getAsJsonObject().get("remindVo").getAsJsonObject().getAsJsonObject("vo").toString())
                                .withInt("comment_pageNum",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").get("pageNum").getAsInt())
                                .withInt("comment_index",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").get("index").getAsInt())
                                .withString("replay_id",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").getAsJsonObject("vo").getAsJsonObject().getAsJsonObject("vo").get("userId").getAsString())
                                .withString("replay_username",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").getAsJsonObject("vo").getAsJsonObject().getAsJsonObject("vo").get("username").getAsString())
                                .navigation();
                    }else if(TextUtils.equals(finalItem,"4")){
                        //走分享动态详情页
                        StoryHomeListModel.StoryListBean.VoBean voBean = JsonUtil.fromJson(targetVoStr,StoryHomeListModel.StoryListBean.VoBean.class);
                        // Item 4 deserialises the target into a story bean and wraps it as a
                        // one-entry moment list. The entry holds the story id as its only story
                        // id, the author's head image, num 1 and seen true. StoryDetailActivity
                        // receives type 3 and userIndex 0, pointing at that single entry.
                        List<String> stringList = new ArrayList<>();
                        stringList.add(voBean.getStoryId());
                        MomentModel.MomentListBean momentListBean = new MomentModel.MomentListBean();
                        momentListBean.setHeadImage(voBean.getUserVo().getHeadImage());
                        momentListBean.setNum(1);
                        momentListBean.setSeen(true);
                        momentListBean.setStoryIds(stringList);
                        List<MomentModel.MomentListBean> momentListBeans = new ArrayList<>();
                        momentListBeans.add(momentListBean);
                        ARouter.getInstance().build("/story/StoryDetailActivity")
                                .withInt("type",3)
                                .withObject("momentListBean",momentListBeans)
                                .withInt("userIndex",0)
                                .navigation();
                        //targetVoStr为故事实体
                    }else if(TextUtils.equals(finalItem,"5")){
                        //走分享动态详情页
                        StoryHomeListModel.StoryListBean.VoBean voBean = JsonUtil.fromJson(targetVoStr,StoryHomeListModel.StoryListBean.VoBean.class);
                        // Builds the same single-entry moment list as item 4. Item 5 also passes
                        // remindVo.pageNum and remindVo.index as comment_pageNum and
                        // comment_index.
                        List<String> stringList = new ArrayList<>();
                        stringList.add(voBean.getStoryId());
                        MomentModel.MomentListBean momentListBean = new MomentModel.MomentListBean();
                        momentListBean.setHeadImage(voBean.getUserVo().getHeadImage());
                        momentListBean.setNum(1);
                        momentListBean.setSeen(true);
                        momentListBean.setStoryIds(stringList);
                        List<MomentModel.MomentListBean> momentListBeans = new ArrayList<>();
                        momentListBeans.add(momentListBean);
                        ARouter.getInstance().build("/story/StoryDetailActivity")
                                .withInt("type",3)
                                .withObject("momentListBean",momentListBeans)
                                .withInt("userIndex",0)
                                .withInt("comment_pageNum",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").get("pageNum").getAsInt())
                                .withInt("comment_index",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").get("index").getAsInt())
                                .navigation();
                        //targetVoStr为故事实体
                    }else if(TextUtils.equals(finalItem,"6")){
                        //走分享动态详情页
                        String storyId = jsonElement.getAsJsonObject().get("remindVo").getAsJsonObject().getAsJsonObject("vo").getAsJsonObject("vo").get("storyId").getAsString();
                        String headImage = jsonElement.getAsJsonObject().get("remindVo").getAsJsonObject().getAsJsonObject("vo").getAsJsonObject("vo").get("headImage").getAsString();
                        // Item 6 reads storyId and headImage straight from remindVo.vo.vo instead
                        // of deserialising a bean. It passes remindVo.vo as sub_comment_bean_json,
                        // the page number and index as sub_comment extras, and replay fields taken
                        // from remindVo.vo.vo.
                        List<String> stringList = new ArrayList<>();
                        stringList.add(storyId);
                        MomentModel.MomentListBean momentListBean = new MomentModel.MomentListBean();
                        momentListBean.setHeadImage(headImage);
                        momentListBean.setNum(1);
                        momentListBean.setSeen(true);
                        momentListBean.setStoryIds(stringList);
                        List<MomentModel.MomentListBean> momentListBeans = new ArrayList<>();
                        momentListBeans.add(momentListBean);
                        ARouter.getInstance().build("/story/StoryDetailActivity")
                                .withInt("type",3)
                                .withObject("momentListBean",momentListBeans)
                                .withInt("userIndex",0)
                                .withInt("sub_comment_pageNum",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").get("pageNum").getAsInt())
                                .withInt("sub_comment_index",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").get("index").getAsInt())
                                .withString("sub_comment_bean_json",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").get("vo").toString())
                                .withString("replay_id",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").getAsJsonObject("vo").getAsJsonObject().getAsJsonObject("vo").get("userId").getAsString())
                                .withString("replay_username",jsonElement.getAsJsonObject().getAsJsonObject("remindVo").getAsJsonObject("vo").getAsJsonObject().getAsJsonObject("vo").get("username").getAsString())
                                .navigation();
                    }else if(TextUtils.equals(finalItem,"7")){
                        //走动态城市详情页
                        try {
                            // Items 7 and 8 open the city screen using the cityId field of the
                            // target. A target that is not an object or has no cityId is caught,
                            // and nothing opens.
                            JsonElement targetElement = new JsonParser().parse(targetVoStr);
                            String id = targetElement.getAsJsonObject().get("cityId").getAsString();
                            ARouter.getInstance().build("/city/CityHomeDetailActivity")
                                    .withString("city_id",id)
                                    .navigation();
                        }catch (Exception e){

                        }
                    }else if(TextUtils.equals(finalItem,"8")){
                        //走动态城市详情页
                        try {
                            JsonElement targetElement = new JsonParser().parse(targetVoStr);
                            String id = targetElement.getAsJsonObject().get("cityId").getAsString();
                            ARouter.getInstance().build("/city/CityHomeDetailActivity")
                                    .withString("city_id",id)
                                    .navigation();
                        }catch (Exception e){

                        }
                    }else if(TextUtils.equals(finalItem,"9")){
                        //暂不跳转
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Returns false without doing anything with the arrived message.
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
