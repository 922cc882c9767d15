/*
 * Shows a list of Chat records as chat bubbles in a ListView, and drives the local user's sending,
 * resending, deleting and recalling through the RongIMClient singleton. getView picks one of
 * fifteen row types from each record's kind, side and question status, then fills a ViewHolder.
 * For own messages in state ING it sends a freshly built Message once, tracked by identity in
 * sendingChats, until a callback writes the result back. Long presses open a popup placed where
 * the shared touch listener recorded the finger. Voice rows share one MediaPlayer and one
 * AnimationDrawable, so only one clip plays at a time.
 */
package com.callarix.keji.chat.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.callarix.keji.GlideApp;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.ImageLook.ImagePagerActivity;
import com.callarix.keji.R;
import com.callarix.keji.chat.message.CustomizeMessage;
import com.callarix.keji.chat.message.MessageUserInfo;
import com.callarix.keji.chat.message.RecommendMessage;
import com.callarix.keji.chat.message.WLGifImageMessage;
import com.callarix.keji.chat.model.entity.Chat;
import com.callarix.keji.chat.model.entity.SaveGif;
import com.callarix.keji.chat.view.activity.PeopleInfoActivity;
import com.callarix.keji.chat.view.activity.RecommendFriActivity;
import com.callarix.keji.chat.view.ChatShowLocationActivity;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.DateFormat;
import com.callarix.keji.tools.ExpressionUtil;
import com.callarix.keji.tools.GifView;
import com.callarix.keji.tools.ImojiDbManager;
import com.callarix.keji.tools.RoundImageView;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * 聊天适配器
 */

public class ChatMsgViewAdapter extends BaseAdapter {
    /**
     * 类型
     */
    private final int PRIVATE = 0;
    /**
     * Together with PRIVATE, these are the values the constructor's type argument is compared
     * with. Any other value leaves conversationType null, and the send methods that test Type then
     * do nothing.
     */
    private final int GROUP = 1;

    private LayoutInflater inflater;
    private List<Chat> list;
    private Context context;
    /**
     * Conversation kind as passed in. It decides whether received bubbles show the sender's name,
     * and which of the Send* methods act.
     */
    private int Type;

    /**
     * Most recent resend-confirmation dialog. Each tap on a failed icon replaces it, and the
     * confirm callback's success path dismisses whatever this field holds at that moment.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Last touch coordinates, relative to the touched bubble view. touchRecorder writes them and
     * ShowMessagePopupWindow reads them to place its popup at the finger.
     */
    private int touchX;
    private int touchY;
    /**
     * Derived from the constructor's type and used to build every outgoing Message in getView. It
     * stays null if type is neither PRIVATE nor GROUP.
     */
    private Conversation.ConversationType conversationType;

    /**
     * View-type ids returned by getItemViewType, numbered 0 to 14 in declaration order.
     * getViewTypeCount returns 15, so adding an id also means raising that count.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;//普通文字
    private static final int MESSAGE_TYPE_SENT_TXT = MESSAGE_TYPE_RECV_TXT + 1;

    private static final int MESSAGE_TYPE_SENT_IMAGE = MESSAGE_TYPE_SENT_TXT + 1;
    private static final int MESSAGE_TYPE_SENT_LOCATION = MESSAGE_TYPE_SENT_IMAGE + 1;//地理位置
    private static final int MESSAGE_TYPE_RECV_LOCATION = MESSAGE_TYPE_SENT_LOCATION + 1;
    private static final int MESSAGE_TYPE_RECV_IMAGE = MESSAGE_TYPE_RECV_LOCATION + 1;//图片

    private static final int MESSAGE_TYPE_SENT_VOICE = MESSAGE_TYPE_RECV_IMAGE + 1;//语音
    private static final int MESSAGE_TYPE_RECV_VOICE = MESSAGE_TYPE_SENT_VOICE + 1;


    private static final int MESSAGE_TYPE_SENT_COMMED = MESSAGE_TYPE_RECV_VOICE + 1;//推荐好友
    private static final int MESSAGE_TYPE_RECV_COMMED = MESSAGE_TYPE_SENT_COMMED + 1;


    private static final int MESSAGE_TYPE_SENT_GIF = MESSAGE_TYPE_RECV_COMMED + 1;//Gif
    private static final int MESSAGE_TYPE_RECV_GIF = MESSAGE_TYPE_SENT_GIF + 1;

    private static final int MESSAGE_TYPE_SENT_QUESTION = MESSAGE_TYPE_RECV_GIF + 1;//问题
    private static final int MESSAGE_TYPE_RECV_QUESTION = MESSAGE_TYPE_SENT_QUESTION + 1;

    private static final int MESSAGE_TYPE_SENT_GROUPNOTIFI = MESSAGE_TYPE_RECV_QUESTION + 1;//群通知

    /**
     * Animation and player for the single voice clip in play, shared by all voice rows. They are
     * created on a tap and set back to null when playback is stopped by a tap, completes, or the
     * file fails to load.
     */
    public AnimationDrawable drawable;
    public MediaPlayer mediaPlayer;
    /**
     * Chats whose send has started and not yet been answered, keyed by object identity, so two
     * Chat objects that compare equal are still tracked apart. ProgressAndfailed and
     * ImgProgressAndfailed add entries; the send callbacks remove them.
     */
    private final Map<Chat, Boolean> sendingChats = new IdentityHashMap<Chat, Boolean>();

    /**
     * Attached to every bubble that can be long-pressed. Returning false leaves the event
     * unconsumed, so the click and long-click handling on the same view still runs.
     */
    private final View.OnTouchListener touchRecorder = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            return false;
        }
    };

    /**
     * 消息类型
     */
    private final int TEXTMESSAGE = 0;
    private final int IMAGEMESSAGE = 1;
    private final int GIFESSAGE = 2;
    private final int LOCATIONMESSAGE = 3;
    private final int VOICEMESSAGE = 4;
    private final int COMMEDMESSAGE = 5;
    private final int QUESTIONMESSAGE = 6;
    private final int GROUP_NOTIFICATION = 7;


    /**
     * 左右气泡
     */
    private final int ME = 0;
    /**
     * Only getIsMe() == ME (0) is treated as the local user. Every other value is handled as the
     * other side.
     */
    private final int HIS = 1;

    /**
     * 发送状态
     */
    private final int SUCCESS = 2;
    /**
     * Send states, with SUCCESS above, as stored in Chat.getMessageState() and switched on by
     * ProgressAndfailed. ING is also the state the resend dialog sets to trigger a new send.
     */
    private final int FAILED = 3;
    private final int ING = 1;

    /**
     * 发送
     */
    private final int SENT = 1;


    /**
     * Keeps the caller's list object itself rather than a copy. Changes the caller makes show
     * after Refresh, and rows removed here by the delete action disappear from the caller's list
     * too.
     */
    public ChatMsgViewAdapter(Context context, List<Chat> list, int type) {
        this.context = context;
        this.list = list;
        this.Type = type;
        this.inflater = LayoutInflater.from(context);
        if (type == PRIVATE) {
            conversationType = Conversation.ConversationType.PRIVATE;
        } else if (type == GROUP) {
            conversationType = Conversation.ConversationType.GROUP;
        }


    }


    /**
     * 刷新
     */
    public void Refresh() {
        notifyDataSetChanged();
    }


    /**
     * Inflates a fresh bubble, without a parent, for a message kind, side and status; an unknown
     * kind falls back to the sent-text layout. Status only matters for questions, where it flips
     * the layout: a sent question with status 1 uses the received-question layout, and a received
     * one with status 1 uses the sent layout.
     */
    public View createViewByMessage(int type, int ReceType, int Status) {
        View view = null;
        switch (type) {
            case TEXTMESSAGE:
                if (ReceType == ME) {
                    view = inflater.inflate(R.layout.chat_textmessage_item, null);
                } else {
                    view = inflater.inflate(R.layout.chat_rece_textmessage, null);
                }
                break;
            case IMAGEMESSAGE:
                if (ReceType == ME) {
                    view = inflater.inflate(R.layout.chat_image_item, null);
                } else {
                    view = inflater.inflate(R.layout.chat_rece_image, null);
                }
                break;
            case GIFESSAGE:
                if (ReceType == ME) {
                    view = inflater.inflate(R.layout.chat_gifimage_item, null);
                } else {
                    view = inflater.inflate(R.layout.chat_rece_gifimage, null);
                }
                break;
            case LOCATIONMESSAGE:
                if (ReceType == ME) {
                    view = inflater.inflate(R.layout.chat_location_item, null);
                } else {
                    view = inflater.inflate(R.layout.chat_rece_location, null);
                }
                break;
            case VOICEMESSAGE:
                if (ReceType == ME) {
                    view = inflater.inflate(R.layout.chat_voice_item, null);
                } else {
                    view = inflater.inflate(R.layout.chat_rece_voice, null);
                }
                break;
            case COMMEDMESSAGE:
                if (ReceType == ME) {
                    view = inflater.inflate(R.layout.chat_recommed_item, null);
                } else {
                    view = inflater.inflate(R.layout.chat_rece_recommed, null);
                }
                break;
            case QUESTIONMESSAGE:
                if (ReceType == ME) {
                    if (Status == 0) {
                        view = inflater.inflate(R.layout.chat_question_item, null);
                    } else {
                        view = inflater.inflate(R.layout.chat_rece_question, null);
                    }
                } else {
                    if (Status == 0) {
                        view = inflater.inflate(R.layout.chat_rece_question, null);
                    } else {
                        view = inflater.inflate(R.layout.chat_question_item, null);
                    }
                }
                break;
            case GROUP_NOTIFICATION:
                view = inflater.inflate(R.layout.chat_groupnotifi_item, null);
                break;
            default:
                view = inflater.inflate(R.layout.chat_textmessage_item, null);
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        Chat chat = list.get(position);
        // Maps each message kind and side to one of the view-type constants, so ListView only
        // recycles a row into a row of the same kind. A message type not listed gets
        // AdapterView.ITEM_VIEW_TYPE_IGNORE (-1), so such rows are never recycled. For example, a
        // received voice message (type 4, isMe 1) maps to MESSAGE_TYPE_RECV_VOICE = 7.
        return chat.getMessageType() == TEXTMESSAGE ? (chat.getIsMe() == ME ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT) :
                chat.getMessageType() == IMAGEMESSAGE ? (chat.getIsMe() == ME ? MESSAGE_TYPE_SENT_IMAGE : MESSAGE_TYPE_RECV_IMAGE) :
                        chat.getMessageType() == GIFESSAGE ? (chat.getIsMe() == ME ? MESSAGE_TYPE_SENT_GIF : MESSAGE_TYPE_RECV_GIF) :
                                chat.getMessageType() == LOCATIONMESSAGE ? (chat.getIsMe() == ME ? MESSAGE_TYPE_SENT_LOCATION : MESSAGE_TYPE_RECV_LOCATION) :
                                        chat.getMessageType() == VOICEMESSAGE ? (chat.getIsMe() == ME ? MESSAGE_TYPE_SENT_VOICE : MESSAGE_TYPE_RECV_VOICE) :
                                                chat.getMessageType() == COMMEDMESSAGE ? (chat.getIsMe() == ME ? MESSAGE_TYPE_SENT_COMMED : MESSAGE_TYPE_RECV_COMMED) :
                                                        chat.getMessageType() == QUESTIONMESSAGE ? ((chat.getIsMe() == ME) == (chat.getStatus() == 0) ? MESSAGE_TYPE_SENT_QUESTION : MESSAGE_TYPE_RECV_QUESTION) :
                                                                chat.getMessageType() == GROUP_NOTIFICATION ? MESSAGE_TYPE_SENT_GROUPNOTIFI : AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    /**
     * Must stay above the largest id getItemViewType can return, which is 14 for group
     * notifications.
     */
    @Override
    public int getViewTypeCount() {
        return 15;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Ids are positions, so they shift when a row is removed from the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Chat chat = list.get(position);
        final ViewHolder holder;
        // A recycled convertView always comes from a row of the same view type, so its holder
        // already has the fields this kind needs. Only newly inflated rows look their views up.
        if (convertView == null) {
            holder = new ViewHolder();
            // Status is passed because question rows choose their layout from it.
            convertView = createViewByMessage(chat.getMessageType(), chat.getIsMe(), chat.getStatus());
            if (chat.getMessageType() == TEXTMESSAGE) {
                holder.time = convertView.findViewById(R.id.timestamp);
                holder.progress = convertView.findViewById(R.id.pb_sending);
                holder.failed = convertView.findViewById(R.id.msg_status);
                holder.imageheard = convertView.findViewById(R.id.chat_userhead);
                holder.his_name = convertView.findViewById(R.id.chat_username);
                holder.content = convertView.findViewById(R.id.chat_chatcontent);
            } else if (chat.getMessageType() == IMAGEMESSAGE) {
                holder.time = convertView.findViewById(R.id.timestamp);
                holder.progress = convertView.findViewById(R.id.pb_sending);
                holder.failed = convertView.findViewById(R.id.msg_status);
                holder.imageheard = convertView.findViewById(R.id.chat_userhead);
                holder.his_name = convertView.findViewById(R.id.chat_username);
                holder.imageView = convertView.findViewById(R.id.chat_image);
            } else if (chat.getMessageType() == GIFESSAGE) {
                holder.time = convertView.findViewById(R.id.timestamp);
                holder.progress = convertView.findViewById(R.id.pb_sending);
                holder.failed = convertView.findViewById(R.id.msg_status);
                holder.imageheard = convertView.findViewById(R.id.chat_userhead);
                holder.his_name = convertView.findViewById(R.id.chat_username);
                holder.gif_image = convertView.findViewById(R.id.chat_gif_image);
                holder.gifView = convertView.findViewById(R.id.chat_gif_movie);
            } else if (chat.getMessageType() == LOCATIONMESSAGE) {
                holder.time = convertView.findViewById(R.id.timestamp);
                holder.progress = convertView.findViewById(R.id.pb_sending);
                holder.failed = convertView.findViewById(R.id.msg_status);
                holder.imageheard = convertView.findViewById(R.id.chat_userhead);
                holder.his_name = convertView.findViewById(R.id.chat_username);
                holder.map_address = convertView.findViewById(R.id.location_poi);
                holder.map_location = convertView.findViewById(R.id.chat_location_onclick);
            } else if (chat.getMessageType() == VOICEMESSAGE) {
                holder.time = convertView.findViewById(R.id.timestamp);
                holder.progress = convertView.findViewById(R.id.pb_sending);
                holder.failed = convertView.findViewById(R.id.msg_status);
                holder.imageheard = convertView.findViewById(R.id.chat_userhead);
                holder.his_name = convertView.findViewById(R.id.chat_username);
                holder.voice_ground = convertView.findViewById(R.id.chat_voicelinear);
                holder.voice_time = convertView.findViewById(R.id.chat_voice_time);
                holder.voice_anim = convertView.findViewById(R.id.chat_voice_anim);
                holder.voice_redram = convertView.findViewById(R.id.chat_voice_redram);
            } else if (chat.getMessageType() == COMMEDMESSAGE) {
                holder.time = convertView.findViewById(R.id.timestamp);
                holder.progress = convertView.findViewById(R.id.pb_sending);
                holder.failed = convertView.findViewById(R.id.msg_status);
                holder.imageheard = convertView.findViewById(R.id.chat_userhead);
                holder.his_name = convertView.findViewById(R.id.chat_username);
                holder.commed_id = convertView.findViewById(R.id.recommend_usertoken);
                holder.commed_image = convertView.findViewById(R.id.recommend_userphoto);
                holder.commed_name = convertView.findViewById(R.id.recommend_username);
                holder.commed_ground = convertView.findViewById(R.id.recommend_linearlayout);
            } else if (chat.getMessageType() == QUESTIONMESSAGE) {
                holder.time = convertView.findViewById(R.id.timestamp);
                holder.progress = convertView.findViewById(R.id.pb_sending);
                holder.failed = convertView.findViewById(R.id.msg_status);
                holder.imageheard = convertView.findViewById(R.id.chat_userhead);
                holder.his_name = convertView.findViewById(R.id.chat_username);
                holder.content = convertView.findViewById(R.id.chat_chatcontent);
                holder.question_title = convertView.findViewById(R.id.chat_question_title);
                holder.question_voice = convertView.findViewById(R.id.chat_question_voice);
                holder.question_voice_time = convertView.findViewById(R.id.chat_question_voicetime);
            } else if (chat.getMessageType() == GROUP_NOTIFICATION) {
                holder.time = convertView.findViewById(R.id.timestamp);
                holder.group_notification = convertView.findViewById(R.id.chat_group_notification);
                holder.failed = convertView.findViewById(R.id.msg_status);

            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Records which Chat this row now shows. The send callbacks compare against it by
        // identity, so a send that finishes after the row was recycled for another message leaves
        // that row alone.
        holder.chat = chat;

        // Rebound on every bind, so the dialog acts on this row's position. Confirming deletes the
        // stored failed message by id, then marks the chat ING and refreshes; on the next bind
        // that row sees ING with no pending entry in sendingChats, and sends again.
        holder.failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sweetAlertDialog = null;
                sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("是否重新发送");
                sweetAlertDialog.setContentText("消息发送失败，对方暂未收到此消息!");
                sweetAlertDialog.setCancelText("否,不发送");
                sweetAlertDialog.setConfirmText("是,欣然发送");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        /**
                         * 根据messageId删除
                         */
                        int[] messageiId = new int[1];
                        messageiId[0] = list.get(position).getMessageid();
                        RongIMClient.getInstance().deleteMessages(messageiId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // Switching to ING is what triggers the resend on the following
                                // getView; nothing is sent from this callback itself.
                                list.get(position).setMessageState(ING);
                                notifyDataSetChanged();
                                sweetAlertDialog.dismiss();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // On failure the chat keeps its FAILED state, so the failed icon
                                // stays and can be tapped again.
                                Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });


                    }
                });
                sweetAlertDialog.show();
            }
        });

        /**
         * 群聊判断
         */
        if (Type == GROUP && chat.getIsMe() != ME) {
            if (holder.his_name != null) {
                holder.his_name.setVisibility(View.VISIBLE);
                if (chat.getName() != null) {
                    holder.his_name.setText(chat.getName());
                }
            }
        } else {
            if (chat.getMessageType() != GROUP_NOTIFICATION) {
                holder.his_name.setVisibility(View.GONE);
            }
        }

        /**
         * 显示时间
         */
        if (chat.getDate() != null && !"".equals(chat.getDate())) {
            try {
                if (position == 0) {
                    holder.time.setVisibility(View.VISIBLE);
                    new DateFormat();
                    // The value DateFormat.DateCompare returns against the current time picks the
                    // label. Below 0.667 it is the clock part after the first space, between 0.667
                    // and 1.667 it is yesterday, and above 1.667 it is a weekday. A value exactly
                    // on 0.667 or 1.667, or a negative one, sets no text, so the view keeps its
                    // earlier text.
                    double count = DateFormat.DateCompare(chat.getDate(), getDate());
                    if (count >= 0 && count < 0.667) {
                        // The substring starts at the space itself, so the label keeps that
                        // leading space.
                        holder.time.setText(chat.getDate().substring(chat.getDate().indexOf(" ")));
                    } else if (count > 0.667 && count < 1.667) {
                        holder.time.setText("昨天");
                    } else if (count > 1.667) {
                        holder.time.setText("星期" + DateFormat.getWeek(chat.getDate()));
                    }
                } else if (chat.getTimecuo() - list.get(position - 1).getTimecuo() >= 60000 * 2) {
                    holder.time.setVisibility(View.VISIBLE);
                    new DateFormat();
                    double count = DateFormat.DateCompare(chat.getDate(), getDate());
                    if (count >= 0 && count < 0.667) {
                        holder.time.setText(chat.getDate().substring(chat.getDate().indexOf(" ")));
                    } else if (count > 0.667 && count < 1.667) {
                        holder.time.setText("昨天");
                    } else if (count > 1.667) {
                        holder.time.setText("星期" + DateFormat.getWeek(chat.getDate()));
                    }
                } else {
                    holder.time.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            holder.time.setVisibility(View.GONE);
        }

        /**
         * 显示头像
         */
        if (chat.getUserheard_photourl() != null && chat.getMessageType() != GROUP_NOTIFICATION && chat.getMessageType() != QUESTIONMESSAGE) {
            GlideApp.with(context).load(chat.getUserheard_photourl()).placeholder(R.mipmap.unknown_avatar)
                    .error(R.mipmap.unknown_avatar).into(holder.imageheard);

            holder.imageheard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PeopleInfoActivity.class);
                    if (chat.getIsMe() == ME) {
                        intent.putExtra("code", MyApplication.getInstance().getCode());
                    } else {
                        intent.putExtra("code", chat.getUsercode());
                    }
                    context.startActivity(intent);
                }
            });

        } else if (chat.getMessageType() != GROUP_NOTIFICATION && chat.getMessageType() != QUESTIONMESSAGE) {
            holder.imageheard.setImageResource(R.mipmap.unknown_avatar);
        } else if (chat.getMessageType() == QUESTIONMESSAGE) {
            holder.imageheard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PeopleInfoActivity.class);
                    if (chat.getIsMe() == ME) {
                        if (chat.getStatus() == 0) {
                            intent.putExtra("code", MyApplication.getInstance().getCode());
                        } else {
                            intent.putExtra("code", chat.getUsercode());
                        }
                    } else {
                        if (chat.getStatus() == 0) {
                            intent.putExtra("code", chat.getUsercode());
                        } else {
                            intent.putExtra("code", MyApplication.getInstance().getCode());
                        }

                    }
                    context.startActivity(intent);
                }
            });
        }


        /**
         * 显示内容
         */
        if (chat.getMessageType() == TEXTMESSAGE) {

            // The outgoing Message is built on every bind but only reaches the network when
            // ProgressAndfailed sees state ING. Its target is the chat's getHiscode() in this
            // adapter's conversation type.
            final TextMessage textMessage = TextMessage.obtain(chat.getContent());
            textMessage.setUserInfo(MessageUserInfo.getUserInfo());
            final Message message = Message.obtain(chat.getHiscode(), conversationType, textMessage);

            // iOS-style emoji codes are first mapped to Android ones from the local database, then
            // ExpressionUtil turns the codes into image spans for the bubble.
            String text = ChangeToAndroid(chat.getContent());
            SpannableStringBuilder sb = ExpressionUtil.prase(context, holder.content, text);
            holder.content.setText(sb);

            // Only the local user's bubbles show send state; received layouts are not passed to
            // ProgressAndfailed.
            if (chat.getIsMe() == ME) {
                ProgressAndfailed(message, holder, chat.getMessageState(), chat.getMessageSent(), position);
            }


            // The touch listener is set together with the long-click listener so the popup knows
            // where the finger was.
            holder.content.setOnTouchListener(touchRecorder);
            holder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowMessagePopupWindow(chat.getMessageType(), holder, position, v);
                    return false;
                }
            });

        } else if (chat.getMessageType() == IMAGEMESSAGE) {

            final ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + chat.getUrl()), Uri.parse("file://" + chat.getUrl()), true);
            imageMessage.setUserInfo(MessageUserInfo.getUserInfo());
            final Message message = Message.obtain(chat.getHiscode(), conversationType, imageMessage);

            // Display prefers the local URI, then the thumbnail, then the remote one. If all three
            // are null the view keeps the image of the row it last showed.
            if (chat.getLocalUri() != null) {
                ImageLoader.getInstance().displayImage(chat.getLocalUri(), holder.imageView);
            } else if (chat.getThumeUri() != null) {
                ImageLoader.getInstance().displayImage(chat.getThumeUri(), holder.imageView);
            } else if (chat.getRemoteUri() != null) {
                ImageLoader.getInstance().displayImage(chat.getRemoteUri(), holder.imageView);
            }

            if (chat.getIsMe() == ME) {
                // Images take the image-specific send path, which passes the ImageMessage content
                // instead of a built Message.
                ImgProgressAndfailed(imageMessage, holder, chat.getMessageState(), chat.getMessageSent(), position);
            }

            holder.imageView.setOnTouchListener(touchRecorder);
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowMessagePopupWindow(chat.getMessageType(), holder, position, v);
                    return false;
                }
            });

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects one URL per chat across the whole list, in list order, for the
                    // pager: local, else remote, else thumbnail. For a chat with an md5 string, it
                    // adds the gif URL when the string has 32 characters and the string itself
                    // otherwise. Chats with none of these, such as plain text, add nothing. Here
                    // remote comes before thumbnail, the reverse of the display order above.
                    List<String> liststr = new ArrayList<String>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getLocalUri() != null) {
                            liststr.add(list.get(i).getLocalUri());
                        } else if (list.get(i).getRemoteUri() != null) {
                            liststr.add(list.get(i).getRemoteUri());
                        } else if (list.get(i).getThumeUri() != null) {
                            liststr.add(list.get(i).getThumeUri());
                        } else if (list.get(i).getmD5String() != null) {
                            if (list.get(i).getmD5String().length() == 32) {
                                liststr.add(list.get(i).getGifurl());
                            } else {
                                liststr.add(list.get(i).getmD5String());
                            }
                        }
                    }
                    String[] imageUrls = new String[liststr.size()];
                    for (int i = 0; i < liststr.size(); i++) {
                        imageUrls[i] = liststr.get(i);
                    }

                    Intent intent = new Intent(context,
                            ImagePagerActivity.class);
                    intent.putExtra("image_urls", imageUrls);
                    // The start index is the first URL equal to this chat's local, remote or
                    // thumbnail URI, and the next loop overrides it with a match on the gif URL
                    // when the chat has one. Example: URLs a (image), g (gif) and b (image with
                    // remote b); tapping b gives index 2. With no match no index extra is added.
                    for (int i = 0; i < imageUrls.length; i++) {
                        if (chat.getLocalUri() != null && imageUrls[i].equals(chat.getLocalUri())) {
                            intent.putExtra("image_index", i);
                            break;
                        }
                        if (chat.getRemoteUri() != null && imageUrls[i].equals(chat.getRemoteUri())) {
                            intent.putExtra("image_index", i);
                            break;
                        }
                        if (chat.getThumeUri() != null && imageUrls[i].equals(chat.getThumeUri())) {
                            intent.putExtra("image_index", i);
                            break;
                        }
                    }

                    for (int i = 0; i < imageUrls.length; i++) {
                        if (chat.getGifurl() != null) {
                            if (imageUrls[i].equals(chat.getGifurl())) {
                                intent.putExtra("image_index", i);
                                break;
                            }
                        }
                    }


                    // The cast means the adapter must be created with an Activity context; the
                    // zero transitions turn off the opening animation.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            });

        } else if (chat.getMessageType() == GIFESSAGE) {

            // A gif carries a URL and an md5 string. A 32-character md5 string marks a gif loaded
            // from its URL with Glide; any other string is handed to GifView as its movie source.
            // With a null md5 string neither view is changed and no listeners are set.
            WLGifImageMessage gifImageMessage = new WLGifImageMessage(chat.getGifurl(), chat.getmD5String(), null);
            gifImageMessage.setUserInfo(MessageUserInfo.getUserInfo());
            final Message message = Message.obtain(chat.getHiscode(), conversationType, gifImageMessage);

            if (chat.getmD5String() != null) {
                if (chat.getmD5String().length() == 32) {
                    holder.gif_image.setVisibility(View.VISIBLE);
                    holder.gifView.setVisibility(View.GONE);
                    GlideApp.with(context).load(chat.getGifurl()).placeholder(R.mipmap.gifimage_erro)
                            .error(R.mipmap.gifimage_erro).dontAnimate().into(holder.gif_image);
                    holder.gif_image.setOnTouchListener(touchRecorder);
                    holder.gif_image.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ShowMessagePopupWindow(chat.getMessageType(), holder, position, v);
                            return false;
                        }
                    });
                    holder.gif_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> liststr = new ArrayList<String>();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getLocalUri() != null) {
                                    liststr.add(list.get(i).getLocalUri());
                                } else if (list.get(i).getRemoteUri() != null) {
                                    liststr.add(list.get(i).getRemoteUri());
                                } else if (list.get(i).getThumeUri() != null) {
                                    liststr.add(list.get(i).getThumeUri());
                                } else if (list.get(i).getmD5String() != null) {
                                    if (list.get(i).getmD5String().length() == 32) {
                                        liststr.add(list.get(i).getGifurl());
                                    } else {
                                        liststr.add(list.get(i).getmD5String());
                                    }
                                }
                            }
                            String[] imageUrls = new String[liststr.size()];
                            for (int i = 0; i < liststr.size(); i++) {
                                imageUrls[i] = liststr.get(i);
                            }

                            Intent intent = new Intent(context,
                                    ImagePagerActivity.class);
                            intent.putExtra("image_urls", imageUrls);
                            // The index is matched on the gif URL, which is what the collection
                            // loop added for 32-character md5 strings.
                            for (int i = 0; i < imageUrls.length; i++) {
                                if (chat.getGifurl() != null) {
                                    if (imageUrls[i].equals(chat.getGifurl())) {
                                        intent.putExtra("image_index", i);
                                        break;
                                    }
                                }
                            }
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(0, 0);

                        }
                    });
                } else {
                    holder.gif_image.setVisibility(View.GONE);
                    holder.gifView.setVisibility(View.VISIBLE);
                    // The md5 string goes straight to GifView, which draws it itself; the Glide
                    // view is hidden for these rows.
                    holder.gifView.setMovieResource(chat.getmD5String(), context);

                    holder.gifView.setOnTouchListener(touchRecorder);
                    holder.gifView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ShowMessagePopupWindow(chat.getMessageType(), holder, position, v);
                            return false;
                        }
                    });

                    holder.gifView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> liststr = new ArrayList<String>();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getLocalUri() != null) {
                                    liststr.add(list.get(i).getLocalUri());
                                } else if (list.get(i).getRemoteUri() != null) {
                                    liststr.add(list.get(i).getRemoteUri());
                                } else if (list.get(i).getThumeUri() != null) {
                                    liststr.add(list.get(i).getThumeUri());
                                } else if (list.get(i).getmD5String() != null) {
                                    if (list.get(i).getmD5String().length() == 32) {
                                        liststr.add(list.get(i).getGifurl());
                                    } else {
                                        liststr.add(list.get(i).getmD5String());
                                    }
                                }
                            }
                            String[] imageUrls = new String[liststr.size()];
                            for (int i = 0; i < liststr.size(); i++) {
                                imageUrls[i] = liststr.get(i);
                            }

                            Intent intent = new Intent(context,
                                    ImagePagerActivity.class);
                            intent.putExtra("image_urls", imageUrls);
                            // Here the collection loop added the md5 string itself, so that is
                            // what the index is matched against.
                            for (int i = 0; i < imageUrls.length; i++) {
                                if (chat.getmD5String() != null) {
                                    if (imageUrls[i].equals(chat.getmD5String())) {
                                        intent.putExtra("image_index", i);
                                        break;
                                    }
                                }
                            }
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(0, 0);
                        }
                    });
                }
            }
            // Sent gifs use the general send path with the WLGifImageMessage built above.
            if (chat.getIsMe() == ME) {
                ProgressAndfailed(message, holder, chat.getMessageState(), chat.getMessageSent(), position);
            }
        } else if (chat.getMessageType() == LOCATIONMESSAGE) {

            // If poi is null the recycled view keeps the previous address text.
            if (chat.getPoi() != null) {
                holder.map_address.setText(chat.getPoi());
            }

            LocationMessage locationMessage = LocationMessage.obtain(chat.getLau(), chat.getLon(), chat.getPoi(), null);
            locationMessage.setUserInfo(MessageUserInfo.getUserInfo());
            final Message message = Message.obtain(chat.getHiscode(), conversationType, locationMessage);

            // Opens the map screen with the whole LocationMessage as well as the longitude and
            // latitude as separate extras.
            holder.map_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatShowLocationActivity.class);
                    intent.putExtra("msg", locationMessage);
                    intent.putExtra("longitude", chat.getLon());
                    intent.putExtra("latitude", chat.getLau());
                    context.startActivity(intent);
                }
            });

            holder.map_location.setOnTouchListener(touchRecorder);
            holder.map_location.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowMessagePopupWindow(chat.getMessageType(), holder, position, v);
                    return false;
                }
            });

            if (chat.getIsMe() == ME) {
                ProgressAndfailed(message, holder, chat.getMessageState(), chat.getMessageSent(), position);
            }

        } else if (chat.getMessageType() == VOICEMESSAGE) {

            // Voice rows are filled only when a duration is set. It must parse as an integer, and
            // every parse below reads the same string.
            if (chat.getVoicedurtion() != null) {
                VoiceMessage voiceMessage = VoiceMessage.obtain(Uri.parse(chat.getVoiceuri()), Integer.parseInt(chat.getVoicedurtion()));
                voiceMessage.setUserInfo(MessageUserInfo.getUserInfo());
                final Message message = Message.obtain(chat.getHiscode(), conversationType, voiceMessage);
                holder.voice_time.setText("" + chat.getVoicedurtion());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.voice_ground.getLayoutParams();
                // Bubble width grows in 10-unit steps of duration up to 60, then caps. For
                // example, 25 falls in the 21 to 30 band and gets x130, while 75 gets x253.
                if (Integer.parseInt(chat.getVoicedurtion()) <= 10) {
                    params.width = (int) context.getResources().getDimension(R.dimen.x70);
                } else if (Integer.parseInt(chat.getVoicedurtion()) <= 20) {
                    params.width = (int) context.getResources().getDimension(R.dimen.x100);
                } else if (Integer.parseInt(chat.getVoicedurtion()) <= 30) {
                    params.width = (int) context.getResources().getDimension(R.dimen.x130);
                } else if (Integer.parseInt(chat.getVoicedurtion()) <= 40) {
                    params.width = (int) context.getResources().getDimension(R.dimen.x160);
                } else if (Integer.parseInt(chat.getVoicedurtion()) <= 50) {
                    params.width = (int) context.getResources().getDimension(R.dimen.x190);
                } else if (Integer.parseInt(chat.getVoicedurtion()) <= 60) {
                    params.width = (int) context.getResources().getDimension(R.dimen.x220);
                } else {
                    params.width = (int) context.getResources().getDimension(R.dimen.x253);
                }
                holder.voice_ground.setLayoutParams(params);

                // Message state 4 shows the red dot. State 5, the value the click handler writes,
                // hides it, as does every other value.
                if (chat.getMessageState() == 4) {
                    holder.voice_redram.setVisibility(View.VISIBLE);
                } else if (chat.getMessageState() == 5) {
                    holder.voice_redram.setVisibility(View.GONE);
                } else {
                    holder.voice_redram.setVisibility(View.GONE);
                }

                holder.voice_ground.setOnTouchListener(touchRecorder);
                holder.voice_ground.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ShowMessagePopupWindow(chat.getMessageType(), holder, position, v);
                        return false;
                    }
                });

                holder.voice_ground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping first marks the clip as played, both on the Chat and through
                        // RongIMClient (whose result is ignored), and hides the dot. It then
                        // toggles playback on the shared player.
                        try {

                            {
                                /**
                                 * 修改为已读
                                 */
                                chat.setMessageState(5);
                                Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0x02);
                                RongIMClient.getInstance().setMessageReceivedStatus(chat.getMessageid(), receivedStatus, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                holder.voice_redram.setVisibility(View.GONE);
                            }

                            // With no player present, this row's file is loaded synchronously with
                            // prepare() and started, and a looping three-frame animation, 150 ms
                            // per frame, in the side's colour is attached to the icon. Both
                            // branches of the drawable test build the same new animation.
                            if (mediaPlayer == null) {
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(chat.getVoiceuri());
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                                if (drawable == null) {
                                    drawable = new AnimationDrawable();
                                    if (chat.getIsMe() == ME) {
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_white_icon_3), 150);
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_white_icon_2), 150);
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_white_icon), 150);
                                    } else {
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_anim1), 150);
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_anim2), 150);
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_anim3), 150);
                                    }

                                    drawable.setOneShot(false);
                                    holder.voice_anim.setImageDrawable(drawable);
                                } else {
                                    drawable = null;
                                    drawable = new AnimationDrawable();
                                    if (chat.getIsMe() == ME) {
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_white_icon_3), 150);
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_white_icon_2), 150);
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_white_icon), 150);
                                    } else {
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_anim1), 150);
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_anim2), 150);
                                        drawable.addFrame(context.getResources().getDrawable(R.mipmap.voice_anim3), 150);
                                    }
                                    drawable.setOneShot(false);
                                    holder.voice_anim.setImageDrawable(drawable);
                                }
                                drawable.start();
                            } else {

                                // A player is present. If it is playing, tapping any voice row
                                // stops and releases it without starting the tapped clip.
                                // Otherwise the old player is released and this row's clip starts,
                                // reusing the AnimationDrawable already on this row's icon, which
                                // must have been given one on an earlier tap.
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    drawable.stop();
                                    mediaPlayer = null;
                                    drawable = null;
                                } else {

                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                    mediaPlayer = new MediaPlayer();
                                    mediaPlayer.setDataSource(chat.getVoiceuri());
                                    mediaPlayer.prepare();
                                    mediaPlayer.start();
                                    if (drawable == null) {
                                        drawable = (AnimationDrawable) holder.voice_anim.getDrawable();
                                    } else {
                                        drawable = null;
                                        drawable = (AnimationDrawable) holder.voice_anim.getDrawable();
                                    }
                                    drawable.start();
                                }
                            }
                            // On completion the player and animation are released and nulled, and
                            // the icon returns to the side's still frame, so the next tap starts
                            // from the no-player branch.
                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                        mediaPlayer = null;
                                        drawable.stop();
                                        drawable = null;
                                        if (chat.getIsMe() == ME) {
                                            holder.voice_anim.setImageResource(R.mipmap.voice_white_icon_3);
                                        } else {
                                            holder.voice_anim.setImageResource(R.mipmap.voice_anim3);
                                        }

                                    }
                                });
                            }

                        } catch (IOException e) {
                            // A failed load releases the partly set-up player, so the next tap
                            // starts from the no-player branch.
                            e.printStackTrace();
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }
                });

                // This sits inside the duration check, so a voice chat without a duration never
                // has its send state shown or its send started.
                if (chat.getIsMe() == ME) {
                    ProgressAndfailed(message, holder, chat.getMessageState(), chat.getMessageSent(), position);
                }
            }

        } else if (chat.getMessageType() == COMMEDMESSAGE) {

            // Shows the recommended user's id, name and photo. Tapping the card opens that user's
            // profile by id, not the sender's.
            final RecommendMessage recommendMessage = new RecommendMessage(chat.getCommed_name(), chat.getCommed_photourl(), chat.getCommed_id());
            recommendMessage.setUserInfo(MessageUserInfo.getUserInfo());
            final Message message = Message.obtain(chat.getHiscode(), conversationType, recommendMessage);

            holder.commed_id.setText(chat.getCommed_id());
            holder.commed_name.setText(chat.getCommed_name());
            GlideApp.with(context).load(chat.getCommed_photourl())
                    .placeholder(R.mipmap.unknown_avatar)
                    .error(R.mipmap.unknown_avatar)
                    .into(holder.commed_image);

            holder.commed_ground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PeopleInfoActivity.class);
                    intent.putExtra("code", chat.getCommed_id());
                    context.startActivity(intent);
                }
            });

            holder.commed_ground.setOnTouchListener(touchRecorder);
            holder.commed_ground.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowMessagePopupWindow(chat.getMessageType(), holder, position, v);
                    return false;
                }
            });

            if (chat.getIsMe() == ME) {
                ProgressAndfailed(message, holder, chat.getMessageState(), chat.getMessageSent(), position);
            }
        } else if (chat.getMessageType() == QUESTIONMESSAGE) {

            // Question messages are rebuilt from the chat's title, id, answer and status. A
            // questiontype of 0 shows the text title; any other value shows the voice bar with its
            // duration text.
            final CustomizeMessage customizeMessage = new CustomizeMessage(chat.getQuestiontitle(), chat.getQuestionid(), chat.getAnswer(), 0, "", "", chat.getStatus());
            customizeMessage.setUserInfo(MessageUserInfo.getUserInfo());
            final Message message = Message.obtain(chat.getHiscode(), conversationType, customizeMessage);

            if (chat.getQuestiontype() == 0) {
                holder.question_title.setVisibility(View.VISIBLE);
                holder.question_voice.setVisibility(View.GONE);
                holder.question_title.setText(chat.getQuestiontitle());
            } else {
                holder.question_title.setVisibility(View.GONE);
                holder.question_voice.setVisibility(View.VISIBLE);
                holder.question_voice_time.setText(chat.getQuestiondurtion());
            }
            // The title is set again whatever the type, so a hidden title still holds the current
            // text. The answer is shown on both layouts.
            holder.question_title.setText(chat.getQuestiontitle());
            holder.content.setText(chat.getAnswer());

            // The avatar follows the layout's side. When side and status agree it is the local
            // user's photo from MyApplication; otherwise it is the chat's photo. No placeholder is
            // used here.
            if (chat.getIsMe() == ME) {
                if (chat.getStatus() == 0) {
                    Glide.with(context).load(MyApplication.getInstance().getPhotoUrl()).into(holder.imageheard);
                } else {
                    Glide.with(context).load(chat.getUserheard_photourl()).into(holder.imageheard);
                }
            } else {
                if (chat.getStatus() == 0) {
                    Glide.with(context).load(chat.getUserheard_photourl()).into(holder.imageheard);
                } else {
                    Glide.with(context).load(MyApplication.getInstance().getPhotoUrl()).into(holder.imageheard);
                }
            }

            if (chat.getIsMe() == ME) {
                ProgressAndfailed(message, holder, chat.getMessageState(), chat.getMessageSent(), position);
            }
        } else if (chat.getMessageType() == GROUP_NOTIFICATION) {
            holder.group_notification.setText(chat.getNotifaction());
        }

        return convertView;
    }


    /**
     * Applies send state 1, 2 or 3 to the row's progress bar and failed icon. State 1 also starts
     * sending, once per chat until that send completes.
     */
    public void ProgressAndfailed(Message message, ViewHolder holder, int status, int SEND, int Position) {

        // Any status other than 1, 2 or 3 changes nothing, so the row keeps the visibility from
        // its previous bind.
        switch (status) {
            case ING:
                //发送中的消息
                holder.progress.setVisibility(View.VISIBLE);
                holder.failed.setVisibility(View.GONE);
                // put returns null only on the first call for a given Chat object. Rebinding the
                // row while its send is pending, which happens on every scroll or refresh,
                // therefore does not send again.
                if (sendingChats.put(list.get(Position), Boolean.TRUE) == null) {
                    SendMessage(message, holder, Position);
                }
                break;
            case SUCCESS:
                //成功发送的消息
                holder.progress.setVisibility(View.GONE);
                holder.failed.setVisibility(View.GONE);
                break;
            case FAILED:
                //发送失败的消息
                holder.progress.setVisibility(View.GONE);
                holder.failed.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same state handling as ProgressAndfailed, but a pending image is sent through
     * SendImageMessage, which takes the ImageMessage content rather than a built Message.
     */
    public void ImgProgressAndfailed(ImageMessage message, ViewHolder holder, int status, int SEND, int Position) {

        switch (status) {
            case ING:
                //发送中的消息
                holder.progress.setVisibility(View.VISIBLE);
                holder.failed.setVisibility(View.GONE);
                if (sendingChats.put(list.get(Position), Boolean.TRUE) == null) {
                    SendImageMessage(message, holder, Position);
                }
                break;
            case SUCCESS:
                //成功发送的消息
                holder.progress.setVisibility(View.GONE);
                holder.failed.setVisibility(View.GONE);
                break;
            case FAILED:
                //发送失败的消息
                holder.progress.setVisibility(View.GONE);
                holder.failed.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Sends through the image upload path with empty push content and push data. Each outcome
     * clears the pending mark so a later ING can send again, and updates the row only if it still
     * shows this chat. It writes the state back by position: FAILED with sent flag 2, or SUCCESS
     * with sent flag 0 plus the server's Message, which recall later uses.
     */
    public void SendImageMessage(ImageMessage message, final ViewHolder holder, final int position) {
        final Chat chat = list.get(position);
        // The target id is read again from the chat at this position; the conversation type is the
        // adapter's.
        RongIMClient.getInstance().sendImageMessage(conversationType, list.get(position).getHiscode(), message, "", "", new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                sendingChats.remove(chat);
                // No refresh is requested here. The visible row is updated through its holder, and
                // the Chat keeps the new state for later binds.
                if (holder.chat == chat) {
                    holder.progress.setVisibility(View.GONE);
                    holder.failed.setVisibility(View.VISIBLE);
                }
                // The state is written to whichever chat sits at the position captured when the
                // send began.
                list.get(position).setMessageState(FAILED);
                list.get(position).setMessageSent(2);
            }

            @Override
            public void onSuccess(Message message) {
                sendingChats.remove(chat);
                if (holder.chat == chat) {
                    holder.progress.setVisibility(View.GONE);
                    holder.failed.setVisibility(View.GONE);
                }
                list.get(position).setMessageState(SUCCESS);
                list.get(position).setMessageSent(0);
                list.get(position).setMessage(message);
            }

            @Override
            public void onProgress(Message message, int i) {
            }
        });

    }

    /**
     * Same outcome handling as SendImageMessage, for a Message already built by getView and sent
     * with fixed push content and push data strings.
     */
    public void SendMessage(Message message, final ViewHolder holder, final int Position) {
        final Chat chat = list.get(Position);
        RongIMClient.getInstance().sendMessage(message, "pushContent", "pushData", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Removing the entry first means a later switch back to ING, as the resend dialog
                // does, can start a new send.
                sendingChats.remove(chat);
                if (holder.chat == chat) {
                    holder.progress.setVisibility(View.GONE);
                    holder.failed.setVisibility(View.GONE);
                }
                list.get(Position).setMessageState(SUCCESS);
                list.get(Position).setMessageSent(0);
                list.get(Position).setMessage(message);

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                sendingChats.remove(chat);
                if (holder.chat == chat) {
                    holder.progress.setVisibility(View.GONE);
                    holder.failed.setVisibility(View.VISIBLE);
                }
                list.get(Position).setMessageState(FAILED);
                list.get(Position).setMessageSent(2);
            }
        });
    }


    /**
     * 发送文本消息
     */
    public void SendTextMessage(TextMessage message) {
        // Only a private adapter sends, with an empty target id and empty callbacks; a group
        // adapter does nothing.
        if (Type == PRIVATE) {
            final Message message1 = Message.obtain("", Conversation.ConversationType.PRIVATE, message);

            RongIMClient.getInstance().sendMessage(message1, "pushContent", "pushData", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                }
            });

        } else if (Type == GROUP) {

        }
    }


    public void SendImageMessage(Message message) {
        if (Type == PRIVATE) {

        } else if (Type == GROUP) {

        }
    }


    /**
     * Sends only when the adapter is private. The callbacks are empty, so neither the list nor any
     * row is updated with the outcome.
     */
    public void SendVoiceMessage(Message message) {
        if (Type == PRIVATE) {


            RongIMClient.getInstance().sendMessage(message, "pushContent", "pushData", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });


        } else if (Type == PRIVATE) {

        }
    }


    public void SendLocationMessage(Message message) {
        if (Type == PRIVATE) {

        } else if (Type == GROUP) {

        }
    }

    public void SendGifMessage(Message message) {
        if (Type == PRIVATE) {

        } else if (Type == GROUP) {

        }
    }

    public void SendRecommMessage(Message message) {

    }

    public void SendQuestionMessage(Message message) {

    }


    /**
     * 获取当前时间
     */

    private String getDate() {
        // Builds the current local time as year-month-day hour:minute without zero padding; for
        // example, month 3, day 5 at 9:07 gives year-3-5 9:7. This string is compared with chat
        // dates for the time labels and stored on recalled rows.
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the added 1.
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(c.get(Calendar.MINUTE));
        String milliseconds = String.valueOf(c.get(Calendar.SECOND));

        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + mins);
        return sbBuffer.toString();
    }


    /**
     * IOS转化成Aandroid
     */

    public String ChangeToAndroid(String content) {

        // The mapping database is opened on each call and closed before returning, so every bound
        // text row opens it once.
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(ImojiDbManager.DB_PATH + "/imoji.db", null);
        int nowPlace = 0;
        List<String> resultStr = new ArrayList<String>();
        // Collects every 6-character token starting with [f, searching again from one past each
        // hit; a hit too close to the end to hold 6 characters stops the scan. Example: in
        // hi[f001] the hit at index 2 gives [f001], since 2 + 6 = 8 is the length, and the next
        // search from 3 finds nothing.
        while ((content.indexOf("[f", nowPlace)) > -1) {
            nowPlace = content.indexOf("[f", nowPlace);
            if (nowPlace + 6 > content.length()) {
                break;
            }
            resultStr.add(content.substring(nowPlace, nowPlace + 6));
            nowPlace = content.indexOf("[f", nowPlace) + 1;
        }
        for (int i = 0; i < resultStr.size(); i++) {
            // Each token is looked up in table aaa by its IOS column, and every occurrence in the
            // text is replaced with the Android column value. Unmatched tokens stay as they are,
            // and a repeated token is simply looked up again.
            Cursor cursor = database.rawQuery("select * from aaa where IOS = ?", new String[]{resultStr.get(i)});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String android = cursor.getString(cursor.getColumnIndex("Android"));
                    content = content.replace(resultStr.get(i), android);
                }
            }
            cursor.close();
        }
        database.close();
        return content;
    }


    /**
     * 显示popupWindow
     */
    public void ShowMessagePopupWindow(final int MessageType, final ViewHolder holder, final int position, View v) {
        final View view = View.inflate(context, R.layout.chat_textmessage_longclick, null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.update();

        // 开始计算window的位置
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);

        int mHeight = view.getMeasuredHeight();
        int mWidth = view.getMeasuredWidth();
        // Offsets are relative to the anchor's bottom-left corner. x centres the popup on the
        // touch point, then shifts it 30 px right; y climbs from the bottom to the touch point,
        // then by the popup's height, so it sits just above the finger. Example: touch (100, 50)
        // in a 200-high bubble with a 240 by 80 popup gives offsetX 100 - 120 + 30 = 10 and
        // offsetY -(200 - 50) - 80 = -230.
        int offsetX = touchX - mWidth / 2 + 30;
        int height = v.getHeight();
        int offsetY = 0 - (height - touchY) - mHeight;

        popup.showAsDropDown(v, offsetX, offsetY);// 设置显示位置
        TextView copy = view.findViewById(R.id.copy_message);
        // The first action depends on the kind: copy for text, collect for gif, forward for every
        // other kind.
        if (MessageType == TEXTMESSAGE) {
            copy.setText(" 复制");
        } else if (MessageType == GIFESSAGE) {
            copy.setText(" 收藏");
        } else {
            copy.setText(" 转发");
        }

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MessageType == TEXTMESSAGE) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the stored raw content, trimmed, not the emoji-converted text shown
                    // in the bubble.
                    cmb.setText(list.get(position).getContent().trim());
                    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                } else if (MessageType == GIFESSAGE) {
                    // Only gifs with a 32-character md5 string, the kind loaded from a URL, can be
                    // collected. They are posted as JSON holding the user's code as token, the md5
                    // string and the gif URL. Any other gif only gets the already-exists toast.
                    if (list.get(position).getmD5String() != null && list.get(position).getmD5String().length() == 32) {
                        Map map = new HashMap();
                        map.put("token", MyApplication.getInstance().getCode());
                        map.put("md5Str", list.get(position).getmD5String());
                        map.put("gifUrl", list.get(position).getGifurl());
                        Gson gson = new Gson();
                        RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(map));
                        // Clearing the map does not affect the request, since the JSON body was
                        // already built from it.
                        map.clear();
                        HttpData.getInstance().SaveGif(body, new Observer<SaveGif>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(SaveGif saveGif) {
                                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(context, "该表情已存在", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Forward opens the friend-recommendation screen with type 1.
                    Intent intent = new Intent(context, RecommendFriActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
                // The popup closes after any of the three actions; for a gif collect, before the
                // server answers.
                popup.dismiss();
            }
        });


        TextView delete = view.findViewById(R.id.delete_message);
        delete.setText(" 删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**
                 * 根据messageId删除
                 */
                int[] messageiId = new int[1];
                messageiId[0] = list.get(position).getMessageid();

                // On success the row is removed by the position captured when the popup opened,
                // then the list refreshes. On failure the list only refreshes after the toast.
                RongIMClient.getInstance().deleteMessages(messageiId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        list.remove(position);
                        Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
                        popup.dismiss();
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        popup.dismiss();
                        notifyDataSetChanged();
                    }
                });
            }
        });


        TextView receiver = view.findViewById(R.id.receiver_message);
        receiver.setText(" 撤回");
        receiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 撤回信息
                 */
                popup.dismiss();
                // A recall is allowed only within two minutes of the message's timestamp. A
                // message sent 90 seconds ago proceeds; one sent 150 seconds ago fails at once
                // without contacting the server.
                if (System.currentTimeMillis() - list.get(position).getTimecuo() > 2 * 60 * 1000) {
                    Toast.makeText(context, "撤回失败", Toast.LENGTH_SHORT).show();
                } else {

                    // Recalls the Message the send callbacks stored on the chat, with a notice
                    // text for the other side. On success the row becomes a notification row with
                    // a new time. Because getItemViewType reads the type on each call, the refresh
                    // gives the row the notification layout.
                    RongIMClient.getInstance().recallMessage(list.get(position).getMessage(), "对方撤回了一条消息", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
                        @Override
                        public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                            list.get(position).setMessageType(GROUP_NOTIFICATION);
                            list.get(position).setNotifaction("你撤回了一条消息");
                            list.get(position).setTimecuo(System.currentTimeMillis());
                            list.get(position).setDate(getDate());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Toast.makeText(context, "撤回失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    /**
     * One per inflated row, stored as its tag. Only the fields for the row's message kind are
     * looked up, so the others stay null for its whole life.
     */
    public static class ViewHolder {
        /**
         * Chat currently bound to the row, compared by identity in the send callbacks.
         */
        private Chat chat;
        private TextView time;
        private RoundImageView imageheard;
        private TextView his_name;
        private ProgressBar progress;
        private ImageView failed;

        //消息
        private TextView content;
        //图片消息
        private RoundImageView imageView;
        //Gif消息
        private RoundImageView gif_image;
        private GifView gifView;
        //地理位置消息
        private TextView map_address;
        private RelativeLayout map_location;
        //语音消息
        private LinearLayout voice_ground;
        private TextView voice_time;
        private ImageView voice_anim;
        private ImageView voice_redram;
        //推荐好友消息
        private TextView commed_id;
        private TextView commed_name;
        private RoundImageView commed_image;
        private LinearLayout commed_ground;
        //问题消息
        private TextView question_title;
        private LinearLayout question_voice;
        private TextView question_voice_time;
        //通知消息
        private TextView group_notification;
    }
}
