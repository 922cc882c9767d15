/*
 * Lets the user choose a recent conversation as the target for either a forwarded Message or a
 * recommended contact card (code, name, image URL). The two startThisActivity overloads pick the
 * mode, and onCreate reads both sets of extras, so msg being non-null is what selects forwarding
 * everywhere afterwards. getConversionList loads RongCloud conversations and, on an IO thread,
 * keeps one per target, turns each into a ChatHomeListItem from local database records, and sorts
 * them by time with pinned rows first. The result is shown on the main thread. Tapping a row opens
 * ChatRoomActivity, and the create button opens ChatAddressNActivity, each with the same payload.
 */
package com.callarix.keji.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.CommendFriend2Adapter;
import com.callarix.keji.chat.presenter.ChatHomePresenter;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.event.FinishCommendFriendEvent;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.model.GroupInfoDBModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.utils.StringUtils.MessageTypeToString;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.rongcloud.RongCloud;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/chat/CommendFriendActivity")
public class CommendFriendActivity extends BaseActivity {

    /**
     * Card fields of the contact being recommended. They are public and static, so they outlive a
     * single instance, and all three are null when the screen was opened with a Message.
     */
    public static String mCode;
    public static String mName;
    public static String mImg;
    /**
     * Instance that most recently ran onCreate; onDestroy checks it before clearing the static
     * card fields.
     */
    private static CommendFriendActivity sOwner;
    private RecyclerView mConversionList;
    private CommendFriend2Adapter mAdapter;
    /**
     * Message to forward. When it is non-null it takes precedence over the card fields in every
     * click handler.
     */
    private Message msg;

    /**
     * Forwarding mode: only the "message" extra is set, so onCreate reads null for code, name and
     * imgUrl.
     */
    public static void startThisActivity(Context mContext, Message msg) {
        Intent intent = new Intent(mContext, CommendFriendActivity.class);
        intent.putExtra("message", msg);
        mContext.startActivity(intent);
    }

    /**
     * Recommend mode: puts the contact's code, name and image URL but no message extra, so msg
     * stays null.
     */
    public static void startThisActivity(Context mContext, String code, String name, String imgUrl) {
        Intent intent = new Intent(mContext, CommendFriendActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        intent.putExtra("imgUrl", imgUrl);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commend_friend);

        sOwner = this;
        // Both launch modes go through the same reads, and any extras that were not put come back
        // null.
        mCode = getIntent().getStringExtra("code");
        mName = getIntent().getStringExtra("name");
        mImg = getIntent().getStringExtra("imgUrl");
        msg = getIntent().getParcelableExtra("message");
        mConversionList = findViewById(R.id.recycler);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The create-conversation button passes the payload on to ChatAddressNActivity, choosing
        // the message or card overload by the same msg test that list rows use.
        findViewById(R.id.tv_create_conversion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg != null) {
                    ChatAddressNActivity.startThisActivity(CommendFriendActivity.this, msg);
                } else {
                    ChatAddressNActivity.startThisActivity(CommendFriendActivity.this, mName, mCode, mImg);
                }
            }
        });
        // initView must run before getConversionList, because the list callback writes into
        // mAdapter, which initView creates.
        initView();
        getConversionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that last ran onCreate clears the shared statics. If a second instance
        // was opened on top, destroying the older one leaves the newer one's card values in place.
        if (sOwner == this) {
            sOwner = null;
            mCode = null;
            mName = null;
            mImg = null;
        }
    }

    @Override
    public String getActivityTitle() {
        return "推荐好友/消息转发";
    }

    @Subscribe
    public void onFinishEvent(FinishCommendFriendEvent event) {
        finish();
    }

    private void initView() {
        mAdapter = new CommendFriend2Adapter();
        mConversionList.setLayoutManager(new LinearLayoutManager(this));
        mConversionList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are routed by isGroup. Groups open ChatRoomActivity without a friend flag,
                // and private chats also pass the row's isFriend. Each branch then forwards either
                // msg or the name, code and image card fields.
                if (mAdapter.getData().get(position).isGroup()) {
                    if (msg != null) {
                        ChatRoomActivity.startThisActivity(
                                CommendFriendActivity.this,
                                mAdapter.getData().get(position).getCode(),
                                mAdapter.getData().get(position).getItemName(),
                                mAdapter.getData().get(position).getHeadImg(),
                                msg
                        );
                    } else {
                        ChatRoomActivity.startThisActivity(
                                CommendFriendActivity.this,
                                mAdapter.getData().get(position).getCode(),
                                mAdapter.getData().get(position).getItemName(),
                                mAdapter.getData().get(position).getHeadImg(),
                                mName, mCode, mImg
                        );
                    }
                } else {
                    if (msg != null) {
                        ChatRoomActivity.startThisActivity(
                                CommendFriendActivity.this,
                                mAdapter.getData().get(position).getCode(),
                                mAdapter.getData().get(position).getItemName(),
                                mAdapter.getData().get(position).getHeadImg(),
                                mAdapter.getData().get(position).isFriend(), msg

                        );
                    } else {
                        ChatRoomActivity.startThisActivity(
                                CommendFriendActivity.this,
                                mAdapter.getData().get(position).getCode(),
                                mAdapter.getData().get(position).getItemName(),
                                mAdapter.getData().get(position).getHeadImg(),
                                mAdapter.getData().get(position).isFriend(),
                                mName, mCode, mImg
                        );
                    }
                }

            }
        });
    }


    /**
     * Fetches RongCloud conversations. On an IO thread it dedups, converts and sorts them, then
     * posts the result to the adapter on the main thread.
     */
    public void getConversionList() {
        RongCloud.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null list from RongCloud is replaced by an empty one, so the pipeline still
                // runs and the adapter is set to an empty list.
                Observable.just(conversations == null ? new ArrayList<Conversation>() : conversations)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<List<Conversation>, List<ChatHomeListItem>>() {
                            @Override
                            public List<ChatHomeListItem> apply(List<Conversation> conversions) throws Exception {
                                // Dedup changes the passed list in place, so the loop below walks
                                // the one-per-target result.
                                filtrationConversation(conversions);
                                List<ChatHomeListItem> result = new ArrayList<>();
                                for (Conversation item : conversions) {
                                    ChatHomeListItem homeListItem = new ChatHomeListItem();
                                    homeListItem.setCode(item.getTargetId());
                                    homeListItem.setTipsNum(item.getUnreadMessageCount());
                                    homeListItem.setDataTime(item.getSentTime());
                                    homeListItem.setTop(item.isTop());
                                    homeListItem.setContent(MessageTypeToString.type2String(item.getLatestMessage()));
                                    // Group rows take their name and head image from the local
                                    // group table, and private rows from the user table. If the
                                    // local record is missing, the row is marked as a friend with
                                    // an empty name and image.
                                    homeListItem.setGroup(item.getConversationType() == Conversation.ConversationType.GROUP);

                                    if (item.getConversationType() == Conversation.ConversationType.GROUP) {
                                        GroupInfoDBModel groupInfoDBModel = WLDataBaseDao.loadGroupInfo(item.getTargetId());
                                        if (groupInfoDBModel != null) {
                                            homeListItem.setFriend(true);
                                            homeListItem.setHeadImg(groupInfoDBModel.getGroupHeadImage());
                                            homeListItem.setItemName(groupInfoDBModel.getGroupName());
                                        } else {
                                            homeListItem.setFriend(true);
                                            homeListItem.setHeadImg("");
                                            homeListItem.setItemName("");
                                        }
                                    } else {
                                        // Private-chat target ids are parsed as decimal.
                                        // A non-numeric id throws inside map, which ends the
                                        // stream through onError and leaves the list unchanged.
                                        UserInfoDBModel userInfoDBModel = WLDataBaseDao.loadUserInfo(Integer.parseInt(item.getTargetId()));
                                        if (userInfoDBModel != null) {
                                            // For private chats the friend flag comes from the
                                            // stored user record, and item clicks later pass it on
                                            // to ChatRoomActivity.
                                            homeListItem.setFriend(userInfoDBModel.isFriend());
                                            homeListItem.setHeadImg(userInfoDBModel.getHeadImage());
                                            homeListItem.setItemName(userInfoDBModel.getUsername());
                                        } else {
                                            homeListItem.setFriend(true);
                                            homeListItem.setHeadImg("");
                                            homeListItem.setItemName("");
                                        }
                                    }
                                    result.add(homeListItem);
                                }
                                return result;
                            }
                        }).map(new Function<List<ChatHomeListItem>, List<ChatHomeListItem>>() {
                    @Override
                    public List<ChatHomeListItem> apply(List<ChatHomeListItem> chatHomeListItems) throws Exception {
                        // Newest first: the comparator returns 1 when right is more recent.
                        // Example: sent times 100, 300, 200 become 300, 200, 100.
                        Collections.sort(chatHomeListItems, new ChatHomePresenter.DataTimeComparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                ChatHomeListItem left = (ChatHomeListItem) lhs;
                                ChatHomeListItem right = (ChatHomeListItem) rhs;

                                if (right.getDataTime() > left.getDataTime()) {
                                    return 1;
                                } else if (right.getDataTime() < left.getDataTime()) {
                                    return -1;
                                }
                                return 0;
                            }
                        });

                        // Collections.sort is stable, so this second pass moves pinned rows to the
                        // front and keeps the time order inside each group. Continuing the
                        // example, if 200 is pinned the list becomes 200, 300, 100.
                        Collections.sort(chatHomeListItems, new ChatHomePresenter.DataTimeComparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                ChatHomeListItem left = (ChatHomeListItem) lhs;
                                ChatHomeListItem right = (ChatHomeListItem) rhs;
                                if (left.isTop() == right.isTop()) {
                                    return 0;
                                } else if (left.isTop() && !right.isTop()) {
                                    return -1;
                                } else if (!left.isTop() && right.isTop()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        return chatHomeListItems;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpObserver<List<ChatHomeListItem>>() {
                            @Override
                            public void onNext(List<ChatHomeListItem> chatHomeListItems) {
                                // setNewData replaces the adapter's rows as a whole rather than
                                // appending to them.
                                mAdapter.setNewData(chatHomeListItems);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Keeps one conversation per target id, the one with the greatest sent time. On equal times
     * the earlier entry wins, because the replacement test is strictly less-than. The key is the
     * target id alone, so entries of different conversation types with the same id also collapse
     * to one. Example: target A at times 50 and 80 leaves only the 80 entry.
     */
    private void filtrationConversation(List<Conversation> conversations) {
        List<Conversation> result = new ArrayList<>();
        Map<String, Conversation> map = new HashMap<>();
        for (int i = 0; i < conversations.size(); i++) {
            if (map.containsKey(conversations.get(i).getTargetId())) {
                if (map.get(conversations.get(i).getTargetId()).getSentTime() < conversations.get(i).getSentTime()) {
                    map.put(conversations.get(i).getTargetId(), conversations.get(i));
                }
            } else {
                map.put(conversations.get(i).getTargetId(), conversations.get(i));
            }
        }
        // The list is refilled in HashMap iteration order, which has nothing to do with time. The
        // sorting step in getConversionList restores a defined order.
        conversations.clear();
        for (String userId : map.keySet()) {
            conversations.add(map.get(userId));
        }
    }
}
