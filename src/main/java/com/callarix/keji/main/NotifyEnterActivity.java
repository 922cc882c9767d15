/*
 * Entry point opened from a notification or a link. It first makes sure HomeActivity is running,
 * then after a delay routes on the same intent twice and finishes itself. notifyInChatroom reads a
 * Rong IM message extra and sends a fixed sender, remind messages carrying JSON push data, group
 * chats and private chats to their own screens. shareEnter reads the action and id query
 * parameters of the data URI and picks a city, question or story screen. One intent can therefore
 * open a screen from each method.
 */
package com.callarix.keji.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.view.ChatRoomActivity;
import com.callarix.keji.city.view.CitySubCommentActivity;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.event.ToChatHomeFragmentPagerEvent;
import com.callarix.keji.model.GroupInfoDBModel;
import com.callarix.keji.model.MomentModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.model.message.RemindMessage;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.RmindUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotifyEnterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.callarix.keji.R.layout.activity_main);
        try {
            System.out.println("NotifyEnterActivity");
            // give HomeActivity time to start before routing on top of it
            int time = 0;
            // The delay stays 0 when HomeActivity already exists, so routing runs on the next
            // main-loop pass. Otherwise routing waits 2000 ms after HomeActivity is requested.
            if (!WLLibrary.mHomeActivityIsCreate) {
                time = 2000;
                ARouter.getInstance().build("/main/HomeActivity").navigation();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.out.println("NotifyEnterActivity notifyInChatroom");
                    notifyInChatroom(getIntent());
                    shareEnter(getIntent());
                    finish();
                }
            }, time);
        } catch (Exception e) {
            // Any failure while scheduling is reported to Baidu Mobile Stats, and the user still
            // lands on HomeActivity.
            StatService.recordException(WLLibrary.mContext, e);
            ARouter.getInstance().build("/main/HomeActivity").navigation();
        }
    }

    /**
     * Returns at once when the intent has no message extra, as when it was opened by a link.
     */
    private void notifyInChatroom(Intent intent) {
        Message message = intent.getParcelableExtra("message");
        if (message == null) {
            return;
        }
        // With no login info MainActivity is opened, but handling of the message still continues
        // below.
        if (Config.getLoginInfo() == null) {
            ARouter.getInstance().build("/main/MainActivity").navigation();
        }
        message.getReceivedStatus().setRead();
        // Messages from sender 325 always open the add-friend screen, before any check of the
        // content.
        if ("325".equals(message.getSenderUserId())) {
            ARouter.getInstance().build("/chat/ChatAddFriendActivity").navigation();
        } else if (message.getContent() instanceof RemindMessage && !TextUtils.isEmpty(((RemindMessage) message.getContent()).getPushData())) {
            String pushData = ((RemindMessage) message.getContent()).getPushData();
            String item;
            // pushData must be a JSON object with a string item field. Malformed JSON, a
            // non-object or a missing item throws here, and the method returns without navigating.
            try {
                JsonElement element = new JsonParser().parse(pushData);
                JsonObject jsonObject = element.getAsJsonObject();
                item = jsonObject.get("item").getAsString();
            } catch (Exception e) {
                return;
            }
            // Items 1 to 7 hand the whole message to RmindUtil. Any value not listed, such as 8,
            // does nothing.
            switch (item) {
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                    new RmindUtil().toView(message);
                    break;
                case "11":
                    ARouter.getInstance().build("/chat/NotifyListActivity").withInt("pageType", 5).navigation();
                    break;
                case "13":
                    ARouter.getInstance().build("/chat/ChatAddFriendActivity").navigation();
                    break;
                case "14":
                    // Guards the getter chain, since login info may be null at this point; in that
                    // case nothing opens.
                    try {
                        ARouter.getInstance().build("/other/UserInfoActivity").withString("user_id", Config.getLoginInfo().getUserVo().getUserId()).navigation();
                    } catch (Exception e) {

                    }
                    break;
                case "15":
                    ARouter.getInstance().build("/gene/QuestionRecommendActivity").navigation();
                    break;
                case "18":
                    EventBus.getDefault().post(new ToChatHomeFragmentPagerEvent());
                    break;
            }
        } else if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            // Group chats are looked up by target id in the local database; an unknown group opens
            // nothing.
            GroupInfoDBModel info = WLDataBaseDao.loadGroupInfo(message.getTargetId());
            if (info != null) {
                ChatRoomActivity.startThisActivity(NotifyEnterActivity.this, info.getGroupCode(), info.getGroupName(), info.getGroupHeadImage());
            }
        } else {
            // Any other conversation opens a private chat with the sender, looked up by sender id;
            // the numeric code is turned into a String by concatenation.
            UserInfoDBModel info = WLDataBaseDao.loadUserInfo(message.getSenderUserId());
            if (info != null) {
                ChatRoomActivity.startThisActivity(NotifyEnterActivity.this, info.getCode() + "", info.getUsername(), info.getHeadImage(), info.getIsFriend());
            }
        }
    }

    /**
     * A null intent or an empty data string returns early. Example: a data string ending in
     * ?action=question&id=42 opens QuestionDetailActivity with question_id 42.
     */
    private void shareEnter(Intent intent) {
        if (intent == null) {
            return;
        }
        String intentData = "";
        if (!TextUtils.isEmpty(intent.getDataString())) {
            intentData = intent.getDataString();
        } else {
            return;
        }

        if (!TextUtils.isEmpty(intentData)) {
            Uri uri = Uri.parse(intentData);
            String action = uri.getQueryParameter("action");
            String id = uri.getQueryParameter("id");
            // Each action is tested on its own, so an unknown or absent action opens nothing. A
            // missing id is passed on as null.
            if (TextUtils.equals(action, "cityActivity")) {
                ARouter.getInstance().build("/city/CityHomeDetailActivity").withString("city_id", id).navigation();
            }
            if (TextUtils.equals(action, "cityActivityComment")) {
                CitySubCommentActivity.startThisActivity(NotifyEnterActivity.this, id);
            }
            if (TextUtils.equals(action, "question")) {
                ARouter.getInstance().build("/question/QuestionDetailActivity").withString("question_id", id).navigation();
            }
            if (TextUtils.equals(action, "questionComment")) {
                ARouter.getInstance().build("/question/QuestionCommentActivity").withString("answer_id", id).navigation();
            }
            // A story link builds a one-entry moment list holding just that story id, marked seen
            // with count 1. It opens the story detail with type 3 at user index 0.
            if (TextUtils.equals(action, "story")) {
                List<String> stringList = new ArrayList<>();
                stringList.add(id);
                MomentModel.MomentListBean bean = new MomentModel.MomentListBean();
                bean.setHeadImage(null);
                bean.setNum(1);
                bean.setSeen(true);
                bean.setStoryIds(stringList);
                ArrayList<MomentModel.MomentListBean> beans = new ArrayList<>();
                beans.add(bean);
                ARouter.getInstance().build("/story/StoryDetailActivity").withInt("type", 3).withObject("momentListBean", beans).withInt("userIndex", 0).navigation();
            }
        }
    }

    @Override
    public String getActivityTitle() {
        return "";
    }
}
