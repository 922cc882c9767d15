/*
 * Turns one conversation's IM Message objects into RecyclerView rows, inserting time header rows
 * where messages are more than two minutes apart. addHistoryMsg prepends older pages and addNewMsg
 * appends; both copy the row list before changing it and then dispatch a DiffUtil result. Other
 * public methods find a row by message id, UId or reference and then patch it or remove it.
 * getItemViewType picks a row kind from the row type, content class or object name, and each
 * holder's setUI binds that row. The base holder puts the row on the right when the sender is the
 * logged-in user, otherwise on the left. Long-press menus call back into the adapter to recall,
 * delete, forward, save or collect.
 */
package com.callarix.keji.module.chat.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.event.NotifyMyGifListEvent;
import com.callarix.keji.model.AddGifParamModel;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.ChatRoomModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.GetUserInfoModel;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.RongRecallMessage;
import com.callarix.keji.model.message.CommendFriendMsg;
import com.callarix.keji.model.message.GifMsg;
import com.callarix.keji.model.message.QuestionMsg;
import com.callarix.keji.module.chat.view.ChatAddressNActivity;
import com.callarix.keji.chat.view.ChatShowLocationActivity;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.user.DiffCallBack;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.ClipboardUtil;
import com.callarix.keji.utils.GifUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.TimeUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.media.ChatMediaUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.rongcloud.RongCloud;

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

public class ChatRoomListAdapter extends RecyclerView.Adapter<ChatRoomListAdapter.BaseChatRoomViewHolder> {
    /**
     * Opened on the "voice_info" file. Each key "voice_read_" plus a conversation target id holds
     * a comma-terminated list of played voice message ids; isRead reads that list and saveReadInfo
     * appends to it.
     */
    private SharedPreferences mSP;
    /**
     * One media helper shared by every voice row, so all playback and its animation go through a
     * single instance; onDestroy releases it.
     */
    private ChatMediaUtil mMediaUtil;
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; the two methods
     * must agree on every value, and the values must stay distinct.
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
    private static final int GIF = 10;
    /**
     * Used for inflating, dialogs and starting activities; some toasts and loads use
     * WLApp.mContext instead.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The logged-in user's id, read once in the constructor. Comparing it with a message's sender
     * id decides the side of the row and whether enterInfo opens the user's own profile.
     */
    private String mMeUserCode;
    /**
     * Own avatar path, read once at construction and loaded into every right-side head image.
     */
    private String myHeadImg;
    /**
     * Placeholder avatar for left rows whose sender has no cached record in the local user table.
     */
    private String mOppositeHeadImg;
    /**
     * Fallback user code put on the left head image's tag when the sender has no cached record;
     * left empty, the tag keeps the row model and a tap on the avatar does nothing.
     */
    private String mOppositeCode;
    /**
     * Host hooks. The retry click calls retrySend without checking for null, so this must be set
     * before a failed message can be retried.
     */
    private ChatRoomCallBack mCallBack;
    private LoginModel.UserVoBean mUserViewBean;

    /**
     * Only clearMsg synchronizes on this object; the other methods that change mChatData do not
     * take it.
     */
    private Object lock = new Object();
    /**
     * Holds message rows and time header rows (mType == ChatRoomModel.TIME) in display order. A header row shares
     * its Message object with the message row beneath it. For that reason every lookup by message
     * id or UId below must skip rows with mType == ChatRoomModel.TIME, or it would hit the header.
     */
    private List<ChatRoomModel> mChatData = new ArrayList<>();

    /**
     * Read by loadLeftHeadImg at each bind, so a value set later only affects rows bound
     * afterwards.
     */
    public void setOppositeHeadImg(String oppositeHeadImg) {
        mOppositeHeadImg = oppositeHeadImg;
    }








    /**
     * Like the avatar fallback, this is read at bind time; set it before the list first binds so
     * early rows get a tappable avatar.
     */
    public void setOppositeCode(String oppositeCode) {
        mOppositeCode = oppositeCode;
    }








    public interface ChatRoomCallBack {
        /**
         * Receives the tapped ImageView; its R.id.img_tag holds the image URI string set in
         * PhotoMsgViewHolder.setUI, possibly null.
         */
        void showTopImg(ImageView view);

        /**
         * Receives the failed message after its row has already been removed from the list; the
         * time header that sat above that row stays.
         */
        void retrySend(Message msg);
    }

    public void setChatRoomCallBack(ChatRoomCallBack chatRoomCallBack) {
        mCallBack = chatRoomCallBack;
    }

    /**
     * When the two types differ, the row with mType TIME ranks after the other one, whatever their
     * ids. Rows of the same type are ordered by ascending message id.
     */
    Comparator mComparator = new Comparator<ChatRoomModel>() {
        @Override
        public int compare(ChatRoomModel o1, ChatRoomModel o2) {
            if (o1.mType != o2.mType) {
                if (o1.mType == ChatRoomModel.TIME) {
                    return 1;
                } else {
                    return -1;
                }
            }
            // Example: message rows with ids 12 and 9 compare as 1, so id 9 sorts first.
            if (o1.mRoomMsg.getMessageId() > o2.mRoomMsg.getMessageId()) {
                return 1;
            } else {
                return -1;
            }
        }
    };

    public ChatRoomListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // Login info must already be present when the adapter is built; the avatar and id are
        // copied here and are not refreshed if the profile changes later.
        mUserViewBean = Config.getLoginInfo().getUserVo();
        myHeadImg = mUserViewBean.getHeadImage();
        mMeUserCode = mUserViewBean.getUserId(); // the IM names its users by id

        // The same preferences file backs isRead and saveReadInfo; MODE_PRIVATE keeps it within
        // the app.
        mSP = context.getSharedPreferences("voice_info", Context.MODE_PRIVATE);
        mMediaUtil = new ChatMediaUtil(context);
    }


    /**
     * The rows are inserted at index 0 one by one, so msgList must be ordered newest first for the
     * block to read oldest-to-newest from the top. The block ends up above the existing rows.
     */
    public void addHistoryMsg(List<Message> msgList) {
        if (msgList == null || msgList.size() == 0) {
            return;
        }
        // The copy is needed because mChatData is changed in place; diffing the list against
        // itself would find no changes and the view would not update.
        List<ChatRoomModel> oldList = new ArrayList<>();  // 旧的集合
        oldList.addAll(mChatData);
        // Anchor time for the gap test. It starts at the newest message and moves to each message
        // that gets a header.
        long startTimeStap = msgList.get(0).getSentTime();
        int i = 0;
        while (i < msgList.size()) {
            ChatRoomModel model = new ChatRoomModel();
            model.mRoomMsg = msgList.get(i);
            mChatData.add(0, model);

            // The last entry, which is the oldest message, always gets a header, so the top of the
            // loaded block is always a time row.
            if (msgList.size() <= i + 1) {
                ChatRoomModel timeModel = new ChatRoomModel();
                timeModel.mType = ChatRoomModel.TIME;
                timeModel.mRoomMsg = msgList.get(i);
                timeModel.mTime = model.mRoomMsg.getSentTime();
                mChatData.add(0, timeModel);

                startTimeStap = model.mRoomMsg.getSentTime();

            } else if (startTimeStap - msgList.get(i + 1).getSentTime() > 2 * 60 * 1000) {
                ChatRoomModel timeModel = new ChatRoomModel();
                timeModel.mType = ChatRoomModel.TIME;
                // The header shares this Message object with the message row below it; only mTime
                // is used to draw the header.
                timeModel.mRoomMsg = msgList.get(i);
                timeModel.mTime = model.mRoomMsg.getSentTime();
                mChatData.add(0, timeModel);

                startTimeStap = model.mRoomMsg.getSentTime();
            }
            i++;
        }
        DiffCallBack callBack = new DiffCallBack(oldList, mChatData);
        // Move detection is on. Dispatching calls the adapter's notify methods, so this must run
        // on the main thread.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callBack, true);
        diffResult.dispatchUpdatesTo(this);
    }


    /**
     * Appends one message at the bottom, adding a time header first when the list is empty or the
     * message is more than two minutes after the last row's message.
     */
    public void addNewMsg(Message newMsg) {
        List<ChatRoomModel> oldList = new ArrayList<>();  // 旧的集合
        // A snapshot taken before the change, for the same reason as in addHistoryMsg.
        oldList.addAll(mChatData);

        ChatRoomModel model = new ChatRoomModel();
        model.mRoomMsg = newMsg;

        // With an empty list the first message always gets a header, so the list never starts with
        // a bare message row.
        if (mChatData == null || mChatData.size() == 0) {
            ChatRoomModel timeModel = new ChatRoomModel();
            timeModel.mType = ChatRoomModel.TIME;
            timeModel.mRoomMsg = newMsg;
            timeModel.mTime = newMsg.getSentTime();
            mChatData.add(timeModel);
        } else if (newMsg.getSentTime() - mChatData.get(mChatData.size() - 1).mRoomMsg.getSentTime() > 2 * 60 * 1000) {
            ChatRoomModel timeModel = new ChatRoomModel();
            timeModel.mType = ChatRoomModel.TIME;
            timeModel.mRoomMsg = newMsg;
            timeModel.mTime = newMsg.getSentTime();
            mChatData.add(timeModel);
        }
        mChatData.add(model);
        DiffCallBack callBack = new DiffCallBack(oldList, mChatData);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callBack, true);
        diffResult.dispatchUpdatesTo(this);
    }


    /**
     * Removes every non-header row with this message id and notifies each removal directly; the
     * time header above a removed row stays in the list.
     */
    public void removeItemFormMsgId(int msgId) {
        List<ChatRoomModel> oldList = new ArrayList<>();  // 旧的集合
        oldList.addAll(mChatData);

        int i = 0;
        while (i < mChatData.size()) {
            if (mChatData.get(i).mRoomMsg.getMessageId() == msgId &&
                    mChatData.get(i).mType != ChatRoomModel.TIME) {
                mChatData.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, getItemCount());
                // Steps back so the row that has just moved into index i is examined as well;
                // otherwise two adjacent matches would leave the second in place.
                i--;
            }
            i++;
        }
    }

    /**
     * Swaps in a fresh copy of the message for each matching non-header row. The header row keeps
     * the old object, which is harmless since headers draw only mTime. Without isSendCheck the new
     * data appears only at the next bind.
     */
    public void notifySingleItemFormMsg(Message msg, boolean isSendCheck) {
        for (int i = 0; i < mChatData.size(); i++) {
            if (mChatData.get(i).mRoomMsg.getMessageId() == msg.getMessageId() && mChatData.get(i).mType != ChatRoomModel.TIME) {
                mChatData.get(i).mRoomMsg = msg;

                if (isSendCheck) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Only image messages are handled: the first matching row is redrawn, so the upload indicator
     * is recomputed from the send status of the Message that row holds. The row's Message is not
     * replaced here.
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
        synchronized (lock) {
            mChatData.clear();
            // A full reset, needed because this path does not go through DiffUtil.
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the id of the message in the top row, or -1 when empty. The top row is normally a
     * header, but it shares the message below it, so this is the oldest loaded message's id.
     */
    public int getTarId() {
        if (mChatData != null && mChatData.size() > 0) {
            return mChatData.get(0).mRoomMsg.getMessageId();
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is checked first because a header shares its Message, and therefore its
        // content class, with a message row; checking content first would draw the header as that
        // message.
        if (mChatData.get(position).mType == ChatRoomModel.TIME) {  // 时间消息
            return TIME_MSG;
        } else if (mChatData.get(position).mRoomMsg.getContent() instanceof TextMessage) {  // 文字消息
            return TEXT_MSG;
        } else if (mChatData.get(position).mRoomMsg.getContent() instanceof ImageMessage) {  // 图片消息
            return PHOTO_MSG;
        } else if (mChatData.get(position).mRoomMsg.getContent() instanceof VoiceMessage) {  // 语音消息
            return VOICE_MSG;
        } else if (mChatData.get(position).mRoomMsg.getContent() instanceof CommendFriendMsg) {  // 推荐朋友
            return COMMEND_FRIEND_MSG;
        } else if (TextUtils.equals(mChatData.get(position).mRoomMsg.getObjectName(), "RC:ContactNtf")) {  //  成功添加或请求添加好友
            return CONTACT_NTF;
        } else if (TextUtils.equals(mChatData.get(position).mRoomMsg.getObjectName(), "RC:GrpNtf")) {  //  邀请你加入群聊
            return GRP_NTF;
        } else if (TextUtils.equals(mChatData.get(position).mRoomMsg.getObjectName(), "app:custom")) {  //  问题消息
            return QUESTION_MSG;
        } else if (mChatData.get(position).mRoomMsg.getContent() instanceof RecallNotificationMessage) {  //  撤回
            return RECALL;
        } else if (mChatData.get(position).mRoomMsg.getContent() instanceof LocationMessage) {  //  位置消息
            return LOCATION;
        } else if (mChatData.get(position).mRoomMsg.getContent() instanceof GifMsg) {  //   gif表情消息
            return GIF;
        }

        return super.getItemViewType(position);
    }


    @NonNull
    @Override
    public BaseChatRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each viewType gets its own layout and holder. The recall, group and contact notices
        // reuse the single system layout, each with its own holder class.
        BaseChatRoomViewHolder viewHolder = null;
        switch (viewType) {
            case GIF:
                View viewGif = mInflater.inflate(R.layout.item_chat_room_gif_msg, parent, false);
                viewHolder = new GifMsgViewHolder(viewGif);
                break;
            case LOCATION:
                View viewLocation = mInflater.inflate(R.layout.item_chat_room_location_msg, parent, false);
                viewHolder = new LocationMsg(viewLocation);
                break;
            case RECALL:
                View viewRecallNtf = mInflater.inflate(R.layout.item_chat_room_system_msg, parent, false);
                viewHolder = new RecallNtf(viewRecallNtf);
                break;
            case GRP_NTF:
                View viewSystemngMsg = mInflater.inflate(R.layout.item_chat_room_system_msg, parent, false);
                viewHolder = new GrpNtf(viewSystemngMsg);
                break;
            case QUESTION_MSG:
                View viewQuestionCard = mInflater.inflate(R.layout.item_chat_room_question_msg, parent, false);
                viewHolder = new QuestionCardViewHolder(viewQuestionCard);
                break;
            case CONTACT_NTF:
                View viewSystemMsg = mInflater.inflate(R.layout.item_chat_room_system_msg, parent, false);
                viewHolder = new ContactNtf(viewSystemMsg);
                break;
            case COMMEND_FRIEND_MSG:
                View viewCommendFriendMsg = mInflater.inflate(R.layout.item_chat_room_commend_friend_msg, parent, false);
                viewHolder = new CommendFriendMsgViewHolder(viewCommendFriendMsg);
                break;
            case VOICE_MSG:
                View viewVoice = mInflater.inflate(R.layout.item_chat_room_voice_msg, parent, false);
                viewHolder = new VoiceMsgViewHolder(viewVoice);
                break;
            case PHOTO_MSG:
                View viewPhoto = mInflater.inflate(R.layout.item_chat_room_photo_msg, parent, false);
                viewHolder = new PhotoMsgViewHolder(viewPhoto);
                break;
            case TEXT_MSG:
                View viewText = mInflater.inflate(R.layout.item_chat_room_text_msg, parent, false);
                viewHolder = new TextMsgViewHolder(viewText);
                break;
            case TIME_MSG:
                View viewTime = mInflater.inflate(R.layout.item_chat_room_time_msg, parent, false);
                viewHolder = new TimeMsgViewHolder(viewTime);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseChatRoomViewHolder holder, int position) {
        // Binding is left to the holder's own setUI override. Holders are recycled, so every
        // override must set every view it may show, or stale content from an earlier row stays
        // visible.
        holder.setUI(mChatData.get(position));
    }



    @Override
    public int getItemCount() {
        if (mChatData == null) {
            return 0;
        } else {
            return mChatData.size();
        }
    }

    private boolean isRead(Message roomMsg) {
        // Example: a stored value of "12,40," becomes ",12,40,"; id 40 matches ",40," but id 4
        // does not match ",4,". The leading comma is what lets the first entry match.
        String targIds = mSP.getString("voice_read_" + roomMsg.getTargetId(), "");
        // ids are stored comma-terminated; match whole entries only
        if (("," + targIds).contains("," + roomMsg.getMessageId() + ",")) {
            return true;
        } else {
            return false;
        }
    }




    /**
     * Appends on every play, even when the id is already stored; isRead still works because any
     * match counts. commit writes to disk synchronously on the calling thread.
     */
    private void saveReadInfo(Message model) {
        String targIds = mSP.getString("voice_read_" + model.getTargetId(), "");
        targIds += (model.getMessageId() + ",");
        mSP.edit().putString("voice_read_" + model.getTargetId(), targIds).commit();
    }







    /**
     * Matches by UId and replaces the first matching non-header row's Message object with the
     * recalled one, so getItemViewType re-evaluates that row when it redraws.
     */
    public void recallMsg(RongRecallMessage recallMessage) {
        for (int i = 0; i < mChatData.size(); i++) {
            if (TextUtils.equals(mChatData.get(i).mRoomMsg.getUId(), recallMessage.msg.getUId()) && mChatData.get(i).mType != ChatRoomModel.TIME) {
                mChatData.get(i).mRoomMsg = recallMessage.msg;
                notifyItemChanged(i);
                return;
            }
        }
    }



    public void recallMessage(final Message msg) {
        // Uses the device clock against the message's sent time. Example: a message sent 100 s ago
        // is sent for recall; one sent 130 s ago only shows a toast saying more than two minutes
        // have passed.
        if (System.currentTimeMillis() - msg.getSentTime() < 2 * 60 * 1000) {
            RongCloud.recallMessage(msg, "", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
                @Override
                public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                    for (int i = 0; i < mChatData.size(); i++) {
                        if (mChatData.get(i).mRoomMsg.getMessageId() == msg.getMessageId() && mChatData.get(i).mType != ChatRoomModel.TIME) {
                            // setContent changes the shared object in place, so the header above
                            // the row sees the new content too; the header still draws as a time
                            // row because getItemViewType tests mType first.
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
            Toast.makeText(WLApp.mContext, "超过2分钟，不能撤回", Toast.LENGTH_SHORT).show();
        }
    }









    public void msgDelete(Message message) {
        // The stored copy is removed through RongCloud before the row is looked up, whether or not
        // a row matches.
        RongCloud.deleteSingleHistoryMsg(message.getMessageId());

        for (int i = 0; i < mChatData.size(); i++) {
            // Matches by reference, not by id, so only the exact Message object held by the row is
            // removed. Menus pass the row's own mRoomMsg, which satisfies this; the header above
            // stays.
            if (mChatData.get(i).mRoomMsg == message && mChatData.get(i).mType != ChatRoomModel.TIME) {
                mChatData.remove(i);
                notifyItemRemoved(i);
                // The rows after the removed one are marked changed so that they are rebound.
                notifyItemRangeChanged(i, mChatData.size() - i);
                return;
            }
        }
    }



    public void forwarding(Message message) {
        // Only hands the message to ChatAddressNActivity; the forwarding itself is done there.
        ChatAddressNActivity.startThisActivity(mContext, message);
    }




    /**
     * Runs on the io scheduler because the Glide get() below blocks until the bitmap is ready. If
     * the image is held locally, no copy is made and the path of its existing URI is passed on to
     * the scanner.
     */
    public void saveImg(Message message) {
        Observable.just((ImageMessage) message.getContent()).subscribeOn(Schedulers.io()).map(new Function<ImageMessage, String>() {
            @Override
            public String apply(ImageMessage imageMessage) throws Exception {
                if (imageMessage.getLocalUri() == null) {
                    String url = imageMessage.getMediaUrl().toString();
                    // Integer.MIN_VALUE is Glide's original-size value, so the full image is
                    // fetched. get() blocks until it arrives, which is why this work runs on the
                    // io scheduler.
                    Bitmap bmp = GlideApp.with(WLApp.mContext).asBitmap().load(url).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    return ImgSaveUtils.saveImageToGallery(WLApp.mContext, bmp);
                } else {
                    return imageMessage.getLocalUri().getPath();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Makes the saved path visible to the gallery. The existing local path is
                        // scanned in the same way.
                        MediaScannerConnection.scanFile(WLApp.mContext, new String[]{s},
                                null,
                                null);

                        Toast.makeText(WLApp.mContext, "保存到相册", Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    // A failed download or save ends here with no toast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Adds a received or sent gif to the user's sticker collection after GifUtil checks its MD5.
     * GifUtil gives one of three outcomes: it can be added, it is already there, or the collection
     * is full. Any exception in the block, such as a null local path, is swallowed.
     */
    private void collectGif(Message message) {
        try {
            GifMsg gifMsg = (GifMsg) message.getContent();
            int type = GifUtil.isCanAddGifMyGifBean(gifMsg.getMD5String());
            if (type == GifUtil.can_add_gif) {
                String localUrl = gifMsg.getLocalUrl();
                String[] pathParts = localUrl.split("/");
                AddGifParamModel paramModel = new AddGifParamModel();
                paramModel.setMd5(gifMsg.getMD5String());
                // Only the last path segment is sent; for example, a local path ending in
                // "/gif/ab12.gif" sends "ab12.gif".
                paramModel.setGifUrl(pathParts[pathParts.length - 1]);
                paramModel.setSeries("0");

                ServiceApi.addGif(paramModel, BaseModel.class).subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {
                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                        // Listeners for NotifyMyGifListEvent are told to refresh after the server
                        // accepts the add.
                        EventBus.getDefault().post(new NotifyMyGifListEvent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
            } else if (type == GifUtil.has_gif) {
                Toast.makeText(mContext, "已经存在表情", Toast.LENGTH_SHORT).show();
            } else if (type == GifUtil.more_count) {
                Toast.makeText(mContext, "收藏夹已满", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The host must call this when it is torn down so the shared media helper can release its
     * player.
     */
    public void onDestroy() {
        mMediaUtil.onDestory();
    }

    /**
     * Shared base for every row holder. Each optional view is looked up by id and may be absent
     * from a given layout, which is why each one is null-checked before use.
     */
    class BaseChatRoomViewHolder extends RecyclerView.ViewHolder {
        ChatRoomModel mData;
        private View ivRetry;
        private ImageView mImgUpload;
        private View viewLeft;
        private View viewRight;
        private ImageView ivLeftHead;
        private ImageView ivRightHead;

        public BaseChatRoomViewHolder(View itemView) {
            super(itemView);
            viewLeft = itemView.findViewById(R.id.view_left);
            viewRight = itemView.findViewById(R.id.view_right);
            ivLeftHead = itemView.findViewById(R.id.iv_left_head);
            ivRightHead = itemView.findViewById(R.id.iv_right_head);
            ivRetry = itemView.findViewById(R.id.iv_retry);
            mImgUpload = itemView.findViewById(R.id.iv_upload);

            // The retry button reads the row model that setUI stores in its plain tag.
            if (ivRetry != null) {
                ivRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatRoomModel chatRoomModel = (ChatRoomModel) v.getTag();
                        // The failed row is removed before the callback runs, so a resent message
                        // can be added afresh without the failed copy staying on screen.
                        removeItemFormMsgId(chatRoomModel.mRoomMsg.getMessageId());
                        mCallBack.retrySend(chatRoomModel.mRoomMsg);
                    }
                });
            }

            if (ivRightHead != null) {
                ivRightHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Own avatar always opens the user's own profile; the tag set on it is not
                        // read.
                        UserInfoActivity.startThisActivity(mContext);
                    }
                });
            }

            if (ivLeftHead != null) {
                ivLeftHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setUI stores the ChatRoomModel in this tag and loadLeftHeadImg then
                        // replaces it with a user code. The click opens a profile only when the
                        // tag holds a user code string.
                        if (!(v.getTag(R.id.img_tag) instanceof String)) {
                            return;
                        }
                        String userCode = "" + v.getTag(R.id.img_tag);
                        OtherUserDetailActivity.startThisActivity(mContext, userCode);
                    }
                });
            }
        }

        /**
         * Own messages show the right block and, when sending failed, the retry button; others
         * show the left block and load the sender's avatar. The side checks use viewLeft or
         * viewRight as a marker that the layout has sides at all.
         */
        public void setUI(ChatRoomModel data) {
            mData = data;
            if (mData != null && mData.mRoomMsg != null) {
                if (TextUtils.equals(mMeUserCode, mData.mRoomMsg.getSenderUserId())) {
                    if (viewLeft != null) {
                        // FAILED shows the retry button; every other status hides it, so a
                        // recycled view does not keep a stale button.
                        if (data.mRoomMsg.getSentStatus() == Message.SentStatus.FAILED) {  // 发送失败 显示重连按钮
                            if (ivRetry != null) {
                                ivRetry.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (ivRetry != null) {
                                ivRetry.setVisibility(View.GONE);
                            }
                        }
                        viewLeft.setVisibility(View.GONE);
                        viewRight.setVisibility(View.VISIBLE);
                        ivRightHead.setTag(R.id.img_tag, data);
                        loadRightHeadImg();
                    }
                } else {
                    if (viewRight != null) {
                        viewLeft.setVisibility(View.VISIBLE);
                        viewRight.setVisibility(View.GONE);
                        // The model goes on the tag first; loadLeftHeadImg may then replace it
                        // with a user code, which enables the avatar click.
                        ivLeftHead.setTag(R.id.img_tag, data);
                        loadLeftHeadImg();
                    }
                }
            }
            if (ivRetry != null) {
                // Set for either side, so the retry click always finds the current row model.
                ivRetry.setTag(data);
            }

            if (mImgUpload != null) {
                // The upload indicator is shown only while the message is SENDING;
                // notifySuccessCallBack triggers a rebind that hides it.
                if (data.mRoomMsg.getSentStatus() == Message.SentStatus.SENDING) {
                    GlideApp.with(mImgUpload)
                            .load(R.drawable.ic_room_upload_img)
                            .into(mImgUpload);
                    mImgUpload.setVisibility(View.VISIBLE);
                } else {
                    mImgUpload.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A missing model or message is treated as a left row.
         */
        public boolean isLeftMsg() {
            if (mData == null || mData.mRoomMsg == null) {
                return true;
            }
            if (TextUtils.equals(mMeUserCode, mData.mRoomMsg.getSenderUserId())) {
                return false;
            }
            return true;
        }

        /**
         * Cache-first lookup by sender id. On a miss, the placeholder avatar and fallback code are
         * shown and the profile is fetched; the result is saved to the local user table but this
         * view is not updated, so the real avatar appears on a later bind.
         */
        public void loadLeftHeadImg() {
            UserInfoDBModel infoModel = WLDataBaseDao.loadUserInfo(mData.mRoomMsg.getSenderUserId());
            if (infoModel != null) {
                GlideLoadUtil.loadPathCircleCrop(ivLeftHead, infoModel.getHeadImage());
                ivLeftHead.setTag(R.id.img_tag, infoModel.getCode());
            } else {
                GlideLoadUtil.loadPathCircleCrop(ivLeftHead, mOppositeHeadImg);
                if (!TextUtils.isEmpty(mOppositeCode)) {
                    ivLeftHead.setTag(R.id.img_tag, mOppositeCode);
                }
                try {
                    GetUserInfoParamModel userInfoParamModel = new GetUserInfoParamModel();
                    userInfoParamModel.setCode(mData.mRoomMsg.getSenderUserId());
                    ServiceApi.getUserInfo(userInfoParamModel, GetUserInfoModel.class)
                            .subscribe(new HttpObserver<GetUserInfoModel>() {
                                @Override
                                public void onNext(GetUserInfoModel getUserInfoModel) {
                                    super.onNext(getUserInfoModel);
                                    // Assumes the response carries data and a friend view; an
                                    // exception here is not caught by the surrounding try, which
                                    // only covers building and subscribing.
                                    GetUserInfoModel.DataBean.FriendViewBean friendViewBean = getUserInfoModel.getData().getFriendView();
                                    UserInfoDBModel userModel = new UserInfoDBModel();
                                    userModel.setCode(friendViewBean.getCode());
                                    // The friend flag is written through both setters with the
                                    // same value.
                                    userModel.setFriend(friendViewBean.isIsFriend());
                                    userModel.setHeadImage(friendViewBean.getHeadImage());
                                    userModel.setIsFriend(friendViewBean.isIsFriend());
                                    userModel.setRemarkName(friendViewBean.getRemarkName());
                                    userModel.setUsername(friendViewBean.getUsername());

                                    WLDataBaseDao.saveUserInfo(userModel);
                                }
                            });
                } catch (Exception e) {

                }
            }
        }

        /**
         * Uses the avatar path captured at construction, not a fresh lookup.
         */
        public void loadRightHeadImg() {
            if (ivRightHead == null) {
                return;
            }
            GlideLoadUtil.loadPathCircleCrop(ivRightHead, myHeadImg);
        }
    }


    class TimeMsgViewHolder extends BaseChatRoomViewHolder {
        TextView tvChatRoomTime;

        public TimeMsgViewHolder(View itemView) {
            super(itemView);
            tvChatRoomTime = itemView.findViewById(R.id.tv_chat_room_time);
        }

        /**
         * Does not call the base setUI, so no side, retry or upload logic runs for headers; only
         * the shared message's time stored in mTime is drawn.
         */
        @Override
        public void setUI(ChatRoomModel data) {
            tvChatRoomTime.setText(TimeUtil.getChatTimeStr2(data.mTime));
        }
    }

    class TextMsgViewHolder extends BaseChatRoomViewHolder {
        private TextView mLeftTextView;
        private TextView mRightTextView;

        public TextMsgViewHolder(View itemView) {
            super(itemView);
            mLeftTextView = itemView.findViewById(R.id.tv_left_text_msg);
            mRightTextView = itemView.findViewById(R.id.tv_right_text_msg);
            // Left rows belong to others, so this menu has no recall item. Menu items are matched
            // by their text, so the strings in the array resource must equal the literals checked
            // here.
            mLeftTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag();
                    new MaterialDialog.Builder(mContext).items(R.array.chat_text_dialog2)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // The text is read before the choice is known, since the copy
                                    // branch needs it.
                                    String strContent = ((TextMessage) msg.mRoomMsg.getContent()).getContent();
                                    if (TextUtils.equals("复制", text)) {
                                        ClipboardUtil.copy(strContent);
                                    } else if (TextUtils.equals("删除", text)) {
                                        msgDelete(msg.mRoomMsg);
                                    } else if (TextUtils.equals("转发", text)) {
                                        forwarding(msg.mRoomMsg);
                                    }
                                }
                            }).show();

                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            mRightTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag();
                    int menuId;
                    // The recall item is offered only within two minutes of sending. recallMessage
                    // checks the window again, which matters if the dialog stays open past the
                    // limit.
                    if (System.currentTimeMillis() - msg.mRoomMsg.getSentTime() < 2 * 60 * 1000) { // 2分钟内
                        menuId = R.array.chat_text_dialog;
                    } else {
                        menuId = R.array.chat_text_dialog2;
                    }
                    new MaterialDialog.Builder(mContext).items(menuId)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    String strContent = ((TextMessage) msg.mRoomMsg.getContent()).getContent();
                                    if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    } else if (TextUtils.equals("复制", text)) {
                                        ClipboardUtil.copy(strContent);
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
        public void setUI(ChatRoomModel data) {
            super.setUI(data);
            if (isLeftMsg()) {
                mLeftTextView.setText(((TextMessage) data.mRoomMsg.getContent()).getContent());
                mLeftTextView.setTag(data);

                // Posted so the check runs after layout; before the text view is laid out its line
                // count is not yet known.
                mLeftTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLeftTextView.getLineCount() == 1) {
                            mLeftTextView.setBackground(WLApp.mContext.getResources().getDrawable(R.drawable.border_radius_x20_color_eeeeee));
                        } else {
                            mLeftTextView.setBackground(WLApp.mContext.getResources().getDrawable(R.drawable.border_radius_x20_color_eeeeee));
                        }
                    }
                });
            } else {
                mRightTextView.setText(((TextMessage) data.mRoomMsg.getContent()).getContent());
                mRightTextView.setTag(data);

                mRightTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A single line gets the fully rounded background; wrapped text gets the
                        // smaller radius.
                        if (mRightTextView.getLineCount() == 1) {
                            mRightTextView.setBackground(WLApp.mContext.getResources().getDrawable(R.drawable.border_radius_x20_color_f95361));
                        } else {
                            mRightTextView.setBackground(WLApp.mContext.getResources().getDrawable(R.drawable.border_radius_x5_color_f95361));
                        }
                    }
                });
            }
        }
    }

    /**
     * Images keep two tags: R.id.img_tag holds the URI string for showTopImg, and R.id.img_tag2
     * holds the row model for the menus.
     */
    class PhotoMsgViewHolder extends BaseChatRoomViewHolder {
        private ImageView ivLeft;
        private ImageView ivRight;

        public PhotoMsgViewHolder(View itemView) {
            super(itemView);

            ivLeft = itemView.findViewById(R.id.iv_left);
            ivRight = itemView.findViewById(R.id.iv_right);
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.showTopImg((ImageView) v);
                    }
                }
            });

            ivLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag(R.id.img_tag2);
                    new MaterialDialog.Builder(mContext).items(R.array.chat_img_dialog2)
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

                    // Returning true consumes the long press, so the plain tap that opens the
                    // image does not also fire.
                    return true;
                }
            });

            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.showTopImg((ImageView) v);
                    }
                }
            });
            ivRight.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag(R.id.img_tag2);
                    int menuId;
                    if (System.currentTimeMillis() - msg.mRoomMsg.getSentTime() < 2 * 60 * 1000) { // 2分钟内
                        menuId = R.array.chat_img_dialog;
                    } else {
                        menuId = R.array.chat_img_dialog2;
                    }
                    new MaterialDialog.Builder(mContext).items(menuId)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
                                    } else if (TextUtils.equals("保存", text)) {
                                        saveImg(msg.mRoomMsg);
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
        }

        @Override
        public void setUI(ChatRoomModel data) {
            super.setUI(data);
            ImageMessage photoMessage = (ImageMessage) data.mRoomMsg.getContent();
            String uri;
            // A local URI is preferred over the remote URL, so a just-sent image shows from disk
            // before its upload finishes; with neither, the URI is null.
            if (photoMessage.getLocalUri() != null) {
                uri = photoMessage.getLocalUri().toString();
            } else if (photoMessage.getMediaUrl() != null) {
                uri = photoMessage.getMediaUrl().toString();
            } else {
                uri = null;
            }

            if (isLeftMsg()) {
                ivLeft.setTag(R.id.img_tag, uri);
                ivLeft.setTag(R.id.img_tag2, data);
                // Corner radius of 30 is passed straight to GlideLoadUtil for both sides.
                GlideLoadUtil.loadPathRoundedCorners(ivLeft, uri, 30);
            } else {
                ivRight.setTag(R.id.img_tag, uri);
                ivRight.setTag(R.id.img_tag2, data);
                GlideLoadUtil.loadPathRoundedCorners(ivRight, uri, 30);
            }
        }
    }

    class VoiceMsgViewHolder extends BaseChatRoomViewHolder {
        private View viewLeftVoice;
        private ImageView ivLeftVoice;
        private TextView tvLeftVoiceTime;
        private View viewUnreadVoice;
        private View viewRightVoice;
        private TextView tvRightVoiceTime;
        private ImageView ivRightVoice;

        public VoiceMsgViewHolder(View itemView) {
            super(itemView);
            viewLeftVoice = itemView.findViewById(R.id.view_left_voice);
            viewRightVoice = itemView.findViewById(R.id.view_right_voice);
            ivLeftVoice = itemView.findViewById(R.id.iv_left_voice);
            tvLeftVoiceTime = itemView.findViewById(R.id.tv_left_voice_time);
            viewUnreadVoice = itemView.findViewById(R.id.view_unread_voice);
            tvRightVoiceTime = itemView.findViewById(R.id.tv_right_voice_time);
            ivRightVoice = itemView.findViewById(R.id.iv_right_voice);

            // findViewById on the tapped view searches only its descendants, so the unread dot,
            // icon and time views must be inside view_left_voice in the layout.
            viewLeftVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag();
                    VoiceMessage voiceMessage = (VoiceMessage) msg.mRoomMsg.getContent();

                    // The dot is hidden at once; saveReadInfo below makes later binds keep it
                    // hidden.
                    v.findViewById(R.id.view_unread_voice).setVisibility(View.GONE);
                    mMediaUtil.setLeftVoiceAnimation(v.findViewById(R.id.iv_left_voice), R.drawable.voice_frame);
                    mMediaUtil.setTimeDownView((TextView) v.findViewById(R.id.tv_left_voice_time),
                            voiceMessage.getDuration() + "");
                    mMediaUtil.play(voiceMessage.getUri().toString());
                    saveReadInfo(msg.mRoomMsg);
                }
            });

            viewLeftVoice.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag();
                    new MaterialDialog.Builder(mContext).items(R.array.chat_voice_dialog2)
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

            // Own voice messages are played without being recorded as read, since the right side
            // has no unread dot.
            viewRightVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag();
                    VoiceMessage voiceMessage = (VoiceMessage) msg.mRoomMsg.getContent();

                    mMediaUtil.setRightVoiceAnimation(v.findViewById(R.id.iv_right_voice));
                    mMediaUtil.setTimeDownView((TextView) v.findViewById(R.id.tv_right_voice_time),
                            voiceMessage.getDuration() + "");

                    mMediaUtil.play(voiceMessage.getUri().toString());
                }
            });

            viewRightVoice.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag();
                    int menuId;
                    if (System.currentTimeMillis() - msg.mRoomMsg.getSentTime() < 2 * 60 * 1000) { // 2分钟内
                        menuId = R.array.chat_voice_dialog;
                    } else {
                        menuId = R.array.chat_voice_dialog2;
                    }
                    new MaterialDialog.Builder(mContext).items(menuId)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (TextUtils.equals("撤回", text)) {
                                        recallMessage(msg.mRoomMsg);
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
        }


        @Override
        public void setUI(ChatRoomModel data) {
            super.setUI(data);
            VoiceMessage voiceMessage = (VoiceMessage) data.mRoomMsg.getContent();
            // The unread dot is recomputed from preferences on every bind, because a recycled
            // holder may carry the dot state of another row.
            if (isLeftMsg()) {
                viewLeftVoice.setTag(data);
                tvLeftVoiceTime.setText(voiceMessage.getDuration() + "s");
                if (isRead(data.mRoomMsg)) {
                    viewUnreadVoice.setVisibility(View.GONE);
                } else {
                    viewUnreadVoice.setVisibility(View.VISIBLE);
                }
            } else {
                viewRightVoice.setTag(data);
                tvRightVoiceTime.setText(voiceMessage.getDuration() + "s");
            }
        }
    }

    class CommendFriendMsgViewHolder extends BaseChatRoomViewHolder {
        private View viewLeftCommend;
        private View viewRightCommend;
        private ImageView ivLeftFriendHead;
        private TextView tvLeftCommendName;
        private TextView tvLeftCommendFriendCode;
        private ImageView ivRightFriendHead;
        private TextView tvRightCommendName;
        private TextView tvRightCommendFriendCode;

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
            TextView tvLeftCallarix = itemView.findViewById(R.id.tv_left_callarix);
            TextView tvRightCallarix = itemView.findViewById(R.id.tv_right_callarix);
            // A tap opens the profile of the recommended user, taken from the card's target id,
            // not the sender's.
            viewLeftCommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatRoomModel roomModel = (ChatRoomModel) v.getTag();
                    CommendFriendMsg msg = (CommendFriendMsg) roomModel.mRoomMsg.getContent();
                    enterInfo(msg.getTargetId());
                }
            });

            viewLeftCommend.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag();
                    // Reuses the voice menu arrays, so the card's menu items are matched by the
                    // same text labels.
                    new MaterialDialog.Builder(mContext).items(R.array.chat_voice_dialog2)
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
                public void onClick(View v) {
                    ChatRoomModel roomModel = (ChatRoomModel) v.getTag();
                    CommendFriendMsg msg = (CommendFriendMsg) roomModel.mRoomMsg.getContent();
                    enterInfo(msg.getTargetId());
                }
            });

            viewRightCommend.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag();
                    int menuId;
                    if (System.currentTimeMillis() - msg.mRoomMsg.getSentTime() < 2 * 60 * 1000) { // 2分钟内
                        menuId = R.array.chat_voice_dialog;
                    } else {
                        menuId = R.array.chat_voice_dialog2;
                    }
                    new MaterialDialog.Builder(mContext).items(menuId)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // The recall item only appears in the within-two-minutes menu,
                                    // so this branch is reached only for fresh own cards.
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

        // targetUserId 要进入个人详情的userID
        private void enterInfo(String targetUserId) {
            // Falls back to OtherUserDetailActivity for anyone else, started with the application
            // context.
            if (TextUtils.equals(targetUserId, mMeUserCode)) {   // 自己
                UserInfoActivity.startThisActivity(mContext);
            } else {    // 其他人
                OtherUserDetailActivity.startThisActivity(WLApp.mContext, targetUserId);
            }
        }

        @Override
        public void setUI(ChatRoomModel data) {
            super.setUI(data);
            CommendFriendMsg commendFriendMsg = (CommendFriendMsg) data.mRoomMsg.getContent();
            if (isLeftMsg()) {
                tvLeftCommendName.setText(commendFriendMsg.getUserName());
                // The recommended user's target id is shown after a fixed label prefix.
                tvLeftCommendFriendCode.setText("问聊号:" + commendFriendMsg.getTargetId());
                GlideLoadUtil.loadPathCircleCrop(ivLeftFriendHead, commendFriendMsg.getUserIcon());
                viewLeftCommend.setTag(data);
            } else {
                tvRightCommendName.setText(commendFriendMsg.getUserName());
                tvRightCommendFriendCode.setText("问聊号:" + commendFriendMsg.getTargetId());
                GlideLoadUtil.loadPathCircleCrop(ivRightFriendHead, commendFriendMsg.getUserIcon());
                viewRightCommend.setTag(data);
            }
        }
    }

    class QuestionCardViewHolder extends BaseChatRoomViewHolder {
        private TextView tvQuestion;
        private TextView tvAnswerUser;
        private TextView tvAnswerMsg;
        private View mRootView;

        public QuestionCardViewHolder(View itemView) {
            super(itemView);

            mRootView = itemView;
            tvQuestion = itemView.findViewById(R.id.tv_question);
            tvAnswerUser = itemView.findViewById(R.id.tv_answer_user);
            tvAnswerMsg = itemView.findViewById(R.id.tv_answer_msg);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionMsg questionMsg = (QuestionMsg) v.getTag();
                    QuestionDetailActivity.startThisActivity(mContext, "" + questionMsg.getQuestionId());
                }
            });
        }

        /**
         * Does not call the base setUI, so no side or avatar is shown. The root tag is the
         * QuestionMsg content itself rather than the row model, and the click passes its question
         * id as a string.
         */
        @Override
        public void setUI(ChatRoomModel data) {
            QuestionMsg questionMsg = (QuestionMsg) data.mRoomMsg.getContent();
            mRootView.setTag(questionMsg);

            tvQuestion.setText(questionMsg.getContent());
            // The responder's name is followed by a fixed suffix, then their answer text goes in
            // its own view.
            tvAnswerUser.setText(questionMsg.getSendUser() + " 回答:");
            tvAnswerMsg.setText(questionMsg.getSendContent());
        }
    }

    class ContactNtf extends BaseChatRoomViewHolder {
        private TextView tvSystemMsg;

        public ContactNtf(View itemView) {
            super(itemView);

            tvSystemMsg = itemView.findViewById(R.id.tv_system_msg);
        }

        @Override
        public void setUI(ChatRoomModel data) {
            super.setUI(data);
            // The notice text from the contact notification is shown verbatim.
            String strMessage = ((ContactNotificationMessage) data.mRoomMsg.getContent()).getMessage();
            tvSystemMsg.setText(strMessage);
        }
    }

    class GrpNtf extends BaseChatRoomViewHolder {
        private TextView tvSystemMsg;

        public GrpNtf(View itemView) {
            super(itemView);

            tvSystemMsg = itemView.findViewById(R.id.tv_system_msg);
        }

        @Override
        public void setUI(ChatRoomModel data) {
            super.setUI(data);
            // The notice text from the group notification is shown verbatim.
            String strMessage = ((GroupNotificationMessage) data.mRoomMsg.getContent()).getMessage();
            tvSystemMsg.setText(strMessage);
        }
    }

    class RecallNtf extends BaseChatRoomViewHolder {
        private TextView tvSystemMsg;

        public RecallNtf(View itemView) {
            super(itemView);

            tvSystemMsg = itemView.findViewById(R.id.tv_system_msg);
        }

        @Override
        public void setUI(ChatRoomModel data) {
            super.setUI(data);

            // The name is "你" (you) for the user's own recall, otherwise the cached username, or
            // empty when no record exists. For example, an own recall reads "你撤回了消息".
            String name = "";
            // Compares against login info read at bind time rather than the id cached in the
            // constructor.
            if (TextUtils.equals(data.mRoomMsg.getSenderUserId(), Config.getLoginInfo().getUserVo().getUserId())) {
                name = "你";
            } else {
                UserInfoDBModel model = WLDataBaseDao.loadUserInfo(data.mRoomMsg.getSenderUserId());
                if (model != null) {
                    name = model.getUsername();
                }
            }
            tvSystemMsg.setText(name + "撤回了消息");
        }
    }


    class LocationMsg extends BaseChatRoomViewHolder {
        View cardLeft;
        View cardRight;
        TextView tvLeftTitle;
        TextView tvRightTitle;
        TextView tvLeftAddress;
        TextView tvRightAddress;
        ImageView ivLeftMap;
        ImageView ivRightMap;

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
            // Both cards carry the LocationMessage in their plain tag, and a tap hands it to
            // ChatShowLocationActivity.
            cardLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationMessage locationMessage = (LocationMessage) v.getTag();
                    ChatShowLocationActivity.startThisActivity(mContext, locationMessage);
                }
            });


            cardRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationMessage locationMessage = (LocationMessage) v.getTag();
                    ChatShowLocationActivity.startThisActivity(mContext, locationMessage);
                }
            });
        }

        @Override
        public void setUI(ChatRoomModel data) {
            super.setUI(data);
            LocationMessage msg = (LocationMessage) data.mRoomMsg.getContent();

            if (isLeftMsg()) {
                tvLeftTitle.setText(msg.getPoi());
                tvLeftAddress.setText(msg.getExtra());
                // The full URI string is tried first, then its path. The 10 dp radius is converted
                // to pixels and rounds only the bottom corners.
                if (!TextUtils.isEmpty(msg.getImgUri().toString())) {
                    GlideLoadUtil.loadPathRoundedCorners(ivLeftMap, msg.getImgUri().toString(),
                            UIUtils.dip2px(mContext, 10.0F),
                            RoundedCornersTransformation.CornerType.BOTTOM);
                } else if (!TextUtils.isEmpty(msg.getImgUri().getPath())) {
                    GlideLoadUtil.loadPathRoundedCorners(ivRightMap, msg.getImgUri().getPath(),
                            UIUtils.dip2px(mContext, 10.0F),
                            RoundedCornersTransformation.CornerType.BOTTOM);
                }

                // The tag is set after the texts, so a tap always reads the message bound in this
                // pass.
                cardLeft.setTag(msg);
            } else {
                tvRightTitle.setText(msg.getPoi());
                tvRightAddress.setText(msg.getExtra());
                if (!TextUtils.isEmpty(msg.getImgUri().toString())) {
                    GlideLoadUtil.loadPathRoundedCorners(ivRightMap, msg.getImgUri().toString(),
                            UIUtils.dip2px(mContext, 10.0F),
                            RoundedCornersTransformation.CornerType.BOTTOM);
                } else if (!TextUtils.isEmpty(msg.getImgUri().getPath())) {
                    GlideLoadUtil.loadPathRoundedCorners(ivRightMap, msg.getImgUri().getPath(),
                            UIUtils.dip2px(mContext, 10.0F),
                            RoundedCornersTransformation.CornerType.BOTTOM);
                }
                cardRight.setTag(msg);
            }
        }
    }

    class GifMsgViewHolder extends BaseChatRoomViewHolder {
        private ImageView ivLeft;
        private ImageView ivRight;

        public GifMsgViewHolder(View itemView) {
            super(itemView);
            ivLeft = itemView.findViewById(R.id.iv_left);
            ivRight = itemView.findViewById(R.id.iv_right);

            ivLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag(R.id.img_tag2);
                    // Left gifs come from others, so this menu offers adding to the collection but
                    // not recall; items are matched by their text.
                    new MaterialDialog.Builder(mContext).items(R.array.chat_gif_dialog_left)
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
                public boolean onLongClick(View v) {
                    ChatRoomModel msg = (ChatRoomModel) v.getTag(R.id.img_tag2);
                    int menuId;
                    // Recall is offered only within two minutes of sending, and recallMessage
                    // checks the window again.
                    if (System.currentTimeMillis() - msg.mRoomMsg.getSentTime() < 2 * 60 * 1000) { // 2分钟内
                        menuId = R.array.chat_gif_dialog;
                    } else {
                        menuId = R.array.chat_gif_dialog2;
                    }
                    new MaterialDialog.Builder(mContext).items(menuId)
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
        public void setUI(ChatRoomModel data) {
            super.setUI(data);
            GifMsg gifMsg = (GifMsg) data.mRoomMsg.getContent();
            // Only the local URL is loaded; a gif with no local file shows nothing.
            String localUrl = gifMsg.getLocalUrl();
            if (isLeftMsg()) {
                // The row model goes on R.id.img_tag2, which is where both long-press handlers
                // look for it.
                ivLeft.setTag(R.id.img_tag2, data);
                GlideApp.with(ivLeft).load(localUrl).into(ivLeft);
            } else {
                ivRight.setTag(R.id.img_tag2, data);
                GlideApp.with(ivRight).load(localUrl).into(ivRight);
            }
        }
    }
}
