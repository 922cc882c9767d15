/*
 * Turns a conversation's messages into the rows of a chat RecyclerView, pairing each message row
 * with inserted time-separator rows and offering per-row long-press menus for copy, delete,
 * forward, recall, save and sticker collection. Rows live in one list of ChatRoomModel entries:
 * addHistoryMsg and addNewMsg fill it, getItemViewType maps each entry to a view type,
 * onCreateViewHolder builds the matching holder and setUI binds it. The holders call back into the
 * adapter's msgDelete, recallMessage, forwarding, saveImg and collectGif, which edit the same list
 * and notify the view. The hosting screen supplies the opposite user's head image, code and name
 * through setters, and a ChatRoomCallBack for image preview, resend and question cards. It calls
 * onDestroy at the end to release the shared voice player.
 */
package com.callarix.keji.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.AddGifParamModel;
import com.callarix.keji.chat.model.ChatRoomModel;
import com.callarix.keji.chat.view.ChatShowLocationActivity;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.event.NotifyMyGifListEvent;
import com.callarix.keji.event.RongRecallMessage;
import com.callarix.keji.model.AddGifModel;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.model.message.CommendFriendMsg;
import com.callarix.keji.model.message.ComplainMessage;
import com.callarix.keji.model.message.DiscountMessage;
import com.callarix.keji.model.message.GifMsg;
import com.callarix.keji.model.message.NoticeMessage;
import com.callarix.keji.model.message.QuestionMsg;
import com.callarix.keji.model.message.RemindMessage;
import com.callarix.keji.model.message.SendQuestionMsg;
import com.callarix.keji.model.message.ShareMsg;
import com.callarix.keji.utils.Copy;
import com.callarix.keji.utils.GifUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.MarketUtils;
import com.callarix.keji.utils.StringUtils.TimeUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.media.ChatMediaUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.rongcloud.RongCloud;
import com.callarix.keji.view.BaseWebActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Row order in mChatData is top to bottom on screen, so index 0 is the oldest row and new messages
 * are appended at the end; every row, separator or not, carries a Message in mRoomMsg.
 */
public class ChatRoomListAdapter extends RecyclerView.Adapter<ChatRoomListAdapter.BaseChatRoomViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; their
     * values only need to differ from one another, and each one has a matching case there.
     */
    private static final int TIME_MSG = 0;
    private static final int TEXT_MSG = 1;
    private static final int PHOTO_MSG = 2;
    private static final int VOICE_MSG = 3;
    private static final int COMMEND_FRIEND_MSG = 4;
    private static final int CONTACT_NTF = 5;
    private static final int GRP_NTF = 6;
    private static final int QUESTION_MSG = 7;
    private static final int RECALL = 8;
    private static final int LOCATION = 9;
    private static final int UnKownMsg = 403;
    private static final int WARMING = 404;
    private static final int GIF = 10;
    private static final int USE_DISCOUNT = 11;
    private static final int SEND_QUESTION = 12;
    private static final int CONTACT_NOTIFICATION = 13;
    private static final int REMIND_MSG = 14;
    private static final int INVITATION_CARD_MSG = 15;
    private static final int GROUP_NOTIFICATION_MSG = 16;
    /**
     * The single backing list for all rows, shared by the binding code, the list-editing methods
     * and the click handlers inside the holders; it starts empty rather than null.
     */
    private List<ChatRoomModel> mChatData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The logged-in user's id, compared with each message's sender id to decide whether the row is
     * drawn on the right (own) or left (other) side.
     */
    private String mMeUserCode;
    private LoginModel.UserVoBean mUserViewBean;
    /**
     * Own head image shown on right-side rows, resolved once in the constructor.
     */
    private String myHeadImg;
    private ChatRoomCallBack mCallBack;
    String mOppositeName;
    /**
     * Fallbacks used by loadLeftHeadImg when the sender is not yet in the local user table: this
     * image is shown and the code becomes the head's click target.
     */
    private String mOppositeHeadImg;
    private String mOppositeCode;
    /**
     * Monitor used only by clearMsg; the other list edits in this class run without it.
     */
    private Object lock = new Object();
    /**
     * One player instance shared by every voice row, so starting a clip from any row goes through
     * the same object, and onDestroy releases it.
     */
    private ChatMediaUtil mMediaUtil;

    /**
     * Set by the host screen before rows bind; loadLeftHeadImg reads it as the head image for
     * senders missing from the local user table.
     */
    public void setOppositeHeadImg(String mOppositeHeadImg) {
        this.mOppositeHeadImg = mOppositeHeadImg;
    }

    /**
     * Set by the host screen; becomes the left head's click target only when non-empty and the
     * sender is not in the local table.
     */
    public void setOppositeCode(String mOppositeCode) {
        this.mOppositeCode = mOppositeCode;
    }

    // an item with mType == TIME is a time separator row
    Comparator mComparator = new Comparator<ChatRoomModel>() {
        @Override
        public int compare(ChatRoomModel o1, ChatRoomModel o2) {
            // Rows of different kinds put the separator after the message row; rows of the same
            // kind order by ascending message id, so a smaller id comes first.
            if (o1.mType != o2.mType) {
                if (o1.mType == ChatRoomModel.TIME) {
                    return 1;
                } else {
                    return -1;
                }
            } else if (o1.mRoomMsg.getMessageId() > o2.mRoomMsg.getMessageId()) {
                return 1;
            } else {
                return -1;
            }
        }
    };

    /**
     * Host-side hooks: showTopImg gets the tapped image view, sendQuesitonCard fires after a
     * send-question card is removed, and retrySend gets a failed message once its row is gone.
     */
    public interface ChatRoomCallBack {
        void showTopImg(ImageView imageView);

        void sendQuesitonCard();

        void retrySend(Message mConversation);
    }

    /**
     * Photo taps check the callback for null, but the retry and send-question taps call it
     * directly, so it must be set before those rows can be tapped.
     */
    public void setChatRoomCallBack(ChatRoomCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Reads the login info once; mUserViewBean must be present, since the fallbacks below and the
     * user id lookup both dereference it.
     */
    public ChatRoomListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mUserViewBean = Config.getLoginInfo().getUserVo();
        // The detailed profile head image is preferred; if it is empty, or reading the profile
        // chain throws for any reason, the login record's head image is used instead.
        try {
            myHeadImg = Config.getUserDetailInfo().getPersonal().getHeadImage();
            if (TextUtils.isEmpty(myHeadImg)) {
                myHeadImg = mUserViewBean.getHeadImage();
            }
        } catch (Exception e) {
            myHeadImg = mUserViewBean.getHeadImage();
        }
        // Captured once, so a later change of logged-in user is not seen by an adapter that
        // already exists.
        mMeUserCode = mUserViewBean.getUserId();
        mMediaUtil = new ChatMediaUtil(mContext);
    }

    /**
     * Prepends an older page of messages. lst is expected newest-first: each entry is inserted at
     * index 0, so the last entry of lst ends up at the very top. Empty or null input changes
     * nothing.
     */
    public void addHistoryMsg(List<Message> lst) {
        if (lst == null || lst.size() == 0) {
            return;
        }
        // A copy of the rows before any change, so DiffUtil can compare the before and after
        // states and emit precise insert notifications.
        ArrayList<ChatRoomModel> oldLst = new ArrayList<>();
        oldLst.addAll(mChatData);

        // Start time of the current group; a separator is placed once the next older message falls
        // more than two minutes before it.
        long oldTime = lst.get(0).getSentTime();

        for (int i = 0; i < lst.size(); i++) {
            ChatRoomModel roomDataModel = new ChatRoomModel();
            roomDataModel.mRoomMsg = lst.get(i);
            // Each message goes to the top, above everything already inserted, which is why the
            // loop walks lst from newest to oldest.
            mChatData.add(0, roomDataModel);
            if (lst != null && lst.size() > i + 1) {
                // Gap of 120000 ms. With lst sent at 10:10, 10:09, 10:05: i=0 adds 10:10 with no
                // separator (1 minute gap); i=1 adds 10:09, and 10:10 minus 10:05 is 5 minutes, so
                // a separator stamped 10:09 goes above it and oldTime becomes 10:09; i=2 is last
                // and handled below.
                if (oldTime - lst.get(i + 1).getSentTime() > (1000 * 60 * 2)) {
                    ChatRoomModel tempTimeModel = new ChatRoomModel();
                    tempTimeModel.mType = ChatRoomModel.TIME;
                    tempTimeModel.mRoomMsg = lst.get(i);
                    tempTimeModel.mTime = roomDataModel.mRoomMsg.getSentTime();
                    mChatData.add(0, tempTimeModel);
                    oldTime = roomDataModel.mRoomMsg.getSentTime();
                }
            } else {

                // The oldest message of the page always gets a separator above it, so the top of
                // the list never starts with an unlabelled group.
                ChatRoomModel tempTimeModel = new ChatRoomModel();
                tempTimeModel.mType = ChatRoomModel.TIME;
                tempTimeModel.mRoomMsg = lst.get(i);
                tempTimeModel.mTime = roomDataModel.mRoomMsg.getSentTime();
                mChatData.add(0, tempTimeModel);
                oldTime = roomDataModel.mRoomMsg.getSentTime();
            }
        }

        // Detecting moves is enabled; the diff is dispatched to this adapter so RecyclerView
        // animates the inserted rows instead of rebinding everything.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(oldLst, mChatData), true);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Appends one message at the bottom, inserting a separator first when the list is empty or the
     * message is more than two minutes newer than the last row.
     */
    public void addNewMsg(Message conversation) {
        ArrayList<ChatRoomModel> oldLst = new ArrayList<>();
        oldLst.addAll(mChatData);
        ChatRoomModel roomDataModel = new ChatRoomModel();
        roomDataModel.mRoomMsg = conversation;
        // An empty list always starts with a separator, so the first message of a conversation is
        // labelled.
        if (mChatData == null || mChatData.size() == 0) {
            ChatRoomModel tempTimeModel = new ChatRoomModel();
            tempTimeModel.mType = ChatRoomModel.TIME;
            tempTimeModel.mRoomMsg = conversation;
            tempTimeModel.mTime = conversation.getSentTime();
            mChatData.add(tempTimeModel);
        } else {
            // The last row's message is used even if that row is a separator, since separators
            // carry their message. Last sent at 12:00:00, new at 12:02:01 gives 121000 ms, over
            // 120000, so a separator is added; at exactly 12:02:00 the gap is 120000 and none is
            // added.
            if (conversation.getSentTime() - mChatData.get(mChatData.size() - 1).mRoomMsg.getSentTime() > (1000 * 60 * 2)) {
                ChatRoomModel tempTimeModel = new ChatRoomModel();
                tempTimeModel.mType = ChatRoomModel.TIME;
                tempTimeModel.mRoomMsg = conversation;
                tempTimeModel.mTime = conversation.getSentTime();
                mChatData.add(tempTimeModel);
            }
        }
        // The message row goes after any separator, so the separator sits directly above it.
        mChatData.add(roomDataModel);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(oldLst, mChatData), true);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Removes every message row with this id; separator rows holding the same message are left in
     * place.
     */
    public void removeItemFormMsgId(int id) {
        ArrayList<ChatRoomModel> oldlist = new ArrayList<>();
        oldlist.addAll(mChatData);
        for (int i = 0; i < mChatData.size(); i++) {
            if (mChatData.get(i).mRoomMsg.getMessageId() == id && mChatData.get(i).mType != ChatRoomModel.TIME) {
                mChatData.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, getItemCount());
                // Steps back so the element that shifted into slot i after the removal is checked
                // too.
                i--;
            }
        }
    }

    /**
     * Swaps in the newer Message object for each message row with the same id; with isNeedRefrash
     * false the row only shows the change on its next bind.
     */
    public void notifySingleItemFormMsg(Message msg, boolean isNeedRefrash) {
        for (int i = 0; i < mChatData.size(); i++) {
            if (mChatData.get(i).mRoomMsg.getMessageId() == msg.getMessageId() && mChatData.get(i).mType != ChatRoomModel.TIME) {
                mChatData.get(i).mRoomMsg = msg;
                if (isNeedRefrash) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Only image messages are refreshed here, and only the first matching row, so the upload
     * indicator in setUI can hide once sending succeeds; other content types are ignored.
     */
    public void notifySuccessCallBack(Message msg) {
        if (msg.getContent() instanceof ImageMessage) {
            for (int i = 0; i < mChatData.size(); i++) {
                if (mChatData.get(i).mRoomMsg.getMessageId() == msg.getMessageId() && mChatData.get(i).mType != ChatRoomModel.TIME) {
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    public void clearMsg() {
        // Holds the lock while the list is cleared and the view notified.
        synchronized (lock) {
            mChatData.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Id of the top row's message, or -1 when empty; because separators carry the message they
     * label, the id is a real message id even when the top row is a separator.
     */
    public int getTarId() {
        if (mChatData != null && mChatData.size() > 0) {
            return mChatData.get(0).mRoomMsg.getMessageId();
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Separator rows win before any content check; the remaining checks run in a fixed order,
        // and the first match decides the type.
        if (mChatData.get(position).mType == ChatRoomModel.TIME) {
            return TIME_MSG;
        } else {
            if (mChatData.get(position).mRoomMsg.getContent() instanceof TextMessage) {
                return TEXT_MSG;
            } else if (mChatData.get(position).mRoomMsg.getContent() instanceof ImageMessage) {
                return PHOTO_MSG;
            } else if (mChatData.get(position).mRoomMsg.getContent() instanceof VoiceMessage) {
                return VOICE_MSG;
            } else if (mChatData.get(position).mRoomMsg.getContent() instanceof CommendFriendMsg) {
                return COMMEND_FRIEND_MSG;
            } else if (TextUtils.equals(mChatData.get(position).mRoomMsg.getObjectName(), "WL:notice")) {
                return CONTACT_NTF;
            }

            if (TextUtils.equals(mChatData.get(position).mRoomMsg.getObjectName(), "WL:notice")) {
                return GRP_NTF;
            }

            // Messages whose object name is "app:custom" are drawn as question cards, which cast
            // their content to QuestionMsg.
            if (TextUtils.equals(mChatData.get(position).mRoomMsg.getObjectName(), "app:custom")) {
                return QUESTION_MSG;
            }

            // After a recall, recallMsg or recallMessage puts a RecallNotificationMessage in
            // place, so the same row is rebound as a recall notice.
            if (mChatData.get(position).mRoomMsg.getContent() instanceof RecallNotificationMessage) {
                return RECALL;
            }
            if (mChatData.get(position).mRoomMsg.getContent() instanceof LocationMessage) {
                return LOCATION;
            }

            if (mChatData.get(position).mRoomMsg.getContent() instanceof ComplainMessage) {
                return WARMING;
            }

            if (mChatData.get(position).mRoomMsg.getContent() instanceof GifMsg) {
                return GIF;
            }
            if (mChatData.get(position).mRoomMsg.getContent() instanceof DiscountMessage) {
                return USE_DISCOUNT;
            }
            if (mChatData.get(position).mRoomMsg.getContent() instanceof SendQuestionMsg) {
                return SEND_QUESTION;
            }
            if (mChatData.get(position).mRoomMsg.getContent() instanceof ContactNotificationMessage) {
                return CONTACT_NOTIFICATION;
            }
            if (mChatData.get(position).mRoomMsg.getContent() instanceof RemindMessage) {
                return REMIND_MSG;
            }
            if (mChatData.get(position).mRoomMsg.getContent() instanceof ShareMsg) {
                return INVITATION_CARD_MSG;
            }

            if (mChatData.get(position).mRoomMsg.getContent() instanceof GroupNotificationMessage) {
                return GROUP_NOTIFICATION_MSG;
            }
            // Any content not matched above gets the unknown-message row, whose tap leads to the
            // app market.
            return UnKownMsg;
        }
    }

    @NonNull
    @Override
    public BaseChatRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type from getItemViewType has a case here, so the trailing null is only
        // reached for an id that method never returns.
        View itemView = null;
        switch (viewType) {
            case TIME_MSG:
                itemView = mInflater.inflate(R.layout.item_chat_room_time_msg, parent, false);
                return new TimeMsgViewHolder(itemView);
            case TEXT_MSG:
                itemView = mInflater.inflate(R.layout.item_chat_room_text_msg, parent, false);
                return new TextMsgViewHolder(itemView);
            case PHOTO_MSG:
                itemView = mInflater.inflate(R.layout.item_chat_room_photo_msg, parent, false);
                return new PhotoMsgViewHolder(itemView);
            case VOICE_MSG:
                itemView = mInflater.inflate(R.layout.item_chat_room_voice_msg, parent, false);
                return new VoiceMsgViewHolder(itemView);
            case COMMEND_FRIEND_MSG:
                itemView = mInflater.inflate(R.layout.item_chat_room_commend_friend_msg, parent, false);
                return new CommendFriendMsgViewHolder(itemView);
            // Several notice types share the system-message layout and differ only in how their
            // holder reads the text from the message content.
            case CONTACT_NTF:
                itemView = mInflater.inflate(R.layout.item_chat_room_system_msg, parent, false);
                return new ContactNtf(itemView);
            case GRP_NTF:
                itemView = mInflater.inflate(R.layout.item_chat_room_system_msg, parent, false);
                return new GrpNtf(itemView);
            case QUESTION_MSG:
                itemView = mInflater.inflate(R.layout.item_chat_room_question_msg, parent, false);
                return new QuestionCardViewHolder(itemView);
            case RECALL:
                itemView = mInflater.inflate(R.layout.item_chat_room_system_msg, parent, false);
                return new RecallNtf(itemView);
            case LOCATION:
                itemView = mInflater.inflate(R.layout.item_chat_room_location_msg, parent, false);
                return new LocationMsg(itemView);
            case WARMING:
                itemView = mInflater.inflate(R.layout.item_chat_room_warm_msg, parent, false);
                return new WarmingViewHolder(itemView);
            case GIF:
                itemView = mInflater.inflate(R.layout.item_chat_room_gif_msg, parent, false);
                return new GifMsgViewHolder(itemView);

            case USE_DISCOUNT:
                itemView = mInflater.inflate(R.layout.item_chat_use_discount, parent, false);
                return new UseDiscountViewHolder(itemView);

            case SEND_QUESTION:
                itemView = mInflater.inflate(R.layout.item_chat_room_send_question_msg, parent, false);
                return new SendQuestionCardViewHolder(itemView);

            case CONTACT_NOTIFICATION:
                itemView = mInflater.inflate(R.layout.item_chat_room_system_msg, parent, false);
                return new ContactNotification(itemView);
            case REMIND_MSG:
                itemView = mInflater.inflate(R.layout.item_chat_room_system_msg, parent, false);
                return new RemindMsg(itemView);
            case INVITATION_CARD_MSG:
                itemView = mInflater.inflate(R.layout.item_chat_room_invitasion_card_msg, parent, false);
                return new InvitasionCradMsg(itemView);
            case GROUP_NOTIFICATION_MSG:
                itemView = mInflater.inflate(R.layout.item_chat_room_system_msg, parent, false);
                return new GrpNameNtf(itemView);
            case UnKownMsg:
                itemView = mInflater.inflate(R.layout.item_chat_room_unknow_msg, parent, false);
                return new UnKnowMsgViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseChatRoomViewHolder holder, int position) {
        // Each holder overrides setUI to bind its own content; most call the base version first
        // for the side, head and status views.
        holder.setUI(mChatData.get(position));
    }

    @Override
    public int getItemCount() {
        // Null-guarded even though the list is created non-null in the field initializer.
        return mChatData == null ? 0 : mChatData.size();
    }


    /**
     * Shared base holder: looks up the side containers, heads, retry icon and upload indicator if
     * the layout has them, and binds the sender side and send status. Subclasses add the content
     * views.
     */
    class BaseChatRoomViewHolder extends RecyclerView.ViewHolder {
        ChatRoomModel mData;
        private View viewLeft;
        private View viewRight;
        private ImageView ivLeftHead;
        private ImageView ivRightHead;
        private View ivRetry;

        public BaseChatRoomViewHolder(View itemView) {
            super(itemView);
            // Not every layout contains these ids, so any of them may be null and each later use
            // is null-checked.
            viewLeft = itemView.findViewById(R.id.view_left);
            viewRight = itemView.findViewById(R.id.view_right);
            ivLeftHead = itemView.findViewById(R.id.iv_left_head);
            ivRightHead = itemView.findViewById(R.id.iv_right_head);
            ivRetry = itemView.findViewById(R.id.iv_retry);
            mImgUpload = itemView.findViewById(R.id.iv_upload);
            // The retry icon's plain tag holds the row model, set on every bind in setUI.
            if (ivRetry != null) {
                ivRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The failed row is removed by message id before the callback receives the
                        // message, so the failed copy is gone from the list when the resend
                        // starts.
                        ChatRoomModel chatRoomModel = (ChatRoomModel) view.getTag();
                        //重发
                        removeItemFormMsgId(chatRoomModel.mRoomMsg.getMessageId());
                        mCallBack.retrySend(chatRoomModel.mRoomMsg);
                    }
                });
            }
            // The right head always belongs to the logged-in user, so it opens that user's profile
            // rather than reading the view tag.
            if (ivRightHead != null) {
                ivRightHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/other/UserInfoActivity")
                                .withString("user_id", Config.getLoginInfo().getUserVo().getUserId())
                                .navigation();

                    }
                });
            }
            if (ivLeftHead != null) {
                ivLeftHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The img_tag tag is first set to the row model in setUI and is then
                        // replaced with a user code by loadLeftHeadImg. A tag that is not a code
                        // opens nothing.
                        if (!(view.getTag(R.id.img_tag) instanceof String)) {
                            return;
                        }
                        // The two codes "65" and "66" are excluded and open nothing.
                        if (TextUtils.equals("" + view.getTag(R.id.img_tag), "65")
                                || TextUtils.equals("" + view.getTag(R.id.img_tag), "66")) {
                            return;
                        }
                        ARouter.getInstance().build("/other/UserInfoActivity")
                                .withString("user_id", "" + view.getTag(R.id.img_tag))
                                .navigation();

                    }
                });
            }
        }


        /**
         * Own messages go to the right with a retry icon shown only when sending FAILED; others go
         * to the left with the head tag set for loadLeftHeadImg. The upload indicator is shown
         * while SENDING.
         */
        public void setUI(ChatRoomModel model) {
            mData = model;
            if (mData != null && mData.mRoomMsg != null) {
                // The side is decided by comparing the sender id with the logged-in user id, the
                // same test isLeftMsg uses.
                if (TextUtils.equals(mMeUserCode, mData.mRoomMsg.getSenderUserId())) {
                    if (viewLeft != null) {
                        // Retry is offered only for own failed messages; any other status hides
                        // the icon, so a reused holder does not keep a stale one.
                        if (model.mRoomMsg.getSentStatus() == Message.SentStatus.FAILED) {
                            if (ivRetry != null) {
                                ivRetry.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (ivRetry != null) {
                                ivRetry.setVisibility(View.GONE);
                            }
                        }
                        viewLeft.setVisibility(View.GONE);
                        if (viewRight != null) {
                            viewRight.setVisibility(View.VISIBLE);
                        }
                        if (ivRightHead != null) {
                            // The right head's tag is set to the model, but its click handler
                            // ignores tags and always opens the logged-in profile.
                            ivRightHead.setTag(R.id.img_tag, model);
                        }
                        loadRightHeadImg();
                    }
                } else {
                    if (viewRight != null) {
                        // The model is stored first so that a left head whose sender is unknown
                        // and whose opposite code is empty keeps a non-String tag, and its click
                        // handler then opens nothing.
                        viewLeft.setVisibility(View.VISIBLE);
                        viewRight.setVisibility(View.GONE);
                        ivLeftHead.setTag(R.id.img_tag, model);
                        loadLeftHeadImg();
                    }

                }
            }
            // Set on every bind so a recycled holder's retry tap always resends the message it
            // currently shows.
            if (ivRetry != null) {
                ivRetry.setTag(model);
            }

            // The sending indicator follows only the SENDING status; any other status hides it,
            // including FAILED, which shows the retry icon instead.
            if (mImgUpload != null) {
                if (model.mRoomMsg.getSentStatus() == Message.SentStatus.SENDING) {
                    GlideLoadUtil.loadPath(mImgUpload, R.drawable.ic_room_upload_img);
                    mImgUpload.setVisibility(View.VISIBLE);
                } else {
                    mImgUpload.setVisibility(View.GONE);
                }
            }
        }

        /**
         * True when there is no data or no message, so empty binds fall on the left side;
         * subclasses use it to pick which side's content views to fill.
         */
        public boolean isLeftMsg() {
            return mData == null || mData.mRoomMsg == null || !TextUtils.equals(mMeUserCode, mData.mRoomMsg.getSenderUserId());
        }

        /**
         * Upload-in-progress image, looked up in the constructor above and null when the layout
         * has no such view.
         */
        private ImageView mImgUpload;

        /**
         * Resolves the left head from the local user table; on a miss it shows the opposite user's
         * image and asks the server for the sender's profile.
         */
        public void loadLeftHeadImg() {
            // Looked up by sender id, so in a group each sender can get their own head and click
            // target.
            UserInfoDBModel item = WLDataBaseDao.loadUserInfo(mData.mRoomMsg.getSenderUserId());
            if (item != null) {
                GlideLoadUtil.loadPathCircleCrop(ivLeftHead, item.getHeadImage());
                ivLeftHead.setTag(R.id.img_tag, item.getCode());
            } else {
                // Until the local table has the sender, the opposite user's head image stands in.
                GlideLoadUtil.loadPathCircleCrop(ivLeftHead, mOppositeHeadImg);
                if (!TextUtils.isEmpty(mOppositeCode)) {
                    ivLeftHead.setTag(R.id.img_tag, mOppositeCode);
                }
                try {
                    GetUserInfoParamModel paramModel = new GetUserInfoParamModel();
                    paramModel.setCode(mData.mRoomMsg.getSenderUserId());
                    // The server result is only saved to the local table, not applied to this
                    // view, so the real head appears the next time a row for that sender binds.
                    ServiceApi.getUserInfo(paramModel)
                            .subscribe(new HttpObserver<Resource<UserDetailModel>>() {
                                @Override
                                public void onNext(Resource<UserDetailModel> userDetailModelResource) {
                                    super.onNext(userDetailModelResource);
                                    // Assumes data is present in the response; a profile without
                                    // the personal part saves nothing.
                                    UserDetailModel.PersonalBean personal = userDetailModelResource.data.getPersonal();
                                    if (personal != null) {
                                        final UserInfoDBModel item = new UserInfoDBModel();
                                        item.setCode(personal.getUserId());
                                        item.setFriend(personal.isFriend());
                                        item.setHeadImage(personal.getHeadImage());
                                        item.setIsFriend(personal.isFriend());
                                        item.setRemarkName(personal.getRemark());
                                        item.setUsername(personal.getUsername());
                                        WLDataBaseDao.saveUserInfo(item);
                                    }

                                }
                            });
                } catch (Exception e) {

                }
            }

        }

        /**
         * Always uses the head image resolved in the constructor, whatever the message's sender
         * record says.
         */
        public void loadRightHeadImg() {
            if (ivRightHead == null) {
                return;
            }
            GlideLoadUtil.loadPathCircleCrop(ivRightHead, myHeadImg);
        }
    }

    /**
     * Separator row: shows only the formatted time and skips the base binding, since it has no
     * side or status views.
     */
    class TimeMsgViewHolder extends BaseChatRoomViewHolder {
        TextView tvChatRoomTime;

        public TimeMsgViewHolder(View itemView) {
            super(itemView);
            tvChatRoomTime = itemView.findViewById(R.id.tv_chat_room_time);
        }

        @Override
        public void setUI(ChatRoomModel model) {
            // mTime is the sent time of the message the separator labels, set when the separator
            // is created.
            tvChatRoomTime.setText(TimeUtil.getChatTimeStr2(model.mTime));
        }
    }

    /**
     * Text row with a long-press menu on each side; the bubble's tag holds the row model for the
     * menu handlers.
     */
    class TextMsgViewHolder extends BaseChatRoomViewHolder {
        private TextView mLeftTextView;
        private TextView mRightTextView;

        public TextMsgViewHolder(View itemView) {
            super(itemView);
            mLeftTextView = itemView.findViewById(R.id.tv_left_text_msg);
            mRightTextView = itemView.findViewById(R.id.tv_right_text_msg);
            mLeftTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The bubble's tag is set to the model in setUI; the left menu offers no
                    // recall, since only own messages can be recalled.
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag();

                    new MaterialDialog.Builder(mContext)
                            .items(R.array.chat_text_dialog2)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    TextMessage content = (TextMessage) msg.mRoomMsg.getContent();
                                    String str = content.getContent();
                                    // Menu choices are matched by the displayed label, so the
                                    // strings in the array resources must equal these labels
                                    // exactly ("复制" copy, "删除" delete, "转发" forward).
                                    if (TextUtils.equals("复制", text)) {
                                        Copy.copy(str);
                                    } else if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    // Returning false leaves the long press unconsumed, unlike the photo, gif and
                    // voice rows, which return true.
                    return false;
                }
            });
            mRightTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag();
                    // Own text starts with the menu that includes recall.
                    int chat_text_dialog = R.array.chat_text_dialog;

                    long nowTime = System.currentTimeMillis();
                    long sendTime = msg.mRoomMsg.getSentTime();
                    // Once 120000 ms have passed since sending, the menu without recall is used,
                    // matching the limit recallMessage enforces.
                    if (nowTime - sendTime >= (1000 * 60 * 2)) {
                        chat_text_dialog = R.array.chat_text_dialog2;
                    }

                    new MaterialDialog.Builder(mContext)
                            .items(chat_text_dialog)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    TextMessage content = (TextMessage) msg.mRoomMsg.getContent();
                                    String str = content.getContent();
                                    if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    } else if (TextUtils.equals("复制", text)) {
                                        Copy.copy(str);
                                    } else if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    }

                                }
                            }).show();
                    return false;
                }
            });
        }

        @Override
        public void setUI(ChatRoomModel model) {
            // Base binding first so isLeftMsg reads the current model; the content is cast to
            // TextMessage, which getItemViewType guarantees for this view type.
            super.setUI(model);
            if (isLeftMsg()) {
                mLeftTextView.setText(((TextMessage) model.mRoomMsg.getContent()).getContent());
                mLeftTextView.setTag(model);
                mLeftTextView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else {
                mRightTextView.setText(((TextMessage) model.mRoomMsg.getContent()).getContent());
                mRightTextView.setTag(model);
                mRightTextView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        }
    }

    /**
     * Applies a recall that arrives from outside, matching rows by unique id rather than message
     * id and replacing the row's message so it rebinds as a recall notice. Only the first match
     * changes.
     */
    public void recallMsg(RongRecallMessage reCallMsg) {
        for (int i = 0; i < mChatData.size(); i++) {
            if (TextUtils.equals(mChatData.get(i).mRoomMsg.getUId(), reCallMsg.msg.getUId())
                    && mChatData.get(i).mType != ChatRoomModel.TIME) {
                mChatData.get(i).mRoomMsg = reCallMsg.msg;
                notifyItemChanged(i);
                return;
            }

        }
    }

    /**
     * Notice row that reads its text from a NoticeMessage.
     */
    class GrpNtf extends BaseChatRoomViewHolder {
        private TextView tvSystemMsg;

        public GrpNtf(View itemView) {
            super(itemView);
            tvSystemMsg = itemView.findViewById(R.id.tv_system_msg);
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            // The content is cast to NoticeMessage, so this holder requires that class for the
            // "WL:notice" object name.
            NoticeMessage noticeMessage = (NoticeMessage) model.mRoomMsg.getContent();
            String content = noticeMessage.getContent();
            tvSystemMsg.setText(content);
        }
    }

    /**
     * Remind row: uses the content text, or the subtitle when the content is empty.
     */
    class RemindMsg extends BaseChatRoomViewHolder {
        private TextView tvSystemMsg;

        public RemindMsg(View itemView) {
            super(itemView);
            tvSystemMsg = itemView.findViewById(R.id.tv_system_msg);
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            String content = ((RemindMessage) model.mRoomMsg.getContent()).getContent();
            if (TextUtils.isEmpty(content)) {
                content = ((RemindMessage) model.mRoomMsg.getContent()).getSubtitle();
            }
            tvSystemMsg.setText(content);
        }
    }

    /**
     * Notice row for "WL:notice" messages, reading the NoticeMessage content text like the group
     * notice row.
     */
    class ContactNtf extends BaseChatRoomViewHolder {
        private TextView tvSystemMsg;

        public ContactNtf(View itemView) {
            super(itemView);
            tvSystemMsg = itemView.findViewById(R.id.tv_system_msg);
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            NoticeMessage noticeMessage = (NoticeMessage) model.mRoomMsg.getContent();
            String content = noticeMessage.getContent();
            tvSystemMsg.setText(content);
        }
    }

    /**
     * Notice row for ContactNotificationMessage, showing its message text.
     */
    class ContactNotification extends BaseChatRoomViewHolder {
        private TextView tvSystemMsg;

        public ContactNotification(View itemView) {
            super(itemView);
            tvSystemMsg = itemView.findViewById(R.id.tv_system_msg);
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            ContactNotificationMessage noticeMessage = (ContactNotificationMessage) model.mRoomMsg.getContent();
            String content = noticeMessage.getMessage();
            tvSystemMsg.setText(content);
        }
    }

    /**
     * Notice row for GroupNotificationMessage, showing its message text.
     */
    class GrpNameNtf extends BaseChatRoomViewHolder {
        private TextView tvSystemMsg;

        public GrpNameNtf(View itemView) {
            super(itemView);
            tvSystemMsg = itemView.findViewById(R.id.tv_system_msg);
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            GroupNotificationMessage noticeMessage = (GroupNotificationMessage) model.mRoomMsg.getContent();
            String content = noticeMessage.getMessage();
            tvSystemMsg.setText(content);
        }
    }

    /**
     * Recall notice row that names who recalled the message.
     */
    class RecallNtf extends BaseChatRoomViewHolder {
        private TextView tvSystemMsg;

        public RecallNtf(View itemView) {
            super(itemView);
            tvSystemMsg = itemView.findViewById(R.id.tv_system_msg);
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            String sendId = "";
            // Own recalls read "您" (you). For others the name comes from the local user table; an
            // unknown sender leaves the prefix empty, so only "撤回了消息" (recalled a message) is
            // shown.
            if (TextUtils.equals(model.mRoomMsg.getSenderUserId(), Config.getLoginInfo().getUserVo().getUserId())) {
                sendId = "您";
            } else {
                UserInfoDBModel userinfo = WLDataBaseDao.loadUserInfo(model.mRoomMsg.getSenderUserId());
                if (userinfo != null) {
                    sendId = userinfo.getUsername();
                }
            }

            tvSystemMsg.setText(sendId + "撤回了消息");
        }
    }

    /**
     * Share card row. Each content view carries two tags: the plain tag holds the ShareMsg for the
     * tap that opens its URL, and img_tag2 holds the row model for the long-press menu.
     */
    class InvitasionCradMsg extends BaseChatRoomViewHolder {
        private View viewLeftContent;
        private View viewRightContent;
        private TextView tvLeftMsg;
        private TextView tvRightMsg;
        private ImageView ivLeftInvitasion;
        private ImageView ivRightInvitasion;
        private TextView tvLeftInvitasionText;
        private TextView tvRightInvitasionText;

        public InvitasionCradMsg(View itemView) {
            super(itemView);
            viewLeftContent = itemView.findViewById(R.id.view_left_content);
            viewRightContent = itemView.findViewById(R.id.view_right_content);
            tvLeftMsg = itemView.findViewById(R.id.tv_left_msg);
            tvRightMsg = itemView.findViewById(R.id.tv_right_msg);
            ivLeftInvitasion = itemView.findViewById(R.id.iv_left_invitasion);
            ivRightInvitasion = itemView.findViewById(R.id.iv_right_invitasion);
            tvLeftInvitasionText = itemView.findViewById(R.id.tv_left_invitasion_text);
            tvRightInvitasionText = itemView.findViewById(R.id.tv_right_invitasion_text);

            // Taps read the ShareMsg set by setUI and open its URL in the web screen.
            viewLeftContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareMsg shareMsg = (ShareMsg) view.getTag();
                    toTarget(shareMsg);
                }
            });
            viewRightContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareMsg shareMsg = (ShareMsg) view.getTag();
                    toTarget(shareMsg);
                }
            });

            // The left menu is fixed to the array without recall, since others' messages cannot be
            // recalled.
            viewLeftContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag(R.id.img_tag2);
                    int dialogRes = R.array.no_copy_left;


                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    } else if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    return false;
                }
            });
            viewRightContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag(R.id.img_tag2);
                    // Own cards start with the right-side menu and switch to the left-side one
                    // after two minutes, dropping recall once it is no longer allowed.
                    int dialogRes = R.array.no_copy_right;

                    long nowTime = System.currentTimeMillis();
                    long sendTime = msg.mRoomMsg.getSentTime();
                    if (nowTime - sendTime >= (1000 * 60 * 2)) {
                        dialogRes = R.array.no_copy_left;
                    }

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    } else if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    return false;
                }
            });
        }

        /**
         * Any failure while opening the URL, such as a missing ShareMsg tag, is swallowed and
         * nothing opens.
         */
        private void toTarget(ShareMsg shareMsg) {
            try {
                BaseWebActivity.toTargetWeb(shareMsg.getUrl());
            } catch (Exception e) {

            }
        }

        /**
         * Fills only the side the message belongs to; the other side's views keep whatever a
         * previous bind left, hidden by the base binding.
         */
        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            ShareMsg shareMsg = (ShareMsg) model.mRoomMsg.getContent();
            if (isLeftMsg()) {

                // Both tags are reset on each bind, so a recycled holder never acts on a previous
                // card.
                viewLeftContent.setTag(shareMsg);
                viewLeftContent.setTag(R.id.img_tag2, model);

                tvLeftMsg.setText(shareMsg.getTitle());
                tvLeftInvitasionText.setText(shareMsg.getContent());
                GlideLoadUtil.loadPath(ivLeftInvitasion, shareMsg.getImage());
            } else {
                viewRightContent.setTag(shareMsg);
                viewRightContent.setTag(R.id.img_tag2, model);
                tvRightMsg.setText(shareMsg.getTitle());
                tvRightInvitasionText.setText(shareMsg.getContent());

                GlideLoadUtil.loadPath(ivRightInvitasion, shareMsg.getImage());
            }

        }
    }

    /**
     * Location row: tapping a card opens the location screen with the LocationMessage from the
     * card's plain tag; long press uses the row model from img_tag2.
     */
    class LocationMsg extends BaseChatRoomViewHolder {
        TextView tvLeftTitle;
        TextView tvRightTitle;
        TextView tvLeftAddress;
        TextView tvRightAddress;
        ImageView ivLeftMap;
        ImageView ivRightMap;
        View cardLeft;
        View cardRight;

        public LocationMsg(View itemView) {
            super(itemView);
            cardLeft = itemView.findViewById(R.id.view_left_map);
            cardRight = itemView.findViewById(R.id.view_right_map);
            tvLeftTitle = itemView.findViewById(R.id.tv_left_title);
            tvRightTitle = itemView.findViewById(R.id.tv_right_title);
            tvLeftAddress = itemView.findViewById(R.id.tv_left_address);
            tvRightAddress = itemView.findViewById(R.id.tv_right_address);
            ivLeftMap = itemView.findViewById(R.id.iv_left_map);
            ivRightMap = itemView.findViewById(R.id.iv_right_map);

            // The plain tag is the LocationMessage set in setUI; the location screen receives it
            // directly.
            cardLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocationMessage locMsg = (LocationMessage) view.getTag();
                    ChatShowLocationActivity.startThisActivity(mContext, locMsg);
                }
            });

            cardRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocationMessage locMsg = (LocationMessage) view.getTag();
                    ChatShowLocationActivity.startThisActivity(mContext, locMsg);
                }
            });

            cardLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag(R.id.img_tag2);
                    int dialogRes = R.array.no_copy_left;


                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    } else if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    return false;
                }
            });
            // Own location cards lose the recall option once 120000 ms have passed since sending.
            cardRight.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag(R.id.img_tag2);
                    int dialogRes = R.array.no_copy_right;

                    long nowTime = System.currentTimeMillis();
                    long sendTime = msg.mRoomMsg.getSentTime();
                    if (nowTime - sendTime >= (1000 * 60 * 2)) {
                        dialogRes = R.array.no_copy_left;
                    }

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    } else if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    }
                                }
                            }).show();

                    return false;
                }
            });
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            // getImgUri() is dereferenced without a null check, so a location message must carry
            // an image URI to bind.
            LocationMessage msg = (LocationMessage) model.mRoomMsg.getContent();
            // The map preview is loaded with 10 dp rounded corners on the bottom edge only.
            if (isLeftMsg()) {
                tvLeftTitle.setText(msg.getPoi());
                tvLeftAddress.setText(msg.getExtra());
                if (!TextUtils.isEmpty(msg.getImgUri().toString())) {
                    GlideLoadUtil.loadPathRoundedCorners(ivLeftMap, msg.getImgUri().toString(), UIUtils.dip2px(mContext, 10), RoundedCornersTransformation.CornerType.BOTTOM);
                } else if (!TextUtils.isEmpty(msg.getImgUri().getPath())) {
                    GlideLoadUtil.loadPathRoundedCorners(ivRightMap, msg.getImgUri().getPath(), UIUtils.dip2px(mContext, 10), RoundedCornersTransformation.CornerType.BOTTOM);

                }

                cardLeft.setTag(msg);
                cardLeft.setTag(R.id.img_tag2, model);
            } else {
                tvRightTitle.setText(msg.getPoi());
                tvRightAddress.setText(msg.getExtra());
                // The full URI string is tried first and its path only when the string is empty.
                if (!TextUtils.isEmpty(msg.getImgUri().toString())) {
                    GlideLoadUtil.loadPathRoundedCorners(ivRightMap, msg.getImgUri().toString(), UIUtils.dip2px(mContext, 10), RoundedCornersTransformation.CornerType.BOTTOM);
                } else if (!TextUtils.isEmpty(msg.getImgUri().getPath())) {
                    GlideLoadUtil.loadPathRoundedCorners(ivRightMap, msg.getImgUri().getPath(), UIUtils.dip2px(mContext, 10), RoundedCornersTransformation.CornerType.BOTTOM);
                }

                cardRight.setTag(msg);
                cardRight.setTag(R.id.img_tag2, model);
            }
        }

    }

    /**
     * Photo row: the image view carries the resolved URL in img_tag and the row model in img_tag2;
     * taps hand the view to the host for preview.
     */
    class PhotoMsgViewHolder extends BaseChatRoomViewHolder {
        private ImageView ivLeft;
        private ImageView ivRight;

        public PhotoMsgViewHolder(View itemView) {
            super(itemView);
            ivLeft = itemView.findViewById(R.id.iv_left);
            ivRight = itemView.findViewById(R.id.iv_right);
            // Preview is delegated to the host through showTopImg, guarded for a missing callback.
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null) {
                        mCallBack.showTopImg((ImageView) view);
                    }
                }
            });
            ivLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag(R.id.img_tag2);
                    int dialogRes = R.array.chat_img_dialog2;

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("保存", text)) {
                                        saveImg(msg.mRoomMsg);
                                    } else if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    // Returning true consumes the long press, so the tap preview does not also
                    // fire when the finger lifts.
                    return true;
                }
            });
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null) {
                        mCallBack.showTopImg((ImageView) view);
                    }
                }
            });
            ivRight.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag(R.id.img_tag2);
                    int dialogRes = R.array.chat_img_dialog;

                    long nowTime = System.currentTimeMillis();
                    long sendTime = msg.mRoomMsg.getSentTime();
                    // After two minutes the right-side menu falls back to the array without
                    // recall.
                    if (nowTime - sendTime >= (1000 * 60 * 2)) {
                        dialogRes = R.array.chat_img_dialog2;
                    }

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("保存", text)) {
                                        saveImg(msg.mRoomMsg);
                                    } else if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    } else if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    return true;
                }
            });
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            ImageMessage content = (ImageMessage) model.mRoomMsg.getContent();
            // A local file is preferred over the remote URL, so a just-sent photo shows from disk
            // before upload finishes; both missing leaves url null.
            String url = null;
            if (content.getLocalUri() != null) {
                url = content.getLocalUri().toString();
            } else {
                if (content.getMediaUrl() != null) {
                    url = content.getMediaUrl().toString();
                }
            }
            // The URL goes into img_tag for consumers of the view, and the image loads with corner
            // radius 30.
            if (isLeftMsg()) {
                ivLeft.setTag(R.id.img_tag, url);
                ivLeft.setTag(R.id.img_tag2, model);
                GlideLoadUtil.loadChatPathRoundedCorners(ivLeft, url, 30);
            } else {
                ivRight.setTag(R.id.img_tag, url);
                ivRight.setTag(R.id.img_tag2, model);
                GlideLoadUtil.loadChatPathRoundedCorners(ivRight, url, 30);
            }
        }
    }

    /**
     * Discount row: shows the title and content of a DiscountMessage.
     */
    class UseDiscountViewHolder extends BaseChatRoomViewHolder {
        TextView tvTitle;
        TextView tvContent;

        public UseDiscountViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            DiscountMessage discountMessage = (DiscountMessage) model.mRoomMsg.getContent();
            tvTitle.setText(discountMessage.getTitle());
            tvContent.setText(discountMessage.getContent());
        }
    }

    /**
     * Complaint notice row; its binding skips the base setUI and decides which optional parts show
     * from the message's category and object type.
     */
    class WarmingViewHolder extends BaseChatRoomViewHolder {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvDate;
        private TextView tvEnter;

        public WarmingViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvEnter = itemView.findViewById(R.id.tv_enter);
        }

        @Override
        public void setUI(ChatRoomModel model) {
            // The content must be a ComplainMessage, as getItemViewType only assigns this type to
            // that class.
            ComplainMessage complainMessage = (ComplainMessage) model.mRoomMsg.getContent();
            // The enter view shows only for category 1 or 3 with object type 1, 2, 3, 4 or 6.
            // Category 3 with type 6 shows it; category 2 with type 1 hides it.
            if (complainMessage.getCategory() != 1 && complainMessage.getCategory() != 3) {
                tvEnter.setVisibility(View.GONE);
            } else if (complainMessage.getObjectType() != 1 && complainMessage.getObjectType() != 2
                    && complainMessage.getObjectType() != 3 && complainMessage.getObjectType() != 4
                    && complainMessage.getObjectType() != 6) {
                tvEnter.setVisibility(View.GONE);
            } else {
                tvEnter.setVisibility(View.VISIBLE);
            }
            // The date shows for object types 1 to 4 only, independently of the enter rule; type 6
            // can show enter without a date.
            if (complainMessage.getObjectType() >= 1 && complainMessage.getObjectType() <= 4) {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(complainMessage.getDate());
            } else {
                tvDate.setVisibility(View.GONE);
            }
            tvTitle.setText(complainMessage.getTitle());
            tvContent.setText(complainMessage.getContent());
            tvEnter.setTag(complainMessage);
            tvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Unknown-message row: a tap on its text goes to the app market.
     */
    class UnKnowMsgViewHolder extends BaseChatRoomViewHolder {
        TextView tvChatRoomTime;

        public UnKnowMsgViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.tv_un_know_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casts the adapter's context to Activity, so the adapter must be built with
                    // an Activity context for this tap to work.
                    MarketUtils.toMarketUtils((Activity) mContext);
                }
            });

        }
    }

    /**
     * Sticker row, with a menu that can add the sticker to the user's own collection through
     * collectGif.
     */
    class GifMsgViewHolder extends BaseChatRoomViewHolder {
        private ImageView ivLeft;
        private ImageView ivRight;

        public GifMsgViewHolder(View itemView) {
            super(itemView);
            ivLeft = itemView.findViewById(R.id.iv_left);
            ivRight = itemView.findViewById(R.id.iv_right);

            ivLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag(R.id.img_tag2);
                    int dialogRes = R.array.chat_gif_dialog_left;

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("添加表情", text)) {
                                        collectGif(msg.mRoomMsg);
                                    } else if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    return true;
                }
            });

            ivRight.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag(R.id.img_tag2);
                    int dialogRes = R.array.chat_gif_dialog;

                    long nowTime = System.currentTimeMillis();
                    long sendTime = msg.mRoomMsg.getSentTime();
                    // After 120000 ms the own-sticker menu switches to chat_gif_dialog2, the
                    // variant without recall.
                    if (nowTime - sendTime >= (1000 * 60 * 2)) {
                        dialogRes = R.array.chat_gif_dialog2;
                    }

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("添加表情", text)) {
                                        collectGif(msg.mRoomMsg);
                                    } else if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    } else if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    return true;
                }
            });
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            GifMsg content = (GifMsg) model.mRoomMsg.getContent();
            // The sticker is always drawn from its local URL.
            String url = content.getLocalUrl();
            if (isLeftMsg()) {
                ivLeft.setTag(R.id.img_tag2, model);
                GlideLoadUtil.chatRoomGif(ivLeft, url);
            } else {
                ivRight.setTag(R.id.img_tag2, model);
                GlideLoadUtil.chatRoomGif(ivRight, url);
            }
        }
    }

    /**
     * Read state of voice messages is kept per conversation in shared preferences under
     * "voice_read_" plus the target id, as a string of message ids each followed by a comma.
     */
    private boolean isRead(Message conversation) {
        String readRecord = Config.getSp().getString("voice_read_" + conversation.getTargetId(), "");
        // A substring test on that stored string decides whether the voice message is read.
        return readRecord.contains("" + conversation.getMessageId());
    }

    /**
     * Appends the id and a comma to the stored string, so after ids 5 and 17 are played the value
     * is "5,17,"; it is committed synchronously.
     */
    private void saveReadInfo(Message conversation) {
        String readRecord = Config.getSp().getString("voice_read_" + conversation.getTargetId(), "");
        String add = readRecord + conversation.getMessageId() + ",";
        Config.getEditor().putString("voice_read_" + conversation.getTargetId(), add).commit();
    }


    /**
     * Voice row: taps play the clip through the shared media helper with an animation and
     * countdown, and left-side rows carry an unread dot until played.
     */
    class VoiceMsgViewHolder extends BaseChatRoomViewHolder {
        private TextView tvRightVoiceTime;
        private TextView tvLeftVoiceTime;
        private View viewUnreadVoice;
        private View viewRightVoice;
        private ImageView ivRightVoice;
        private ImageView ivLeftVoice;
        private View viewLeftVoice;

        public VoiceMsgViewHolder(View itemView) {
            super(itemView);
            viewLeftVoice = itemView.findViewById(R.id.view_left_voice);
            viewRightVoice = itemView.findViewById(R.id.view_right_voice);
            ivLeftVoice = itemView.findViewById(R.id.iv_left_voice);
            ivRightVoice = itemView.findViewById(R.id.iv_right_voice);
            tvLeftVoiceTime = itemView.findViewById(R.id.tv_left_voice_time);
            tvRightVoiceTime = itemView.findViewById(R.id.tv_right_voice_time);
            viewUnreadVoice = itemView.findViewById(R.id.view_unread_voice);
            // The tap hides the dot at once, starts the animation and countdown from the clip
            // duration, plays the URI and records the message as read.
            viewLeftVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatRoomModel model = (ChatRoomModel) view.getTag();
                    VoiceMessage content = (VoiceMessage) model.mRoomMsg.getContent();


                    // Hidden directly so the dot disappears before the next bind, which would
                    // reach the same result through isRead.
                    view.findViewById(R.id.view_unread_voice).setVisibility(View.GONE);


                    mMediaUtil.setLeftVoiceAnimation(view.findViewById(R.id.iv_left_voice), R.drawable.voice_frame);
                    mMediaUtil.setTimeDownView((TextView) view.findViewById(R.id.tv_left_voice_time), content.getDuration() + "");
                    mMediaUtil.play(content.getUri().toString());

                    // Only received clips are recorded; own clips have no unread state.
                    saveReadInfo(model.mRoomMsg);
                }
            });
            viewLeftVoice.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag();
                    int dialogRes = R.array.chat_voice_dialog2;

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    return true;
                }
            });
            // Own clips play the same way but without the unread dot or a read record.
            viewRightVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatRoomModel model = (ChatRoomModel) view.getTag();
                    VoiceMessage content = (VoiceMessage) model.mRoomMsg.getContent();


                    mMediaUtil.setRightVoiceAnimation(view.findViewById(R.id.iv_right_voice));
                    mMediaUtil.setTimeDownView((TextView) view.findViewById(R.id.tv_right_voice_time), content.getDuration() + "");
                    mMediaUtil.play(content.getUri().toString());
                }
            });
            viewRightVoice.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag();
                    int dialogRes = R.array.chat_voice_dialog;

                    long nowTime = System.currentTimeMillis();
                    long sendTime = msg.mRoomMsg.getSentTime();
                    if (nowTime - sendTime >= (1000 * 60 * 2)) {
                        dialogRes = R.array.chat_voice_dialog2;

                    }

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    } else if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    }
                                }
                            }).show();

                    return true;
                }
            });
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            VoiceMessage content = (VoiceMessage) model.mRoomMsg.getContent();
            if (isLeftMsg()) {
                viewLeftVoice.setTag(model);
                tvLeftVoiceTime.setText(content.getDuration() + "s");
                // The dot reflects the stored read record, so a played clip stays marked as read
                // across rebinds and restarts.
                if (isRead(model.mRoomMsg)) {
                    viewUnreadVoice.setVisibility(View.GONE);
                } else {
                    viewUnreadVoice.setVisibility(View.VISIBLE);
                }
            } else {
                viewRightVoice.setTag(model);
                tvRightVoiceTime.setText(content.getDuration() + "s");
            }
        }
    }

    /**
     * Contact-recommendation card: shows the recommended user's name, head and a numbered code,
     * and a tap opens that user's profile.
     */
    class CommendFriendMsgViewHolder extends BaseChatRoomViewHolder {
        private TextView tvLeftCommendName;
        private TextView tvLeftCommendFriendCode;
        private TextView tvRightCommendName;
        private TextView tvRightCommendFriendCode;
        private ImageView ivLeftFriendHead;
        private ImageView ivRightFriendHead;
        private View viewLeftCommend;
        private View viewRightCommend;

        public CommendFriendMsgViewHolder(View itemView) {
            super(itemView);
            viewLeftCommend = itemView.findViewById(R.id.view_left_commend);
            viewRightCommend = itemView.findViewById(R.id.view_right_commend);
            ivLeftFriendHead = itemView.findViewById(R.id.iv_left_commend_friend_head);
            tvLeftCommendName = itemView.findViewById(R.id.tv_left_commend_name);
            tvLeftCommendFriendCode = itemView.findViewById(R.id.tv_left_commend_friend_code);

            ivRightFriendHead = itemView.findViewById(R.id.iv_right_commend_friend_head);
            tvRightCommendName = itemView.findViewById(R.id.tv_right_commend_name);
            tvRightCommendFriendCode = itemView.findViewById(R.id.tv_right_commend_friend_code);
            TextView leftCommenText = itemView.findViewById(R.id.tv_left_callarix);
            TextView rightCommenText = itemView.findViewById(R.id.tv_right_callarix);

            // Taps read the row model from the plain tag and open the profile of the recommended
            // user's target id.
            viewLeftCommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatRoomModel model = (ChatRoomModel) view.getTag();
                    CommendFriendMsg commendFriend = (CommendFriendMsg) model.mRoomMsg.getContent();
                    enterInfo(commendFriend.getTargetId());
                }
            });
            viewLeftCommend.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag();
                    int dialogRes = R.array.no_copy_left;

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    return true;
                }
            });
            viewRightCommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatRoomModel model = (ChatRoomModel) view.getTag();
                    CommendFriendMsg commendFriend = (CommendFriendMsg) model.mRoomMsg.getContent();
                    enterInfo(commendFriend.getTargetId());
                }
            });
            viewRightCommend.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final ChatRoomModel msg = (ChatRoomModel) view.getTag();
                    int dialogRes = R.array.no_copy_right;

                    long nowTime = System.currentTimeMillis();
                    long sendTime = msg.mRoomMsg.getSentTime();
                    // Own cards lose the recall option once two minutes have passed since sending.
                    if (nowTime - sendTime >= (1000 * 60 * 2)) {
                        dialogRes = R.array.no_copy_left;

                    }

                    new MaterialDialog.Builder(mContext)
                            .items(dialogRes)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    } else if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    }
                                }
                            }).show();
                    return true;
                }
            });
        }


        private void enterInfo(String codeId) {
            ARouter.getInstance().build("/other/UserInfoActivity")
                    .withString("user_id", codeId)
                    .navigation();
        }

        @Override
        public void setUI(ChatRoomModel model) {
            super.setUI(model);
            CommendFriendMsg commendFriend = (CommendFriendMsg) model.mRoomMsg.getContent();
            if (isLeftMsg()) {
                tvLeftCommendName.setText(commendFriend.getUserName());
                // The shown number is the target id plus 9999: target id "10001" shows
                // "问聊号:20000". A target id that is not an integer makes parseInt throw during
                // binding.
                tvLeftCommendFriendCode.setText("问聊号:" + (Integer.parseInt(commendFriend.getTargetId()) + 9999));
                GlideLoadUtil.loadPathCircleCrop(ivLeftFriendHead, commendFriend.getUserIcon());
                viewLeftCommend.setTag(model);
            } else {
                tvRightCommendName.setText(commendFriend.getUserName());
                tvRightCommendFriendCode.setText("问聊号:" + (Integer.parseInt(commendFriend.getTargetId()) + 9999));
                GlideLoadUtil.loadPathCircleCrop(ivRightFriendHead, commendFriend.getUserIcon());
                viewRightCommend.setTag(model);
            }
        }
    }

    /**
     * Question card for "app:custom" messages; a tap opens the question detail screen with the
     * card's question id.
     */
    class QuestionCardViewHolder extends BaseChatRoomViewHolder {
        private TextView tvQuestion;
        private TextView tvAnswerMsg;
        private View mRootView;

        public QuestionCardViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            tvQuestion = itemView.findViewById(R.id.tv_question);
            tvAnswerMsg = itemView.findViewById(R.id.tv_answer_msg);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionMsg questionMsg = (QuestionMsg) view.getTag();
                    ARouter.getInstance().build("/question/QuestionDetailActivity")
                            .withString("question_id", questionMsg.getQuestionId() + "")
                            .navigation();
                }
            });
        }

        /**
         * Skips the base binding, so the shared side, retry and upload views are not updated for
         * this row.
         */
        @Override
        public void setUI(ChatRoomModel model) {
            QuestionMsg questionMsg = (QuestionMsg) model.mRoomMsg.getContent();
            mRootView.setTag(questionMsg);
            tvQuestion.setText(questionMsg.getContent());
            tvAnswerMsg.setText(questionMsg.getSendUser() + "：" + questionMsg.getSendContent());
        }
    }

    /**
     * Send-question card: the root tap opens the question, the close button removes the card, and
     * the send button removes it and asks the host to send the question card.
     */
    class SendQuestionCardViewHolder extends BaseChatRoomViewHolder {
        private TextView tvQuestion;
        private TextView tvAnswerMsg;
        private View mRootView;
        private View tvClose;
        private View tvSendQuestion;

        public SendQuestionCardViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            tvQuestion = itemView.findViewById(R.id.tv_question);
            tvAnswerMsg = itemView.findViewById(R.id.tv_answer_msg);
            tvClose = itemView.findViewById(R.id.tv_close);
            tvSendQuestion = itemView.findViewById(R.id.tv_send_question);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String questionId = (String) view.getTag();
                    ARouter.getInstance().build("/question/QuestionDetailActivity")
                            .withString("question_id", questionId + "")
                            .navigation();
                }
            });
            // The close button's tag is the row model, set in setUI, and indexOf finds it in the
            // list.
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatRoomModel chatRoomModel = (ChatRoomModel) view.getTag();
                    int index = mChatData.indexOf(chatRoomModel);
                    // The separator directly above the card is removed with it, so no empty time
                    // label remains; at index 0 there is no row above.
                    if (index > 0) {
                        ChatRoomModel rowAbove = mChatData.get(index - 1);
                        if (rowAbove.mType == ChatRoomModel.TIME) {
                            mChatData.remove(rowAbove);
                        }
                    }
                    mChatData.remove(chatRoomModel);
                    notifyDataSetChanged();
                }
            });
            // Same removal as close, followed by sendQuesitonCard on the host callback, which must
            // have been set.
            tvSendQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatRoomModel chatRoomModel = (ChatRoomModel) view.getTag();
                    int index = mChatData.indexOf(chatRoomModel);
                    if (index > 0) {
                        ChatRoomModel rowAbove = mChatData.get(index - 1);
                        if (rowAbove.mType == ChatRoomModel.TIME) {
                            mChatData.remove(rowAbove);
                        }
                    }
                    mChatData.remove(chatRoomModel);
                    notifyDataSetChanged();
                    mCallBack.sendQuesitonCard();
                }
            });
        }

        @Override
        public void setUI(ChatRoomModel model) {
            SendQuestionMsg questionMsg = (SendQuestionMsg) model.mRoomMsg.getContent();
            mRootView.setTag(questionMsg.getQuestionId());
            tvQuestion.setText(questionMsg.getQuestionContent());
            tvAnswerMsg.setText(questionMsg.getAnswerMan() + "：" + questionMsg.getAnswerContent());
            tvClose.setTag(model);
            tvSendQuestion.setTag(model);
        }
    }

    /**
     * Recalls one of the user's messages through the IM service if it was sent less than two
     * minutes ago by the device clock; on success the row's content becomes the recall notice.
     */
    public void recallMessage(final Message message) {
        long sentTime = message.getSentTime();
        // 1000 * 60 * 2 is 120000 ms, the same limit the long-press menus use to hide recall.
        if (System.currentTimeMillis() - sentTime < 1000 * 60 * 2) {
            RongCloud.recallMessage(message, "", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
                @Override
                public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                    for (int i = 0; i < mChatData.size(); i++) {
                        if (mChatData.get(i).mRoomMsg.getMessageId() == message.getMessageId()
                                && mChatData.get(i).mType != ChatRoomModel.TIME) {
                            // The content is replaced in place on the row's Message, so
                            // getItemViewType now returns RECALL and the row is rebuilt as a
                            // recall notice.
                            mChatData.get(i).mRoomMsg.setContent(recallNotificationMessage);
                            notifyItemChanged(i);
                            return;
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            // Past the limit, a toast says "超过2分钟，不能撤回" (over two minutes, cannot recall) and
            // nothing is sent.
            Toast.makeText(WLLibrary.mContext, "超过2分钟，不能撤回", Toast.LENGTH_SHORT).show();
        }

    }

    public void setOppositeName(String oppositeName) {
        mOppositeName = oppositeName;
    }

    /**
     * Deletes one message from local history and removes its row, then drops a separator left with
     * no messages under it.
     */
    public void msgDelete(Message message) {
        // Deleted from local history by message id before the list changes, whether or not a row
        // matches.
        RongCloud.deleteSingleHistoryMsg(message.getMessageId());

        for (int i = 0; i < mChatData.size(); i++) {
            // Rows match by object identity, so the caller must pass the same Message instance
            // that the row holds, as the menus do.
            if (mChatData.get(i).mRoomMsg == message && mChatData.get(i).mType != ChatRoomModel.TIME) {
                mChatData.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, mChatData.size() - i);
                try {
                    // With rows [TIME a, x, TIME b, y], deleting x at index 1 leaves TIME a and
                    // TIME b next to each other, so TIME a is removed. If the deleted row was
                    // first or last, the lookup throws and is caught, and nothing more is removed.
                    if (mChatData.get(i - 1).mType == ChatRoomModel.TIME && mChatData.get(i).mType == ChatRoomModel.TIME) {
                        mChatData.remove(i - 1);
                        notifyItemRemoved(i - 1);
                        notifyItemRangeChanged(i - 1, mChatData.size() - i + 1);
                    }
                } catch (Exception e) {

                }
                break;
            }
        }
    }

    /**
     * Opens the forwarding screen with the whole Message passed as a parcelable extra.
     */
    public void forwarding(Message message) {
        ARouter.getInstance().build("/chat/ForwardingMessageActivity")
                .withParcelable("message", message)
                .navigation();

    }

    /**
     * Saves a photo message to the gallery off the main thread, then scans the file and shows a
     * toast on the main thread; errors are ignored.
     */
    public void saveImg(Message message) {
        Observable.just(((ImageMessage) message.getContent()))
                .subscribeOn(Schedulers.io())
                .map(new Function<ImageMessage, String>() {
                    @Override
                    public String apply(ImageMessage content) throws Exception {

                        // Without a local file the remote image is fetched as a bitmap and written
                        // to the gallery; a local file is reported by its path as is, with no copy
                        // made.
                        if (content.getLocalUri() == null) {
                            Bitmap bitmap = GlideLoadUtil.getBitmap(content.getMediaUrl().toString());
                            return ImgSaveUtils.saveImageToGallery2(WLLibrary.mContext, bitmap);
                        } else {
                            return content.getLocalUri().getPath();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The media scan makes the file visible to gallery apps; the toast reads
                        // "保存到相册" (saved to album).
                        MediaScannerConnection.scanFile(WLLibrary.mContext, new String[]{s}, null, null);
                        Toast.makeText(WLLibrary.mContext, "保存到相册", Toast.LENGTH_SHORT).show();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });


    }

    /**
     * Adds a received or sent sticker to the user's collection after a local check of whether it
     * is already there or the collection is full.
     */
    private void collectGif(Message message) {
        try {
            GifMsg gifMsg = ((GifMsg) message.getContent());
            // The check uses the sticker's MD5; only can_add_gif leads to a server request, and
            // codes other than the three handled produce no feedback.
            int code = GifUtil.isCanAddGifMyGifBean(gifMsg.getMD5String());
            if (code == GifUtil.can_add_gif) {
                // Only the last path segment of the local URL is sent, so "/data/stickers/abc.gif"
                // sends "abc.gif" along with the MD5.
                String[] split = gifMsg.getLocalUrl().split("/");
                AddGifParamModel model = new AddGifParamModel();
                model.setMd5(gifMsg.getMD5String());
                model.setUrl(split[split.length - 1]);
                ServiceApi.addGif(model)
                        .subscribe(new Consumer<Resource<AddGifModel>>() {
                            @Override
                            public void accept(Resource<AddGifModel> addGifModelResource) throws Exception {
                                Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                                // Posted after success so any screen showing the user's sticker
                                // list can reload it.
                                EventBus.getDefault().post(new NotifyMyGifListEvent());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
            } else if (code == GifUtil.has_gif) {
                Toast.makeText(mContext, "已经存在表情", Toast.LENGTH_SHORT).show();
            } else if (code == GifUtil.more_count) {
                Toast.makeText(mContext, "收藏夹已满", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Must be called by the host when the chat screen closes so the shared voice player is
     * released.
     */
    public void onDestroy() {
        mMediaUtil.onDestory();
    }
}
